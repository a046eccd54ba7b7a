/*
 * Offers static helpers for the parrot screens: width-limited text trimming, line wrapping capped
 * at a line count with a trailing ellipsis, biome display names with a fallback to the raw id, and
 * scissor setup from GUI coordinates. splitAndTrimText relies on trimFormattedCharSequence to
 * shorten its last kept line. enableScissor pairs with disableScissor, which turns clipping off
 * again.
 */
package com.galvevo.parrotcage.parrot.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.level.biome.Biome;

public class ParrotGuiUtils {

    /**
     * Measures each code point on its own and keeps them until the next one would pass maxWidth.
     * For example, with maxWidth 20 and glyphs 6 wide, widths 6, 12 and 18 fit, and the fourth at
     * 24 makes the visitor return false. Only the characters are collected, so the result is
     * rebuilt from plain text without the input's styles, and the first wrapped line is returned.
     */
    public static FormattedCharSequence trimFormattedCharSequence(Font font, FormattedCharSequence sequence, int maxWidth) {
        StringBuilder trimmedText = new StringBuilder();
        int[] width = {0};
        // Collect characters until the next one would exceed maxWidth
        sequence.m_13731_((index, style, codePoint) -> {
            String charStr = new String(Character.toChars(codePoint));
            int charWidth = font.m_92895_(charStr);
            if (width[0] + charWidth > maxWidth) {
                return false;
            }
            trimmedText.append(charStr);
            width[0] += charWidth;
            return true;
        });

        return font.m_92923_(FormattedText.m_130775_(trimmedText.toString()), maxWidth).get(0);
    }

    public static SplitTextResult splitAndTrimText(Font font, Component text, int maxWidth, int maxLines) {
        List<FormattedCharSequence> lines = font.m_92923_(text, maxWidth);
        boolean wasTrimmed = false;

        // Trimming happens only when wrapping gives more than maxLines lines; for example,
        // maxLines 2 and 4 wrapped lines keeps 2. The last kept line is cut to maxWidth minus the
        // ellipsis width, so that line plus "..." still fits in maxWidth. maxLines must be at
        // least 1 here, or get(maxLines - 1) throws.
        if (lines.size() > maxLines) {
            // Copied into a new ArrayList so the set call below does not write into the list
            // returned by the font.
            lines = new ArrayList<>(lines.subList(0, maxLines));
            FormattedCharSequence lastLine = lines.get(maxLines - 1);
            int ellipsisWidth = font.m_92895_("...");
            lastLine = trimFormattedCharSequence(font, lastLine, maxWidth - ellipsisWidth);
            FormattedCharSequence ellipsisSequence = FormattedCharSequence.m_13714_("...", Style.f_131099_);
            lastLine = FormattedCharSequence.m_13696_(lastLine, ellipsisSequence);
            lines.set(maxLines - 1, lastLine);
            wasTrimmed = true;
        }

        return new SplitTextResult(lines, wasTrimmed);
    }

    public static class SplitTextResult {
        public final List<FormattedCharSequence> lines;
        public final boolean wasTrimmed;

        public SplitTextResult(List<FormattedCharSequence> lines, boolean wasTrimmed) {
            this.lines = lines;
            this.wasTrimmed = wasTrimmed;
        }
    }

    public static String getBiomeName(ResourceLocation biomeRL) {
        Registry<Biome> biomeRegistry = Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_9598_().m_175515_(Registries.f_256952_);
        Optional<Biome> biomeOptional = biomeRegistry.m_6612_(biomeRL);
        // The id is looked up first, and then the biome's own registry key builds the translation
        // key: "biome." followed by the two parts of its location joined by dots. If either lookup
        // comes back empty, the id's string form is shown instead.
        if (biomeOptional.isPresent()) {
            Biome biome = biomeOptional.get();
            Optional<ResourceKey<Biome>> biomeKeyOptional = biomeRegistry.m_7854_(biome);
            if (biomeKeyOptional.isPresent()) {
                ResourceKey<Biome> biomeKey = biomeKeyOptional.get();
                String translationKey = "biome." + biomeKey.m_135782_().m_135827_() + "." + biomeKey.m_135782_().m_135815_();
                return I18n.m_118938_(translationKey);
            } else {
                return biomeRL.toString();
            }
        } else {
            return biomeRL.toString();
        }
    }

    public static void enableScissor(int x1, int y1, int x2, int y2) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Convert GUI coordinates to window pixels; the scissor origin is the bottom-left corner
        int scale = (int) minecraft.m_91268_().m_85449_();
        RenderSystem.enableScissor(x1 * scale, minecraft.m_91268_().m_85442_() - y2 * scale, (x2 - x1) * scale, (y2 - y1) * scale);
    }

    public static void disableScissor() {
        RenderSystem.disableScissor();
    }
}
