// Stand-in for Minecraft 1.20.4's PlayerSkin: a skin texture (no arm model, cape, elytra or download URL).
package net.minecraft.client.resources;

import net.minecraft.resources.ResourceLocation;

// f_290339_: texture
public record PlayerSkin(ResourceLocation f_290339_) {
}
