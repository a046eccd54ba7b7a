// Stand-in for Minecraft 1.20.4's FormattedText: a piece of text that can be split into lines.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();

    /** of: unstyled text */
    static FormattedText m_130775_(String text) { return () -> text; }
}
