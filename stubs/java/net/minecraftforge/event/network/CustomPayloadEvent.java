// Stand-in for Forge 49's CustomPayloadEvent: only its Context, handed to a channel's message handlers.
package net.minecraftforge.event.network;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.network.NetworkDirection;

public class CustomPayloadEvent extends Event {
    public static class Context {
        private final NetworkDirection direction;

        public Context(NetworkDirection direction) {
            this.direction = direction;
        }

        /** The way the message travelled (PLAY_TO_CLIENT for the server's sends). */
        public NetworkDirection getDirection() {
            return direction;
        }
    }
}
