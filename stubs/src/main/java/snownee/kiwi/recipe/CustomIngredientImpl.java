// Stand-in for Kiwi's CustomIngredientImpl.
package snownee.kiwi.recipe;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.crafting.ICustomIngredient;

public record CustomIngredientImpl(CustomIngredient ingredient) implements ICustomIngredient {
    @Override
    public boolean test(ItemStack stack) {
        return ingredient.test(stack);
    }
}
