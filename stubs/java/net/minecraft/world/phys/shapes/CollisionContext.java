// Stand-in for Minecraft 1.20.4's CollisionContext: who asks for a shape (here only "no entity").
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    /** empty: a context with no entity */
    static CollisionContext m_82749_() { return new CollisionContext() {}; }
}
