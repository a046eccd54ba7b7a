// Stand-in for Minecraft 1.20.4's MutableComponent: a literal or translatable text with a style and sibling components.
package net.minecraft.network.chat;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

    /** Either text (a literal) or key (a translation, with args) is set; Component.Serializer reads these. */
    @Nullable final String text;
    @Nullable final String key;
    final Object[] args;
    final List<Component> siblings = new ArrayList<>();
    Style style = Style.f_131099_;

    MutableComponent(@Nullable String text, @Nullable String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting format) {
        // Style.applyFormat in this stub stores any format as the colour, bold and reset included,
        // while Minecraft sets the matching flag for a style format and returns the empty style
        // for reset.
        style = style.applyFormat(format);
        return this;
    }

    /** append */
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** append(literal) */
    public MutableComponent m_130946_(String text) { return m_7220_(Component.m_237113_(text)); }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text, key, args.clone());
        copy.siblings.addAll(siblings);
        copy.style = style;
        return copy;
    }

    /** This component's own text, without siblings. */
    private String getContentsString() {
        if (text != null) return text;
        String pattern = Language.getInstance().getOrDefault(key);
        Matcher m = FORMAT.matcher(pattern);
        StringBuilder sb = new StringBuilder();
        int next = 0, last = 0;
        while (m.find()) {
            sb.append(pattern, last, m.start());
            last = m.end();
            if (m.group(2).equals("%")) {
                sb.append('%');
                continue;
            }
            int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            if (i >= 0 && i < args.length) {
                sb.append(args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]));
            } else {
                sb.append(m.group());
            }
        }
        return sb.append(pattern.substring(last)).toString();
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(getContentsString());
        for (Component sibling : siblings) sb.append(sibling.getString());
        return sb.toString();
    }

    /** The JSON form. */
    @Override
    public String toString() { return Component.Serializer.toJson(this); }
}
