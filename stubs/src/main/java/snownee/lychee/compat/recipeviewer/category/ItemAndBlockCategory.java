// Stand-in for Lychee's ItemAndBlockCategory.
package snownee.lychee.compat.recipeviewer.category;

import net.minecraft.world.item.ItemStack;

import org.joml.Vector2f;
import org.joml.Vector2fc;

import snownee.lychee.client.gui.RenderElement;
import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.recipe.BlockKeyableRecipe;
import snownee.lychee.util.recipe.ILycheeRecipe;

public class ItemAndBlockCategory<R extends ILycheeRecipe<LycheeContext> & BlockKeyableRecipe> extends LycheeCategory<R> {
    public static final Vector2fc INPUT_BLOCK_POSITION = new Vector2f(30, 35);
    public static final Vector2fc METHOD_POSITION = new Vector2f(30, 10);

    @Override
    public void setupDecorations(DecorationMapBuilder<R> mapBuilder) {
        mapBuilder.info(this::infoPosition);
        mapBuilder.put("block", (builder, holder) -> holder.value().blockPredicate().blocks().stream().findFirst().ifPresent(block ->
                builder.addElement(RenderElement.create((graphics, t) -> graphics.renderItem(new ItemStack(block, 1), 0, 0)).at(inputBlockPosition()))));
        mapBuilder.put("method", (builder, holder) -> builder.addElement(RenderElement.create(builder.instance().icon()).at(methodPosition())));
    }

    public Vector2fc inputBlockPosition() {
        return INPUT_BLOCK_POSITION;
    }

    public Vector2fc methodPosition() {
        return METHOD_POSITION;
    }

    public Vector2fc infoPosition(R recipe) {
        return new Vector2f(0, 0);
    }
}
