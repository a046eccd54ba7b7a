// Stand-in for Minecraft 1.20.4's BlockBehaviour: a block's overridable behaviour, its Properties and the state base.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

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

    public static class Properties {
        float destroyTime;
        float explosionResistance;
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
            copy.destroyTime = from.destroyTime;
            copy.explosionResistance = from.explosionResistance;
            copy.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
            copy.canOcclude = from.canOcclude;
            copy.hasCollision = from.hasCollision;
            copy.isAir = from.isAir;
            copy.replaceable = from.replaceable;
            return copy;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties strength(float strength) {
            return strength(strength, strength);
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

        public boolean canBeReplaced() {
            return props().replaceable;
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

        public RenderShape getRenderShape() {
            return owner.m_7514_(asState());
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

        // isFaceSturdy: the shape's boxes touching that face cover the whole face
        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
            List<AABB> boxes = getShape(level, pos).toAabbs();
            int axis = face.getStepX() != 0 ? 0 : face.getStepY() != 0 ? 1 : 2;
            boolean positive = face.getStepX() + face.getStepY() + face.getStepZ() > 0;
            int u = axis == 0 ? 1 : 0;
            int v = axis == 2 ? 1 : 2;
            List<double[]> rects = new ArrayList<>();
            TreeSet<Double> us = new TreeSet<>(List.of(0.0, 1.0));
            TreeSet<Double> vs = new TreeSet<>(List.of(0.0, 1.0));
            for (AABB box : boxes) {
                double[] min = {box.f_82288_, box.f_82289_, box.f_82290_};
                double[] max = {box.f_82291_, box.f_82292_, box.f_82293_};
                if (positive ? max[axis] < 1.0 - 1.0E-7 : min[axis] > 1.0E-7) {
                    continue;
                }
                double[] r = {clamp(min[u]), clamp(max[u]), clamp(min[v]), clamp(max[v])};
                rects.add(r);
                us.add(r[0]);
                us.add(r[1]);
                vs.add(r[2]);
                vs.add(r[3]);
            }
            // Every cell of the grid made by the boxes' edges must lie in some box.
            Double[] uu = us.toArray(new Double[0]);
            Double[] vv = vs.toArray(new Double[0]);
            for (int i = 0; i + 1 < uu.length; i++) {
                for (int j = 0; j + 1 < vv.length; j++) {
                    double cu = (uu[i] + uu[i + 1]) / 2;
                    double cv = (vv[j] + vv[j + 1]) / 2;
                    if (rects.stream().noneMatch(r -> r[0] <= cu && cu <= r[1] && r[2] <= cv && cv <= r[3])) {
                        return false;
                    }
                }
            }
            return true;
        }

        private static double clamp(double d) {
            return Math.max(0.0, Math.min(1.0, d));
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
