// Stand-in for Forge 49's CapabilityToken: carries the capability type through an anonymous subclass (new CapabilityToken<>() {}).
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;

public abstract class CapabilityToken<T> {
    protected CapabilityToken() {
    }

    /** The type argument of the anonymous subclass, e.g. com.example.IFoo. */
    protected final String getType() {
        if (getClass().getGenericSuperclass() instanceof ParameterizedType p) {
            return p.getActualTypeArguments()[0].getTypeName();
        }
        throw new IllegalStateException("CapabilityToken must be created as an anonymous subclass with a type argument");
    }
}
