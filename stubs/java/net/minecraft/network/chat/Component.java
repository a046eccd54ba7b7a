// Stand-in for Minecraft 1.20.4's Component: chat text (literal or translated) with a style and siblings, and its JSON form.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.brigadier.Message;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

public interface Component extends Message, FormattedText {
    /** The plain text of this and its siblings, translations resolved through Language. */
    @Override
    String getString();

    /** copy: same contents and style, a copy of the sibling list */
    MutableComponent m_6881_();

    /** literal */
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }

    /** translatable */
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }

    /** translatable with %s arguments (components or plain values) */
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args.clone()); }

    /** empty */
    static MutableComponent m_237119_() { return m_237113_(""); }

    /** JSON text components: "text", "translate" + "with", "extra" and the colour. */
    class Serializer {
        private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

        public static String toJson(Component component) { return GSON.toJson(toJsonTree((MutableComponent) component)); }

        /** fromJson: null for JSON null; throws JsonParseException on malformed JSON or an unknown object. */
        @Nullable
        public static MutableComponent m_130701_(String json) {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonNull() ? null : fromJsonTree(element);
        }

        /**
         * Only the text or translation key, the arguments, the colour and the siblings are
         * written, while Minecraft's serializer also writes bold, italic and the other style
         * fields, and score, selector, keybind and nbt contents.
         */
        private static JsonElement toJsonTree(MutableComponent component) {
            JsonObject obj = new JsonObject();
            if (component.key != null) {
                obj.addProperty("translate", component.key);
                if (component.args.length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object arg : component.args) {
                        if (arg instanceof MutableComponent c) with.add(toJsonTree(c));
                        else with.add(String.valueOf(arg));
                    }
                    obj.add("with", with);
                }
            } else {
                obj.addProperty("text", component.text);
            }
            ChatFormatting color = component.style.getColor();
            if (color != null) obj.addProperty("color", color.getName());
            if (!component.siblings.isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component sibling : component.siblings) extra.add(toJsonTree((MutableComponent) sibling));
                obj.add("extra", extra);
            }
            return obj;
        }

        private static MutableComponent fromJsonTree(JsonElement element) {
            if (element.isJsonPrimitive()) return Component.m_237113_(element.getAsString());
            if (element.isJsonArray()) {
                MutableComponent result = null;
                for (JsonElement e : element.getAsJsonArray()) {
                    if (result == null) result = fromJsonTree(e);
                    else result.m_7220_(fromJsonTree(e));
                }
                if (result == null) throw new JsonParseException("Unexpected empty array of components");
                return result;
            }
            if (!element.isJsonObject()) throw new JsonParseException("Don't know how to turn " + element + " into a Component");
            JsonObject obj = element.getAsJsonObject();
            MutableComponent result;
            if (obj.has("text")) {
                result = Component.m_237113_(obj.get("text").getAsString());
            } else if (obj.has("translate")) {
                Object[] args = new Object[0];
                if (obj.has("with")) {
                    JsonArray with = obj.getAsJsonArray("with");
                    args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) {
                        JsonElement arg = with.get(i);
                        args[i] = arg.isJsonPrimitive() ? arg.getAsString() : fromJsonTree(arg);
                    }
                }
                result = Component.m_237110_(obj.get("translate").getAsString(), args);
            } else {
                // Keybind, score, selector and nbt objects throw here, though Minecraft parses
                // them.
                throw new JsonParseException("Don't know how to turn " + element + " into a Component");
            }
            // A colour that ChatFormatting.getByName does not name, such as a "#" hex colour, is
            // dropped here, while Minecraft accepts hex colours through TextColor.
            ChatFormatting color = obj.has("color") ? ChatFormatting.getByName(obj.get("color").getAsString()) : null;
            if (color != null) result.m_130940_(color);
            if (obj.has("extra")) {
                for (JsonElement e : obj.getAsJsonArray("extra")) result.m_7220_(fromJsonTree(e));
            }
            return result;
        }
    }
}
