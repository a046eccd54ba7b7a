// Stand-in for Forge 49's SimpleChannel: message types by discriminator; a send is encoded, decoded and handled on the client's main thread.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SimpleChannel extends Channel<Object> {
    private record MessageType<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder,
                                  Function<FriendlyByteBuf, M> decoder, BiConsumer<M, CustomPayloadEvent.Context> consumer) {}

    private final Map<Class<?>, MessageType<?>> byClass = new HashMap<>();
    private final Map<Integer, MessageType<?>> byId = new HashMap<>();

    SimpleChannel(ResourceLocation name, int version, VersionTest clientAcceptedVersions, VersionTest serverAcceptedVersions) {
        super(name, version, clientAcceptedVersions, serverAcceptedVersions);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int discriminator) {
        return new MessageBuilder<>(this, type, discriminator);
    }

    @Override
    protected void deliver(Object msg, NetworkDirection direction) {
        MessageType<?> sent = byClass.get(msg.getClass());
        if (sent == null) throw new IllegalArgumentException("Unregistered message type " + msg.getClass().getName() + " on " + getName());
        // Unlike Forge, no connection is used: the message is encoded and decoded within this JVM,
        // and the handler is always queued on the client's main thread, whatever the direction.
        FriendlyByteBuf buf = new FriendlyByteBuf();
        try {
            buf.writeVarInt(sent.id());
            encode(sent, msg, buf);
        } catch (RuntimeException e) {
            System.err.println("[SimpleChannel " + getName() + "] failed to encode " + msg + ": " + e);
            return;
        }
        Minecraft.m_91087_().execute(() -> {
            try {
                handle(byId.get(buf.readVarInt()), buf, new CustomPayloadEvent.Context(direction));
            } catch (RuntimeException e) {
                System.err.println("[SimpleChannel " + getName() + "] error handling " + msg.getClass().getSimpleName() + ": " + e);
                e.printStackTrace();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <M> void encode(MessageType<M> type, Object msg, FriendlyByteBuf buf) {
        type.encoder().accept((M) msg, buf);
    }

    private static <M> void handle(MessageType<M> type, FriendlyByteBuf buf, CustomPayloadEvent.Context context) {
        M decoded = type.decoder().apply(buf);
        type.consumer().accept(decoded, context);
    }

    public static class MessageBuilder<MSG> {
        private final SimpleChannel channel;
        private final Class<MSG> type;
        private final int id;
        private BiConsumer<MSG, FriendlyByteBuf> encoder = (msg, buf) -> { };
        private Function<FriendlyByteBuf, MSG> decoder;
        private BiConsumer<MSG, CustomPayloadEvent.Context> consumer = (msg, ctx) -> { };

        private MessageBuilder(SimpleChannel channel, Class<MSG> type, int id) {
            this.channel = channel;
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<MSG> encoder(BiConsumer<MSG, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<MSG> decoder(Function<FriendlyByteBuf, MSG> decoder) {
            this.decoder = decoder;
            return this;
        }

        /** The handler, run on the receiving side's main thread. */
        public MessageBuilder<MSG> consumerMainThread(BiConsumer<MSG, CustomPayloadEvent.Context> consumer) {
            this.consumer = consumer;
            return this;
        }

        public SimpleChannel add() {
            if (decoder == null) throw new IllegalStateException("Message " + type.getName() + " has no decoder");
            if (channel.byId.containsKey(id) || channel.byClass.containsKey(type)) {
                throw new IllegalStateException("Message id " + id + " or type " + type.getName() + " already registered on " + channel.getName());
            }
            MessageType<MSG> messageType = new MessageType<>(id, encoder, decoder, consumer);
            channel.byId.put(id, messageType);
            channel.byClass.put(type, messageType);
            return channel;
        }
    }
}
