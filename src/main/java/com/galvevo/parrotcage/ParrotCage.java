/*
 * Acts as the Forge entry point: the constructor subscribes this instance to the Forge bus, adds
 * setup and capability listeners to the mod bus, and runs the content registrations. Client setup
 * gives every cage block one render layer and a cage renderer for each cage block entity type.
 * Common setup registers network packets. Capability events add friendship and preference data to
 * parrots and a parrot count to players. On a death respawn, the old player's data is copied to
 * the new player.
 */
package com.galvevo.parrotcage;

import com.galvevo.booklinggear.register.DeferredRegisters;
import com.galvevo.booklinggear.register.RegistrationHelper;
import com.galvevo.parrotcage.block.ModBlocks;
import com.galvevo.parrotcage.block.blockentity.ModBlockEntities;
import com.galvevo.parrotcage.item.ModCreativeTab;
import com.galvevo.parrotcage.packethandler.PacketHandler;
import com.galvevo.parrotcage.parrot.ModCapabilities;
import com.galvevo.parrotcage.parrot.friendship.IFriendship;
import com.galvevo.parrotcage.parrot.preferences.IParrotProperties;
import com.galvevo.parrotcage.parrot.provider.FriendshipProvider;
import com.galvevo.parrotcage.parrot.provider.ParrotCountProvider;
import com.galvevo.parrotcage.parrot.provider.ParrotPropertiesProvider;
import com.galvevo.parrotcage.parrot.tamecount.IPlayerParrotData;
import com.galvevo.parrotcage.renderer.CageBlockEntityRenderer;
import com.galvevo.parrotcage.sound.ModSounds;
import com.galvevo.parrotcage.util.ParrotCageItemHandler;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegistryObject;

/**
 * This is the main mod parrotcage class
 */
@Mod(ParrotCage.MOD_ID)
public class ParrotCage {
    public static final String MOD_ID = "parrotcage";
    public static final DeferredRegisters REGISTERS = new DeferredRegisters(MOD_ID);
    public static final RegistrationHelper REGISTRATION_HELPER = new RegistrationHelper(REGISTERS);

    public ParrotCage() {
        FMLJavaModLoadingContext modLoadingContext = FMLJavaModLoadingContext.get();
        IEventBus eventBus = modLoadingContext.getModEventBus();

        // Puts the @SubscribeEvent instance methods below (attach, clone) on the Forge bus.
        // Capability registration and the setup listeners go on the mod bus, where Forge fires them.
        MinecraftForge.EVENT_BUS.register(this);
        // Capability registration is a mod-bus event, so it is added here rather than picked up by
        // the Forge-bus register call above.
        eventBus.addListener(this::onRegisterCapabilities);
        eventBus.addListener(this::doClientStuff);
        eventBus.addListener(this::onCommonSetup);

        // The config is registered before any content, within the same constructor.
        ModConfiguration.registerConfig();
        ModSounds.register();
        ModBlocks.register();
        ModBlockEntities.register();
        ModCreativeTab.register(eventBus);
        // Hands the shared REGISTERS to the mod bus last, after the content classes above have run
        // their register calls.
        REGISTERS.register(eventBus);
    }

