/*
 * A two-part parrot cage block, with a LOWER and an UPPER HALF state, that keeps the parrot as an
 * NBT tag in the block entity at the LOWER half's position. m_5573_ builds the LOWER state and
 * sets HAS_PARROT from the item's "ParrotData" tag, and m_6402_ then copies that tag into the
 * block entity and writes the UPPER half at upperPos. Right-clicking either half is redirected to
 * the LOWER half and to handleInteraction, which releases the held parrot or captures one from the
 * player's shoulders or leash through ParrotHandler. m_5707_, m_6810_, m_7417_, m_7898_ and
 * m_6861_ keep the halves paired and decide whether a parrot is released, dropped inside the item
 * or cleared when the cage is broken or replaced. Subclasses supply the shape, the block entity,
 * the parrot offset and the capture sound.
 */
package com.galvevo.parrotcage.block;

import com.galvevo.parrotcage.block.blockentity.AbstractCageBlockEntity;
import com.galvevo.parrotcage.parrot.ModCapabilities;
import com.galvevo.parrotcage.sound.ModSounds;
import com.galvevo.parrotcage.util.ParrotHandler;

import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.ForgeHooks;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractCageBlock extends BaseEntityBlock
{
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    /**
     * HAS_PARROT is set true at placement only when the item carries a "ParrotData" tag, and
     * m_6402_ copies it to the UPPER half. It is set back to false on the interacted position when
     * a parrot is released in handleInteraction.
     */
    public static final BooleanProperty HAS_PARROT = BooleanProperty.m_61465_("has_parrot");

    protected AbstractCageBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60955_());
        // All three properties get explicit defaults here, so a fresh state is the LOWER half
        // facing NORTH with HAS_PARROT false; AbstractStorageCageBlock later adds OPEN on top of
        // this default.
        this.m_49959_(this.m_49965_().m_61090_()
            .m_61124_(FACING, Direction.NORTH)
            .m_61124_(HALF, DoubleBlockHalf.LOWER)
            .m_61124_(HAS_PARROT, false)
        );
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Every property set through m_61124_ in this class must be listed here. Subclasses that
        // add properties, such as AbstractStorageCageBlock with OPEN, call this first and then add
        // their own.
        builder.m_61104_(FACING, HALF, HAS_PARROT);
    }

    @Override
    public @NotNull VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter world, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        // The shape depends only on the block state, so each subclass picks it per FACING and HALF
        // through getVoxelShape; world, position and context are ignored.
        return getVoxelShape(state);
    }

    protected abstract VoxelShape getVoxelShape(BlockState state);



    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();
        // Placement is refused by returning null unless pos.m_123342_() is below level.m_151558_()
        // - 1 and the block at pos.m_7494_() accepts this context through m_60629_. That position
        // is where m_6402_ later puts the UPPER half.
        if (pos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(pos.m_7494_()).m_60629_(context)) {
            Direction facing = context.m_8125_();
            BlockState state = this.m_49966_()
                    .m_61124_(FACING, facing)
                    .m_61124_(HALF, DoubleBlockHalf.LOWER)
                    .m_61124_(HAS_PARROT, false); // Default to false
            ItemStack itemStack = context.m_43722_();
            // Only the presence of the "ParrotData" key is checked here, to set HAS_PARROT; the
            // tag itself is copied into the block entity later in m_6402_. Objects.requireNonNull
            // is reached only after m_41782_() has returned true.
            if (itemStack.m_41782_() && Objects.requireNonNull(itemStack.m_41783_()).m_128441_("ParrotData")) {
                state = state.m_61124_(HAS_PARROT, true);
            }
            return state;
        }
        return null;
    }

    @Override
    public BlockState m_5707_(Level level, @NotNull BlockPos pos, @NotNull BlockState state, @NotNull Player player) {
        if (!level.f_46443_) {
            DoubleBlockHalf half = state.m_61143_(HALF);
            // Cage data lives at the LOWER half's position, so breaking the UPPER half reads it
            // from pos.m_7495_(). The stack, however, is dropped at pos, the half that was broken.
            BlockPos blockEntityPos = (half == DoubleBlockHalf.UPPER) ? pos.m_7495_() : pos;
            BlockEntity blockEntity = level.m_7702_(blockEntityPos);
            ItemStack itemStack = new ItemStack(this);
            if (blockEntity instanceof AbstractCageBlockEntity cage) {
                CompoundTag parrotData = cage.getParrotData();
                if (parrotData != null) {
                    // This Parrot is built only to load the stored tag and test m_21824_(); it is
                    // not added to the level in this method.
                    Parrot parrot = new Parrot(EntityType.f_20508_, level);
                    parrot.m_20258_(parrotData);
                    boolean correctTool = ForgeHooks.isCorrectToolForDrops(state, player);
                    if (correctTool) {
                        if (parrot.m_21824_()) {
                            // Tamed parrot: release it
                            ParrotHandler.releaseParrot(level, blockEntityPos, cage);
                        } else {
                            // Untamed parrot: keep it in the dropped item
                            itemStack.m_41784_().m_128365_("ParrotData", parrotData);
                            // Clearing the data after copying it into the stack means that
                            // m_6810_, if it runs afterwards, finds no parrot data to report.
                            // Placing the stack again restores the parrot into a cage through
                            // m_6402_.
                            cage.setParrotData(null);
                        }
                    } else {
                        // Tool not correct: release the parrot
                        ParrotHandler.releaseParrot(level, blockEntityPos, cage);
                    }
                }
            }
            // Check if player is in creative mode
            if (player instanceof ServerPlayer serverPlayer) {
                if (!serverPlayer.m_7500_()) {
                    boolean correctTool = ForgeHooks.isCorrectToolForDrops(state, player);
                    if (correctTool) {
                        m_49840_(level, pos, itemStack);
                    }
                }
            } else {
                // For non-server players or client, assume survival mode
                boolean correctTool = ForgeHooks.isCorrectToolForDrops(state, player);
                if (correctTool) {
                    m_49840_(level, pos, itemStack);
                }
            }
        }
        return super.m_5707_(level, pos, state, player);
    }

    @Override
    public void m_6402_(Level level, @NotNull BlockPos pos, @NotNull BlockState state, @Nullable LivingEntity placer, @NotNull ItemStack stack) {
        // This runs only when level.f_46443_ is false. A "ParrotData" tag on the placed stack is
        // copied into the cage entity at pos, and then the UPPER half is written with the same
        // FACING and HAS_PARROT, so both halves report the same parrot flag.
        if (!level.f_46443_) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof AbstractCageBlockEntity cage) {
                if (stack.m_41782_() && Objects.requireNonNull(stack.m_41783_()).m_128441_("ParrotData")) {
                    cage.setParrotData(stack.m_41783_().m_128469_("ParrotData"));
                    // Do not initiate release; just store the parrot's data
                }
            }
            // Place the upper half
            BlockPos upperPos = pos.m_7494_();
            BlockState upperState = state.m_61124_(HALF, DoubleBlockHalf.UPPER)
                    .m_61124_(HAS_PARROT, state.m_61143_(HAS_PARROT));
            level.m_7731_(upperPos, upperState, 3);
        }
    }

    @Override
    public @NotNull BlockState m_7417_(BlockState state, @NotNull Direction direction, @NotNull BlockState neighborState, @NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockPos neighborPos) {
        // When the block below an UPPER half is no longer this block's LOWER half, the upper half
        // is replaced by the default state of Blocks.f_50016_. Every other case defers to the
        // parent.
        DoubleBlockHalf half = state.m_61143_(HALF);
        if (half == DoubleBlockHalf.UPPER && direction == Direction.DOWN) {
            if (neighborState.m_60734_() != this || neighborState.m_61143_(HALF) != DoubleBlockHalf.LOWER) {
                return Blocks.f_50016_.m_49966_(); // Remove the upper half if the lower half is destroyed
            }
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public boolean m_7898_(BlockState state, @NotNull LevelReader level, @NotNull BlockPos pos) {
        // An UPPER half is valid only over a LOWER half of this same block. A LOWER half is always
        // accepted here, since the space it needs was checked in m_5573_.
        DoubleBlockHalf half = state.m_61143_(HALF);
        if (half == DoubleBlockHalf.UPPER) {
            BlockPos lowerPos = pos.m_7495_();
            BlockState lowerState = level.m_8055_(lowerPos);
            return lowerState.m_60734_() == this && lowerState.m_61143_(HALF) == DoubleBlockHalf.LOWER;
        }
        return true;
    }

    @Override
    public void m_6861_(BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Block block, @NotNull BlockPos fromPos, boolean isMoving) {
        // This is the same pairing test as in m_7417_ and m_7898_: an UPPER half with no matching
        // LOWER half below removes itself with m_7471_(pos, false). LOWER halves ignore neighbor
        // changes here.
        DoubleBlockHalf half = state.m_61143_(HALF);
        if (half == DoubleBlockHalf.UPPER) {
            BlockPos lowerPos = pos.m_7495_();
            BlockState lowerState = level.m_8055_(lowerPos);
            if (lowerState.m_60734_() != this || lowerState.m_61143_(HALF) != DoubleBlockHalf.LOWER) {
                level.m_7471_(pos, false);
            }
        }
    }

    public @NotNull InteractionResult m_6227_(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        // On the client SUCCESS is returned at once without touching the cage, so all capture and
        // release work happens on the server.
        if (level.m_5776_()) {
            return InteractionResult.SUCCESS;
        }

        // Ensure interaction is on the lower half
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            // Only the block below is compared, not its HALF. The cage entity is then looked up at
            // lowerPos, and PASS is returned when there is none.
            BlockPos lowerPos = pos.m_7495_();
            BlockState lowerState = level.m_8055_(lowerPos);
            if (lowerState.m_60734_() != this) {
                return InteractionResult.PASS; // Safety check
            }
            pos = lowerPos; // Shift interaction to the lower half
        }

        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof AbstractCageBlockEntity cage) {
            return handleInteraction(level, pos, cage, player);
        }
        return InteractionResult.PASS;
    }

    protected InteractionResult handleInteraction(Level level, BlockPos pos, AbstractCageBlockEntity cage, Player player) {
        // The method releases when the cage holds a parrot and captures otherwise. A stored
        // OwnerUUID limits release to the player with that UUID and returns FAIL for anyone else;
        // data without an OwnerUUID entry can be released by any player.
        if (cage.hasParrot()) {
            // Release parrot from cage
            CompoundTag parrotData = cage.getParrotData();
            if (parrotData != null && parrotData.m_128403_("OwnerUUID")) {
                UUID ownerUUID = parrotData.m_128342_("OwnerUUID");
                if (!player.m_20148_().equals(ownerUUID)) {
                    // Parrot owned by another player: do nothing
                    return InteractionResult.FAIL;
                }
            }

            ParrotHandler.releaseParrot(level, pos, cage);

            // Update block entity
            cage.setParrotData(null);
            // HAS_PARROT is then set false only at pos, the LOWER half, so the UPPER half's state
            // is not changed by a release.
            cage.m_6596_();

            // Update block state
            BlockState currentState = level.m_8055_(pos);
            BlockState newState = currentState.m_61124_(HAS_PARROT, false);
            level.m_7731_(pos, newState, 3);

            // Play release sound
            level.m_5594_(null, pos, ModSounds.RELEASE.get(), SoundSource.BLOCKS, 1.0F, 1.0f);

            return InteractionResult.SUCCESS;
        } else {
            // Attempt to capture a parrot
            CompoundTag leftShoulder = player.m_36331_();
            CompoundTag rightShoulder = player.m_36332_();
            // Tag type 8 is the NBT string type, so the id is compared only when it is stored as a
            // string. The final argument is true for the left shoulder and false in the
            // right-shoulder branch.
            if (leftShoulder.m_128425_("id", 8) && "minecraft:parrot".equals(leftShoulder.m_128461_("id"))) {
                InteractionResult result = ParrotHandler.captureParrotFromShoulder(player, leftShoulder, cage, pos, true);
                if (result == InteractionResult.SUCCESS) {
                    level.m_5594_(null, pos, getCaptureSound(), SoundSource.BLOCKS, 1.0F, 1.0f);
                    // The CAPTURED sound is an extra on top of getCaptureSound() and plays only
                    // when level.f_46441_.m_188501_() is below 0.25F. A non-SUCCESS result from
                    // ParrotHandler plays neither sound.
                    if (level.f_46441_.m_188501_() < 0.25F) {
                        level.m_5594_(null, pos, ModSounds.CAPTURED.get(), SoundSource.BLOCKS, 1.0F, 1.0f);
                    }
                }
                return result;
            } else if (rightShoulder.m_128425_("id", 8) && "minecraft:parrot".equals(rightShoulder.m_128461_("id"))) {
                InteractionResult result = ParrotHandler.captureParrotFromShoulder(player, rightShoulder, cage, pos, false);
                if (result == InteractionResult.SUCCESS) {
                    level.m_5594_(null, pos, getCaptureSound(), SoundSource.BLOCKS, 1.0F, 1.0f);
                    if (level.f_46441_.m_188501_() < 0.25F) {
                        level.m_5594_(null, pos, ModSounds.CAPTURED.get(), SoundSource.BLOCKS, 1.0F, 1.0f);
                    }
                }
                return result;
            } else {
                // Attempt to capture a leashed parrot
                Parrot leashedParrot = ParrotHandler.findLeashedParrot(player);
                if (leashedParrot != null) {
                    InteractionResult result = ParrotHandler.captureLeashedParrot(player, leashedParrot, cage, pos);
                    if (result == InteractionResult.SUCCESS) {
                        level.m_5594_(null, pos, getCaptureSound(), SoundSource.BLOCKS, 1.0F, 1.0f);
                        if (level.f_46441_.m_188501_() < 0.25F) {
                            level.m_5594_(null, pos, ModSounds.CAPTURED.get(), SoundSource.BLOCKS, 1.0F, 1.0f);
                        }
                    }
                    return result;
                }

                return InteractionResult.FAIL;
            }
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Creating the block entity is delegated to createBlockEntity; the rest of this class
        // reads cage data only at the LOWER half's position.
        return createBlockEntity(pos, state);
    }

    //BlockEntity creation method for subclasses
    protected abstract BlockEntity createBlockEntity(BlockPos pos, BlockState state);

    public abstract Vec3 getParrotOffset(BlockState state);

    /**
     * This sound is played after each successful capture, whichever of the three sources the
     * parrot came from.
     */
    protected abstract SoundEvent getCaptureSound();

    @Override
    public void m_6810_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState newState, boolean isMoving) {
        // When the block at pos changes to a different block and level.f_46443_ is false, any
        // stored parrot data is cleared. For a tamed parrot whose owner is found by ownerUUID,
        // that owner's PARROT_COUNT_CAPABILITY removes the parrot's UUID and the owner gets a
        // message.
        if (!level.f_46443_ && state.m_60734_() != newState.m_60734_()) {
            DoubleBlockHalf half = state.m_61143_(HALF);
            BlockPos blockEntityPos = (half == DoubleBlockHalf.UPPER) ? pos.m_7495_() : pos;
            BlockEntity blockEntity = level.m_7702_(blockEntityPos);
            if (blockEntity instanceof AbstractCageBlockEntity cage) {
                CompoundTag parrotData = cage.getParrotData();
                if (parrotData != null) {
                    Parrot parrot = new Parrot(EntityType.f_20508_, level);
                    parrot.m_20258_(parrotData);
                    UUID parrotUUID = parrot.m_20148_();
                    // If the parrot was tamed, remove it from the owner's parrot data
                    if (parrot.m_21824_()) {
                        UUID ownerUUID = parrot.m_21805_();
                        if (ownerUUID != null) {
                            // Objects.requireNonNull is applied to level.m_7654_(), which is
                            // reached only when level.f_46443_ is false.
                            ServerPlayer owner = Objects.requireNonNull(level.m_7654_()).m_6846_().m_11259_(ownerUUID);
                            if (owner != null) {
                                owner.getCapability(ModCapabilities.PARROT_COUNT_CAPABILITY).ifPresent(capability -> {
                                    capability.removeParrot(parrotUUID);
                                });
                                // Notify the owner
                                owner.m_5661_(Component.m_237113_("Your parrot has been removed from the game."), true);
                            }
                        }
                    }
                    // Clear parrot data
                    cage.setParrotData(null);
                    cage.m_6596_();
                }
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
        if (state.m_60734_() != newState.m_60734_()) {
            DoubleBlockHalf half = state.m_61143_(HALF);
            // The other half is taken one position down from an UPPER half and one up from a LOWER
            // half. It is replaced only if it is this block with the opposite HALF, so a LOWER
            // half with another cage's LOWER half above it leaves that cage alone.
            BlockPos otherHalfPos = (half == DoubleBlockHalf.UPPER) ? pos.m_7495_() : pos.m_7494_();
            BlockState otherHalfState = level.m_8055_(otherHalfPos);
            if (otherHalfState.m_60734_() == this && otherHalfState.m_61143_(HALF) != half) {
                // Flag 35 is 32 + 2 + 1: the 1 and 2 bits used by the flag 3 calls, plus the 32
                // bit.
                level.m_7731_(otherHalfPos, Blocks.f_50016_.m_49966_(), 35);
                level.m_46747_(otherHalfPos);
            }
        }
    }
}
