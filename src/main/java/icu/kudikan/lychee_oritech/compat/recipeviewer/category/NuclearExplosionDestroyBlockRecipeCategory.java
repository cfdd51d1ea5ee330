/*
 * Recipe-viewer layout for nuclear explosion block-destroy recipes: it keeps the parent
 * item-and-block decorations, replaces the method indicator with one that draws nothing, and fixes
 * the input block at (22, 20) with the info marker 12 pixels to its left, at (10, 20).
 */
package icu.kudikan.lychee_oritech.compat.recipeviewer.category;

import icu.kudikan.lychee_oritech.recipe.NuclearExplosionDestroyBlockRecipe;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2f;
import org.joml.Vector2fc;

import snownee.lychee.compat.recipeviewer.category.DecorationMapBuilder;
import snownee.lychee.compat.recipeviewer.category.ItemAndBlockCategory;
import snownee.lychee.util.VectorExtensions;

public class NuclearExplosionDestroyBlockRecipeCategory extends ItemAndBlockCategory<NuclearExplosionDestroyBlockRecipe> {

    public static final Vector2fc INPUT_BLOCK_POSITION = new Vector2f(22, 20);
    public static final Vector2fc INFO_POSITION = VectorExtensions.offsetX(INPUT_BLOCK_POSITION, -12);

    @Override
    public void setupDecorations(DecorationMapBuilder<NuclearExplosionDestroyBlockRecipe> mapBuilder) {
        // Runs first so the empty "method" entry below is registered after the parent's
        // decorations, leaving that slot with nothing to draw.
        super.setupDecorations(mapBuilder);
        // No method indicator for this category.
        mapBuilder.put("method", (builder, recipe) -> {
        });
    }

    public @NotNull Vector2fc inputBlockPosition() {
        return INPUT_BLOCK_POSITION;
    }

    @Override
    public @NotNull Vector2fc infoPosition(NuclearExplosionDestroyBlockRecipe recipe) {
        return INFO_POSITION;
    }
}
