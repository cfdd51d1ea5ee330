// Stand-in for Lychee's BlockKeyableRecipe.
package snownee.lychee.util.recipe;

import net.minecraft.advancements.critereon.BlockPredicate;

public interface BlockKeyableRecipe {
    BlockPredicate blockPredicate();
}
