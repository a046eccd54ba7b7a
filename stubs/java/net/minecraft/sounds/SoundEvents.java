// Stand-in for Minecraft 1.20.4's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /** GENERIC_EAT */
    public static final SoundEvent f_11912_ = SoundEvent.m_262824_(new ResourceLocation("entity.generic.eat"));
    /** PLAYER_ATTACK_NODAMAGE */
    public static final SoundEvent f_12315_ = SoundEvent.m_262824_(new ResourceLocation("entity.player.attack.nodamage"));
}
