// Stand-in for Minecraft 1.20.4's KeyMapping (with Forge's getKey): an action bound to a key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final InputConstants.Key key;

    public KeyMapping(String name, int keyCode, String category) {
        this.key = InputConstants.getKey(keyCode, -1);
    }

    public InputConstants.Key getKey() {
        return key;
    }
}
