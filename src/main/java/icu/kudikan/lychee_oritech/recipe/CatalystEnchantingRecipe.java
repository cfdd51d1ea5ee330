/*
 * A Lychee recipe type for the enchantment catalyst, matched on its inventory, where slot 0 holds
 * the book and slot 1 the item. The static matchesInventory is the shared matching rule;
 * ArcaneExplosionRecipe calls it as well. matches() reaches the catalyst only through the context
 * key ArcaneContent.CATALYST, which the soul-incoming hook fills in. Loading and network transfer
 * mirror the arcane explosion recipe: book_in and item_in are optional with Ingredient.EMPTY as
 * the default, and a non-ghost recipe must name item_in. Empty ingredients are displayed as any
 * item through IngredientUtils.orAny.
 */
package icu.kudikan.lychee_oritech.recipe;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import icu.kudikan.lychee_oritech.ArcaneContent;
import icu.kudikan.lychee_oritech.RecipeSerializer;
import icu.kudikan.lychee_oritech.RecipeType;
import icu.kudikan.lychee_oritech.util.IngredientUtils;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import rearth.oritech.block.entity.arcane.EnchantmentCatalystBlockEntity;

import snownee.kiwi.recipe.SizedIngredient;
import snownee.lychee.util.NonNullListExtensions;
import snownee.lychee.util.codec.LycheeCodecs;
import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.recipe.ChanceRecipe;
import snownee.lychee.util.recipe.LycheeRecipe;
import snownee.lychee.util.recipe.LycheeRecipeCommonProperties;
import snownee.lychee.util.recipe.LycheeRecipeSerializer;
import snownee.lychee.util.recipe.LycheeRecipeType;

public class CatalystEnchantingRecipe extends LycheeRecipe<LycheeContext> implements ChanceRecipe {

    /**
     * Ingredient.EMPTY means any book slot content, including an empty slot, is accepted.
     */
    protected final Ingredient bookIn;
    protected final Ingredient itemIn;
    /**
     * Defaults to 1.0, set only through setChance and not carried by either codec.
     */
    protected float chance = 1.0f;

    protected CatalystEnchantingRecipe(
            LycheeRecipeCommonProperties commonProperties,
            Ingredient bookIn,
            Ingredient itemIn
    ) {
        super(commonProperties);
        this.bookIn = bookIn;
        this.itemIn = itemIn;

        onConstructed();
    }

    /**
     * Example: with bookIn EMPTY, a matching item in slot 1 matches whatever slot 0 holds. With
     * bookIn set, an empty slot 0 fails. An empty item slot always fails. An empty itemIn matches
     * no non-empty stack, so such a recipe never matches.
     */
    public static boolean matchesInventory(
            EnchantmentCatalystBlockEntity catalyst,
            Ingredient bookIn,
            Ingredient itemIn
    ) {
        // Slot indices are fixed: 0 is the book, 1 is the item.
        ItemStack book = catalyst.inventory.getItem(0);
        ItemStack item = catalyst.inventory.getItem(1);

        if (item.isEmpty() || !itemIn.test(item)) return false;
        // Equality with Ingredient.EMPTY is the "no book requirement" marker produced by the codec
        // default.
        if (!Ingredient.EMPTY.equals(bookIn) && (book.isEmpty() || !bookIn.test(book))) return false;

        return true;
    }

    public Ingredient bookIn() {
        return bookIn;
    }

    public Ingredient itemIn() {
        return itemIn;
    }

    public @NotNull List<SizedIngredient> sizedIngredients() {
        return List.of(
                new SizedIngredient(IngredientUtils.orAny(bookIn), 1),
                new SizedIngredient(IngredientUtils.orAny(itemIn), 1)
        );
    }

    public @NotNull NonNullList<Ingredient> getIngredients() {
        return NonNullListExtensions.copyOf(List.of(
                IngredientUtils.orAny(bookIn),
                IngredientUtils.orAny(itemIn)
        ));
    }

    @Override
    public float getChance() {
        return chance;
    }

    @Override
    public void setChance(float chance) {
        this.chance = chance;
    }

    @Override
    public boolean matches(LycheeContext context, Level level) {
        EnchantmentCatalystBlockEntity catalyst = context.getOrNull(ArcaneContent.CATALYST);
        // A context built without the catalyst key yields no match.
        if (catalyst == null) return false;
        return matchesInventory(catalyst);
    }

    /**
     * Lets callers that already hold a catalyst test this recipe's own ingredients without
     * building a context.
     */
    public boolean matchesInventory(EnchantmentCatalystBlockEntity catalyst) {
        return matchesInventory(catalyst, bookIn, itemIn);
    }

    @Override
    public @NotNull LycheeRecipeType<?> getType() {
        return RecipeType.CATALYST_ENCHANTING;
    }

    @Override
    public @NotNull LycheeRecipeSerializer<?> getSerializer() {
        return RecipeSerializer.CATALYST_ENCHANTING;
    }

    public static class Serializer implements LycheeRecipeSerializer<CatalystEnchantingRecipe> {

        /**
         * An absent field decodes to Ingredient.EMPTY; a present one must be a non-empty
         * ingredient.
         */
        public static final MapCodec<CatalystEnchantingRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                LycheeRecipeCommonProperties.SIMPLE_MAP_CODEC.forGetter(LycheeRecipe::commonProperties),
                LycheeCodecs.NONEMPTY_INGREDIENT.optionalFieldOf("book_in", Ingredient.EMPTY).forGetter(CatalystEnchantingRecipe::bookIn),
                LycheeCodecs.NONEMPTY_INGREDIENT.optionalFieldOf("item_in", Ingredient.EMPTY).forGetter(CatalystEnchantingRecipe::itemIn)
        ).apply(instance, CatalystEnchantingRecipe::new)).validate(it -> {
            // Ghost recipes skip this check; any other recipe without item_in fails to load with
            // this error.
            if (!it.ghost() && Ingredient.EMPTY.equals(it.itemIn()))
                return DataResult.error(() -> "Wildcard item input is not allowed for this recipe type.");
            return DataResult.success(it);
        });

        /**
         * Fields are written in constructor order, so decoding rebuilds the recipe through the
         * same constructor.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, CatalystEnchantingRecipe> STREAM_CODEC = StreamCodec.composite(
                LycheeRecipeCommonProperties.STREAM_CODEC, LycheeRecipe::commonProperties,
                Ingredient.CONTENTS_STREAM_CODEC, CatalystEnchantingRecipe::bookIn,
                Ingredient.CONTENTS_STREAM_CODEC, CatalystEnchantingRecipe::itemIn,
                CatalystEnchantingRecipe::new
        );

        public @NotNull MapCodec<CatalystEnchantingRecipe> codec() {
            return CODEC;
        }

        public @NotNull StreamCodec<RegistryFriendlyByteBuf, CatalystEnchantingRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
