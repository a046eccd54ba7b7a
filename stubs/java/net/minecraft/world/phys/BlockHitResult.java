// Stand-in for Minecraft 1.20.4's BlockHitResult: a ray hit on a block face (or a miss).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos pos;
    private final boolean inside;
    private final boolean miss;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        this(true, location, direction, pos, inside);
    }

    private BlockHitResult(boolean hit, Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        super(location);
        this.direction = direction;
        this.pos = pos;
        this.inside = inside;
        this.miss = !hit;
    }

    public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos pos) {
        return new BlockHitResult(false, location, direction, pos, false);
    }

    public BlockPos getBlockPos() { return pos; }

    public Direction getDirection() { return direction; }

    public boolean isInside() { return inside; }

    @Override
    public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }

    @Override
    public String toString() {
        return "BlockHitResult{" + m_6662_() + " " + pos + " " + direction + " at " + location + (inside ? " inside" : "") + "}";
    }
}
