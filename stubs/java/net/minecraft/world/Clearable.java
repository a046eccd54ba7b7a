// Stand-in for Minecraft 1.20.4's Clearable: something whose contents can be emptied.
package net.minecraft.world;

public interface Clearable {
    void m_6211_();
}
