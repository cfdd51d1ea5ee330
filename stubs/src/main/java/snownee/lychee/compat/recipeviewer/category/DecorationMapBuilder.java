// Stand-in for Lychee's DecorationMapBuilder.
package snownee.lychee.compat.recipeviewer.category;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.joml.Vector2fc;

import snownee.lychee.ui.TextElementRenderer;
import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.recipe.ILycheeRecipe;

public class DecorationMapBuilder<R extends ILycheeRecipe<LycheeContext>> {
    public interface Decoration<R extends ILycheeRecipe<LycheeContext>> {
        void decorate(WidgetBuilder<R> builder, RecipeHolder<R> recipe);
    }

    final Map<String, Decoration<R>> decorations = new LinkedHashMap<>();

    public void put(String key, Decoration<R> decoration) {
        decorations.put(key, decoration);
    }

    // The recipe's conditions, written at the given position.
    public void info(Function<R, Vector2fc> position) {
        put("info", (builder, holder) -> {
            String text = holder.value().commonProperties().contextual().stream().map(c -> c.getDescription(false).getString()).collect(Collectors.joining(", "));
            if (!text.isEmpty()) {
                Vector2fc at = position.apply(holder.value());
                builder.addElement(new TextElementRenderer(Component.literal(text)).offset(at.x(), at.y()));
            }
        });
    }
}
