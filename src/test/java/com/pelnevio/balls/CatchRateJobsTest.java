/*
 * Throws each custom ball at chosen species under chosen conditions through the shared host, and
 * compares the catch rate the host prints. Every throw starts from a base of 0.3, so each expected
 * text is the float result of the ball's rule: 0.3 × 3 prints as 0.90000004 and 0.3 × 1.5 as
 * 0.45000002. Tests that change the config file or the party put them back afterwards, since all
 * tests share one host.
 */
package com.pelnevio.balls;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelnevio.balls.config.BallConfigDefaults;
import com.pelnevio.balls.config.BallConfigManager;
import host.ExampleHost;

import java.io.IOException;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

/** Job 5: each ball's catch-rate rule, from the throw action with the modifiers registered at start. */
class CatchRateJobsTest {
    private static final ExampleHost HOST = TestHost.HOST;

    private static String rate(String line) {
        // Cuts the fixed reply prefix off by its length without checking it. What is left is the
        // rate text, or "guaranteed" for balls that always catch.
        return HOST.run("throw " + line).substring("base 0.3 -> ".length());
    }

    @Test
    void homeBallsUseTheThrowersWorld() {
        // The abyss ball triples only in the world named in its config. Without world= the throw
        // keeps the base 0.3.
        assertEquals("0.90000004", rate("abyss_ball bulbasaur world=aps5planets:benthia"));
        assertEquals("0.3", rate("abyss_ball bulbasaur"));
        assertEquals("0.90000004", rate("stellar_ball bulbasaur world=aps5planets:artemis"));
    }

    @Test
    void seasonalBallsApplyOnlyWhileTheEventRunsAndWhereItIsAllowed() throws IOException {
        // With the event ending 30 days ahead, glacial gives ×2 anywhere, and snow gives ×1.5 here
        // and ×3 in its listed world. An end date 30 days in the past turns the glacial bonus off.
        TestHost.seasonalEventEndsIn(30);
        assertEquals("0.6", rate("glacial_ball bulbasaur"));
        assertEquals("0.45000002", rate("snow_ball bulbasaur"));
        assertEquals("0.90000004", rate("snow_ball bulbasaur world=aps5planets:polaris"));
        try {
            TestHost.seasonalEventEndsIn(-30);
            assertEquals("0.3", rate("glacial_ball bulbasaur"));
        } finally {
            // Writes the default config back and reloads as operator, so the changed end date does
            // not reach later tests on the shared host.
            Files.writeString(BallConfigManager.path(), BallConfigManager.toJson(BallConfigDefaults.create()));
            HOST.command("aps5balls reload", true);
        }
    }

    @Test
    void chainStreakGrowsResetsAndIsKeptInTheWorld() {
        HOST.run("release");
        // Streak trace: after a Bulbasaur catch, Machop gets 0.3. One Machop catch gives 0.34 and
        // a second gives 0.38000003, which still holds after stop. Catching Bulbasaur again resets
        // Machop to 0.3.
        HOST.run("capture chain_ball bulbasaur");
        assertEquals("0.3", rate("chain_ball machop"));
        HOST.run("capture chain_ball machop");
        assertEquals("0.34", rate("chain_ball machop"));
        HOST.run("capture chain_ball machop");
        HOST.run("stop");
        assertEquals("0.38000003", rate("chain_ball machop"));
        HOST.run("capture chain_ball bulbasaur");
        assertEquals("0.3", rate("chain_ball machop"));
        HOST.run("release");
    }

    @Test
    void speciesRules() {
        assertEquals("3.0", rate("gllchs_cherish_ball bulbasaur"));
        assertEquals("0.90000004", rate("harmonic_ball machoke"));
        assertEquals("0.3", rate("harmonic_ball bulbasaur"));
        // The prism ball is the one rule here that lowers the rate below the base.
        assertEquals("0.29700002", rate("prism_ball bulbasaur"));
        assertEquals("0.90000004", rate("professor_ball bulbasaur"));
        assertEquals("0.3", rate("professor_ball machop"));
    }

    @Test
    void apsiumBallFavoursShinyLegendaryMythicalAndUltraBeasts() {
        // Mewtwo, Mew and Nihilego each get ×10 (3.0), as does a shiny Bulbasaur. A plain
        // Bulbasaur stays at 0.3.
        assertEquals("3.0", rate("apsium_ball mewtwo"));
        assertEquals("3.0", rate("apsium_ball mew"));
        assertEquals("3.0", rate("apsium_ball nihilego"));
        assertEquals("3.0", rate("apsium_ball bulbasaur shiny"));
        assertEquals("0.3", rate("apsium_ball bulbasaur"));
    }

    @Test
    void trapBallWeighsThePokemonAndLosesItsBonusInBattle() {
        // Snorlax gives ×6 and Joltik ×3 out of battle. In battle, Snorlax drops to ×2.
        assertEquals("1.8000001", rate("trap_ball snorlax"));
        assertEquals("0.90000004", rate("trap_ball joltik"));
        assertEquals("0.6", rate("trap_ball snorlax battle"));
    }

    @Test
    void weatherBallsReadWorldAndBattleWeather() {
        // Battle weather counts as well as world weather: raindance lifts the rain ball and snow
        // lifts the hail ball, but raindance does not lift the hail ball. The sunny ball gets ×3
        // with no flags and loses it at night.
        assertEquals("0.90000004", rate("rain_ball bulbasaur rain"));
        assertEquals("0.3", rate("rain_ball bulbasaur"));
        assertEquals("0.90000004", rate("sunny_ball bulbasaur"));
        assertEquals("0.3", rate("sunny_ball bulbasaur night"));
        assertEquals("0.90000004", rate("sandstorm_ball bulbasaur desert"));
        assertEquals("0.3", rate("sandstorm_ball bulbasaur"));
        assertEquals("0.90000004", rate("hail_ball bulbasaur snowy"));
        assertEquals("0.90000004", rate("rain_ball bulbasaur battle-weather=raindance"));
        assertEquals("0.90000004", rate("hail_ball bulbasaur battle-weather=snow"));
        assertEquals("0.3", rate("hail_ball bulbasaur battle-weather=raindance"));
    }

    @Test
    void cloneDarkAndShimmeringBallsAreGuaranteed() {
        // These print "guaranteed" instead of a number, even against Mewtwo.
        assertEquals("guaranteed", rate("clone_ball mewtwo"));
        assertEquals("guaranteed", rate("dark_ball mewtwo"));
        assertEquals("guaranteed", rate("shimmering_ball mewtwo"));
    }
}
