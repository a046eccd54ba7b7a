// Stand-in for Minecraft 1.20.4's Block: its state definition, default state and the default block behaviour.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import com.mojang.serialization.MapCodec;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        stateDefinition = builder.create(BlockState::new);
        m_49959_(stateDefinition.m_61090_());
    }

    @Override
    protected MapCodec<? extends Block> m_304657_() {
        return MapCodec.unit(this);
    }

    // box: a cuboid in 1/16 block units
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.box(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    // createBlockStateDefinition
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    // registerDefaultState
    protected final void m_49959_(BlockState state) {
        defaultBlockState = state;
    }

    // getStateDefinition
    public StateDefinition<Block, BlockState> m_49965_() {
        return stateDefinition;
    }

    // defaultBlockState
    public final BlockState m_49966_() {
        return defaultBlockState;
    }

    // popResource: on the server, the stack as an item entity near the centre of pos
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // Unlike the game, the doTileDrops game rule is not checked, and the item entity gets no
        // pickup delay.
        if (level.f_46443_ || stack.m_41619_()) {
            return;
        }
        RandomSource random = level.f_46441_;
        double x = pos.m_123341_() + 0.5 + (random.m_188501_() - 0.5) * 0.5;
        double y = pos.m_123342_() + 0.5 + (random.m_188501_() - 0.5) * 0.5;
        double z = pos.m_123343_() + 0.5 + (random.m_188501_() - 0.5) * 0.5;
        level.m_7967_(new ItemEntity(level, x, y, z, stack));
    }

    // asItem: the BlockItem made for this block, AIR if none
    @Override
    public Item m_5456_() {
        Item item = Item.BY_BLOCK.get(this);
        return item != null ? item : Items.f_41852_;
    }

    public String getDescriptionId() {
        return Util.makeDescriptionId("block", ForgeRegistries.BLOCKS.getKey(this));
    }

    // getStateForPlacement; null cancels the placement
    @Nullable
    public BlockState m_5573_(BlockPlaceContext ctx) {
        return m_49966_();
    }

    // playerWillDestroy
    public BlockState m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // Unlike the game, no destroy particles are spawned and guarding piglins are not angered;
        // only the game event is sent.
        level.m_142346_(player, GameEvent.BLOCK_DESTROY, pos);
        return state;
    }

    // setPlacedBy
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    @Override
    public String toString() {
        return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}";
    }
}
