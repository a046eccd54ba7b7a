// Stand-in for Minecraft 1.20.4's ServerLevel: a dimension of the integrated server; it hands block and entity changes on to the client's copies where the client is in it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    /** The client's copy of this level; null where the client's player is not in it. */
    @Nullable
    private final ClientLevel clientLevel;
    /** Each entity of this level and its copy on the client. */
    private final Map<Entity, Entity> clientCopies = new IdentityHashMap<>();
    private final Set<BlockPos> changedBlocks = new LinkedHashSet<>();

    public ServerLevel(MinecraftServer server, @Nullable ClientLevel clientLevel) {
        super(false, server.registryAccess());
        this.server = server;
        this.clientLevel = clientLevel;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Nullable
    public Entity m_8791_(UUID uuid) {
        return getEntity(uuid);
    }

    public Iterable<Entity> m_8583_() {
        return new ArrayList<>(entities());
    }

    /** Records the particles and returns how many players within 32 blocks would be sent them. */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        played.add(new Played("particle", type.writeToString(), new Vec3(x, y, z)));
        int sent = 0;
        for (Player player : players()) {
            if (player.position().distanceToSqr(x, y, z) < 32 * 32) {
                sent++;
            }
        }
        return sent;
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (!super.m_7967_(entity)) {
            return false;
        }
        if (clientLevel != null && !(entity instanceof Player)) {
            Entity copy = entity.getType().m_20615_(clientLevel);
            if (copy != null) {
                copy.m_20258_(clientData(entity));
                copy.setId(entity.m_19879_());
                clientCopies.put(entity, copy);
                clientLevel.m_7967_(copy);
            }
        }
        return true;
    }

    @Override
    public void removeEntity(Entity entity) {
        super.removeEntity(entity);
        Entity copy = clientCopies.remove(entity);
        if (copy != null) {
            copy.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }

    /**
     * Hands the tick's changes on to the client, as the chunk holders do at the end of a tick: each changed block with
     * its block entity's update packet (a new client block entity first loads the update tag), then every entity copy
     * refreshed from its entity's saved data, and the game time, as the time packets carry it.
     */
    public void updateClientCopies() {
        if (clientLevel == null) {
            return;
        }
        for (BlockPos pos : new ArrayList<>(changedBlocks)) {
            BlockEntity before = clientLevel.m_7702_(pos);
            clientLevel.m_7731_(pos, m_8055_(pos), 0);
            BlockEntity serverEntity = m_7702_(pos);
            BlockEntity copy = clientLevel.m_7702_(pos);
            if (serverEntity != null && copy != null) {
                if (copy != before) {
                    copy.m_142466_(serverEntity.m_5995_());
                }
                if (serverEntity.m_58483_() instanceof ClientboundBlockEntityDataPacket dataPacket) {
                    copy.onDataPacket(null, dataPacket);
                }
            }
        }
        changedBlocks.clear();
        clientLevel.setGameTime(m_46467_());
        clientCopies.forEach((entity, copy) -> {
            copy.m_20258_(clientData(entity));
            // The tame flag and the owner travel as entity data, whether or not the saved data names an owner.
            if (entity instanceof TamableAnimal tamable && copy instanceof TamableAnimal tamableCopy) {
                tamableCopy.m_7105_(tamable.m_21824_());
                tamableCopy.m_21816_(tamable.m_21805_());
            }
        });
    }

    /** An entity's data as it travels to the client: without its capabilities, which only the mod's packets carry. */
    private static CompoundTag clientData(Entity entity) {
        CompoundTag tag = entity.m_20240_(new CompoundTag());
        tag.m_128473_("ForgeCaps");
        return tag;
    }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState now, int flags) {
        if (clientLevel != null) {
            changedBlocks.add(pos.m_7949_());
        }
    }
}
