package icu.kudikan.lychee_oritech.compat.recipeviewer.category;

import icu.kudikan.lychee_oritech.action.ConsumeSoulAction;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2f;
import org.joml.Vector2fc;

import snownee.lychee.client.gui.RenderElement;
import snownee.lychee.compat.recipeviewer.category.DecorationMapBuilder;
import snownee.lychee.compat.recipeviewer.category.ItemShapelessRecipeCategory;
import snownee.lychee.ui.TextElementRenderer;
import snownee.lychee.util.VectorExtensions;
import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.recipe.ILycheeRecipe;

/**
 * Shapeless ingredient layout based on {@link ItemShapelessRecipeCategory},
 * with a repositioned icon and info, plus a "consume Soul" line at the bottom.
 */
public class ArcaneShapelessCategory<R extends ILycheeRecipe<LycheeContext>> extends ItemShapelessRecipeCategory<R> {

    // Icon position; the info marker is placed relative to it.
    public static final Vector2fc ICON_POSITION = new Vector2f(60, 19);
    /**
     * The info marker sits 8 right of and 8 above the icon: (60, 19) becomes (68, 11).
     */
    public static final Vector2fc INFO_POSITION = VectorExtensions.offset(ICON_POSITION, 8, -8);
    public static final int ICON_SIZE = 24;

    // The soul cost text is anchored just above the widget's bottom edge, at x=2.
    public static final float SOUL_COST_BOTTOM_MARGIN = 11;

    /**
     * This sets up only its own decorations: a 24 px icon at ICON_POSITION, the info marker and
     * the Soul cost line.
     */
    public void setupDecorations(DecorationMapBuilder<R> mapBuilder) {
        mapBuilder.info(this::infoPosition);
        mapBuilder.put("icon", (builder, recipe) -> {
            // The icon is fetched once per widget and wrapped, so ICON_POSITION and ICON_SIZE
            // decide where and how large it draws.
            RenderElement element = builder.instance().icon();
            builder.addElement(RenderElement.create((gui, t) -> element.render(gui))
                    .at(ICON_POSITION)
                    .withSize(ICON_SIZE));
        });
        // "Consume __ Soul", shown only when the recipe consumes any Soul.
        mapBuilder.put("soul_cost", (builder, recipeHolder) -> {
            int cost = soulCost(recipeHolder.value());
            // With no consume_soul action the sum is 0 and no line is added; a negative total is
            // hidden too.
            if (cost <= 0) return;
            var text = new TextElementRenderer(Component.translatable("tip.lychee_oritech.soul_cost", cost));
            // y counts back from the widget's height, so the line follows the bottom edge. For
            // example, a height of 60 puts the text at y = 49.
            builder.addElement(text.offset(2, builder.height() - SOUL_COST_BOTTOM_MARGIN));
        });
    }

    // Sums every consume_soul action's amount.
    private static int soulCost(ILycheeRecipe<?> recipe) {
        // Amounts from several consume_soul actions add up; 3 and 5 show as 8.
        return recipe.allActions().filter(ConsumeSoulAction.class::isInstance)
                .mapToInt(a -> ((ConsumeSoulAction) a).amount())
                .sum();
    }

    public @NotNull Vector2fc infoPosition(R recipe) {
        return INFO_POSITION;
    }
}
