// Stand-in for Forge 49's Channel: a named, versioned message channel; sending hands the message to the receiving side in this JVM.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;

public abstract class Channel<MSG> {
    @FunctionalInterface
    public interface VersionTest {
        enum Status {
            VANILLA, MISSING, PRESENT
        }

        boolean accepts(Status status, int version);

        /** Accepts only a present channel with that version. */
        static VersionTest exact(int version) {
            return (status, v) -> status == Status.PRESENT && v == version;
        }
    }

    private final ResourceLocation name;
    private final int version;
    private final VersionTest clientAcceptedVersions;
    private final VersionTest serverAcceptedVersions;

    protected Channel(ResourceLocation name, int version, VersionTest clientAcceptedVersions, VersionTest serverAcceptedVersions) {
        this.name = name;
        this.version = version;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public ResourceLocation getName() {
        return name;
    }

    /** Delivers the message if the target reaches this JVM's receiver and its side accepts the channel's version. */
    public void send(MSG msg, PacketDistributor.PacketTarget target) {
        if (!target.reachesClient().getAsBoolean()) return;
        VersionTest test = target.direction().getReceptionSide().isClient() ? clientAcceptedVersions : serverAcceptedVersions;
        if (!test.accepts(VersionTest.Status.PRESENT, version)) {
            System.err.println("[Channel " + name + "] receiver does not accept version " + version + "; message dropped");
            return;
        }
        deliver(msg, target.direction());
    }

    /** Encodes, decodes and handles the message on the receiving side. */
    protected abstract void deliver(MSG msg, NetworkDirection direction);
}
