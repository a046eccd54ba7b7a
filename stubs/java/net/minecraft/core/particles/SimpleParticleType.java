// Stand-in for Minecraft 1.20.4's SimpleParticleType: a particle type without options.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class SimpleParticleType implements ParticleOptions {
    private final ResourceLocation id;

    public SimpleParticleType(ResourceLocation id) { this.id = id; }

    @Override
    public String writeToString() { return id.toString(); }
}
