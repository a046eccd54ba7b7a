// Stand-in for Forge 49's RegisterCapabilitiesEvent: a mod-bus event where mods register capability types.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public final class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
    /** Marks the capability of that type registered (capabilities work either way). */
    public <T> void register(Class<T> type) {
        CapabilityManager.INSTANCE.get(type.getTypeName()).markRegistered();
    }
}
