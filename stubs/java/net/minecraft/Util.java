// Stand-in for Minecraft 1.20.4's Util: the host clock and description ids.
package net.minecraft;

import javax.annotation.Nullable;
import java.util.function.LongSupplier;
import net.minecraft.resources.ResourceLocation;

public class Util {
    /** The host's clock in nanoseconds; a test may replace it. */
    public static LongSupplier timeSource = System::nanoTime;

    public static long getMillis() {
        return timeSource.getAsLong() / 1_000_000L;
    }

    /** "item.minecraft.lead"; "item.unregistered_sadface" when there is no id. */
    public static String makeDescriptionId(String type, @Nullable ResourceLocation id) {
        return id == null ? type + ".unregistered_sadface"
                : type + "." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }
}
