// Stand-in for NeoForge's ICustomIngredient.
package net.neoforged.neoforge.common.crafting;

import net.minecraft.world.item.ItemStack;

public interface ICustomIngredient {
    boolean test(ItemStack stack);
}
