// Stand-in for Lychee's ChanceRecipe.
package snownee.lychee.util.recipe;

public interface ChanceRecipe {
    float getChance();

    void setChance(float chance);
}
