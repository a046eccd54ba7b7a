// Stand-in for Forge 49's CapabilityManager: hands out one Capability per type, registered or not.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> capabilities = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> type) {
        synchronized (INSTANCE) {
            return (Capability<T>) INSTANCE.capabilities.computeIfAbsent(type.getType(), name -> new Capability<>());
        }
    }
}
