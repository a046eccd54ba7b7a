// Stand-in for Forge 49's CapabilityManager: hands out one Capability per type, registered or not.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> capabilities = new HashMap<>();

    public static <T> Capability<T> get(CapabilityToken<T> type) {
        return INSTANCE.get(type.getType());
    }

    /** The capability of the type with that name (e.g. com.example.IFoo). */
    @SuppressWarnings("unchecked")
    synchronized <T> Capability<T> get(String typeName) {
        return (Capability<T>) capabilities.computeIfAbsent(typeName, name -> new Capability<>());
    }
}
