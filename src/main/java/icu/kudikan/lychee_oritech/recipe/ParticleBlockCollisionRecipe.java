/*
 * Defines a Lychee recipe that matches when three tests pass: the context's block meets a block
 * predicate, the context's tool item meets an ingredient, and the explosion-radius loot parameter
 * is at least a momentum cost. CODEC reads these three values from the optional "block_in",
 * "item_in" and "momentum_cost" fields. It then rejects a wildcard block or a wildcard item unless
 * the recipe is a ghost. STREAM_CODEC carries the same values without that check. Both paths end
 * in the constructor, and matches joins the three tests with short-circuit AND, block first.
 */
package icu.kudikan.lychee_oritech.recipe;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import icu.kudikan.lychee_oritech.RecipeSerializer;
import icu.kudikan.lychee_oritech.RecipeType;
import icu.kudikan.lychee_oritech.util.ExtraCodec;

import java.util.List;

import net.minecraft.advancements.critereon.BlockPredicate;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.jetbrains.annotations.NotNull;

import snownee.lychee.util.NonNullListExtensions;
import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.context.LycheeContextKey;
import snownee.lychee.util.predicates.BlockPredicateExtensions;
import snownee.lychee.util.recipe.BlockKeyableRecipe;
import snownee.lychee.util.recipe.ChanceRecipe;
import snownee.lychee.util.recipe.LycheeRecipe;
import snownee.lychee.util.recipe.LycheeRecipeCommonProperties;
import snownee.lychee.util.recipe.LycheeRecipeSerializer;
import snownee.lychee.util.recipe.LycheeRecipeType;

public class ParticleBlockCollisionRecipe extends LycheeRecipe<LycheeContext> implements BlockKeyableRecipe, ChanceRecipe {
    protected final BlockPredicate blockPredicate;
    /**
     * Ingredient.EMPTY stands for any item here; after decoding through CODEC, only ghost recipes
     * can hold it.
     */
    protected final Ingredient input;
    protected float chance = 1.0f;
    /**
     * Non-negative when read through CODEC; matches compares it against the EXPLOSION_RADIUS loot
     * parameter.
     */
    protected long momentumCost;

    protected ParticleBlockCollisionRecipe(LycheeRecipeCommonProperties commonProperties, BlockPredicate blockPredicate, Ingredient input, long momentumCost) {
        super(commonProperties);
        this.blockPredicate = blockPredicate;
        this.input = input;
        this.momentumCost = momentumCost;
        onConstructed();
    }

    @NotNull
    public BlockPredicate blockPredicate() {
        return blockPredicate;
    }

    public Ingredient input() {
        return input;
    }

    @NotNull
    @Override
    public NonNullList<Ingredient> getIngredients() {
        // Returns a one-element list built from input; with a wildcard input, that list holds
        // Ingredient.EMPTY.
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
        // When input is EMPTY the tool test is skipped. The radius test promotes momentumCost to
        // float, so a radius of 5.0 passes a cost of 5 and fails a cost of 6. The default cost of
        // 0 passes any radius of 0 or more.
        return BlockPredicateExtensions.matches(blockPredicate, context) && (
                Ingredient.EMPTY.equals(input) || input.test(context.get(LycheeContextKey.LOOT_PARAMS).get(LootContextParams.TOOL))
        )
                && context.get(LycheeContextKey.LOOT_PARAMS).get(LootContextParams.EXPLOSION_RADIUS) >= momentumCost;
    }

    @NotNull
    @Override
    public LycheeRecipeType<?> getType() {
        return RecipeType.PARTICLE_BLOCK_COLLISION;
    }

    @NotNull
    @Override
    public LycheeRecipeSerializer<?> getSerializer() {
        return RecipeSerializer.PARTICLE_BLOCK_COLLISION;
    }

    public static class Serializer implements LycheeRecipeSerializer<ParticleBlockCollisionRecipe> {
        /**
         * Every field has a default: a wildcard block, an empty ingredient and zero cost. So an
         * entry that lists only the common properties still decodes, and is then judged by the
         * validate step below.
         */
        public static final MapCodec<ParticleBlockCollisionRecipe> CODEC = RecordCodecBuilder
                .mapCodec(i -> i
                        .group(LycheeRecipeCommonProperties.SIMPLE_MAP_CODEC.forGetter(LycheeRecipe::commonProperties),

                                BlockPredicateExtensions.CODEC_FOR_TESTING
                                        .optionalFieldOf("block_in", BlockPredicateExtensions.ANY)
                                        .forGetter(ParticleBlockCollisionRecipe::blockPredicate),

                                Ingredient.CODEC.optionalFieldOf("item_in", Ingredient.EMPTY)
                                        .forGetter(ParticleBlockCollisionRecipe::input),

                                ExtraCodec.NON_NEGATIVE_LONG
                                        .optionalFieldOf("momentum_cost", 0L)
                                        .forGetter(ParticleBlockCollisionRecipe::momentumCost)
                        )
                        .apply(i, ParticleBlockCollisionRecipe::new)
                )
                .validate(it -> {
                    // Ghost recipes skip both wildcard checks. For all others the block check runs
                    // first, so a recipe missing both inputs reports only the block error.
                    if (!it.ghost()) {
                        if (BlockPredicateExtensions.isAny(it.blockPredicate())) {
                            return DataResult.error(() -> "Wildcard block input is not allowed for this recipe type.");
                        }
                        if (Ingredient.EMPTY.equals(it.input())) {
                            return DataResult.error(() -> "Wildcard item input is not allowed for this recipe type.");
                        }
                    }
                    return DataResult.success(it);
                });

        /**
         * The network form writes the block predicate, the ingredient contents and the cost as a
         * variable-length long, in that order. No wildcard validation runs on decode.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ParticleBlockCollisionRecipe> STREAM_CODEC = StreamCodec
                .composite(LycheeRecipeCommonProperties.STREAM_CODEC,
                        LycheeRecipe::commonProperties,

                        BlockPredicate.STREAM_CODEC,
                        ParticleBlockCollisionRecipe::blockPredicate,

                        Ingredient.CONTENTS_STREAM_CODEC,
                        ParticleBlockCollisionRecipe::input,

                        ByteBufCodecs.VAR_LONG,
                        ParticleBlockCollisionRecipe::momentumCost,

                        ParticleBlockCollisionRecipe::new);

        @NotNull
        @Override
        public MapCodec<ParticleBlockCollisionRecipe> codec() {
            return CODEC;
        }

        @NotNull
        @Override
        public StreamCodec<RegistryFriendlyByteBuf, ParticleBlockCollisionRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
