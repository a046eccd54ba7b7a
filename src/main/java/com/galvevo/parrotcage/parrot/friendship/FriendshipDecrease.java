package com.galvevo.parrotcage.parrot.friendship;

import com.galvevo.parrotcage.ModConfiguration;
import com.galvevo.parrotcage.parrot.ModCapabilities;
import com.galvevo.parrotcage.sound.ModSounds;

import java.awt.Color;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

/**
 * On a timer for each level, lowers friendship of parrots that pass m_21824_(). Once
 * FULL_FRIENDSHIP_TIME has passed since the first decrease, it sets them to full friendship and
 * stops further decreases.
 */
@Mod.EventBusSubscriber
public class FriendshipDecrease {

    // Game time of the last friendship update per level; weak keys let a level that was left be
    // freed
    private static final Map<ServerLevel, Long> lastUpdateTimeMap = new WeakHashMap<>();

    // Subscribe to the server tick event to handle friendship level decrement
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Ensure this logic only runs at the end of the server tick
        if (event.phase == TickEvent.Phase.END) {
            MinecraftServer server = event.getServer();
            if (server == null) {
                return;
            }

            // Handle multiple worlds by iterating over each level
            for (ServerLevel world : server.m_129785_()) {
                long gameTime = world.m_46467_();
                // A level not yet in the map counts from 0, so its first pass runs once game time
                // reaches the configured interval.
                long lastUpdateTime = lastUpdateTimeMap.getOrDefault(world, 0L);

                // Check if enough game ticks have passed to trigger friendship decrement
                if (gameTime - lastUpdateTime >= ModConfiguration.FRIENDSHIP_DECREASE_TIME.get()) {
                    // The time is recorded before decrementing, so the next pass is a full
                    // interval away whatever happens during this one.
                    lastUpdateTimeMap.put(world, gameTime);
                    decrementFriendshipLevels(world);
                }
            }
        }
    }

    // Method to decrement friendship levels for all parrots in the specified world
    private static void decrementFriendshipLevels(ServerLevel world) {
        long gameTime = world.m_46467_();

        // Iterate over all entities in the world and decrement friendship level for parrots
        world.m_8583_().forEach(entity -> {
            if (entity instanceof Parrot parrot) {
                if (!parrot.m_21824_()) {
                    return; // Skip untamed parrots
                }

                parrot.getCapability(ModCapabilities.FRIENDSHIP).ifPresent(cap -> {
                    // Skip if the decrement process has been stopped
                    if (cap.isDecreaseStopped()) {
                        return;
                    }

                    long decreaseStartTime = cap.getFriendshipDecreaseStartTime();
                    if (decreaseStartTime == -1) {
                        // Initialize decrement time
                        cap.setFriendshipDecreaseStartTime(gameTime);
                        decreaseStartTime = gameTime;
                    }

                    long elapsed = gameTime - decreaseStartTime;

                    if (elapsed >= ModConfiguration.FULL_FRIENDSHIP_TIME.get()) {
                        // Full friendship once the configured time has passed
                        if (cap.getFriendshipLevel() > 0) {
                            cap.setFriendshipLevel(100);
                            // Stopping here makes every later pass return early, so the reward
                            // sound and particles play once.
                            cap.setDecreaseStopped(true);
                            cap.setFriendshipDecreaseStartTime(-1); // Reset the decrement time

                            playSoundAndSpawnParticles(parrot);
                        }
                    } else {
                        // Normal decrement
                        FriendshipManager.decreaseFriendship(parrot, 1);
                    }
                });
            }
        });
    }
    /**
     * Plays the reward sound wherever it is called, but spawns particles only on a ServerLevel.
     */
    private static void playSoundAndSpawnParticles(Parrot parrot) {
        // Play sound
        parrot.m_9236_().m_5594_(null, parrot.m_20183_(), ModSounds.FRIENDSHIP_ACQUIRED.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);

        // Spawn colorful dust particles
        if (!(parrot.m_9236_() instanceof ServerLevel serverLevel)) {
            return; // Ensure we only spawn particles on the server side
        }

        RandomSource random = parrot.m_217043_();
        for (int i = 0; i < 20; i++) {
            // Gaussian offsets scaled by 0.5 cluster the 20 particles around the parrot, with
            // about two-thirds within 0.5 blocks on each axis.
            double offsetX = random.m_188583_() * 0.5D;
            double offsetY = random.m_188583_() * 0.5D;
            double offsetZ = random.m_188583_() * 0.5D;

            // Create particle options using Vector3f for color and a float for scale
            float hue = random.m_188501_(); // Random hue for colorful particles
            // Full saturation and brightness with a random hue give a vivid colour. The RGB
            // channels are divided by 255 to get the 0–1 range DustParticleOptions expects.
            Color colorHSB = Color.getHSBColor(hue, 1.0F, 1.0F);
            float red = colorHSB.getRed() / 255.0F;
            float green = colorHSB.getGreen() / 255.0F;
            float blue = colorHSB.getBlue() / 255.0F;
            Vector3f color = new Vector3f(red, green, blue);
            float size = 1.0F + random.m_188501_(); // Size between 1 and 2

            DustParticleOptions dustOptions = new DustParticleOptions(color, size);

            // Each call sends one particle with zero spread and speed, so the spread comes only
            // from the offsets above.
            serverLevel.m_8767_(dustOptions,
                    parrot.m_20185_() + offsetX,
                    parrot.m_20186_() + 0.5 + offsetY,
                    parrot.m_20189_() + offsetZ,
                    1,  // Number of particles
                    0.0, 0.0, 0.0, // No offset
                    0.0); // Speed
        }
    }
}
