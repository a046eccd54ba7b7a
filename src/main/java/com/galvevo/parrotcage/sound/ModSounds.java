/*
 * Holds the mod's sound events as static registry handles so other code can refer to them by
 * field. register() fills every field by asking ParrotCage.REGISTRATION_HELPER to register a sound
 * under the given name, so each field stays null until register() has run. Code that reads these
 * fields must therefore run after register(), and each name string must stay in step with the
 * sound names the mod's resources use.
 */
package com.galvevo.parrotcage.sound;

import com.galvevo.parrotcage.ParrotCage;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds
{

    public static RegistryObject<SoundEvent> OPENING;
    public static RegistryObject<SoundEvent> CHRISTMAS_OPENING;
    public static RegistryObject<SoundEvent> CLOSING;
    public static RegistryObject<SoundEvent> CHRISTMAS_CLOSING;
    public static RegistryObject<SoundEvent> DISCOVERY;
    public static RegistryObject<SoundEvent> RELEASE;
    public static RegistryObject<SoundEvent> CAPTURE;
    public static RegistryObject<SoundEvent> CAPTURED;
    public static RegistryObject<SoundEvent> CAPTURE_GLASS;
    public static RegistryObject<SoundEvent> FRIENDSHIP_ACQUIRED;
    public static RegistryObject<SoundEvent> WHISTLE;
    public static RegistryObject<SoundEvent> WHISTLE_ALL;

    /**
     * Assigns each field exactly once from its own lower-case name string. Calling this method
     * twice would replace the handles and ask for the same names to be registered again.
     */
    public static void register() {
        OPENING = ParrotCage.REGISTRATION_HELPER.registerSound("opening");
        
        CHRISTMAS_OPENING = ParrotCage.REGISTRATION_HELPER.registerSound("christmas_opening");
        
        CLOSING = ParrotCage.REGISTRATION_HELPER.registerSound("closing");
        
        CHRISTMAS_CLOSING = ParrotCage.REGISTRATION_HELPER.registerSound("christmas_closing");
        
        DISCOVERY = ParrotCage.REGISTRATION_HELPER.registerSound("discovery");
        
        RELEASE = ParrotCage.REGISTRATION_HELPER.registerSound("release");
        
        CAPTURE = ParrotCage.REGISTRATION_HELPER.registerSound("capture");
        
        CAPTURED = ParrotCage.REGISTRATION_HELPER.registerSound("captured");
        
        CAPTURE_GLASS = ParrotCage.REGISTRATION_HELPER.registerSound("capture_glass");
        
        FRIENDSHIP_ACQUIRED = ParrotCage.REGISTRATION_HELPER.registerSound("friendship_acquired");
        
        WHISTLE = ParrotCage.REGISTRATION_HELPER.registerSound("whistle");
        
        WHISTLE_ALL = ParrotCage.REGISTRATION_HELPER.registerSound("whistle_all");
    }

}
