/*
 * Keeps two configs: the local one read from the config directory and an optional copy received
 * from a server, returned by server and display. load parses the JSON with Gson and refills gaps
 * from a new defaults instance through sanitizeAndMerge. It rewrites the file only when something
 * was added, then swaps the local reference. applyServerConfig merges a pushed string the same way
 * but never writes it. Each lookup takes a config argument and resolves a rate from an active
 * seasonal override, else the ball's per-dimension value, else its default multiplier.
 */
package com.pelnevio.balls.config;

import com.pelnevio.balls.APS5Balls;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

/**
 * Loads `aps5balls.json` and answers rate queries, validating on the way in.
 *
 * {@link #load} creates the file from the defaults or refills anything missing,
 * and {@link #worldMultiplier} answers rate lookups.
 */
public final class BallConfigManager {

    public static final String FILE_NAME = "aps5balls.json";

    /**
     * Pretty printing keeps the written file readable; disabling HTML escaping writes characters
     * such as '<' or '=' literally instead of as unicode escapes.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /** The locally loaded config. */
    private static volatile BallConfig local = BallConfigDefaults.create();

    /** A copy pushed by a server, or null. */
    private static volatile BallConfig fromServer;

    private BallConfigManager() {}

    /**
     * The config to show: the copy pushed by a server when there is one, otherwise
     * the local config. Never null.
     */
    public static BallConfig display() {
        // Read once into a local variable so a concurrent clear between the null check and the
        // return cannot yield null.
        BallConfig remote = fromServer;
        return remote != null ? remote : local;
    }

    /**
     * The {@link #local} config, <em>without</em> any pushed copy.
     */
    public static BallConfig server() {
        return local;
    }

