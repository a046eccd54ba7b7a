// Stand-in for Minecraft 1.20.4's Bootstrap: puts the vanilla content the stand-in has into the registries, once.
package net.minecraft.server;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
    private static boolean done;

    public static synchronized void bootStrap() {
        if (!done) {
            done = true;
            Blocks.bootStrap();
            Items.bootStrap();
            EntityType.bootStrap();
        }
    }
}
