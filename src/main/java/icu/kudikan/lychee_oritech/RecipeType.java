/*
 * Registers seven Lychee recipe types, one per serializer in RecipeSerializer and under the same
 * names. The two block types, particle collision and nuclear destroy, are keyed by block and have
 * extractChance turned on; only the particle one also overrides the recipe ordering. The two
 * entity kinds use their own type subclasses with the entity-ticking loot parameter set, and the
 * remaining three use a simple type with the block-only set. All registration happens in static
 * initializers that run when the empty init listener first loads the class.
 */
package icu.kudikan.lychee_oritech;

import icu.kudikan.lychee_oritech.recipe.ArcaneExplosionRecipe;
import icu.kudikan.lychee_oritech.recipe.CatalystEnchantingRecipe;
import icu.kudikan.lychee_oritech.recipe.NuclearExplosionDamageEntityRecipe;
import icu.kudikan.lychee_oritech.recipe.NuclearExplosionDamageEntityRecipeType;
import icu.kudikan.lychee_oritech.recipe.NuclearExplosionDestroyBlockRecipe;
import icu.kudikan.lychee_oritech.recipe.ParticleBlockCollisionRecipe;
import icu.kudikan.lychee_oritech.recipe.ParticleEntityCollisionRecipe;
import icu.kudikan.lychee_oritech.recipe.ParticleEntityCollisionRecipeType;
import icu.kudikan.lychee_oritech.recipe.SimpleLycheeRecipeType;
import icu.kudikan.lychee_oritech.recipe.SoulIncomingRecipe;

import java.util.Comparator;
import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.neoforge.registries.RegisterEvent;

import snownee.lychee.LycheeLootContextParamSets;
import snownee.lychee.RecipeTypes;
import snownee.lychee.util.recipe.BlockKeyableRecipeType;

public class RecipeType {
    /**
     * Util.make builds the anonymous subclass and runs the lambda on it before
     * RecipeTypes.register receives it, so extractChance is already set when the type is
     * registered.
     */
    public static final BlockKeyableRecipeType<ParticleBlockCollisionRecipe> PARTICLE_BLOCK_COLLISION = RecipeTypes.register(Util.make(new BlockKeyableRecipeType<>("particle_block_collision", ParticleBlockCollisionRecipe.class, LycheeLootContextParamSets.BLOCK_ONLY) {
        // Highest momentum cost first, then highest chance, then special recipes.
        public Comparator<RecipeHolder<ParticleBlockCollisionRecipe>> comparator() {
            // Keys are compared ascending and the whole chain is reversed at the end, so every key
            // sorts descending. For example, recipes with (cost 10, chance 0.5), (cost 10, chance
            // 1.0) and (cost 5) come out as 10/1.0, then 10/0.5, then 5. The cast turns isSpecial
            // into a Boolean key. Boolean orders false before true, so after the reversal special
            // recipes lead among ties.
            return Comparator.comparing(RecipeHolder::value, Comparator.comparingLong(ParticleBlockCollisionRecipe::momentumCost).thenComparingDouble(ParticleBlockCollisionRecipe::getChance).thenComparing((Function<ParticleBlockCollisionRecipe, Boolean>) Recipe::isSpecial).reversed());
        }
    }, (recipeType) -> {
        recipeType.extractChance = true;
    }));

    /**
     * Same block-keyed setup as above but without a comparator override, so ordering comes from
     * BlockKeyableRecipeType's default.
     */
    public static final BlockKeyableRecipeType<NuclearExplosionDestroyBlockRecipe> NUCLEAR_EXPLOSION_DESTROY_BLOCK = RecipeTypes.register(Util.make(new BlockKeyableRecipeType<>("nuclear_explosion_destroy_block", NuclearExplosionDestroyBlockRecipe.class, LycheeLootContextParamSets.BLOCK_ONLY), (recipeType) -> {
        recipeType.extractChance = true;
    }));

    /**
     * The entity recipe kinds get dedicated type subclasses built with the entity-ticking
     * parameter set rather than the block-only one.
     */
    public static final ParticleEntityCollisionRecipeType PARTICLE_ENTITY_COLLISION = RecipeTypes.register(
            new ParticleEntityCollisionRecipeType("particle_entity_collision", ParticleEntityCollisionRecipe.class, LycheeLootContextParamSets.ENTITY_TICKING)
    );

    public static final NuclearExplosionDamageEntityRecipeType NUCLEAR_EXPLOSION_DAMAGE_ENTITY = RecipeTypes.register(
            new NuclearExplosionDamageEntityRecipeType("nuclear_explosion_damage_entity", NuclearExplosionDamageEntityRecipe.class, LycheeLootContextParamSets.ENTITY_TICKING)
    );

    /**
     * The remaining kinds share the generic SimpleLycheeRecipeType, differing only in name and
     * recipe class.
     */
    public static final SimpleLycheeRecipeType<ArcaneExplosionRecipe> ARCANE_EXPLOSION = RecipeTypes.register(
            new SimpleLycheeRecipeType<>("arcane_explosion", ArcaneExplosionRecipe.class, LycheeLootContextParamSets.BLOCK_ONLY)
    );

    public static final SimpleLycheeRecipeType<SoulIncomingRecipe> SOUL_INCOMING = RecipeTypes.register(
            new SimpleLycheeRecipeType<>("soul_incoming", SoulIncomingRecipe.class, LycheeLootContextParamSets.BLOCK_ONLY)
    );

    public static final SimpleLycheeRecipeType<CatalystEnchantingRecipe> CATALYST_ENCHANTING = RecipeTypes.register(
            new SimpleLycheeRecipeType<>("catalyst_enchanting", CatalystEnchantingRecipe.class, LycheeLootContextParamSets.BLOCK_ONLY)
    );

    // Loads the class so the static registrations above run.
    public static void init(RegisterEvent event) {
    }
}
