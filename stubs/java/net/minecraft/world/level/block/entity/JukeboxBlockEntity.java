// Stand-in for Minecraft 1.20.4's JukeboxBlockEntity: holds a disc; no sound output.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.loading.MixinHooks;

public class JukeboxBlockEntity extends BlockEntity {
    private ItemStack item = ItemStack.f_41583_;

    public JukeboxBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.JUKEBOX, pos, state);
    }

    // getTheItem
    public ItemStack m_306082_() {
        return item;
    }

    // A disc goes in (HAS_RECORD true); an empty stack takes it out.
    public void setTheItem(ItemStack stack) {
        item = stack;
        if (f_58857_ != null) {
            f_58857_.m_7731_(f_58858_, m_58900_().m_61124_(JukeboxBlock.f_54254_, !stack.m_41619_()), 3);
        }
        m_6596_();
    }

    // The server ticker while a disc is in; the mixins' TAIL handlers run at its end.
    public static void playRecordTick(Level level, BlockPos pos, BlockState state, JukeboxBlockEntity jukebox) {
        MixinHooks.applyTail(JukeboxBlockEntity.class, "playRecordTick", level, pos, state, jukebox);
    }
}
