// Stand-in for Minecraft 1.20.4's RecordItem: a music disc with its sound and length (no comparator output).
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvent;

public class RecordItem extends Item {
    private final SoundEvent sound;
    private final int lengthInTicks;

    public RecordItem(int comparatorValue, SoundEvent sound, Item.Properties properties, int lengthInTicks) {
        super(properties);
        this.sound = sound;
        this.lengthInTicks = lengthInTicks;
    }

    // "C418 - cat" and the like, from the "<item key>.desc" translation
    public MutableComponent m_43050_() {
        return Component.m_237115_(getDescriptionId() + ".desc");
    }

    public SoundEvent getSound() {
        return sound;
    }

    public int getLengthInTicks() {
        return lengthInTicks;
    }
}
