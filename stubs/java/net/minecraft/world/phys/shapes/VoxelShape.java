// Stand-in for Minecraft 1.20.4's VoxelShape: a shape as a list of boxes, in block-local 0..1 coordinates.
package net.minecraft.world.phys.shapes;

import javax.annotation.Nullable;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class VoxelShape {
    private final List<AABB> boxes;

    public VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    /** isEmpty */
    public boolean m_83281_() { return boxes.isEmpty(); }

    public List<AABB> toAabbs() { return boxes; }

    public VoxelShape move(double x, double y, double z) {
        return new VoxelShape(boxes.stream().map(b -> b.move(x, y, z)).toList());
    }

    /** The ray from..to against this shape placed at pos; a start inside the shape is an inside hit. */
    @Nullable
    public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        Vec3 d = to.subtract(from);
        if (boxes.isEmpty() || d.length() < 1.0E-7) return null;
        VoxelShape placed = move(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        for (AABB b : placed.boxes) {
            if (b.contains(from.f_82479_, from.f_82480_, from.f_82481_)) {
                return new BlockHitResult(from, facing(d).getOpposite(), pos, true);
            }
        }
        return AABB.clip(placed.boxes, from, to, pos);
    }

    /** The direction nearest to the vector. */
    private static Direction facing(Vec3 d) {
        double ax = Math.abs(d.f_82479_), ay = Math.abs(d.f_82480_), az = Math.abs(d.f_82481_);
        if (ax >= ay && ax >= az) return d.f_82479_ > 0 ? Direction.EAST : Direction.WEST;
        if (ay >= az) return d.f_82480_ > 0 ? Direction.UP : Direction.DOWN;
        return d.f_82481_ > 0 ? Direction.SOUTH : Direction.NORTH;
    }
}
