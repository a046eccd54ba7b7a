// Stand-in for Minecraft 1.20.4's MenuType: identifies a kind of menu (only the chest layouts here).
package net.minecraft.world.inventory;

/**
 * Each type here is only an id; Minecraft's are registered and build their menus.
 */
public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<ChestMenu> f_39957_ = new MenuType<>("minecraft:generic_9x1");
    public static final MenuType<ChestMenu> f_39958_ = new MenuType<>("minecraft:generic_9x2");
    public static final MenuType<ChestMenu> f_39959_ = new MenuType<>("minecraft:generic_9x3");
    public static final MenuType<ChestMenu> f_39960_ = new MenuType<>("minecraft:generic_9x4");
    public static final MenuType<ChestMenu> f_39961_ = new MenuType<>("minecraft:generic_9x5");
    public static final MenuType<ChestMenu> f_39962_ = new MenuType<>("minecraft:generic_9x6");

    private final String id;

    private MenuType(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
