// Stand-in for Mojang's brigadier Message: text of a command message or error.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