    private void doClientStuff(final FMLClientSetupEvent event) {
        // Client setup can run in parallel with other mods, so the render layer and renderer
        // registrations are queued to run on the main thread.
        event.enqueueWork(() -> {
            // Each cage block is listed by hand, so a new cage block needs its own line here to
            // get this render layer.
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.BASIC_CAGE.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.GOLDEN_CAGE.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.FANCY_CAGE.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.CHRISTMAS_CAGE.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.MODERN_CAGE.get(), RenderType.m_110463_());
            // Every entry in MODERN_COLORED_CAGES gets the same layer, so adding a colour to that
            // list needs no change here.
            for (RegistryObject<Block> modernCageBlockObj : ModBlocks.MODERN_COLORED_CAGES) {
                ItemBlockRenderTypes.setRenderLayer(modernCageBlockObj.get(), RenderType.m_110463_());
            }

            // Register our BlockEntityRenderers
            BlockEntityRenderers.m_173590_(ModBlockEntities.BASIC_CAGE_BLOCK_ENTITY.get(), CageBlockEntityRenderer::new);
            // All five cage block entity types share CageBlockEntityRenderer, built through its
            // constructor reference for each type.
            BlockEntityRenderers.m_173590_(ModBlockEntities.GOLDEN_CAGE_BLOCK_ENTITY.get(), CageBlockEntityRenderer::new);
            BlockEntityRenderers.m_173590_(ModBlockEntities.FANCY_CAGE_BLOCK_ENTITY.get(), CageBlockEntityRenderer::new);
            BlockEntityRenderers.m_173590_(ModBlockEntities.CHRISTMAS_CAGE_BLOCK_ENTITY.get(), CageBlockEntityRenderer::new);
            BlockEntityRenderers.m_173590_(ModBlockEntities.MODERN_CAGE_BLOCK_ENTITY.get(), CageBlockEntityRenderer::new);

            // Item properties and colours are set up inside the same queued work, on the main
            // thread.
            ParrotCageItemHandler.registerItemPropertiesAndColors();
        });
    }

    public void onCommonSetup(FMLCommonSetupEvent event) {
        // Packets are registered during common setup, so this happens on both client and server.
        PacketHandler.register();
    }

    public void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        // Registers the three capability interfaces by class; the attach handler below supplies
        // the providers that implement them.
        event.register(IParrotProperties.class);
        event.register(IFriendship.class);
        event.register(IPlayerParrotData.class);
    }

    @SubscribeEvent
    public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // A parrot gets two capabilities, each under its own key in this mod's namespace; two
        // capabilities on one entity must not share a key.
        if (event.getObject() instanceof Parrot parrot) {
            event.addCapability(new ResourceLocation(MOD_ID, "friendship"), new FriendshipProvider(parrot));
            event.addCapability(new ResourceLocation(MOD_ID, "parrot_preferences"), new ParrotPropertiesProvider());
        }
        // A separate if rather than an else, although a Parrot is never a Player, so at most one
        // branch applies to any entity.
        if (event.getObject() instanceof Player) {
            event.addCapability(new ResourceLocation(MOD_ID, "parrot_count"), new ParrotCountProvider());
        }
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Clones for any reason other than death skip the copy entirely.
        if (event.isWasDeath()) {
            // The original player was removed, which invalidated its capabilities; revive them to
            // read them, and invalidate them again afterwards.
            event.getOriginal().reviveCaps();
            // Copy Friendship Capability
            event.getOriginal().getCapability(ModCapabilities.FRIENDSHIP).ifPresent(originalCap -> {
                // The nested ifPresent calls copy only when both the old and the new player have
                // the capability; otherwise nothing happens and no error is raised.
                event.getEntity().getCapability(ModCapabilities.FRIENDSHIP).ifPresent(newCap -> {
                    // Only the friendship level is carried over; no other state of this capability
                    // is copied.
                    newCap.setFriendshipLevel(originalCap.getFriendshipLevel());
                });
            });

            // Copy Tame Parrot Count Capability
            event.getOriginal().getCapability(ModCapabilities.PARROT_COUNT_CAPABILITY).ifPresent(oldCap -> {
                event.getEntity().getCapability(ModCapabilities.PARROT_COUNT_CAPABILITY).ifPresent(newCap -> {
                    // Round-trips through NBT, so the new player receives the whole serialized
                    // state of the old one rather than a single field.
                    newCap.deserializeNBT(oldCap.serializeNBT());
                });
            });
            // Comes after both copies, because the old player's capabilities must still be
            // readable while they run.
            event.getOriginal().invalidateCaps();
        }
    }
}
