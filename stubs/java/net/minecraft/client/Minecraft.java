// Stand-in for Minecraft 1.20.4's Minecraft (the client): one instance with a fixed window, the current screen,
// the client-setup tables and host input actions; no game loop, no drawing to a window.
package net.minecraft.client;

import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.blaze3d.platform.Window;

import java.util.UUID;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.resources.SkinManager;

public class Minecraft implements Executor {
    @Nullable
    private static Minecraft instance;

    // options, font, gui, level (set by the host), screen
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final Gui f_91065_ = new Gui(this);
    @Nullable
    public ClientLevel f_91073_;
    @Nullable
    public Screen f_91080_;

    private final Window window = new Window(854, 480, 2.0);
    private final ItemColors itemColors = new ItemColors();
    private final BlockColors blockColors = new BlockColors();
    // No sign-in server is rebuilt: no profile is ever found.
    private final MinecraftSessionService sessionService = (id, requireSecure) -> null;
    private final SkinManager skinManager = new SkinManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher(entityRenderDispatcher);
    @Nullable
    private UUID localPlayer;

    // getInstance, created on first use
    public static Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    // setScreen: the new screen replaces the old one and is initialised at the GUI-scaled window size
    public void m_91152_(@Nullable Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    // The host has one thread: tasks run at once.
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    public void tick() {
        if (f_91080_ != null) {
            f_91080_.m_86600_();
        }
    }

    public boolean isLocalPlayer(UUID id) {
        return id.equals(localPlayer);
    }

    public void setLocalPlayer(@Nullable UUID id) {
        localPlayer = id;
    }

    // getWindow
    public Window m_91268_() {
        return window;
    }

    public ItemColors getItemColors() {
        return itemColors;
    }

    // getBlockColors
    public BlockColors m_91298_() {
        return blockColors;
    }

    // getMinecraftSessionService
    public MinecraftSessionService m_91108_() {
        return sessionService;
    }

    // getSkinManager
    public SkinManager m_91109_() {
        return skinManager;
    }

    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
        return blockEntityRenderDispatcher;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    // Host input actions: each goes to the current screen, if any, as Minecraft's handlers pass them.

    public void pressKey(int keyCode) {
        if (f_91080_ != null) {
            f_91080_.m_7933_(keyCode, 0, 0);
        }
    }

    public void clickMouse(double x, double y, int button) {
        if (f_91080_ != null) {
            f_91080_.mouseClicked(x, y, button);
        }
    }

    public void releaseMouse(double x, double y, int button) {
        if (f_91080_ != null) {
            f_91080_.mouseReleased(x, y, button);
        }
    }

    public void dragMouse(double x, double y, int button, double dx, double dy) {
        if (f_91080_ != null) {
            f_91080_.mouseDragged(x, y, button, dx, dy);
        }
    }

    public void scrollMouse(double x, double y, double delta) {
        if (f_91080_ != null) {
            f_91080_.mouseScrolled(x, y, 0, delta);
        }
    }

    // Renders the current screen (then its tooltip) into a new recording GuiGraphics.
    public GuiGraphics renderFrame(int mouseX, int mouseY) {
        GuiGraphics guiGraphics = new GuiGraphics();
        if (f_91080_ != null) {
            f_91080_.renderWithTooltip(guiGraphics, mouseX, mouseY, 0.0F);
        }
        return guiGraphics;
    }
}
