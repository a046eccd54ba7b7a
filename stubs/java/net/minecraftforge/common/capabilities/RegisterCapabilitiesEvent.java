// Stand-in for Forge 49's RegisterCapabilitiesEvent: a mod-bus event where mods register capability types.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public final class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
    /** Marks the capability of that interface registered; a capability works whether or not its type was registered. */
    public <T> void register(Class<T> type) {
        CapabilityManager.INSTANCE.get(type.getName()).markRegistered();
    }
}
