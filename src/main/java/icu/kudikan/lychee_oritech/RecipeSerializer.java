/*
 * Registers Lychee recipe serializers for seven recipe kinds in static field initializers, under
 * the same names that RecipeType uses for its recipe types. The empty init method exists only as a
 * RegisterEvent listener, so the first event loads this class and the registrations run in
 * declaration order. Each serializer is a nested Serializer class of its recipe, and
 * RecipeSerializers.register returns it, so each field holds the registered instance.
 */
package icu.kudikan.lychee_oritech;

import icu.kudikan.lychee_oritech.recipe.ArcaneExplosionRecipe;
import icu.kudikan.lychee_oritech.recipe.CatalystEnchantingRecipe;
import icu.kudikan.lychee_oritech.recipe.NuclearExplosionDamageEntityRecipe;
import icu.kudikan.lychee_oritech.recipe.NuclearExplosionDestroyBlockRecipe;
import icu.kudikan.lychee_oritech.recipe.ParticleBlockCollisionRecipe;
import icu.kudikan.lychee_oritech.recipe.ParticleEntityCollisionRecipe;
import icu.kudikan.lychee_oritech.recipe.SoulIncomingRecipe;

import net.neoforged.neoforge.registries.RegisterEvent;

import snownee.lychee.RecipeSerializers;
import snownee.lychee.util.recipe.LycheeRecipeSerializer;

public class RecipeSerializer {

    /**
     * Each name here must match the name of the recipe type in RecipeType, since the two
     * registrations share a string per recipe kind.
     */
    public static final LycheeRecipeSerializer<ParticleBlockCollisionRecipe> PARTICLE_BLOCK_COLLISION = RecipeSerializers.register("particle_block_collision", new ParticleBlockCollisionRecipe.Serializer());
    public static final LycheeRecipeSerializer<NuclearExplosionDestroyBlockRecipe> NUCLEAR_EXPLOSION_DESTROY_BLOCK = RecipeSerializers.register("nuclear_explosion_destroy_block", new NuclearExplosionDestroyBlockRecipe.Serializer());
    public static final LycheeRecipeSerializer<ParticleEntityCollisionRecipe> PARTICLE_ENTITY_COLLISION = RecipeSerializers.register("particle_entity_collision",
            new ParticleEntityCollisionRecipe.Serializer());
    public static final LycheeRecipeSerializer<NuclearExplosionDamageEntityRecipe> NUCLEAR_EXPLOSION_DAMAGE_ENTITY = RecipeSerializers.register("nuclear_explosion_damage_entity",
            new NuclearExplosionDamageEntityRecipe.Serializer());
    /**
     * The arcane, soul and catalyst serializers pair with simple recipe types in RecipeType,
     * whereas the first four pair with block-keyed or entity-specific types.
     */
    public static final LycheeRecipeSerializer<ArcaneExplosionRecipe> ARCANE_EXPLOSION = RecipeSerializers.register("arcane_explosion", new ArcaneExplosionRecipe.Serializer());
    public static final LycheeRecipeSerializer<SoulIncomingRecipe> SOUL_INCOMING = RecipeSerializers.register("soul_incoming", new SoulIncomingRecipe.Serializer());
    public static final LycheeRecipeSerializer<CatalystEnchantingRecipe> CATALYST_ENCHANTING = RecipeSerializers.register("catalyst_enchanting", new CatalystEnchantingRecipe.Serializer());

    // Loads the class so the static registrations above run.
    public static void init(RegisterEvent event) {
    }
}
