// Stand-in for Minecraft 1.20.4's Tag: an in-memory NBT value with its type id.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_BYTE = 1, TAG_DOUBLE = 6, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_INT_ARRAY = 11;
    int TAG_ANY_NUMERIC = 99;

    byte getId();

    Tag copy();

    /** getAsString: the raw string for a StringTag, the SNBT form for the others. */
    String m_7916_();
}
