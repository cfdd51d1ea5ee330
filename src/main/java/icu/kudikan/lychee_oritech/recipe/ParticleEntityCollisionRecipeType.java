/*
 * Binds EntityKeyedRecipeType to ParticleEntityCollisionRecipe, keying recipes by the entity types
 * in predicate(), so lookups try only those recipes.
 */
package icu.kudikan.lychee_oritech.recipe;

import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class ParticleEntityCollisionRecipeType extends EntityKeyedRecipeType<ParticleEntityCollisionRecipe> {
    public ParticleEntityCollisionRecipeType(String name, Class<ParticleEntityCollisionRecipe> clazz, LootContextParamSet paramSet) {
        super(name, clazz, paramSet, ParticleEntityCollisionRecipe::predicate);
    }
}
