// Stand-in for the maker's library's AnimatedCreativeModeTab: a creative tab whose icon steps through frames over time.
package com.galvevo.booklinggear.creative;

import java.util.function.ObjLongConsumer;
import java.util.function.Supplier;

import net.minecraft.Util;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class AnimatedCreativeModeTab extends CreativeModeTab {
    private final Supplier<ItemStack[]> frameSupplier;
    private final long frameMillis;
    private final ObjLongConsumer<ItemStack> frameData;
    private final boolean loop;
    // Made on first use: the supplier reads registry objects not yet filled while the tab is built.
    private ItemStack[] frames;
    private long startMillis;
    private int shownFrame = -1;
    private long frameChanges;

    // loop: cycle through the frames for ever (else stay on the last one)
    public AnimatedCreativeModeTab(CreativeModeTab.Builder builder, Supplier<ItemStack[]> frames, long frameMillis,
                                   ObjLongConsumer<ItemStack> frameData, boolean loop) {
        super(builder);
        this.frameSupplier = frames;
        this.frameMillis = frameMillis;
        this.frameData = frameData;
        this.loop = loop;
    }

    // getIconItem: frame (ms since the icon was first shown / frameMillis); frameData gets each frame about to be
    // shown with the number of frame changes so far (0 for the first).
    @Override
    public ItemStack m_40787_() {
        if (frames == null) {
            frames = frameSupplier.get();
        }
        if (frames.length == 0) {
            return ItemStack.f_41583_;
        }
        long now = Util.getMillis();
        if (shownFrame < 0) {
            startMillis = now;
        }
        long step = (now - startMillis) / frameMillis;
        int frame = (int) (loop ? step % frames.length : Math.min(step, frames.length - 1));
        if (frame != shownFrame) {
            if (shownFrame >= 0) {
                frameChanges++;
            }
            shownFrame = frame;
            frameData.accept(frames[frame], frameChanges);
        }
        return frames[frame];
    }
}
