// Stand-in for Minecraft 1.20.4's Options: only the key mappings the mod reads, at their default keys.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    // keyInventory
    public final KeyMapping f_92092_ = new KeyMapping("key.inventory", InputConstants.KEY_E, "key.categories.inventory");
}
