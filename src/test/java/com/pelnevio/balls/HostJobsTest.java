package com.pelnevio.balls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ExampleHost;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HostJobsTest {
    private static final ExampleHost HOST = new ExampleHost();

    @BeforeAll
    static void start() {
        HOST.start();
    }

    @Test
    void reloadNeedsOperator() {
        assertTrue(HOST.command("aps5balls reload", true).startsWith("Reloaded APS5 ball catch rates."));
        assertTrue(HOST.command("aps5balls reload", false).startsWith("error:"));
    }

    @Test
    void homeBallUsesWorldMultiplier() {
        assertEquals("base 0.3 -> 0.90000004", HOST.throwBall("abyss_ball", "bulbasaur", java.util.List.of("world=aps5planets:benthia")));
        assertEquals("base 0.3 -> 0.3", HOST.throwBall("abyss_ball", "bulbasaur", java.util.List.of()));
        assertEquals("base 0.3 -> guaranteed", HOST.throwBall("dark_ball", "mew", java.util.List.of()));
    }

    @Test
    void darkBallKeepsFriendshipAtZero() {
        assertTrue(HOST.capture("dark_ball", "bulbasaur", false).contains("friendship=0"));
    }
}
