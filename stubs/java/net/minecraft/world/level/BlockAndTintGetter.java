// Stand-in for Minecraft 1.20.4's BlockAndTintGetter: block access with light (full everywhere in the stand-in).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface BlockAndTintGetter extends BlockGetter {
    int getBrightness(LightLayer layer, BlockPos pos);
}
