// Stand-in for Mojang's brigadier CommandExceptionType: the kind of a CommandSyntaxException.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
