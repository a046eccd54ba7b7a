// Stand-in for Minecraft 1.20.4's RecordItem: a music disc with its length (no sound or comparator output).
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class RecordItem extends Item {
    private final int lengthInTicks;

    public RecordItem(Item.Properties properties, int lengthInTicks) {
        super(properties);
        this.lengthInTicks = lengthInTicks;
    }

    // "C418 - cat" and the like, from the "<item key>.desc" translation
    public MutableComponent m_43050_() {
        return Component.m_237115_(getDescriptionId() + ".desc");
    }

    public int getLengthInTicks() {
        return lengthInTicks;
    }
}
