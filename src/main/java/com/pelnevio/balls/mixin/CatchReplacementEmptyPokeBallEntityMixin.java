/*
 * Swaps the Pokémon that some custom balls catch. It does this by hooking the start of
 * EmptyPokeBallEntity's onEntityHit. When a ball that is not yet capturing strikes a
 * PokemonEntity, createReplacementPokemon picks a substitute based on the ball. A CloneBall gives
 * a full copy, the Minior ball gives a fresh Minior with the target's level, nature and IVs, and
 * the prism ball gives a copy whose tera type comes from the thrower's party. A new PokemonEntity
 * is built around the substitute, registered as the capturing Pokémon and run through
 * attemptCatch, and the original handler is cancelled. If no substitute is produced, the original
 * handler runs unchanged.
 */
package com.pelnevio.balls.mixin;

import com.pelnevio.balls.APS5Balls;
import com.pelnevio.balls.pokeball.CloneBall;
import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.api.types.tera.TeraType;
import com.cobblemon.mod.common.api.types.tera.TeraTypes;
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.Iterator;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3857;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EmptyPokeBallEntity.class)
public abstract class CatchReplacementEmptyPokeBallEntityMixin extends class_3857 {
    /**
     * Compared against getPokeBall().getName() to decide which replacement rule applies.
     */
    private static final class_2960 MINIOR_BALL_ID = class_2960.method_60655(
        "aps5balls",
        "minior_ball"
    );

    private static final class_2960 PRISM_BALL_ID = class_2960.method_60655(
        "aps5balls",
        "prism_ball"
    );

    protected CatchReplacementEmptyPokeBallEntityMixin(
        class_1299<? extends class_3857> entityType,
        class_1937 world
    ) {
        super(entityType, world);
    }

    /**
     * These shadows bind to EmptyPokeBallEntity's own members, so the calls below act on the
     * thrown ball's real state.
     */
    @Shadow
    public abstract EmptyPokeBallEntity.CaptureState getCaptureState();

    @Shadow
    public abstract PokeBall getPokeBall();

    @Shadow
    public abstract void attemptCatch(PokemonEntity pokemonEntity);

    @Shadow
    public abstract void setCapturingPokemon(PokemonEntity capturingEntity);

    /**
     * Marked cancellable so ci.cancel() can stop the original onEntityHit once a replacement catch
     * has started.
     */
    @Inject(method = "onEntityHit", at = @At("HEAD"), cancellable = true)
    private void aps5balls$replaceCaughtPokemon(class_3966 hitResult, CallbackInfo ci) {
        // Acts only when the capture state is NOT and method_8608() returns false; otherwise the
        // normal handler runs, so a ball already mid-capture is never redirected.
        if (
            this.getCaptureState() != EmptyPokeBallEntity.CaptureState.NOT
                || this.method_37908().method_8608()
        ) {
            return;
        }

        class_1297 entity = hitResult.method_17782();

        // Hits on any other entity fall through to the default handling.
        if (!(entity instanceof PokemonEntity target)) {
            return;
        }

        Pokemon replacementPokemon = this.createReplacementPokemon(target.getPokemon());

        // A null result covers every ball without a rule, an unresolved Minior species, and a
        // prism throw whose owner is not a class_3222; all of these catch the original target
        // normally.
        if (replacementPokemon == null) {
            return;
        }

        // The replacement reuses the target's entity type; the raw cast is needed because the type
        // is a wildcard.
        class_1299<? extends PokemonEntity> targetType = target.method_5864();
        PokemonEntity replacementEntity = new PokemonEntity(
            this.method_37908(),
            replacementPokemon,
            (class_1299)targetType
        );

        replacementEntity.method_33574(target.method_19538());
        // The capturing Pokémon is set before attemptCatch, so the catch is attempted against the
        // replacement and the struck target is not captured on this path.
        this.setCapturingPokemon(replacementEntity);
        this.attemptCatch(replacementEntity);

        // Without this cancel, the original onEntityHit would also run and start a second catch on
        // the struck target.
        ci.cancel();
    }

    private Pokemon createReplacementPokemon(Pokemon originalPokemon) {
        // The CloneBall type check comes before the name checks, so a CloneBall always clones even
        // if its name matched another ID.
        if (this.getPokeBall() instanceof CloneBall) {
            Pokemon copiedPokemon = new Pokemon();
            copiedPokemon.copyFrom(originalPokemon);

            return copiedPokemon;
        }

        if (MINIOR_BALL_ID.equals(this.getPokeBall().getName())) {
            Species minior = PokemonSpecies.getByName("Minior");

            if (minior == null) {
                APS5Balls.LOGGER.error("Could not resolve Minior species for Minior Ball capture replacement.");
                return null;
            }

            // Only the level is copied here; every other attribute keeps the value from
            // minior.create, apart from the nature and the six IVs set below.
            Pokemon miniorPokemon = minior.create(originalPokemon.getLevel());

            miniorPokemon.setNature(originalPokemon.getNature());
            // getOrDefault fills in a value for any IV the original lacks, so each of the six
            // stats is always set.
            miniorPokemon.setIV(
                Stats.HP,
                originalPokemon.getIvs().getOrDefault(Stats.HP)
            );
            miniorPokemon.setIV(
                Stats.ATTACK,
                originalPokemon.getIvs().getOrDefault(Stats.ATTACK)
            );
            miniorPokemon.setIV(
                Stats.DEFENCE,
                originalPokemon.getIvs().getOrDefault(Stats.DEFENCE)
            );
            miniorPokemon.setIV(
                Stats.SPECIAL_ATTACK,
                originalPokemon.getIvs()
                    .getOrDefault(Stats.SPECIAL_ATTACK)
            );
            miniorPokemon.setIV(
                Stats.SPECIAL_DEFENCE,
                originalPokemon.getIvs()
                    .getOrDefault(Stats.SPECIAL_DEFENCE)
            );
            miniorPokemon.setIV(
                Stats.SPEED,
                originalPokemon.getIvs().getOrDefault(Stats.SPEED)
            );

            return miniorPokemon;
        }

        if (PRISM_BALL_ID.equals(this.getPokeBall().getName())) {
            return this.createPrismReplacementPokemon(originalPokemon);
        }

        return null;
    }

    private Pokemon createPrismReplacementPokemon(Pokemon originalPokemon) {
        // A prism throw with no class_3222 owner returns null, which falls back to a normal catch.
        if (!(this.method_24921() instanceof class_3222 player)) {
            return null;
        }

        PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(player);
        // Stellar stays the result when the party is null or empty, or when no member has a tera
        // type.
        TeraType teraType = TeraTypes.getSTELLAR();

        // Use the tera type of the first party member that has one.
        if (party != null) {
            Iterator<Pokemon> iterator = party.iterator();

            while (iterator.hasNext()) {
                Pokemon partyPokemon = iterator.next();

                // Empty slots and members without a tera type are skipped; the loop stops at the
                // first match.
                if (partyPokemon == null || partyPokemon.getTeraType() == null) {
                    continue;
                }

                teraType = partyPokemon.getTeraType();
                break;
            }
        }

        // The full copy keeps everything from the original; only the tera type is overwritten.
        Pokemon copiedPokemon = new Pokemon();
        copiedPokemon.copyFrom(originalPokemon);
        copiedPokemon.setTeraType(teraType);

        return copiedPokemon;
    }
}
