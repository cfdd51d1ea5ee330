/*
 * Defines a Lychee recipe that matches when three tests pass: the context's entity meets an entity
 * predicate, the context's tool item meets an ingredient, and the explosion-radius loot parameter
 * reaches a momentum cost. CODEC requires an "entity" predicate naming at least one entity type
 * and reads the optional "item_in" and "momentum_cost" fields. It rejects an empty item unless the
 * recipe is a ghost. STREAM_CODEC carries the same values with neither check. The constructor
 * derives a second predicate through EntityPredicateExtensions.withoutType, and matches tests that
 * one rather than the stored predicate.
 */
package icu.kudikan.lychee_oritech.recipe;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import icu.kudikan.lychee_oritech.RecipeSerializer;
import icu.kudikan.lychee_oritech.RecipeType;
import icu.kudikan.lychee_oritech.util.ExtraCodec;

import java.util.List;

import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.jetbrains.annotations.NotNull;

import snownee.lychee.util.NonNullListExtensions;
import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.context.LycheeContextKey;
import snownee.lychee.util.predicates.EntityPredicateExtensions;
import snownee.lychee.util.recipe.ChanceRecipe;
import snownee.lychee.util.recipe.LycheeRecipe;
import snownee.lychee.util.recipe.LycheeRecipeCommonProperties;
import snownee.lychee.util.recipe.LycheeRecipeSerializer;
import snownee.lychee.util.recipe.LycheeRecipeType;

public class ParticleEntityCollisionRecipe extends LycheeRecipe<LycheeContext> implements ChanceRecipe {
    /**
     * Both codecs write this one, so the entity type required by CODEC is what gets written back.
     */
    protected final EntityPredicate predicate;
    /**
     * Rebuilt in the constructor on every decode path rather than serialized.
     */
    protected final EntityPredicate withoutTypePredicate;
    /**
     * EMPTY lets any tool pass in matches; after decoding through CODEC, only ghost recipes keep
     * it.
     */
    protected final Ingredient input;
    /**
     * Stored by neither codec; it begins at 1.0 until setChance changes it.
     */
    protected float chance = 1.0f;
    /**
     * Defaults to 0 and is non-negative when read via CODEC; on the wire it travels as a VAR_LONG.
     */
    protected long momentumCost;

    protected ParticleEntityCollisionRecipe(LycheeRecipeCommonProperties commonProperties, EntityPredicate predicate, Ingredient input, long momentumCost) {
        super(commonProperties);
        this.predicate = predicate;
        this.withoutTypePredicate = EntityPredicateExtensions.withoutType(predicate);
        this.input = input;
        this.momentumCost = momentumCost;
        onConstructed();
    }

    public EntityPredicate predicate() {
        return predicate;
    }

    public EntityPredicate withoutTypePredicate() {
        return withoutTypePredicate;
    }

    public Ingredient input() {
        return input;
    }

    @NotNull
    @Override
    public NonNullList<Ingredient> getIngredients() {
        // Exposes input as a one-element ingredient list, even when input is the EMPTY wildcard.
        return NonNullListExtensions.copyOf(List.of(input));
    }

    @Override
    public float getChance() {
        return chance;
    }

    @Override
    public void setChance(float v) {
        chance = v;
    }

    public long momentumCost() {
        return momentumCost;
    }

    @Override
    public boolean matches(LycheeContext context, Level level) {
        // Takes the entity from the loot parameters; its position and the entity itself both go to
        // the predicate.
        var entity = context.get(LycheeContextKey.LOOT_PARAMS).get(LootContextParams.THIS_ENTITY);

        // The tests run in order, entity then tool then radius, joined with short-circuit AND. The
        // ServerLevel cast throws for any other Level type. For example, with a cost of 3, a
        // radius of 2.5 fails even when entity and tool match, since the cost becomes 3.0f.
        return withoutTypePredicate().matches((ServerLevel) level, entity.position(), entity) && (
                Ingredient.EMPTY.equals(input) || input.test(context.get(LycheeContextKey.LOOT_PARAMS).get(LootContextParams.TOOL))
        )
                && context.get(LycheeContextKey.LOOT_PARAMS).get(LootContextParams.EXPLOSION_RADIUS) >= momentumCost;
    }

    @NotNull
    @Override
    public LycheeRecipeType<?> getType() {
        return RecipeType.PARTICLE_ENTITY_COLLISION;
    }

    @NotNull
    @Override
    public LycheeRecipeSerializer<?> getSerializer() {
        return RecipeSerializer.PARTICLE_ENTITY_COLLISION;
    }

    public static class Serializer implements LycheeRecipeSerializer<ParticleEntityCollisionRecipe> {
        public static final MapCodec<ParticleEntityCollisionRecipe> CODEC = RecordCodecBuilder
                .mapCodec(i -> i
                        .group(LycheeRecipeCommonProperties.SIMPLE_MAP_CODEC.forGetter(LycheeRecipe::commonProperties),
                                EntityPredicate.CODEC
                                        .fieldOf("entity")
                                        .validate(it -> {
                                            // Fails when the type condition is missing or lists
                                            // zero types. It runs on the field before the recipe
                                            // exists, so it applies to ghost recipes too.
                                            if (it.entityType().isEmpty() ||
                                                    it.entityType().get().types().size() == 0) {
                                                return DataResult.error(() -> "EntityPredicate must have at least one entity type");
                                            }
                                            return DataResult.success(it);
                                        })
                                        .forGetter(ParticleEntityCollisionRecipe::predicate),

                                Ingredient.CODEC.optionalFieldOf("item_in", Ingredient.EMPTY)
                                        .forGetter(ParticleEntityCollisionRecipe::input),

                                ExtraCodec.NON_NEGATIVE_LONG
                                        .optionalFieldOf("momentum_cost", 0L)
                                        .forGetter(ParticleEntityCollisionRecipe::momentumCost)
                        )
                        .apply(i, ParticleEntityCollisionRecipe::new)
                )
                .validate(it -> {
                    // Unlike the block variant, only the item wildcard is checked here, because
                    // the field check above already demands at least one entity type.
                    if (!it.ghost() && Ingredient.EMPTY.equals(it.input())) {
                        return DataResult.error(() -> "Wildcard item input is not allowed for this recipe type.");
                    }
                    return DataResult.success(it);
                });


        /**
         * Uses the same field order as CODEC and encodes the entity predicate through its codec
         * with registry access. None of CODEC's validations run on decode.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ParticleEntityCollisionRecipe> STREAM_CODEC = StreamCodec
                .composite(LycheeRecipeCommonProperties.STREAM_CODEC,
                        LycheeRecipe::commonProperties,
                        ByteBufCodecs.fromCodecWithRegistries(EntityPredicate.CODEC),
                        ParticleEntityCollisionRecipe::predicate,

                        Ingredient.CONTENTS_STREAM_CODEC,
                        ParticleEntityCollisionRecipe::input,

                        ByteBufCodecs.VAR_LONG,
                        ParticleEntityCollisionRecipe::momentumCost,

                        ParticleEntityCollisionRecipe::new);

        @NotNull
        @Override
        public MapCodec<ParticleEntityCollisionRecipe> codec() {
            return CODEC;
        }

        @NotNull
        @Override
        public StreamCodec<RegistryFriendlyByteBuf, ParticleEntityCollisionRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
