// Stand-in for authlib's ProfileResult: a fetched profile (the profile actions are left out).
package com.mojang.authlib.yggdrasil;

import com.mojang.authlib.GameProfile;

public record ProfileResult(GameProfile profile) {
}
