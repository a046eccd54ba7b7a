// Stand-in for Forge 49's Capability: one object per capability type, compared by identity; registered by RegisterCapabilitiesEvent.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    private boolean registered;

    Capability() {
    }

    void markRegistered() {
        registered = true;
    }

    public boolean isRegistered() {
        return registered;
    }
}
