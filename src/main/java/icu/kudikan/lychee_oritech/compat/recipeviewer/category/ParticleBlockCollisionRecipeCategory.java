/*
 * Recipe-viewer layout for accelerator particle-block collision recipes: on top of the parent
 * item-and-block decorations it adds a right-arrow method marker, an info marker placed relative
 * to that arrow, and a line showing the recipe's momentum cost. Positions come from the constants
 * through the three position methods.
 */
package icu.kudikan.lychee_oritech.compat.recipeviewer.category;

import icu.kudikan.lychee_oritech.client.gui.AGuiTextures;
import icu.kudikan.lychee_oritech.recipe.ParticleBlockCollisionRecipe;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2f;
import org.joml.Vector2fc;

import snownee.lychee.client.gui.RenderElement;
import snownee.lychee.compat.recipeviewer.category.DecorationMapBuilder;
import snownee.lychee.compat.recipeviewer.category.ItemAndBlockCategory;
import snownee.lychee.ui.TextElementRenderer;
import snownee.lychee.util.VectorExtensions;

public class ParticleBlockCollisionRecipeCategory extends ItemAndBlockCategory<ParticleBlockCollisionRecipe> {

    public static final Vector2fc INPUT_BLOCK_POSITION = VectorExtensions.offset(ItemAndBlockCategory.INPUT_BLOCK_POSITION, 27, -10);
    public static final Vector2fc METHOD_POSITION = new Vector2f(24, 20);
    /**
     * Offsetting the arrow's (24, 20) by (20, -8) gives (44, 12).
     */
    public static final Vector2fc INFO_POSITION = VectorExtensions.offset(METHOD_POSITION, 20, -8);

    @Override
    public void setupDecorations(DecorationMapBuilder<ParticleBlockCollisionRecipe> mapBuilder) {
        super.setupDecorations(mapBuilder);
        mapBuilder.info(this::infoPosition);

        mapBuilder.put("method", (builder, recipe) -> {
            // Sized by the arrow texture's width, 20, so the marker draws at its native size.
            builder.addElement(RenderElement.create(AGuiTextures.RIGHT_ARROW)
                    .at(methodPosition())
                    .withSize(AGuiTextures.RIGHT_ARROW.width));
        });

        mapBuilder.put("cost", (widgetBuilder, holder) -> {
            // Drawn at a fixed offset of (1, 50) in the widget; the cost is converted to a string
            // before being passed as the translation argument.
            widgetBuilder.addElement(new TextElementRenderer(Component.translatable("tip.lychee.momentum_cost", String.valueOf(holder.value().momentumCost()))).offset(1, 50));
        });
    }

    public @NotNull Vector2fc inputBlockPosition() {
        return INPUT_BLOCK_POSITION;
    }

    public @NotNull Vector2fc methodPosition() {
        return METHOD_POSITION;
    }

    @Override
    public @NotNull Vector2fc infoPosition(ParticleBlockCollisionRecipe recipe) {
        return INFO_POSITION;
    }
}
