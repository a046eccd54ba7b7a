// Stand-in for authlib's MinecraftSessionService: profile look-ups (the host has no sign-in server, so its answer is null).
package com.mojang.authlib.minecraft;

import com.mojang.authlib.yggdrasil.ProfileResult;

import java.util.UUID;

import javax.annotation.Nullable;

public interface MinecraftSessionService {
    @Nullable
    ProfileResult fetchProfile(UUID profileId, boolean requireSecure);
}
