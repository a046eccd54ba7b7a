// Stand-in for Minecraft 1.20.4's Level: blocks, block entities and entities in memory; no chunks, light or physics.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

/**
 * Keeps blocks, block entities, biomes and entities in plain maps and lists. Sounds and game
 * events are recorded in played rather than sent to players and listeners as the game's Level and
 * ServerLevel do. Its random source is seeded with 0, where the game's is unseeded.
 */
public abstract class Level implements LevelAccessor, AutoCloseable {
    /** What a caller can read back of the sounds, particles and game events played here, in order. */
    public record Played(String kind, String id, Vec3 pos) {
    }

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.create(0L);
    public final List<Played> played = new ArrayList<>();
    private final RegistryAccess registryAccess;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<Long, ResourceKey<Biome>> biomes = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    protected long gameTime;

    private record ScheduledTick(BlockPos pos, Block block, long due) {
    }

    protected Level(boolean isClientSide, RegistryAccess registryAccess) {
        this.f_46443_ = isClientSide;
        this.registryAccess = registryAccess;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    /**
     * Fixed to the overworld's range, whereas the game's Level takes its build limits from the
     * dimension type.
     */
    public int m_151558_() {
        return 320;
    }

    public int m_141937_() {
        return -64;
    }

    public boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        if (isOutsideBuildHeight(pos)) {
            return Blocks.VOID_AIR.m_49966_();
        }
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.get(pos);
        return blockEntity == null || blockEntity.m_58901_() ? null : blockEntity;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /**
     * Flags: 1 neighbour updates, 2 send to the client, 16 no shape updates, 64 moving. The old block's m_6810_ runs
     * on the server for every change; the block entity is kept, made or dropped to match the new state.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) {
            return false;
        }
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) {
            return false;
        }
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        boolean moving = (flags & 64) != 0;
        if (!f_46443_) {
            old.onRemove(this, pos, state, moving);
        } else if (old.m_60734_() != state.m_60734_() && old.hasBlockEntity()) {
            m_46747_(pos);
        }
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null && (!state.hasBlockEntity() || !blockEntity.getType().isValid(state))) {
            m_46747_(pos);
            blockEntity = null;
        }
        if (state.hasBlockEntity()) {
            if (blockEntity == null) {
                blockEntity = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
                if (blockEntity != null) {
                    blockEntity.setLevel(this);
                    blockEntities.put(pos, blockEntity);
                }
            } else {
                blockEntity.setBlockState(state);
            }
        }
        if ((flags & 2) != 0) {
            sendBlockUpdated(pos, old, state, flags);
        }
        if ((flags & 1) != 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = pos.relative(direction);
                m_8055_(neighborPos).neighborChanged(this, neighborPos, old.m_60734_(), pos, false);
            }
        }
        if ((flags & 16) == 0 && !f_46443_) {
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = pos.relative(direction);
                BlockState neighbor = m_8055_(neighborPos);
                BlockState updated = neighbor.updateShape(direction.getOpposite(), m_8055_(pos), this, neighborPos, pos);
                if (updated != neighbor) {
                    if (updated.isAir()) {
                        destroyBlock(neighborPos, (flags & 32) == 0);
                    } else {
                        m_7731_(neighborPos, updated, flags & ~33);
                    }
                }
            }
        }
        return true;
    }

    /** The client copy of a changed block; the server level hands it on, a client level does nothing. */
    public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState now, int flags) {
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    /** Loot tables are left out of the stand-in, so a destroyed block drops nothing. */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        // Unlike the game's destroyBlock, no break effect and no block-destroy game event is
        // recorded in played.
        return !m_8055_(pos).isAir() && m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.remove(pos);
        if (blockEntity != null) {
            blockEntity.setRemoved();
            m_46717_(pos, m_8055_(pos).m_60734_());
        }
    }

    /** Comparators are left out: nothing listens for the output signal. */
    public void m_46717_(BlockPos pos, Block block) {
    }

