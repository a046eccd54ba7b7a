// Stand-in for Minecraft 1.20.4's GameEvent: a named world event (plain constants, as in 1.20.4).
package net.minecraft.world.level.gameevent;

public class GameEvent {
    /** CONTAINER_OPEN */
    public static final GameEvent f_157803_ = new GameEvent("container_open");
    /** CONTAINER_CLOSE */
    public static final GameEvent f_157802_ = new GameEvent("container_close");
    public static final GameEvent BLOCK_DESTROY = new GameEvent("block_destroy");
    public static final GameEvent BLOCK_PLACE = new GameEvent("block_place");

    private final String name;

    public GameEvent(String name) { this.name = name; }

    public String getName() { return name; }
}
