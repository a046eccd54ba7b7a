// Stand-in for Minecraft 1.20.4's Containers: drops a container's contents as item entities.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        RandomSource random = level.f_46441_;
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            // a random point inside the block, then the live stack in pieces of 10 to 30 until it is empty
            double x = pos.m_123341_() + 0.125 + random.m_188501_() * 0.75;
            double y = pos.m_123342_() + 0.125 + random.m_188501_() * 0.75;
            double z = pos.m_123343_() + 0.125 + random.m_188501_() * 0.75;
            while (!stack.m_41619_()) {
                level.m_7967_(new ItemEntity(level, x, y, z, stack.split(10 + random.m_188503_(21))));
            }
        }
    }
}
