// Stand-in for NeoForge's ICustomIngredient: an ingredient that tests stacks by its own rule.
package net.neoforged.neoforge.common.crafting;

import net.minecraft.world.item.ItemStack;

public interface ICustomIngredient {
    boolean test(ItemStack stack);
}
