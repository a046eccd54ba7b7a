// Stand-in for Minecraft 1.20.4's Blocks: the vanilla blocks the mod and the host name.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = new AirBlock(Properties.of().replaceable().noCollission().air()); // AIR
    public static final Block VOID_AIR = new AirBlock(Properties.of().replaceable().noCollission().air());
    public static final Block STONE = new Block(Properties.of().m_60999_());
    public static final Block f_50075_ = new Block(Properties.of().m_60999_()); // IRON_BLOCK
    public static final Block f_50074_ = new Block(Properties.of().m_60999_()); // GOLD_BLOCK
    /**
     * A plain Block in this stub, where the game uses BarrelBlock, so this barrel has no block
     * entity, container or open state.
     */
    public static final Block f_50618_ = new Block(Properties.of()); // BARREL
    public static final Block f_50131_ = new JukeboxBlock(Properties.of()); // JUKEBOX

    private static boolean bootstrapped;

    // Registers the blocks, and the jukebox's block entity type, under their minecraft: ids.
    public static void bootStrap() {
        if (bootstrapped) {
            return;
        }
        bootstrapped = true;
        register("air", f_50016_);
        register("void_air", VOID_AIR);
        register("stone", STONE);
        register("iron_block", f_50075_);
        register("gold_block", f_50074_);
        register("barrel", f_50618_);
        register("jukebox", f_50131_);
        ForgeRegistries.BLOCK_ENTITY_TYPES.register(new ResourceLocation("minecraft", "jukebox"), BlockEntityType.JUKEBOX);
    }

    private static void register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), block);
    }
}
