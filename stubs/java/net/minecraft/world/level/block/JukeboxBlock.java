// Stand-in for Minecraft 1.20.4's JukeboxBlock: HAS_RECORD and a JukeboxBlockEntity ticked on the server.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Unlike the game's JukeboxBlock, this stub defines no use or onRemove. Using the block passes,
 * and breaking it drops no disc, since the inherited onRemove only removes the block entity.
 */
public class JukeboxBlock extends BaseEntityBlock {
    public static final BooleanProperty f_54254_ = BlockStateProperties.HAS_RECORD; // HAS_RECORD

    public JukeboxBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49965_().m_61090_().m_61124_(f_54254_, false));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> m_304657_() {
        return MapCodec.unit(this);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54254_);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new JukeboxBlockEntity(pos, state);
    }

    // Server only; the ticker plays while the ticked state has a record.
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return level.f_46443_ ? null : m_152132_(type, BlockEntityType.JUKEBOX, (lvl, pos, st, jukebox) -> {
            if (st.m_61143_(f_54254_)) {
                JukeboxBlockEntity.playRecordTick(lvl, pos, st, jukebox);
            }
        });
    }
}
