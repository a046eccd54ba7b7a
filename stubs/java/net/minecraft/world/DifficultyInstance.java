// Stand-in for Minecraft 1.20.4's DifficultyInstance: the local difficulty (mobs' spawn setup ignores it here).
package net.minecraft.world;

public class DifficultyInstance {
}
