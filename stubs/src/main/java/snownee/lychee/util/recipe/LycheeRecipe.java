// Stand-in for Lychee's LycheeRecipe base class.
package snownee.lychee.util.recipe;

import java.util.ArrayList;
import java.util.List;

import snownee.lychee.util.contextual.ContextualCondition;

public abstract class LycheeRecipe<C> implements ILycheeRecipe<C> {
    private final LycheeRecipeCommonProperties commonProperties;
    private List<ContextualCondition> conditions;

    protected LycheeRecipe(LycheeRecipeCommonProperties commonProperties) {
        this.commonProperties = commonProperties;
    }

    // Called once a recipe's own fields are set: prepares what it is matched with.
    protected void onConstructed() {
        conditions = new ArrayList<>(commonProperties.contextual());
    }

    @Override
    public LycheeRecipeCommonProperties commonProperties() {
        return commonProperties;
    }

    @Override
    public List<ContextualCondition> conditions() {
        return conditions;
    }
}
