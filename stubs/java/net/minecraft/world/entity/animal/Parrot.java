// Stand-in for Minecraft 1.20.4's Parrot: variant (random at spawn), dancing flag and taming by seeds; no flight, AI or imitation.
package net.minecraft.world.entity.animal;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.AnimalTameEvent;

public class Parrot extends ShoulderRidingEntity {
    private Variant variant = Variant.RED_BLUE;
    @Nullable
    private BlockPos jukebox;
    private boolean partyParrot;

    public Parrot(EntityType<? extends Parrot> type, Level level) {
        super(type, level);
    }

    @Override
    public float m_21233_() {
        return 6.0F;
    }

    public Variant m_28554_() {
        return variant;
    }

    @Override
    public void m_6818_(@Nullable BlockPos jukebox, boolean partyParrot) {
        this.jukebox = jukebox;
        this.partyParrot = partyParrot;
    }

    public boolean isPartyParrot() {
        return partyParrot;
    }

    @Nullable
    public BlockPos getJukebox() {
        return jukebox;
    }

    /** An untamed parrot fed one of its seeds eats it and is tamed by the player, unless AnimalTameEvent is cancelled. */
    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        Set<Item> tameFood = Set.of(Items.f_42404_, Items.f_42733_, Items.f_42578_, Items.f_42577_);
        // Only seed taming is handled here; Minecraft's parrot also reacts to a cookie by being
        // poisoned and lets its owner toggle sitting, and neither happens in this stub.
        if (m_21824_() || !tameFood.contains(stack.m_41720_())) {
            return super.mobInteract(player, hand);
        }
        if (!player.m_7500_()) {
            stack.m_41774_(1);
        }
        m_5496_(SoundEvents.f_11912_, 1.0F, 1.0F);
        // Taming here always succeeds once the event passes; in Minecraft each feeding tames with
        // a one-in-ten chance and sends a heart or smoke effect.
        if (!m_9236_().f_46443_ && !MinecraftForge.EVENT_BUS.post(new AnimalTameEvent(this, player))) {
            tame(player);
        }
        return InteractionResult.SUCCESS;
    }

    /** Spawn-time setup, as in Minecraft: a random variant from the level's random, overwriting any loaded one. */
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        variant = Variant.values()[m_9236_().f_46441_.m_188503_(Variant.values().length)];
        return super.m_6518_(level, difficulty, reason, data, tag);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.m_128405_("Variant", variant.getId());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        variant = Variant.m_262398_(tag.m_128451_("Variant"));
    }

    public enum Variant implements StringRepresentable {
        RED_BLUE(0, "red_blue"),
        BLUE(1, "blue"),
        GREEN(2, "green"),
        YELLOW_BLUE(3, "yellow_blue"),
        GRAY(4, "gray");

        private final int id;
        private final String name;

        Variant(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        @Override
        public String getSerializedName() {
            return name;
        }

        public static Variant m_262398_(int id) {
            return values()[Math.max(0, Math.min(id, values().length - 1))];
        }
    }
}
