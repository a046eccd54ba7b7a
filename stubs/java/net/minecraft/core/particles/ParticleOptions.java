// Stand-in for Minecraft 1.20.4's ParticleOptions: a particle to spawn, written as its command form.
package net.minecraft.core.particles;

public interface ParticleOptions {
    /** e.g. "minecraft:heart", "minecraft:dust 1.00 0.50 0.00 1.50" */
    String writeToString();
}
