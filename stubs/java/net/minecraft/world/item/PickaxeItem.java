// Stand-in for Minecraft 1.20.4's PickaxeItem: one tool tier, correct for every block that needs a tool.
package net.minecraft.world.item;

import net.minecraft.world.level.block.state.BlockState;

public class PickaxeItem extends Item {
    public PickaxeItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public boolean isCorrectToolForDrops(BlockState state) {
        return state.requiresCorrectToolForDrops();
    }
}
