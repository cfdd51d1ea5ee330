// Stand-in for Lychee's ChanceRecipe: a recipe that succeeds only with its chance.
package snownee.lychee.util.recipe;

public interface ChanceRecipe {
    float getChance();

    void setChance(float chance);
}
