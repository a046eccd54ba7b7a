// Stand-in for Minecraft 1.20.4's BlockBehaviour: a block's overridable behaviour, its Properties and the state base.
package net.minecraft.world.level.block.state;

import java.util.Map;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    protected abstract MapCodec<? extends Block> m_304657_();

    // getShape
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return Shapes.block();
    }

    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return properties.hasCollision ? m_5940_(state, level, pos, ctx) : Shapes.empty();
    }

    public VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // The game returns the collision shape here, so there a block without collision has an
        // empty visual shape, while in this stub it gets the full getShape result.
        return m_5940_(state, level, pos, ctx);
    }

    // getRenderShape
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    // updateShape
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    // canSurvive
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    // neighborChanged
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean isMoving) {
    }

    // use
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    // onRemove: the block entity goes when the block changes or the new state has none
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.hasBlockEntity() && (!state.m_60713_(newState.m_60734_()) || !newState.hasBlockEntity())) {
            level.m_46747_(pos);
        }
    }

    // triggerEvent
    public boolean m_8133_(BlockState state, Level level, BlockPos pos, int type, int data) {
        return false;
    }

    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    /**
     * Only these five settings exist in this stub; the game's Properties also holds strength,
     * sound type, light level, friction and more, and no block here has any of them.
     */
    public static class Properties {
        boolean requiresCorrectToolForDrops;
        boolean canOcclude = true;
        boolean hasCollision = true;
        boolean isAir;
        boolean replaceable;

        private Properties() {
        }

        public static Properties of() {
            return new Properties();
        }

        // ofFullCopy: every setting of the given block
        public static Properties m_306071_(BlockBehaviour block) {
            Properties from = block.properties;
            Properties copy = new Properties();
            copy.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
            copy.canOcclude = from.canOcclude;
            copy.hasCollision = from.hasCollision;
            copy.isAir = from.isAir;
            copy.replaceable = from.replaceable;
            return copy;
        }

        // noOcclusion
        public Properties m_60955_() {
            canOcclude = false;
            return this;
        }

        // requiresCorrectToolForDrops
        public Properties m_60999_() {
            requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties noCollission() {
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        public Properties air() {
            isAir = true;
            return this;
        }

        public Properties replaceable() {
            replaceable = true;
            return this;
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        protected abstract BlockState asState();

        private Properties props() {
            return ((BlockBehaviour) owner).properties;
        }

        // getBlock
        public Block m_60734_() {
            return owner;
        }

        // is
        public boolean m_60713_(Block block) {
            return owner == block;
        }

        public boolean isAir() {
            return props().isAir;
        }

        // canBeReplaced: replaceable, unless the stack being placed is this block's own item
        public boolean m_60629_(BlockPlaceContext ctx) {
            ItemStack stack = ctx.m_43722_();
            return props().replaceable && (stack.m_41619_() || !stack.is(owner.m_5456_()));
        }

        public boolean requiresCorrectToolForDrops() {
            return props().requiresCorrectToolForDrops;
        }

        public boolean canOcclude() {
            return props().canOcclude;
        }

        public boolean hasBlockEntity() {
            return owner instanceof EntityBlock;
        }

        public VoxelShape getShape(BlockGetter level, BlockPos pos) {
            return owner.m_5940_(asState(), level, pos, CollisionContext.m_82749_());
        }

        // getCollisionShape
        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
            return owner.getCollisionShape(asState(), level, pos, CollisionContext.m_82749_());
        }

        public VoxelShape getVisualShape(BlockGetter level, BlockPos pos, CollisionContext ctx) {
            return owner.getVisualShape(asState(), level, pos, ctx);
        }

        // isFaceSturdy: one of the shape's boxes covers that whole face
        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
            double e = 1.0E-7;
            // Each box is tested alone, so a face filled only by several boxes together is not
            // sturdy here. The game instead compares the whole shape's projection onto the face
            // with a full square.
            for (AABB box : getShape(level, pos).toAabbs()) {
                double[] min = {box.f_82288_, box.f_82289_, box.f_82290_};
                double[] max = {box.f_82291_, box.f_82292_, box.f_82293_};
                int axis = face.getStepX() != 0 ? 0 : face.getStepY() != 0 ? 1 : 2;
                boolean touches = face.getStepX() + face.getStepY() + face.getStepZ() > 0 ? max[axis] >= 1.0 - e : min[axis] <= e;
                boolean covers = true;
                for (int other = 0; other < 3; other++) {
                    covers &= other == axis || (min[other] <= e && max[other] >= 1.0 - e);
                }
                if (touches && covers) {
                    return true;
                }
            }
            return false;
        }

        public boolean canSurvive(LevelReader level, BlockPos pos) {
            return owner.m_7898_(asState(), level, pos);
        }

        public void neighborChanged(Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean isMoving) {
            owner.m_6861_(asState(), level, pos, neighborBlock, neighborPos, isMoving);
        }

        public BlockState updateShape(Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
            return owner.m_7417_(asState(), direction, neighborState, level, pos, neighborPos);
        }

        public void onRemove(Level level, BlockPos pos, BlockState newState, boolean isMoving) {
            owner.m_6810_(asState(), level, pos, newState, isMoving);
        }

        public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return owner.m_6227_(asState(), level, hit.getBlockPos(), player, hand, hit);
        }

        public boolean triggerEvent(Level level, BlockPos pos, int type, int data) {
            return owner.m_8133_(asState(), level, pos, type, data);
        }

        public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
            owner.tick(asState(), level, pos, random);
        }
    }
}
