package com.galvevo.parrotcage.renderer;

import com.galvevo.parrotcage.block.AbstractCageBlock;
import com.galvevo.parrotcage.block.blockentity.AbstractCageBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class CageBlockEntityRenderer implements BlockEntityRenderer<AbstractCageBlockEntity> {
    private final RandomSource random = RandomSource.m_216327_();
    private float targetHeadRotation = 0.0F; // The rotation the parrot is smoothly transitioning to
    private float currentHeadRotation = 0.0F; // The current rotation of the parrot's head
    private long lastHeadMovementTime = 0; // Tracks when the parrot last moved its head
    private final long startTime; // To track animation start time
    private final EntityRenderDispatcher entityDispatcher; // Dispatcher used to render the parrot entity

    public CageBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        // Initialize the time and entity dispatcher
        this.startTime = System.currentTimeMillis();
        this.entityDispatcher = context.m_234446_();
    }

    @Override
    public void m_6922_(@NotNull AbstractCageBlockEntity blockEntity, float partialTicks, @NotNull PoseStack poseStack,
                        @NotNull MultiBufferSource buffer, int combinedLight, int combinedOverlay) {

        // Get the current block state
        BlockState blockState = blockEntity.m_58900_();

        // Only render the parrot if we're on the lower half of the cage block
        if (blockState.m_61143_(AbstractCageBlock.HALF) != DoubleBlockHalf.LOWER) {
            // Drawing only from the lower half keeps the parrot from being rendered twice in a
            // two-block cage.
            return;
        }

        // Check if the cage block has a parrot
        boolean hasParrot = blockState.m_61143_(AbstractCageBlock.HAS_PARROT);

        // Check if the block entity actually has a parrot entity
        if (!hasParrot || !blockEntity.hasParrot()) {
            // The block state flag and the block entity must both report a parrot.
            return;
        }

        // Get the parrot entity from the block entity
        Parrot parrot = blockEntity.getParrotEntity();
        if (parrot == null) {
            return;
        }

        // Ensure the parrot is correctly set up for rendering
        parrot.m_6842_(false); // Make sure the parrot is visible
        parrot.m_21153_(parrot.m_21233_()); // Full health

        // Keep the parrot on the ground
        parrot.m_6853_(true);

        // Update the parrot's animation based on the time passed
        long currentTime = System.currentTimeMillis();
        // Based on wall-clock time since this renderer was built, not on game ticks. For example,
        // 10 s gives 10 × 20 × 0.6 = 120 after the int cast.
        float elapsedTime = (currentTime - startTime) / 1000.0F; // Time in seconds
        float animationSpeedFactor = 0.6f; // Slow down the animation to 60%

        parrot.f_19797_ = (int) (elapsedTime * 20 * animationSpeedFactor); // Simulate ticks and apply the speed factor
        parrot.m_8119_(); // Tick the parrot to update its animation state

        // Push current rendering state
        poseStack.m_85836_();

        // Get the block's offset from the block itself via the block state
        Block block = blockState.m_60734_();
        Vec3 offset;
        if (block instanceof AbstractCageBlock cageBlock) {
            offset = cageBlock.getParrotOffset(blockState);
        } else {
            offset = new Vec3(0.5, 0.5, 0.5); // Default offset if it isn't a cage
        }

        // The translate comes after the push so that the matching pop undoes it.
        poseStack.m_85837_(offset.f_82479_, offset.f_82480_, offset.f_82481_); // Move to the center of the block with the offset

        Direction facing = blockState.m_61143_(AbstractCageBlock.FACING);
        float yRotation = switch (facing) {
            case SOUTH -> 180.0F;
            case WEST -> 90.0F;
            case EAST -> -90.0F;
            default -> 0.0F;
        };

        // NORTH and any other facing fall to 0 degrees.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yRotation)); // Rotate around the Y-axis (up-down) based on the cage direction

        // Get the jukebox position near the cage, if any
        Level level = blockEntity.m_58904_(); // Ensure the level is not null
        // Pop before returning so the pose stack stays balanced with the push above.
        if (level == null) {
            poseStack.m_85849_();
            return;
        }
        BlockPos cagePos = blockEntity.m_58899_();
        BlockPos jukeboxPos = findNearbyJukebox(level, cagePos);

        if (jukeboxPos != null) {
            // While a jukebox is found, the head and breathing animation below is skipped
            // entirely.
            parrot.m_6818_(jukeboxPos, true); // Disco mode if a jukebox is detected

        } else {
            parrot.m_6818_(null, false); // Stop disco, jukebox is not detected

            // Scales the pose stack, so it must stay between the push and the pop.
            applyParrotAnimations(blockEntity, partialTicks, poseStack, parrot); // Use custom animations if no jukebox
        }

        this.entityDispatcher.m_114468_(false); // Disable shadows

        // Calculate dynamic light from sides and apply it
        int dynamicLight = getDynamicLightFromSides(level, cagePos); // Get light from nearby blocks

        // Render the parrot's entity model
        this.entityDispatcher.m_114384_(parrot, 0.0, 0.0, 0.0, 0.0F, partialTicks, poseStack, buffer, dynamicLight); // Use calculated light

        // Restore the rendering state
        poseStack.m_85849_();
    }

    // Function to get the max light level from nearby blocks
    private int getDynamicLightFromSides(Level level, BlockPos cagePos) {
        // Check the block above the cage (it's most likely the air block the parrot is in)
        BlockPos headPos = cagePos.m_7494_(); // Above the cage

        // Get the light level of the air block directly above the cage
        int lightLevelTopBlock = LevelRenderer.m_109541_(level, headPos);

        // Get light levels from the 4 horizontal neighbors of the air block
        int lightLevelNorth = LevelRenderer.m_109541_(level, headPos.m_122012_());
        int lightLevelSouth = LevelRenderer.m_109541_(level, headPos.m_122019_());
        int lightLevelEast = LevelRenderer.m_109541_(level, headPos.m_122029_());
        int lightLevelWest = LevelRenderer.m_109541_(level, headPos.m_122024_());

        // Combine the light levels: choose the brightest light source
        int finalLightLevel = lightLevelTopBlock;
        finalLightLevel = Math.max(finalLightLevel, lightLevelNorth);
        finalLightLevel = Math.max(finalLightLevel, lightLevelSouth);
        finalLightLevel = Math.max(finalLightLevel, lightLevelEast);
        finalLightLevel = Math.max(finalLightLevel, lightLevelWest);

        // Light is sampled at and around the block above the cage, not at the cage itself. The
        // brightest of the five values wins.
        return finalLightLevel;
    }

    @Nullable
    private BlockPos findNearbyJukebox(Level level, BlockPos cagePos) {
        double radius = 6.0; // Square area around the cage block
        AABB area = new AABB(cagePos.m_123341_() - radius, cagePos.m_123342_() - radius, cagePos.m_123343_() - radius,
                cagePos.m_123341_() + radius, cagePos.m_123342_() + radius, cagePos.m_123343_() + radius);

        // Iterate through the area to find a jukebox
        int minX = Mth.m_14107_(area.f_82288_);
        int minY = Mth.m_14107_(area.f_82289_);
        int minZ = Mth.m_14107_(area.f_82290_);
        int maxX = Mth.m_14107_(area.f_82291_);
        int maxY = Mth.m_14107_(area.f_82292_);
        int maxZ = Mth.m_14107_(area.f_82293_);

        // With a radius of 6, each axis spans 13 positions, so up to 13 × 13 × 13 = 2197 block
        // lookups run on every frame.
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos currentPos = new BlockPos(x, y, z);
                    BlockState state = level.m_8055_(currentPos);
                    // The first match in x, then y, then z order is returned, not the nearest one.
                    if (state.m_60734_() == Blocks.f_50131_ && state.m_61143_(JukeboxBlock.f_54254_)) {
                        return currentPos; // Return the position of the jukebox if it's playing
                    }
                }
            }
        }
        return null; // No jukebox found
    }

    /**
     * Each frame closes 20% of the gap to the target, so turning from 0 toward 30 gives 6, then
     * 10.8, then 14.6. The turning speed therefore follows the frame rate.
     */
    private void applyParrotAnimations(AbstractCageBlockEntity blockEntity, float partialTicks, PoseStack poseStack, Parrot parrot) {
        // Smooth head movement system
        long worldTime = Objects.requireNonNull(blockEntity.m_58904_()).m_46467_();

        // Determine if it's time to choose a new head rotation target
        if (worldTime > this.lastHeadMovementTime + 20 + this.random.m_188503_(40)) {
            // With a random factor in [0, 1), targets fall between -30 and 30 degrees.
            this.targetHeadRotation = -30.0F + this.random.m_188501_() * 60.0F; // Choose a new target rotation
            this.lastHeadMovementTime = worldTime; // Update the timestamp
        }

        // Interpolate smoothly to the target rotation
        this.currentHeadRotation += (this.targetHeadRotation - this.currentHeadRotation) * 0.2F;

        // Apply the smooth head rotation for a more natural movement
        parrot.f_20885_ = this.currentHeadRotation;
        parrot.f_20886_ = this.currentHeadRotation;
        // Body yaw is zero, so only the head turns relative to the cage facing already applied to
        // the pose stack.
        parrot.f_20883_ = 0.0F; // Body stays still
        parrot.f_20884_ = 0.0F;

        // Subtle body scale animation (like breathing)
        float breathingScale = 1.0F + 0.03F * (float) Math.sin((worldTime + partialTicks) * 0.1);

        // Height varies by ±3% with a period of about 2π / 0.1 ≈ 63 ticks.
        poseStack.m_85841_(1.0F, breathingScale, 1.0F); // Scale the body vertically for breathing effect
    }
}
