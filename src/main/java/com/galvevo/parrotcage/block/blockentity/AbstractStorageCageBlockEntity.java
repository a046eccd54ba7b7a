/*
 * Gives a cage a chest-style inventory of numberOfRows rows of nine slots, opened through a
 * ChestMenu that uses this object as its container. A ContainerOpenersCounter tracks who is
 * viewing: m_5856_ and m_5785_ feed it, and tick lets it recheck on the non-client side. Its open
 * callback plays the subclass's open sound and sends a block event and game event. Its close
 * callback also sets OPEN to false in the block state and runs once per closing thanks to the
 * isClosed flag. Items are saved and loaded after the parent's parrot data.
 */
package com.galvevo.parrotcage.block.blockentity;

import com.galvevo.parrotcage.block.AbstractStorageCageBlock;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractStorageCageBlockEntity extends AbstractCageBlockEntity implements MenuProvider, Container {
    private final NonNullList<ItemStack> items;
    protected final int numberOfRows;
    /**
     * Reset to false on each open and set true by the first close callback, so repeated close
     * callbacks do nothing until the next open.
     */
    private boolean isClosed = false;
    private final ContainerOpenersCounter openersCounter = new ContainerOpenersCounter() {
        @Override
        protected void m_142292_(@NotNull Level level, @NotNull BlockPos pos, BlockState state) {
            AbstractStorageCageBlockEntity.this.isClosed = false;
            level.m_7696_(pos, state.m_60734_(), 1, 1);
            level.m_142346_(null, GameEvent.f_157803_, pos);
            playSound(getOpenSound());
        }

        @Override
        protected void m_142289_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state) {
            if (!AbstractStorageCageBlockEntity.this.isClosed) {
                AbstractStorageCageBlockEntity.this.isClosed = true;
                level.m_7731_(pos, state.m_61124_(AbstractStorageCageBlock.OPEN, false), 3);
                level.m_142346_(null, GameEvent.f_157802_, pos);
                playSound(getCloseSound());
            }
        }

        @Override
        protected void m_142148_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state, int count, int openCount) {}

        // A player counts as a viewer only while their open menu is a ChestMenu whose container is
        // this block entity.
        @Override
        protected boolean m_142718_(Player player) {
            if (player.f_36096_ instanceof ChestMenu chestMenu) {
                return chestMenu.m_39261_() == AbstractStorageCageBlockEntity.this;
            }
            return false;
        }
    };

    public AbstractStorageCageBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int numberOfRows) {
        super(type, pos, state);
        this.numberOfRows = numberOfRows;
        // numberOfRows must be assigned first because m_6643_ reads it; the list keeps this size
        // for the object's life.
        this.items = NonNullList.m_122780_(m_6643_(), ItemStack.f_41583_);
    }
    
    @NotNull
    @Override
    public Component m_5446_() {
        return Component.m_237115_("parrotcage.container.storage_cage");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, @NotNull Inventory playerInventory, @NotNull Player player) {
        // Returns null when canOpen refuses, so no menu is created.
        if (canOpen(player)) {
            MenuType<?> menuType = getMenuTypeByRows(numberOfRows);
            // The ChestMenu itself calls m_5856_ when made and m_5785_ when closed, so each
            // player is counted once.
            return new ChestMenu(menuType, id, playerInventory, this, numberOfRows);
        }
        return null;
    }

    /**
     * Rows outside 1 to 6 fall back to the three-row menu type.
     */
    private MenuType<?> getMenuTypeByRows(int rows) {
        return switch (rows) {
            case 1 -> MenuType.f_39957_;
            case 2 -> MenuType.f_39958_;
            case 3 -> MenuType.f_39959_;
            case 4 -> MenuType.f_39960_;
            case 5 -> MenuType.f_39961_;
            case 6 -> MenuType.f_39962_;
            default -> MenuType.f_39959_;
        };
    }

    @Override
    public int m_6643_() {
        // For example, two rows give 18 slots and six give 54.
        return numberOfRows * 9;
    }

    @Override
    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @NotNull
    @Override
    public ItemStack m_8020_(int index) {
        return items.get(index);
    }

    @NotNull
    @Override
    public ItemStack m_7407_(int index, int count) {
        // m_6596_ is called only when something was actually taken out.
        ItemStack stack = ContainerHelper.m_18969_(items, index, count);
        if (!stack.m_41619_()) {
            m_6596_();
        }
        return stack;
    }

    @NotNull
    @Override
    public ItemStack m_8016_(int index) {
        // Unlike m_7407_, this removal does not call m_6596_.
        return ContainerHelper.m_18966_(items, index);
    }

    @Override
    public void m_6836_(int index, @NotNull ItemStack stack) {
        items.set(index, stack);
        // The stack is stored first and then trimmed in place, so the list holds the trimmed
        // stack.
        if (stack.m_41613_() > this.m_6893_()) {
            stack.m_41764_(this.m_6893_());
        }
        m_6596_();
    }

    @Override
    public boolean m_6542_(@NotNull Player player) {
        // Both the block entity at this position must still be this object and the player must be
        // within the 64.0 bound measured to the block centre.
        return Objects.requireNonNull(f_58857_).m_7702_(f_58858_) == this &&
                player.m_20238_(Vec3.m_82512_(f_58858_)) <= 64.0;
    }

    @Override
    public void m_6211_() {
        items.clear();
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        // Items go into the same tag after the parent's ParrotData.
        ContainerHelper.m_18973_(tag, items);
    }

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        ContainerHelper.m_18980_(tag, items);
    }


    public boolean canOpen(Player player) {
        return !this.m_58901_() && !player.m_5833_();
    }

    protected abstract SoundEvent getOpenSound();
    protected abstract SoundEvent getCloseSound();

    @Override
    public void m_5856_(@NotNull Player player) {
        // Players are not counted when f_58859_ is set or when they are spectators.
        if (!this.f_58859_ && !player.m_5833_()) {
            openersCounter.m_155452_(player, Objects.requireNonNull(f_58857_), f_58858_, m_58900_());
        }
    }

    @Override
    public void m_5785_(@NotNull Player player) {
        if (!this.f_58859_ && !player.m_5833_()) {
            openersCounter.m_155468_(player, Objects.requireNonNull(f_58857_), f_58858_, m_58900_());
        }
    }

    void playSound(SoundEvent soundEvent) {
        // Adding 0.5 places the sound at the block centre.
        double x = f_58858_.m_123341_() + 0.5;
        double y = f_58858_.m_123342_() + 0.5;
        double z = f_58858_.m_123343_() + 0.5;

        // Pitch is 0.9 plus a tenth of the random value; a random value of 0.5 gives 0.95.
        float pitch = Objects.requireNonNull(f_58857_).f_46441_.m_188501_() * 0.1f + 0.9f;

        f_58857_.m_6263_(null, x, y, z, soundEvent, SoundSource.BLOCKS, 0.5f, pitch);
    }

    @Override
    public void tick() {
        super.tick();

        // The opener recheck runs only when f_46443_ is false, after the parent's friendship
        // timing.
        if (!Objects.requireNonNull(f_58857_).f_46443_) {
            openersCounter.m_155476_(f_58857_, f_58858_, m_58900_());
        }
    }
    /**
     * Forwards to the instance tick, so both the friendship timer and the opener recheck run.
     */
    public static void tick(AbstractStorageCageBlockEntity blockEntity) {
        blockEntity.tick();
    }
}
