// Stand-in for Minecraft 1.20.4's BlockPos: an immutable block position (MutableBlockPos is the changeable one).
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * A new position is always built here, even for a zero offset, where Minecraft returns the
     * same instance.
     */
    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    public BlockPos relative(Direction d) { return offset(d.getStepX(), d.getStepY(), d.getStepZ()); }

    /** above */
    public BlockPos m_7494_() { return offset(0, 1, 0); }

    /** below */
    public BlockPos m_7495_() { return offset(0, -1, 0); }

    /** above(n) */
    public BlockPos m_6630_(int n) { return offset(0, n, 0); }

    /** north */
    public BlockPos m_122012_() { return offset(0, 0, -1); }

    /** south */
    public BlockPos m_122019_() { return offset(0, 0, 1); }

    /** east */
    public BlockPos m_122029_() { return offset(1, 0, 0); }

    /** west */
    public BlockPos m_122024_() { return offset(-1, 0, 0); }

    /** immutable */
    public BlockPos m_7949_() { return this; }

    @Override
    public String toString() {
        return "BlockPos{x=" + m_123341_() + ", y=" + m_123342_() + ", z=" + m_123343_() + "}";
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }

        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

        /** set: overwrites the coordinates in place. */
        public MutableBlockPos m_122178_(int x, int y, int z) {
            setCoordinates(x, y, z);
            return this;
        }

        @Override
        public BlockPos m_7949_() { return new BlockPos(m_123341_(), m_123342_(), m_123343_()); }
    }
}
