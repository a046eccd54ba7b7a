// Stand-in for Forge 49's ClientPlayerNetworkEvent: the client's connection events (only LoggingOut).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    protected ClientPlayerNetworkEvent() {
    }

    /** Posted on the Forge bus when the client leaves a world. */
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
