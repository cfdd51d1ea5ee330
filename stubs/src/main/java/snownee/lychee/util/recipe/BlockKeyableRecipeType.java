// Stand-in for Lychee's BlockKeyableRecipeType.
package snownee.lychee.util.recipe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

import snownee.lychee.util.context.LycheeContext;

public class BlockKeyableRecipeType<T extends ILycheeRecipe<LycheeContext> & BlockKeyableRecipe> extends LycheeRecipeType<T> {
    private final Map<ResourceLocation, List<RecipeHolder<T>>> byBlock = new HashMap<>();
    private final List<RecipeHolder<T>> anyBlock = new ArrayList<>();

    public BlockKeyableRecipeType(String name, Class<T> clazz, LootContextParamSet contextParamSet) {
        super(name, clazz, contextParamSet);
    }

    @Override
    public void refreshCache(Collection<RecipeHolder<?>> all) {
        super.refreshCache(all);
        byBlock.clear();
        anyBlock.clear();
        for (RecipeHolder<T> holder : recipes) {
            List<ResourceLocation> blocks = holder.value().blockPredicate().blocks();
            if (blocks.isEmpty()) {
                anyBlock.add(holder);
            }
            blocks.forEach(block -> byBlock.computeIfAbsent(block, b -> new ArrayList<>()).add(holder));
        }
    }

    public boolean has(BlockState state) {
        return !anyBlock.isEmpty() || byBlock.containsKey(state.block());
    }

    // The recipes of the block first, then those of any block, each in comparator() order.
    public RecipeHolder<T> process(Level level, BlockState state, LycheeContext context) {
        RecipeHolder<T> matched = Stream.concat(byBlock.getOrDefault(state.block(), List.of()).stream(), anyBlock.stream())
                .filter(holder -> tryMatch(holder, level, context).isPresent()).findFirst().orElse(null);
        if (matched != null) {
            matched.value().applyPostActions(context, 1);
        }
        return matched;
    }
}
