// Stand-in for Minecraft 1.20.4's Player: profile, inventory, open menu and shoulders.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    public AbstractContainerMenu f_36096_ = inventoryMenu;
    private CompoundTag shoulderEntityLeft = new CompoundTag();
    private CompoundTag shoulderEntityRight = new CompoundTag();

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        setUUID(gameProfile.getId());
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0.0F);
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(gameProfile.getName());
    }

    public Inventory m_150109_() {
        return inventory;
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.items.set(inventory.selected, stack);
        } else {
            inventory.offhand.set(0, stack);
        }
    }

    public abstract boolean m_7500_();

    public abstract boolean m_5833_();

    public boolean hasCorrectToolForDrops(BlockState state) {
        // Forge's Player also passes this result through a HarvestCheck event that may change it;
        // here it does not.
        return !state.requiresCorrectToolForDrops() || inventory.getSelected().isCorrectToolForDrops(state);
    }

    public OptionalInt m_5893_(@Nullable MenuProvider provider) {
        return OptionalInt.empty();
    }

    public void closeContainer() {
        f_36096_.m_6877_(this);
        f_36096_ = inventoryMenu;
    }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_5661_(Component message, boolean actionBar) {
    }

    /**
     * A right-click on an entity as the game runs it: EntityInteractSpecific, then EntityInteract, and only if
     * neither is cancelled the entity's own interaction.
     */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        // A spectator just gets PASS here; in Minecraft a spectator clicking a MenuProvider entity
        // also opens its menu.
        if (m_5833_()) {
            return InteractionResult.PASS;
        }
        PlayerInteractEvent.EntityInteractSpecific specific = new PlayerInteractEvent.EntityInteractSpecific(this, hand, entity, entity.position().subtract(position()));
        if (MinecraftForge.EVENT_BUS.post(specific)) {
            return specific.getCancellationResult();
        }
        PlayerInteractEvent.EntityInteract interact = new PlayerInteractEvent.EntityInteract(this, hand, entity);
        if (MinecraftForge.EVENT_BUS.post(interact)) {
            return interact.getCancellationResult();
        }
        // Only a Mob can answer here; Minecraft asks any entity and, if that consumes nothing,
        // lets a held item act on a living one.
        return entity instanceof Mob mob ? mob.interact(this, hand) : InteractionResult.PASS;
    }

    // ---- shoulders ----

    public CompoundTag m_36331_() {
        return shoulderEntityLeft;
    }

    public CompoundTag m_36332_() {
        return shoulderEntityRight;
    }

    protected void m_36362_(CompoundTag tag) {
        shoulderEntityLeft = tag;
    }

    protected void m_36364_(CompoundTag tag) {
        shoulderEntityRight = tag;
    }

    /** Puts an entity's saved data on the left shoulder, else the right one; false when both are taken. */
    public boolean setEntityOnShoulder(CompoundTag tag) {
        // Minecraft first requires the player on the ground, not riding and out of water and
        // powder snow; this stub has no such check.
        if (shoulderEntityLeft.isEmpty()) {
            m_36362_(tag);
            return true;
        }
        if (shoulderEntityRight.isEmpty()) {
            m_36364_(tag);
            return true;
        }
        return false;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (!shoulderEntityLeft.isEmpty()) {
            tag.m_128365_("ShoulderEntityLeft", shoulderEntityLeft);
        }
        if (!shoulderEntityRight.isEmpty()) {
            tag.m_128365_("ShoulderEntityRight", shoulderEntityRight);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        shoulderEntityLeft = tag.m_128469_("ShoulderEntityLeft");
        shoulderEntityRight = tag.m_128469_("ShoulderEntityRight");
    }
}
