// Stand-in for DataFixerUpper's Type (data fixing is left out; the mod passes null).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
