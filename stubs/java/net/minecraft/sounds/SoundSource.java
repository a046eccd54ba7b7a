// Stand-in for Minecraft 1.20.4's SoundSource: the sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS("block"), NEUTRAL("neutral"), PLAYERS("player");

    private final String name;

    SoundSource(String name) { this.name = name; }

    public String getName() { return name; }
}
