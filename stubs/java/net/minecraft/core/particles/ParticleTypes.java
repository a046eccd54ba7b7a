// Stand-in for Minecraft 1.20.4's ParticleTypes: the particles the mod spawns.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    /** HEART */
    public static final SimpleParticleType f_123750_ = new SimpleParticleType(new ResourceLocation("heart"));
    /** HAPPY_VILLAGER */
    public static final SimpleParticleType f_123748_ = new SimpleParticleType(new ResourceLocation("happy_villager"));
    /** ANGRY_VILLAGER */
    public static final SimpleParticleType f_123792_ = new SimpleParticleType(new ResourceLocation("angry_villager"));
}
