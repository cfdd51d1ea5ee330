// Stand-in for Kiwi's SizedIngredient.
package snownee.kiwi.recipe;

import net.minecraft.world.item.crafting.Ingredient;

public record SizedIngredient(Ingredient ingredient, int count) {
}
