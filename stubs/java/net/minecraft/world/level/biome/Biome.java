// Stand-in for Minecraft 1.20.4's Biome: a biome value with no climate or features; identified by its registry key.
package net.minecraft.world.level.biome;

public class Biome {
    public Biome() {}
}
