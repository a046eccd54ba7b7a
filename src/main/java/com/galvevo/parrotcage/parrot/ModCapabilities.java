/*
 * Holds the capability handles for parrot preferences, per-player parrot data and friendship. Each
 * is obtained from CapabilityManager through an anonymous CapabilityToken, so its generic type is
 * kept at runtime.
 */
package com.galvevo.parrotcage.parrot;

import com.galvevo.parrotcage.parrot.friendship.IFriendship;
import com.galvevo.parrotcage.parrot.preferences.IParrotProperties;
import com.galvevo.parrotcage.parrot.tamecount.IPlayerParrotData;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class ModCapabilities {

    public static final Capability<IParrotProperties> PARROT_PREFERENCES = CapabilityManager.get(new CapabilityToken<>() {});

    public static Capability<IPlayerParrotData> PARROT_COUNT_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});

    public static final Capability<IFriendship> FRIENDSHIP = CapabilityManager.get(new CapabilityToken<>() {});

}
