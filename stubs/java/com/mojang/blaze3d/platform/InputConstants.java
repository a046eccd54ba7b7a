// Stand-in for Minecraft 1.20.4's InputConstants: GLFW key codes and the Key a mapping is bound to.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_E = 69;
    public static final int KEY_ESCAPE = 256;

    public static Key getKey(int keyCode, int scanCode) {
        return new Key(keyCode);
    }

    public static final class Key {
        private final int value;

        private Key(int value) {
            this.value = value;
        }

        // getValue: the key code
        public int m_84873_() {
            return value;
        }
    }
}
