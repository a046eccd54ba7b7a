/*
 * Base class for the game tests. Before each test it starts a server, takes its overworld and
 * joins one player named "Alex". After each test it restores every config value the test changed
 * and then stops the server. Subclasses change config only through config(), which records the
 * first original value for each key, so stacked changes within one test still roll back to the
 * value from before the test. The other helpers spawn and tame parrots, put items in hand,
 * right-click blocks, read the mod's three capabilities, and collect chat lines and played sounds
 * or particles for assertions.
 */
package com.galvevo.parrotcage;

import com.galvevo.parrotcage.parrot.ModCapabilities;
import com.galvevo.parrotcage.parrot.friendship.IFriendship;
import com.galvevo.parrotcage.parrot.preferences.IParrotProperties;
import com.galvevo.parrotcage.parrot.tamecount.IPlayerParrotData;
import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeConfigSpec;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Starts the integrated server of the stand-in with one player, and plays the game as that player would. */
abstract class GameTest {
    /**
     * Server, level and player are replaced for each test by startServer, so no game state carries
     * from one test to the next.
     */
    protected MinecraftServer server;
    protected ServerLevel level;
    protected ServerPlayer player;
    /**
     * Maps each config value a test changed to its value from before that test, so stopServer can
     * put it back.
     */
    private final Map<ForgeConfigSpec.ConfigValue<Object>, Object> changedConfig = new HashMap<>();

    @BeforeEach
    void startServer() {
        server = new MinecraftServer();
        level = server.overworld();
        player = join("Alex");
    }

    @AfterEach
    void stopServer() {
        // Restoring happens before the server stops, so the next test starts from the original
        // settings; JUnit's default lifecycle gives each test a new instance and so a new, empty
        // map.
        changedConfig.forEach(ForgeConfigSpec.ConfigValue::set);
        server.stopServer();
    }

    @SuppressWarnings("unchecked")
    <T> void config(ForgeConfigSpec.ConfigValue<T> value, T setting) {
        // putIfAbsent keeps only the first saved value: config(v, 5) followed by config(v, 7)
        // still restores the value v had before 5. The cast lets one map hold values of any type.
        changedConfig.putIfAbsent((ForgeConfigSpec.ConfigValue<Object>) value, value.get());
        value.set(setting);
    }

    ServerPlayer join(String name) {
        // The UUID is derived only from the name, in the form used for offline players, so the
        // same name always gives the same profile.
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        return server.m_6846_().placeNewPlayer(new GameProfile(uuid, name));
    }

    void tick(int times) {
        for (int i = 0; i < times; i++) {
            // Each round ticks the server and then the client once, so the client's state follows
            // the server one step at a time.
            server.tickServer();
            Minecraft.m_91087_().tick();
        }
    }

    Parrot parrot(BlockPos pos) {
        Parrot parrot = EntityType.f_20508_.m_20615_(level);
        // Centres the parrot on the block horizontally: pos (1, 64, 0) places it at (1.5, 64,
        // 0.5).
        parrot.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        level.m_7967_(parrot);
        return parrot;
    }

    /** A parrot the owner tamed by feeding it wheat seeds. */
    Parrot tamed(ServerPlayer owner, BlockPos pos) {
        Parrot parrot = parrot(pos);
        hold(owner, Items.f_42404_);
        // The interaction result is not returned; the caller gets the parrot whether or not the
        // feeding tamed it.
        owner.interactOn(parrot, InteractionHand.MAIN_HAND);
        return parrot;
    }

    static void hold(Player who, ItemLike item) {
        who.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
    }

    /** A right-click with the main hand on a face of the block at pos. */
    InteractionResult click(ServerPlayer who, BlockPos pos, Direction face) {
        // The hit is built from pos with the given face and the false flag, and the item in the
        // main hand is used on it, as a right-click on that face would.
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), face, pos, false);
        return who.gameMode.useItemOn(who, level, who.m_21120_(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND, hit);
    }

    static IFriendship friendship(Parrot parrot) {
        // orElse(null) means a parrot without the capability yields null here rather than an empty
        // optional; the two helpers below follow the same rule.
        return parrot.getCapability(ModCapabilities.FRIENDSHIP).orElse(null);
    }

    static IParrotProperties preferences(Parrot parrot) {
        return parrot.getCapability(ModCapabilities.PARROT_PREFERENCES).orElse(null);
    }

    static IPlayerParrotData record(Player owner) {
        return owner.getCapability(ModCapabilities.PARROT_COUNT_CAPABILITY).orElse(null);
    }

    static List<String> chat(ServerPlayer who) {
        // The text of every message the player received, in the order received.
        return who.received.stream().map(Component::getString).toList();
    }

    /** The sounds (their ids) or particles played in a level, in order. */
    static List<String> played(Level in, String kind) {
        // Keeps only the entries of the requested kind and returns their ids, in the order they
        // were played.
        return in.played.stream().filter(p -> p.kind().equals(kind)).map(Level.Played::id).toList();
    }
}
