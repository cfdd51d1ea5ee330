// Stand-in for Kiwi's CustomIngredient.
package snownee.kiwi.recipe;

import net.minecraft.world.item.ItemStack;

public interface CustomIngredient {
    boolean test(ItemStack stack);
}
