/*
 * Describes the JSON config as plain mutable fields that Gson fills by name, so each field name is
 * also its key in the file. Field initializers give the values for keys the file leaves out. The
 * manager replaces nulls and fills in missing entries after parsing.
 */
package com.pelnevio.balls.config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The whole {@code aps5balls.json} document.
 */
public final class BallConfig {

    /**
     * Starts at 1 in a fresh config and is carried through a load and rewrite unchanged.
     */
    public int config_version = 1;

    /** Raw dimension id -> human name. */
    public Map<String, String> dimension_names = new LinkedHashMap<>();

    /** Every ball, capture and effect alike (effects carry no dimensions). */
    public Map<String, BallEntry> balls = new LinkedHashMap<>();

    public SeasonalEvent seasonal_event = new SeasonalEvent();

    /** Per-ball settings. */
    public static final class BallEntry {

        /** Multiplier in dimensions not listed in {@link #dimensions}. */
        public double default_multiplier = 1.0;

        /** Raw dimension id -> multiplier. */
        public Map<String, Double> dimensions = new LinkedHashMap<>();

        /** Effect strength override; null means the caller's default applies. */
        public Double effect_bonus;

        /**
         * No-argument constructor that Gson can use, so the field initializers apply to keys the
         * file leaves out.
         */
        public BallEntry() {}

        BallEntry(double default_multiplier, Map<String, Double> dimensions, Double effect_bonus) {
            this.default_multiplier = default_multiplier;
            // Copies the given map into a LinkedHashMap, so the entry can be edited later even
            // when the caller passed an immutable Map.of.
            this.dimensions = new LinkedHashMap<>(dimensions);
            this.effect_bonus = effect_bonus;
        }
    }

    /** The seasonal event: balls with their own multiplier while it runs. */
    public static final class SeasonalEvent {

        /**
         * Checked first by isSeasonalActive; false turns off every seasonal override whatever the
         * dates say.
         */
        public boolean enabled = true;

        /** ISO date the event ends; the ball may spawn until the end of the previous day. */
        public String ends_on = "2027-01-15";

        /** IANA timezone the date is judged in. */
        public String timezone = "America/Los_Angeles";

        /** Raw ball id -> the seasonal override. */
        public Map<String, SeasonalBall> balls = new LinkedHashMap<>();
    }

    /** A seasonal ball override. */
    public static final class SeasonalBall {

        /** The multiplier used while the event runs. */
        public double multiplier = 1.0;

        /**
         * Dimensions this override applies in. Empty means every dimension.
         */
        public List<String> only_in = List.of();

        /**
         * No-argument constructor, so a parsed override keeps these initializers for keys it
         * leaves out.
         */
        public SeasonalBall() {}

        SeasonalBall(double multiplier, List<String> only_in) {
            this.multiplier = multiplier;
            // The list is stored as given, not copied; the defaults pass List.of lists, which
            // cannot be modified.
            this.only_in = only_in;
        }
    }
}
