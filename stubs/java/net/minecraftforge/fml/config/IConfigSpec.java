// Stand-in for Forge 49's IConfigSpec: a config layout the ConfigTracker can correct and load from a TOML config.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    boolean isEmpty();

    /**
     * Reads every value from data (a parsed file; empty when there was none), taking the default where one is
     * missing, of the wrong type or out of range, and returns the config to keep: every value, in spec order,
     * with its comment. The spec's values then read from it.
     */
    CommentedConfig acceptConfig(UnmodifiableConfig data);

    /** True if the last acceptConfig had to correct (or fill in) any value. */
    boolean wasCorrected();
}
