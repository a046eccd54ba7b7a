// Stand-in for Minecraft 1.20.4's JukeboxBlockEntity: holds a disc and counts the ticks it plays; no sound output.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Clearable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.loading.MixinHooks;

public class JukeboxBlockEntity extends BlockEntity implements Clearable {
    private ItemStack item = ItemStack.f_41583_;
    private long tickCount;
    private long recordStartedTick;
    private boolean isPlaying;

    public JukeboxBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.JUKEBOX, pos, state);
    }

    // getTheItem
    public ItemStack m_306082_() {
        return item;
    }

    // A disc goes in and starts playing (HAS_RECORD true); an empty stack takes it out.
    public void setTheItem(ItemStack stack) {
        item = stack;
        isPlaying = !stack.m_41619_();
        recordStartedTick = tickCount;
        if (f_58857_ != null) {
            f_58857_.m_7731_(f_58858_, m_58900_().m_61124_(JukeboxBlock.f_54254_, !stack.m_41619_()), 3);
        }
        m_6596_();
    }

    public boolean isRecordPlaying() {
        return isPlaying;
    }

    // The server ticker; the mixins' TAIL handlers run after it.
    public static void playRecordTick(Level level, BlockPos pos, BlockState state, JukeboxBlockEntity jukebox) {
        jukebox.tickCount++;
        if (jukebox.isPlaying && jukebox.item.m_41720_() instanceof RecordItem record
                && jukebox.tickCount >= jukebox.recordStartedTick + record.getLengthInTicks()) {
            // The song is over; the disc stays in.
            jukebox.isPlaying = false;
            jukebox.m_6596_();
        }
        MixinHooks.applyTail(JukeboxBlockEntity.class, "playRecordTick", level, pos, state, jukebox);
    }

    // clearContent
    @Override
    public void m_6211_() {
        item = ItemStack.f_41583_;
        isPlaying = false;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (!item.m_41619_()) {
            tag.m_128365_("RecordItem", item.save(new CompoundTag()));
        }
        tag.m_128379_("IsPlaying", isPlaying);
        tag.m_128356_("RecordStartTick", recordStartedTick);
        tag.m_128356_("TickCount", tickCount);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        item = tag.m_128425_("RecordItem", 10) ? ItemStack.of(tag.m_128469_("RecordItem")) : ItemStack.f_41583_;
        isPlaying = tag.m_128471_("IsPlaying");
        recordStartedTick = tag.m_128454_("RecordStartTick");
        tickCount = tag.m_128454_("TickCount");
    }
}
