// Stand-in for Minecraft 1.20.4's ShortTag: an immutable short NBT value (type id 2).
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private final short value;

    private ShortTag(short value) { this.value = value; }

    public static ShortTag valueOf(short value) { return new ShortTag(value); }

    @Override
    public byte getId() { return 2; }

    @Override
    public Number getAsNumber() { return value; }

    @Override
    public String toString() { return value + "s"; }
}
