/*
 * Defines a Lychee recipe type, RecipeType.NUCLEAR_EXPLOSION_DESTROY_BLOCK, that matches a block
 * from the context. A recipe holds the common properties and one block predicate. CODEC reads the
 * predicate from the optional "block_in" field, and STREAM_CODEC sends it over the network; both
 * build the recipe through the constructor. matches accepts everything when the predicate is the
 * wildcard and otherwise defers to BlockPredicateExtensions.matches with the context.
 */
package icu.kudikan.lychee_oritech.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import icu.kudikan.lychee_oritech.RecipeSerializer;
import icu.kudikan.lychee_oritech.RecipeType;

import net.minecraft.advancements.critereon.BlockPredicate;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.predicates.BlockPredicateExtensions;
import snownee.lychee.util.recipe.BlockKeyableRecipe;
import snownee.lychee.util.recipe.ChanceRecipe;
import snownee.lychee.util.recipe.LycheeRecipe;
import snownee.lychee.util.recipe.LycheeRecipeCommonProperties;
import snownee.lychee.util.recipe.LycheeRecipeSerializer;
import snownee.lychee.util.recipe.LycheeRecipeType;

public class NuclearExplosionDestroyBlockRecipe extends LycheeRecipe<LycheeContext> implements BlockKeyableRecipe, ChanceRecipe {
    /**
     * Set to BlockPredicateExtensions.ANY when "block_in" is absent from the data.
     */
    protected final BlockPredicate blockPredicate;
    /**
     * Kept outside both codecs, so it is 1.0 after decoding until setChance sets it.
     */
    protected float chance = 1.0f;

    protected NuclearExplosionDestroyBlockRecipe(LycheeRecipeCommonProperties commonProperties, BlockPredicate blockPredicate) {
        super(commonProperties);
        this.blockPredicate = blockPredicate;
        onConstructed();
    }

    @NotNull
    public BlockPredicate blockPredicate() {
        return blockPredicate;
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
        // The wildcard check comes first and short-circuits, so the context is never consulted for
        // it. For example, a recipe written without "block_in" matches any block.
        return BlockPredicateExtensions.isAny(blockPredicate()) || BlockPredicateExtensions.matches(blockPredicate, context);
    }

    @NotNull
    @Override
    public LycheeRecipeType<?> getType() {
        return RecipeType.NUCLEAR_EXPLOSION_DESTROY_BLOCK;
    }

    @NotNull
    @Override
    public LycheeRecipeSerializer<?> getSerializer() {
        return RecipeSerializer.NUCLEAR_EXPLOSION_DESTROY_BLOCK;
    }

    public static class Serializer implements LycheeRecipeSerializer<NuclearExplosionDestroyBlockRecipe> {
        /**
         * Unlike the two particle recipes, no validation is attached here, so a wildcard block is
         * legal input for this type.
         */
        public static final MapCodec<NuclearExplosionDestroyBlockRecipe> CODEC = RecordCodecBuilder
                .mapCodec(i -> i
                        .group(LycheeRecipeCommonProperties.SIMPLE_MAP_CODEC.forGetter(LycheeRecipe::commonProperties),

                                BlockPredicateExtensions.CODEC_FOR_TESTING
                                        .optionalFieldOf("block_in", BlockPredicateExtensions.ANY)
                                        .forGetter(NuclearExplosionDestroyBlockRecipe::blockPredicate)
                        )
                        .apply(i, NuclearExplosionDestroyBlockRecipe::new));


        /**
         * Writes the predicate with BlockPredicate.STREAM_CODEC, while the data form reads it
         * through CODEC_FOR_TESTING.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, NuclearExplosionDestroyBlockRecipe> STREAM_CODEC = StreamCodec
                .composite(LycheeRecipeCommonProperties.STREAM_CODEC,
                        LycheeRecipe::commonProperties,

                        BlockPredicate.STREAM_CODEC,
                        NuclearExplosionDestroyBlockRecipe::blockPredicate,

                        NuclearExplosionDestroyBlockRecipe::new);

        @NotNull
        @Override
        public MapCodec<NuclearExplosionDestroyBlockRecipe> codec() {
            return CODEC;
        }

        @NotNull
        @Override
        public StreamCodec<RegistryFriendlyByteBuf, NuclearExplosionDestroyBlockRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
