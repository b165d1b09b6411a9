/*
 * Adds tooltip lines to items. Ball items get an effect line and, unless the ball always catches,
 * rate lines. The rate lines cover the current dimension, any seasonal bonus, and per-dimension
 * and default multipliers read from the displayed config. Component items show a lid or base line,
 * and other part items show their own lang lines. Multipliers use a short number format and are
 * coloured by whether they raise or lower the rate.
 */
package com.pelnevio.balls.client;

import com.pelnevio.balls.config.BallConfig;
import com.pelnevio.balls.config.BallConfigDefaults;
import com.pelnevio.balls.config.BallConfigManager;
import com.pelnevio.balls.item.APS5BallComponentItem;
import com.pelnevio.balls.item.ModItems;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_1074;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

// Tooltip lines come from lang files and are only added when a translation exists.
// Each key may have numbered variants (.1, .2) shown as extra lines.
public final class BallTooltips {
    // Ball lists with more dimensions than this collapse to a shift hint.
    private static final int COLLAPSE_AFTER = 2;
    private static final DateTimeFormatter EVENT_DATE =
            DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH);

    private BallTooltips() {
    }

    public static void append(class_1799 stack, List<class_2561> lines) {
        class_1792 item = stack.method_7909();
        String id = class_7923.field_41178.method_10221(item).method_12832();

        // Ball items are checked first, then component items, then part items. An item that
        // matches an earlier branch never reaches a later one.
        if (ModItems.getBallItems().contains(item)) {
            appendBall(id, lines);
        } else if (item instanceof APS5BallComponentItem component) {
            lines.add(class_2561.method_43471(
                    component.getComponentType() == APS5BallComponentItem.ComponentType.LID
                            ? "tooltip.aps5balls.part.lid"
                            : "tooltip.aps5balls.part.base"
            ).method_27692(class_124.field_1063));
        } else if (ModItems.getPartItems().contains(item)) {
            addNumbered(lines, "tooltip.aps5balls." + id, class_124.field_1080);
        }
    }

    private static void appendBall(String id, List<class_2561> lines) {
        BallConfig config = BallConfigManager.display();

        // The formatted bonus is passed as an argument to every numbered effect line, so lang text
        // can embed it.
        String multiplier = format(BallConfigManager.effectBonus(config, id, 1.0F));
        addNumbered(lines, "tooltip.aps5balls." + id + ".effect", class_124.field_1080, multiplier);

        if (BallConfigDefaults.GUARANTEED_BALLS.contains(id)) {
            lines.add(class_2561.method_43471("tooltip.aps5balls.guaranteed").method_27692(class_124.field_1065));
            // Guaranteed balls stop after the effect and guaranteed lines, so no rate lines appear
            // for them.
            return;
        }

        // Rate in the dimension the player is currently in.
        class_2960 dimension = currentDimension();
        // The dimension is null when no world is loaded, and then the rate-here line is left out.
        if (dimension != null) {
            double worldMultiplier = BallConfigManager.worldMultiplier(config, id, dimension);
            lines.add(class_2561.method_43469("tooltip.aps5balls.rate_here",
                            class_2561.method_43470(BallConfigManager.dimensionName(config, dimension.toString()))
                                    .method_27692(class_124.field_1068),
                            class_2561.method_43470("×" + format(worldMultiplier))
                                    .method_27692(rateColor(worldMultiplier)))
                    .method_27692(class_124.field_1080));
        }

        BallConfig.SeasonalBall seasonal = BallConfigManager.seasonalFor(config, id);
        if (seasonal != null) {
            LocalDate lastDay = BallConfigManager.seasonalLastDay(config);
            // If the config gives no last day, the date shows as "?".
            String period = lastDay == null ? "?" : EVENT_DATE.format(lastDay);
            // An empty only_in list means the seasonal multiplier applies in every world.
            class_5250 where = seasonal.only_in.isEmpty()
                    ? class_2561.method_43471("tooltip.aps5balls.everywhere")
                    : class_2561.method_43469("tooltip.aps5balls.in_worlds",
                    joinNames(config, seasonal.only_in));
            lines.add(class_2561.method_43469("tooltip.aps5balls.seasonal",
                            period,
                            class_2561.method_43470("×" + format(seasonal.multiplier))
                                    .method_27692(rateColor(seasonal.multiplier)),
                            where)
                    .method_27692(class_124.field_1075));
        }

        BallConfig.BallEntry entry = BallConfigManager.entry(config, id);
        // A ball with no entry in the config gets no per-dimension or default lines.
        if (entry == null) {
            return;
        }
        Map<String, Double> dimensions = entry.dimensions;

        if (!dimensions.isEmpty()) {
            // With the collapse limit of 2, a ball listing three worlds shows only the count
            // unless the shift check returns true.
            if (dimensions.size() > COLLAPSE_AFTER && !class_437.method_25442()) {
                lines.add(class_2561.method_43469("tooltip.aps5balls.hold_shift", dimensions.size())
                        .method_27692(class_124.field_1063));
            } else {
                for (Map.Entry<String, Double> world : dimensions.entrySet()) {
                    lines.add(class_2561.method_43469("tooltip.aps5balls.world_rate",
                                    class_2561.method_43470(BallConfigManager.dimensionName(config, world.getKey()))
                                            .method_27692(class_124.field_1068),
                                    class_2561.method_43470("×" + format(world.getValue()))
                                            .method_27692(rateColor(world.getValue())))
                            .method_27692(class_124.field_1063));
                }
            }
        }

        // A ball with no per-dimension rates shows the all-worlds line only when its default
        // differs from exactly 1.0. Otherwise the default shows as the elsewhere rate.
        if (!dimensions.isEmpty() || entry.default_multiplier != 1.0D) {
            lines.add(class_2561.method_43469(
                            dimensions.isEmpty()
                                    ? "tooltip.aps5balls.all_worlds"
                                    : "tooltip.aps5balls.elsewhere",
                            class_2561.method_43470("×" + format(entry.default_multiplier))
                                    .method_27692(rateColor(entry.default_multiplier)))
                    .method_27692(class_124.field_1063));
        }
    }

    private static void addNumbered(List<class_2561> lines, String key, class_124 color,
                                    Object... arguments) {
        // The bare key is optional. Numbered lines still show when only key.1 and later exist.
        if (class_1074.method_4663(key)) {
            lines.add(class_2561.method_43469(key, arguments).method_27692(color));
        }
        // Counting stops at the first missing index, so with .1 and .3 present, .3 is never shown.
        for (int i = 1; class_1074.method_4663(key + "." + i); i++) {
            lines.add(class_2561.method_43469(key + "." + i, arguments).method_27692(color));
        }
    }

    private static class_2960 currentDimension() {
        class_310 client = class_310.method_1551();
        // Returns the ID of the loaded world's dimension key, or null when no world is loaded.
        return client.field_1687 == null ? null : client.field_1687.method_27983().method_29177();
    }

    private static class_5250 joinNames(BallConfig config, List<String> dimensionIds) {
        class_5250 result = class_2561.method_43473();
        for (int i = 0; i < dimensionIds.size(); i++) {
            if (i > 0) {
                result.method_27693(", ");
            }
            // Each ID goes through dimensionName, and commas go only between names, so ["a", "b"]
            // becomes "a, b".
            result.method_27693(BallConfigManager.dimensionName(config, dimensionIds.get(i)));
        }
        return result;
    }

    // Green for boosts, red for nerfs, yellow otherwise.
    private static class_124 rateColor(double multiplier) {
        // The ±0.0001 band keeps rounding noise from turning a 1.0 multiplier green or red.
        if (multiplier > 1.0001) {
            return class_124.field_1060;
        }
        if (multiplier < 0.9999) {
            return class_124.field_1061;
        }
        return class_124.field_1054;
    }

    // Up to two decimals, trailing zeros trimmed: 1.00 -> "1", 1.20 -> "1.2".
    static String format(double value) {
        // %.2f always leaves a decimal point, so trimming zeros from the end can only cut the
        // fraction. For example, 10.0 becomes "10.00", then "10.", then "10".
        String text = String.format(Locale.ROOT, "%.2f", value).replaceAll("0+$", "");
        // The trailing dot is dropped only when every decimal was zero. For example, 0.5 becomes
        // "0.50" and then "0.5", which keeps its dot.
        return text.endsWith(".") ? text.substring(0, text.length() - 1) : text;
    }
}
