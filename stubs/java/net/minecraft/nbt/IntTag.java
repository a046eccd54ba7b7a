// Stand-in for Minecraft 1.20.4's IntTag: an immutable int NBT value (type id 3).
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private final int value;

    private IntTag(int value) { this.value = value; }

    public static IntTag valueOf(int value) { return new IntTag(value); }

    @Override
    public byte getId() { return 3; }

    @Override
    public Number getAsNumber() { return value; }

    @Override
    public String toString() { return String.valueOf(value); }
}
