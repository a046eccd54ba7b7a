// Stand-in for Minecraft 1.20.4's ContainerOpenersCounter: counts the players who have a container open.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;

public abstract class ContainerOpenersCounter {
    private int openCount;

    public ContainerOpenersCounter() {
    }

    // onOpen
    protected abstract void m_142292_(Level level, BlockPos pos, BlockState state);

    // onClose
    protected abstract void m_142289_(Level level, BlockPos pos, BlockState state);

    // openerCountChanged
    protected abstract void m_142148_(Level level, BlockPos pos, BlockState state, int oldCount, int newCount);

    // isOwnContainer
    protected abstract boolean m_142718_(Player player);

    // incrementOpeners
    public void m_155452_(Player player, Level level, BlockPos pos, BlockState state) {
        int old = openCount++;
        if (old == 0) {
            m_142292_(level, pos, state);
            level.m_142346_(player, GameEvent.f_157803_, pos);
            level.scheduleTick(pos, state.m_60734_(), 5);
        }
        m_142148_(level, pos, state, old, openCount);
    }

    // decrementOpeners
    public void m_155468_(Player player, Level level, BlockPos pos, BlockState state) {
        int old = openCount--;
        if (openCount == 0) {
            m_142289_(level, pos, state);
            level.m_142346_(player, GameEvent.f_157802_, pos);
        }
        m_142148_(level, pos, state, old, openCount);
    }

    // recheckOpeners: recounts the players within 5 blocks that have this container open
    public void m_155476_(Level level, BlockPos pos, BlockState state) {
        AABB box = new AABB(pos).m_82400_(5.0);
        int count = (int) level.m_45976_(Player.class, box).stream().filter(this::m_142718_).count();
        int old = openCount;
        if (old != count) {
            if (count > 0 && old == 0) {
                m_142292_(level, pos, state);
                level.m_142346_(null, GameEvent.f_157803_, pos);
            } else if (count == 0) {
                m_142289_(level, pos, state);
                level.m_142346_(null, GameEvent.f_157802_, pos);
            }
            openCount = count;
        }
        m_142148_(level, pos, state, old, count);
        if (count > 0) {
            level.scheduleTick(pos, state.m_60734_(), 5);
        }
    }
}
