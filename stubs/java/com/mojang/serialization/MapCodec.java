// Stand-in for DataFixerUpper's MapCodec: only the unit codec, which always yields its value.
package com.mojang.serialization;

public abstract class MapCodec<A> {
    public abstract A decode();

    public static <A> MapCodec<A> unit(A value) {
        return new MapCodec<>() {
            @Override
            public A decode() {
                return value;
            }
        };
    }
}