    /** Where the file lives: `config/aps5balls.json`. */
    public static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }

    /**
     * Reads the file, writing defaults first if it does not exist. Returns the
     * error message when the file could not be read, otherwise null.
     */
    public static synchronized String load() {
        Path file = path();
        // A new defaults instance on each call, because merging hands its objects to the loaded
        // config.
        BallConfig defaults = BallConfigDefaults.create();
        if (!Files.exists(file)) {
            local = defaults;
            // Writes the defaults so there is a file to edit; a failed write is only logged, and
            // load still returns null.
            save(defaults);
            APS5Balls.LOGGER.info("Created {}", file);
            return null;
        }
        BallConfig loaded;
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            // Keys missing from the file keep their initializer values, but a key written as JSON
            // null sets the field to null, which sanitizeAndMerge then replaces.
            loaded = GSON.fromJson(reader, BallConfig.class);
        } catch (IOException | JsonParseException e) {
            APS5Balls.LOGGER.error("Could not read {}; keeping the previous settings. {}", file, e.getMessage());
            // On a read or parse failure local is left as it was, so the previous settings (the
            // defaults on the first call) stay in force.
            return e.getMessage();
        }
        // Empty input parses to null; the defaults are then used and not written back, because
        // merging them into themselves adds nothing.
        if (loaded == null) loaded = defaults;

        // The file is rewritten only when the merge added a key, so a complete file is left
        // untouched.
        if (sanitizeAndMerge(loaded, defaults)) {
            save(loaded);
        }
        local = loaded;
        // Only logs: an unparsable date or zone makes seasonalEnd null and isSeasonalActive false,
        // so the event stays off without the file changing.
        warnIfBadSeasonal(loaded);
        APS5Balls.LOGGER.info("Loaded {} ball settings from {}", loaded.balls.size(), file);
        return null;
    }

    /** Serializes a config as JSON. */
    public static String toJson(BallConfig config) {
        return GSON.toJson(config);
    }

    /**
     * What a server told us: the display instance only. An unreadable payload is
     * ignored and logged.
     */
    public static void applyServerConfig(String json) {
        try {
            BallConfig remote = GSON.fromJson(json, BallConfig.class);
            if (remote != null) {
                // Merged against new defaults so a server copy with missing entries still answers
                // every default lookup; it is never saved.
                sanitizeAndMerge(remote, BallConfigDefaults.create());
                fromServer = remote;
            }
        } catch (JsonParseException e) {
            // Only parse errors are caught, and any earlier pushed copy stays in use.
            APS5Balls.LOGGER.warn("Ignoring unreadable ball config from server: {}", e.getMessage());
        }
    }

    /** Forget the pushed copy and fall back to the local config. */
    public static void clearServerConfig() {
        fromServer = null;
    }

    /** Null when the ball has no entry. */
    public static BallConfig.BallEntry entry(BallConfig config, String rawId) {
        return config.balls.get(rawId);
    }

    /**
     * The multiplier for this ball in this dimension. Null dimension means no
     * dimension context: the default multiplier.
     *
     * An active seasonal override replaces the configured value.
     */
    public static double worldMultiplier(BallConfig config, String rawId, class_2960 dimension) {
        // An active seasonal override wins outright: glacial_ball in nautilus gives 2.0 during the
        // event and 3.0 after it ends.
        BallConfig.SeasonalBall seasonal = activeSeasonal(config, rawId, dimension);
        if (seasonal != null) return seasonal.multiplier;
        return baseWorldMultiplier(config, rawId, dimension);
    }

    /**
     * {@link #worldMultiplier} without the seasonal: the value the configuration file
     * itself holds, or 1.0 for an unknown ball.
     */
    public static double baseWorldMultiplier(BallConfig config, String rawId, class_2960 dimension) {
        BallConfig.BallEntry e = entry(config, rawId);
        if (e == null) return 1.0;
        // The lookup key is the dimension's string form, which must match the raw ids in the file;
        // a null dimension skips the map entirely.
        Double base = dimension == null ? null : e.dimensions.get(dimension.toString());
        // For example, stellar_ball gives 3.0 in artemis and falls back to its default 1.0 in the
        // overworld.
        return base != null ? base : e.default_multiplier;
    }

    /** An effect bonus override, or the caller's default when the ball has none. */
    public static float effectBonus(BallConfig config, String rawId, float fallback) {
        BallConfig.BallEntry e = entry(config, rawId);
        // The Double is narrowed to float; a missing ball and a null bonus both give the fallback.
        return e != null && e.effect_bonus != null ? e.effect_bonus.floatValue() : fallback;
    }

    /**
     * True while the event is enabled and its end has not been reached.
     */
    public static boolean isSeasonalActive(BallConfig config) {
        if (!config.seasonal_event.enabled) return false;
        Instant end = seasonalEnd(config);
        // The end is exclusive, so from the first instant of ends_on the event is over; a null end
        // from a bad date or zone means inactive.
        return end != null && Instant.now().isBefore(end);
    }

    /** The last full day the event runs: the day before {@code config.seasonal_event.ends_on}. */
    public static LocalDate seasonalLastDay(BallConfig config) {
        try {
            // Parses the ISO year-month-day form; a malformed or null string returns null instead
            // of throwing.
            return LocalDate.parse(config.seasonal_event.ends_on).minusDays(1);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The seasonal entry for a ball while the event runs, otherwise null.
     */
    public static BallConfig.SeasonalBall seasonalFor(BallConfig config, String rawId) {
        // Keyed by raw ball id, so an unlisted ball gives null even during the event.
        return isSeasonalActive(config) ? config.seasonal_event.balls.get(rawId) : null;
    }

    /** The seasonal override when it really applies to this ball here: running, named, and in this dimension; otherwise null. */
    public static BallConfig.SeasonalBall activeSeasonal(BallConfig config, String rawId, class_2960 dimension) {
        BallConfig.SeasonalBall s = seasonalFor(config, rawId);
        if (s == null) return null;
        // An empty only_in matches any dimension, including none. A non-empty list rejects a null
        // dimension and any dimension whose string form is not listed, such as snow_ball outside
        // the overworld.
        if (!s.only_in.isEmpty() && (dimension == null || !s.only_in.contains(dimension.toString()))) return null;
        return s;
    }

    /** The dimension's human name, or its raw id when the config does not know it. */
    public static String dimensionName(BallConfig config, String dimension) {
        String name = config.dimension_names.get(dimension);
        return name != null ? name : dimension;
    }

    /** Start of ends_on in the configured timezone; null when the values cannot be parsed. */
    private static Instant seasonalEnd(BallConfig config) {
        var s = config.seasonal_event;
        try {
            // Midnight at the start of ends_on in that zone. Parse and zone errors throw
            // DateTimeException and null fields throw NullPointerException; both are
            // RuntimeExceptions and are caught.
            return LocalDate.parse(s.ends_on).atStartOfDay(ZoneId.of(s.timezone)).toInstant();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void warnIfBadSeasonal(BallConfig config) {
        // Warns only while enabled, since isSeasonalActive checks enabled before it reaches
        // seasonalEnd.
        if (config.seasonal_event.enabled && seasonalEnd(config) == null) {
            APS5Balls.LOGGER.warn("Seasonal event disabled: bad ends_on/timezone ({}, {})",
                    config.seasonal_event.ends_on, config.seasonal_event.timezone);
        }
    }

    /**
     * Refills anything the file lacks with the defaults' values; returns whether a
     * missing event, dimension name or ball had to be added, which earns a rewrite.
     */
    private static boolean sanitizeAndMerge(BallConfig config, BallConfig defaults) {
        boolean touched = false;
        // Gson sets these to null when the file writes the key as null; they become empty maps
        // before the merge iterates them.
        if (config.dimension_names == null) config.dimension_names = new LinkedHashMap<>();
        if (config.balls == null) config.balls = new LinkedHashMap<>();

        if (config.seasonal_event == null) {
            // the whole event is missing: take the defaults' event
            config.seasonal_event = defaults.seasonal_event;
            touched = true;
        }
        if (config.seasonal_event.balls == null) config.seasonal_event.balls = new LinkedHashMap<>();
        if (config.seasonal_event.ends_on == null) config.seasonal_event.ends_on = defaults.seasonal_event.ends_on;
        if (config.seasonal_event.timezone == null) config.seasonal_event.timezone = defaults.seasonal_event.timezone;
        // A null only_in would make activeSeasonal throw when it calls isEmpty.
        for (BallConfig.SeasonalBall s : config.seasonal_event.balls.values()) {
            if (s != null && s.only_in == null) s.only_in = List.of();
        }
        // Gson can leave null values in the map; drop them.
        config.seasonal_event.balls.values().removeIf(Objects::isNull);

        // Adds only missing names; a name already in the file keeps its value, even if it differs
        // from the default.
        for (Map.Entry<String, String> e : defaults.dimension_names.entrySet()) {
            if (!config.dimension_names.containsKey(e.getKey())) {
                config.dimension_names.put(e.getKey(), e.getValue());
                touched = true;
            }
        }
        // Adds a whole default entry for each missing ball id. An existing entry keeps its values,
        // and only its null dimensions map is replaced, which baseWorldMultiplier would otherwise
        // dereference.
        for (Map.Entry<String, BallConfig.BallEntry> e : defaults.balls.entrySet()) {
            BallConfig.BallEntry existing = config.balls.get(e.getKey());
            if (existing == null) {
                config.balls.put(e.getKey(), e.getValue());
                touched = true;
            } else if (existing.dimensions == null) {
                existing.dimensions = new LinkedHashMap<>();
            }
        }
        // "balls": {"some_ball": null} parses fine; a null BallEntry must not stay.
        config.balls.values().removeIf(Objects::isNull);
        // Only additions count; replacing nulls or dropping null entries alone does not trigger a
        // rewrite.
        return touched;
    }

    private static void save(BallConfig config) {
        Path file = path();
        try {
            // Creates the config directory if it is absent. Any IOException is logged rather than
            // thrown, so callers carry on with the in-memory config.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            APS5Balls.LOGGER.error("Could not write {}: {}", file, e.getMessage());
        }
    }
}
