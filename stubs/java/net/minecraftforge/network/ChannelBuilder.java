// Stand-in for Forge 49's ChannelBuilder: builds a channel from its name, version and version tests.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;

public class ChannelBuilder {
    private final ResourceLocation name;
    private int version;
    private Channel.VersionTest clientAcceptedVersions = (status, v) -> true;
    private Channel.VersionTest serverAcceptedVersions = (status, v) -> true;

    private ChannelBuilder(ResourceLocation name) {
        this.name = name;
    }

    public static ChannelBuilder named(ResourceLocation channelName) {
        return new ChannelBuilder(channelName);
    }

    public ChannelBuilder networkProtocolVersion(int version) {
        this.version = version;
        return this;
    }

    public ChannelBuilder clientAcceptedVersions(Channel.VersionTest test) {
        this.clientAcceptedVersions = test;
        return this;
    }

    public ChannelBuilder serverAcceptedVersions(Channel.VersionTest test) {
        this.serverAcceptedVersions = test;
        return this;
    }

    public SimpleChannel simpleChannel() {
        return new SimpleChannel(name, version, clientAcceptedVersions, serverAcceptedVersions);
    }
}
