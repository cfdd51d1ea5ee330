/*
 * Defines a Lychee recipe type, RecipeType.NUCLEAR_EXPLOSION_DAMAGE_ENTITY, that matches the
 * entity given in the context's loot parameters. A recipe holds the common Lychee properties and
 * one entity predicate. It is read from data through CODEC or received over the network through
 * STREAM_CODEC, and both paths build it through the constructor. The constructor derives a second
 * predicate with EntityPredicateExtensions.withoutType, and matches tests only that derived one.
 */
package icu.kudikan.lychee_oritech.recipe;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import icu.kudikan.lychee_oritech.RecipeSerializer;
import icu.kudikan.lychee_oritech.RecipeType;

import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.jetbrains.annotations.NotNull;

import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.context.LycheeContextKey;
import snownee.lychee.util.predicates.EntityPredicateExtensions;
import snownee.lychee.util.recipe.ChanceRecipe;
import snownee.lychee.util.recipe.LycheeRecipe;
import snownee.lychee.util.recipe.LycheeRecipeCommonProperties;
import snownee.lychee.util.recipe.LycheeRecipeSerializer;
import snownee.lychee.util.recipe.LycheeRecipeType;

public class NuclearExplosionDamageEntityRecipe extends LycheeRecipe<LycheeContext> implements ChanceRecipe {
    /**
     * The predicate as read from data. Both codecs write this one, so its required entity type is
     * kept on a round trip.
     */
    protected final EntityPredicate predicate;
    /**
     * Derived once in the constructor from predicate and tested by matches, so matches never
     * checks the stored predicate itself.
     */
    protected final EntityPredicate withoutTypePredicate;
    /**
     * Neither codec reads or writes this field, so every decoded recipe starts at 1.0 until
     * setChance changes it.
     */
    protected float chance = 1.0f;

    protected NuclearExplosionDamageEntityRecipe(LycheeRecipeCommonProperties commonProperties, EntityPredicate predicate) {
        super(commonProperties);
        this.predicate = predicate;
        withoutTypePredicate = EntityPredicateExtensions.withoutType(predicate);
        // Called last, after both final predicates are assigned.
        onConstructed();
    }

    public EntityPredicate predicate() {
        return predicate;
    }

    public EntityPredicate withoutTypePredicate() {
        return withoutTypePredicate;
    }

    @Override
    public float getChance() {
        return chance;
    }

    @Override
    public void setChance(float v) {
        chance = v;
    }

    @Override
    public boolean matches(LycheeContext context, Level level) {
        // Takes the entity from the context's loot parameters; both its position and the entity
        // itself are passed to the predicate.
        var entity = context.get(LycheeContextKey.LOOT_PARAMS).get(LootContextParams.THIS_ENTITY);
        // The cast needs a ServerLevel; passing any other Level type throws ClassCastException.
        return withoutTypePredicate().matches((ServerLevel) level, entity.position(), entity);
    }

    @NotNull
    @Override
    public LycheeRecipeType<?> getType() {
        return RecipeType.NUCLEAR_EXPLOSION_DAMAGE_ENTITY;
    }

    @NotNull
    @Override
    public LycheeRecipeSerializer<?> getSerializer() {
        return RecipeSerializer.NUCLEAR_EXPLOSION_DAMAGE_ENTITY;
    }

    public static class Serializer implements LycheeRecipeSerializer<NuclearExplosionDamageEntityRecipe> {
        public static final MapCodec<NuclearExplosionDamageEntityRecipe> CODEC = RecordCodecBuilder
                .mapCodec(i -> i
                        .group(LycheeRecipeCommonProperties.SIMPLE_MAP_CODEC.forGetter(LycheeRecipe::commonProperties),
                                EntityPredicate.CODEC
                                        .fieldOf("entity")
                                        .validate(it -> {
                                            // Rejects a predicate with no type condition and one
                                            // whose type set is empty, so an "entity" object
                                            // without a type fails here. This check lives only in
                                            // the map codec, and STREAM_CODEC decodes without it.
                                            if (it.entityType().isEmpty() ||
                                                    it.entityType().get().types().size() == 0) {
                                                return DataResult.error(() -> "EntityPredicate must have at least one entity type");
                                            }
                                            return DataResult.success(it);
                                        })
                                        .forGetter(NuclearExplosionDamageEntityRecipe::predicate)
                        )
                        .apply(i, NuclearExplosionDamageEntityRecipe::new));

        /**
         * The network form is the common properties followed by the predicate, encoded through
         * EntityPredicate.CODEC with registry access; the constructor rebuilds
         * withoutTypePredicate on decode.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, NuclearExplosionDamageEntityRecipe> STREAM_CODEC = StreamCodec
                .composite(LycheeRecipeCommonProperties.STREAM_CODEC,
                        LycheeRecipe::commonProperties,
                        ByteBufCodecs.fromCodecWithRegistries(EntityPredicate.CODEC),
                        NuclearExplosionDamageEntityRecipe::predicate,
                        NuclearExplosionDamageEntityRecipe::new);

        @NotNull
        @Override
        public MapCodec<NuclearExplosionDamageEntityRecipe> codec() {
            return CODEC;
        }

        @NotNull
        @Override
        public StreamCodec<RegistryFriendlyByteBuf, NuclearExplosionDamageEntityRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
