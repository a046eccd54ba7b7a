// Stand-in for Minecraft 1.20.4's BlockGetter: reading blocks and block entities, and ray casts against block shapes.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface BlockGetter {
    BlockState m_8055_(BlockPos pos);

    @Nullable
    BlockEntity m_7702_(BlockPos pos);

    /** The nearest hit of the segment against the shapes that the context picks, or a MISS at its end. */
    default BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        AABB span = new AABB(from, to);
        BlockHitResult best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int x = low(span.f_82288_); x <= high(span.f_82288_, span.f_82291_); x++) {
            for (int y = low(span.f_82289_); y <= high(span.f_82289_, span.f_82292_); y++) {
                for (int z = low(span.f_82290_); z <= high(span.f_82290_, span.f_82293_); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    VoxelShape shape = context.getBlockShape(m_8055_(pos), this, pos);
                    BlockHitResult hit = shape.m_83281_() ? null : shape.clip(from, to, pos);
                    if (hit != null && hit.getLocation().distanceToSqr(from) < bestDistance) {
                        bestDistance = hit.getLocation().distanceToSqr(from);
                        best = hit;
                    }
                }
            }
        }
        if (best != null) {
            return best;
        }
        Vec3 d = from.subtract(to);
        return BlockHitResult.miss(to, Direction.fromYRot(Math.toDegrees(Math.atan2(-d.f_82479_, d.f_82481_))), BlockPos.containing(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    private static int low(double min) {
        return (int) Math.floor(min);
    }

    /** The last cell the segment enters: a segment ending on a cell border does not enter the next cell. */
    private static int high(double min, double max) {
        return Math.max(low(min), (int) Math.ceil(max) - 1);
    }
}
