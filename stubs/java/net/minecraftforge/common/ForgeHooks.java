// Stand-in for Forge 49's ForgeHooks: the harvest check.
package net.minecraftforge.common;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public class ForgeHooks {
    public static boolean isCorrectToolForDrops(BlockState state, Player player) {
        return !state.requiresCorrectToolForDrops() || player.hasCorrectToolForDrops(state);
    }
}
