// Stand-in for Minecraft 1.20.4's Entity: position, identity, name, capabilities and saved data; no physics or AI.
package net.minecraft.world.entity;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.common.extensions.IForgeEntity;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Entity extends CapabilityProvider<Entity> implements IForgeEntity, CommandSource {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private final Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    public int f_19797_;
    private boolean onGround;
    private boolean invisible;
    private boolean silent;
    private boolean shiftKeyDown;
    @Nullable
    private Component customName;
    @Nullable
    private RemovalReason removalReason;
    protected final RandomSource random = RandomSource.m_216327_();

    /**
     * Only gathers capabilities, while Forge's Entity constructor first posts
     * EntityEvent.EntityConstructing; this stub never posts that event.
     */
    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        gatherCapabilities();
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public int m_19879_() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    // ---- position ----

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_6021_(double x, double y, double z) {
        if (level instanceof ServerLevel) {
            m_7678_(x, y, z, yRot, xRot);
        }
    }

    /**
     * Teleports to a position in a level, as the teleport command does: in this level the entity moves; into another,
     * a new entity of its type is made there from its saved data and this one is removed (CHANGED_DIMENSION).
     * Relative movement is not applied.
     */
    public boolean m_264318_(ServerLevel target, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
        if (target == level) {
            m_7678_(x, y, z, yRot, xRot);
            return true;
        }
        Entity moved = type.m_20615_(target);
        if (moved == null) {
            return false;
        }
        moved.m_20258_(m_20240_(new CompoundTag()));
        moved.m_7678_(x, y, z, yRot, xRot);
        m_142687_(RemovalReason.CHANGED_DIMENSION);
        target.m_7967_(moved);
        return true;
    }

    public float m_146908_() {
        return yRot;
    }

    /**
     * Stores any value, while Minecraft ignores a non-finite yaw and logs a warning.
     */
    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    /**
     * Built on each call from the type's fixed width and height, so a parrot (0.5 wide) at x 10
     * spans 9.75 to 10.25; Minecraft keeps a box that follows the entity's current dimensions,
     * which can change with pose or scale.
     */
    public AABB m_20191_() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public double m_20238_(Vec3 point) {
        return position().distanceToSqr(point);
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    // ---- flags and names ----

    public void m_6842_(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public Component m_7755_() {
        return customName != null ? customName : type.getDescription();
    }

    @Nullable
    public Component m_7770_() {
        return customName;
    }

    public void setCustomName(@Nullable Component name) {
        this.customName = name;
    }

    public boolean m_8077_() {
        return customName != null;
    }

    public RandomSource m_217043_() {
        return random;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent) {
            // Always uses NEUTRAL here; Minecraft uses the entity's sound source, which is NEUTRAL
            // by default but overridden, for instance PLAYERS for players.
            level.m_6263_(null, x, y, z, sound, SoundSource.NEUTRAL, volume, pitch);
        }
    }

    @Override
    public void m_213846_(Component message) {
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, 0, this);
    }

    // ---- life ----

    public void m_8119_() {
        f_19797_++;
    }

    public boolean m_6084_() {
        return !isRemoved();
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
            level.removeEntity(this);
            if (reason != RemovalReason.UNLOADED_TO_CHUNK) {
                invalidateCaps();
            }
        }
    }

    public void discard() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void kill() {
        m_142687_(RemovalReason.KILLED);
    }

    // ---- saved data ----

    @Nullable
    public String getEncodeId() {
        ResourceLocation key = type.canSerialize() ? ForgeRegistries.ENTITY_TYPES.getKey(type) : null;
        return key == null ? null : key.toString();
    }

    public boolean m_20223_(CompoundTag tag) {
        String id = getEncodeId();
        if (id == null || (removalReason != null && !removalReason.shouldSave())) {
            return false;
        }
        tag.m_128359_("id", id);
        m_20240_(tag);
        return true;
    }

    /**
     * Writes only these keys. Minecraft also writes fall distance, fire, air, passengers, tags and
     * more, and its Entity does not write Invisible.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("Pos", doubles(x, y, z));
        tag.m_128365_("Motion", doubles(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        ListTag rotation = new ListTag();
        rotation.add(FloatTag.valueOf(yRot));
        rotation.add(FloatTag.valueOf(xRot));
        tag.m_128365_("Rotation", rotation);
        tag.m_128362_("UUID", uuid);
        tag.m_128379_("OnGround", onGround);
        if (customName != null) {
            tag.m_128359_("CustomName", Component.Serializer.toJson(customName));
        }
        if (invisible) {
            tag.m_128379_("Invisible", true);
        }
        if (silent) {
            tag.m_128379_("Silent", true);
        }
        CompoundTag caps = serializeCaps();
        if (caps != null) {
            tag.m_128365_("ForgeCaps", caps);
        }
        addAdditionalSaveData(tag);
        return tag;
    }

    /**
     * Keeps position, motion and rotation when their lists are absent and takes any numbers.
     * Minecraft reads the lists regardless, so an absent Pos gives 0, 0, 0. It also clamps
     * position and motion, and throws on a non-finite position or rotation.
     */
    public void m_20258_(CompoundTag tag) {
        if (tag.m_128425_("Pos", 9)) {
            ListTag pos = tag.m_128437_("Pos", 6);
            m_6034_(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2));
        }
        if (tag.m_128425_("Motion", 9)) {
            ListTag motion = tag.m_128437_("Motion", 6);
            deltaMovement = new Vec3(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2));
        }
        if (tag.m_128425_("Rotation", 9)) {
            ListTag rotation = tag.m_128437_("Rotation", 5);
            yRot = rotation.getFloat(0);
            xRot = rotation.getFloat(1);
        }
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        onGround = tag.m_128471_("OnGround");
        if (tag.m_128425_("CustomName", 8)) {
            customName = Component.Serializer.m_130701_(tag.m_128461_("CustomName"));
        }
        invisible = tag.m_128471_("Invisible");
        silent = tag.m_128471_("Silent");
        if (tag.m_128425_("ForgeCaps", 10)) {
            deserializeCaps(tag.m_128469_("ForgeCaps"));
        }
        m_7378_(tag);
    }

    private static ListTag doubles(double... values) {
        ListTag list = new ListTag();
        for (double value : values) {
            list.add(DoubleTag.valueOf(value));
        }
        return list;
    }

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        String id = getEncodeId();
        if (id != null) {
            tag.m_128359_("id", id);
        }
        return m_20240_(tag);
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        m_20258_(tag);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + m_7755_().getString() + ", " + uuid + "]";
    }

    public enum RemovalReason {
        KILLED(false), DISCARDED(false), UNLOADED_TO_CHUNK(true), UNLOADED_WITH_PLAYER(false), CHANGED_DIMENSION(false);

        private final boolean save;

        RemovalReason(boolean save) {
            this.save = save;
        }

        public boolean shouldSave() {
            return save;
        }
    }
}