    /**
     * Runs the event at once, whereas the game's ServerLevel queues block events and runs them
     * later in its tick, checking the block then.
     */
    public void m_7696_(BlockPos pos, Block block, int type, int data) {
        BlockState state = m_8055_(pos);
        if (state.m_60713_(block)) {
            state.triggerEvent(this, pos, type, data);
        }
    }

    @Override
    public void m_142346_(@Nullable Entity source, GameEvent event, BlockPos pos) {
        played.add(new Played("event", event.getName(), Vec3.m_82512_(pos)));
    }

    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        played.add(new Played("sound", sound.getLocation().toString(), new Vec3(x, y, z)));
    }

    public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos.m_7949_(), block, gameTime + delay));
    }

    public long m_46467_() {
        return gameTime;
    }

    /**
     * Always null here, whereas a ServerLevel in the game returns its server.
     */
    @Override
    @Nullable
    public MinecraftServer m_7654_() {
        return null;
    }

    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        // A fresh instance, not built from the level's difficulty, day time, the chunk's inhabited
        // time and the moon phase as in the game.
        return new DifficultyInstance();
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    @Override
    public int getBrightness(LightLayer layer, BlockPos pos) {
        return 15;
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        // Columns never set read as plains. The game stores biomes per 4-block cell, so they can
        // also vary with height, which this per-column map cannot hold.
        ResourceKey<Biome> key = biomes.getOrDefault(column(pos), Biomes.PLAINS);
        return registryAccess.m_175515_(Registries.f_256952_).getHolder(key).orElseThrow();
    }

    /** Host: the biome of the block column at pos. */
    public void setBiome(BlockPos pos, ResourceKey<Biome> biome) {
        biomes.put(column(pos), biome);
    }

    private static long column(BlockPos pos) {
        return ((long) pos.m_123341_() << 32) ^ (pos.m_123343_() & 0xFFFFFFFFL);
    }

    // ---- entities ----

    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity) || MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    /** Called by Entity.remove: the entity leaves this level's list. */
    public void removeEntity(Entity entity) {
        if (entities.remove(entity)) {
            MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
        }
    }

    public List<Entity> entities() {
        return entities;
    }

    @Nullable
    public Entity m_6815_(int id) {
        for (Entity entity : entities) {
            if (entity.m_19879_() == id) {
                return entity;
            }
        }
        return null;
    }

    @Nullable
    public Entity getEntity(UUID uuid) {
        for (Entity entity : entities) {
            if (entity.m_20148_().equals(uuid)) {
                return entity;
            }
        }
        return null;
    }

    public List<? extends Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof Player player) {
                players.add(player);
            }
        }
        return players;
    }

    @Nullable
    public Player getPlayerByUUID(UUID uuid) {
        for (Player player : players()) {
            if (player.m_20148_().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        return m_6443_(type, area, entity -> !(entity instanceof Player player) || !player.m_5833_());
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(area) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    // ---- ticking ----

    /** One game tick: time, due scheduled block ticks, block entity tickers, then every entity but the players. */
    public void tick() {
        gameTime++;
        for (ScheduledTick scheduled : new ArrayList<>(scheduledTicks)) {
            BlockState state = m_8055_(scheduled.pos());
            if (scheduled.due() <= gameTime && scheduledTicks.remove(scheduled) && state.m_60713_(scheduled.block())
                    && this instanceof ServerLevel serverLevel) {
                state.tick(serverLevel, scheduled.pos(), f_46441_);
            }
        }
        // Block entities tick here before entities, the reverse of the game's ServerLevel, which
        // ticks entities first.
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            tickBlockEntity(blockEntity);
        }
        for (Entity entity : new ArrayList<>(entities)) {
            if (!(entity instanceof Player) && !entity.isRemoved()) {
                entity.m_8119_();
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntity(BlockEntity blockEntity) {
        if (blockEntity.m_58901_()) {
            return;
        }
        BlockState state = m_8055_(blockEntity.m_58899_());
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntityTicker ticker = entityBlock.m_142354_(this, state, (BlockEntityType) blockEntity.getType());
            if (ticker != null) {
                ticker.m_155252_(this, blockEntity.m_58899_(), state, blockEntity);
            }
        }
    }

    @Override
    public void close() {
    }
}
