// Stand-in for the Mixin transformer as the game runs with the mod's mixin configs applied: it calls their TAIL injections.
package net.minecraftforge.fml.loading;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraftforge.fml.ModLoader;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class MixinHooks {
    private static final Map<String, List<Method>> TAIL_HANDLERS = new HashMap<>();

    /**
     * Runs, at the end of a target method, each @Inject(method = ..., at = @At("TAIL")) handler of the mixin classes
     * that the mods' mixin configs list, whose parameters are the target's arguments plus a CallbackInfo.
     */
    public static void applyTail(Class<?> target, String method, Object... args) {
        // Unlike Mixin, handlers are matched by method name and argument count alone, whatever
        // class their @Mixin targets, and cached per target and method.
        for (Method handler : TAIL_HANDLERS.computeIfAbsent(target.getName() + "." + method, key -> findTailHandlers(method, args.length))) {
            Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
            handlerArgs[args.length] = new CallbackInfo(method, false);
            try {
                // Handlers are called as static methods with a non-cancellable CallbackInfo, only
                // when code calls applyTail, not woven into the target's bytecode as Mixin does.
                handler.invoke(null, handlerArgs);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Mixin handler " + handler + " failed", e);
            }
        }
    }

    private static List<Method> findTailHandlers(String method, int argCount) {
        List<Method> handlers = new ArrayList<>();
        for (String className : mixinClasses()) {
            try {
                for (Method candidate : Class.forName(className).getDeclaredMethods()) {
                    Inject inject = candidate.getAnnotation(Inject.class);
                    if (inject != null && Arrays.asList(inject.method()).contains(method)
                            && Arrays.stream(inject.at()).anyMatch(at -> at.value().equals("TAIL"))
                            && candidate.getParameterCount() == argCount + 1) {
                        candidate.setAccessible(true);
                        handlers.add(candidate);
                    }
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Mixin class " + className + " not found", e);
            }
        }
        return handlers;
    }

    private static List<String> mixinClasses() {
        List<String> classes = new ArrayList<>();
        for (String config : ModLoader.mixinConfigs()) {
            try (Reader reader = new InputStreamReader(MixinHooks.class.getClassLoader().getResourceAsStream(config), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                String pkg = json.get("package").getAsString();
                for (String list : List.of("mixins", "client", "server")) {
                    if (json.has(list)) {
                        for (JsonElement name : json.getAsJsonArray(list)) {
                            classes.add(pkg + "." + name.getAsString());
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read mixin config " + config, e);
            }
        }
        return classes;
    }
}
