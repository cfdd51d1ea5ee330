// Stand-in for Lychee's BlockKeyableRecipe: a recipe keyed by the blocks of its predicate.
package snownee.lychee.util.recipe;

import net.minecraft.advancements.critereon.BlockPredicate;

public interface BlockKeyableRecipe {
    BlockPredicate blockPredicate();
}
