/*
 * Syncs the test datapack's recipes to the client once, then checks that each decodes back with
 * the same fields and renders the expected recipe viewer page. page runs one synced recipe through
 * its category's adapter and answers the slots and drawn elements as text. It also keeps the item
 * map from setRecipe in itemMap for the last test.
 */
package icu.kudikan.lychee_oritech;

import static icu.kudikan.lychee_oritech.TestGame.fields;
import static icu.kudikan.lychee_oritech.TestGame.id;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import snownee.lychee.compat.recipeviewer.RvPlugin;
import snownee.lychee.compat.recipeviewer.jei.category.RvCategoryAdapter;
import snownee.lychee.util.action.PostAction;

@SuppressWarnings({"unchecked", "rawtypes"})
class RecipeViewerTest {
    // Keyed by recipe id; static, so the single sync serves every test instance.
    static Map<Object, RecipeHolder<?>> client = new java.util.HashMap<>();
    // Set by each page call and meaningful right after it.
    Map<Object, PostAction> itemMap;

    @BeforeAll
    static void sync() throws Exception {
        TestGame.load("datapack").syncToClient().forEach(h -> client.put(h.id(), h));
        RvPlugin.init();
    }

    @Test
    void eachRecipeTheClientDecodesEqualsTheServersInEveryField() throws Exception {
        for (RecipeHolder<?> server : TestGame.host.recipes.values()) {
            // Compares the fields text of the server and client holders with the same id; a recipe
            // absent on the client makes get return null and fails with a NullPointerException.
            assertEquals(fields(server.value()), fields(client.get(server.id()).value()));
        }
    }

    // A recipe's page: its slots and what is drawn.
    String page(String name) {
        RecipeHolder recipe = client.get(id("t:" + name));
        RvCategoryAdapter adapter = new RvCategoryAdapter(RvPlugin.CATEGORIES.get(recipe.value().getType()));
        IRecipeLayoutBuilder layout = new IRecipeLayoutBuilder();
        GuiGraphics graphics = new GuiGraphics();
        itemMap = adapter.setRecipe(layout, recipe);
        adapter.draw(layout, recipe, graphics);
        return layout.slots + " " + graphics.drawn;
    }

    @Test
    void theParticlePageDrawsTheArrowAndTheMomentumCost() {
        assertTrue(page("p_coal").contains("sprite lychee:right_arrow 20x20 at 24,20, text \"Momentum cost: 200\" at 1,50"));
    }

    @Test
    void theArcanePagesDrawTheirIconAndTheSoulCostOnlyWhenThereIsOne() {
        // The a_sword page shows its soul range and a consume of 60 taken from the recipe; c_stick
        // draws no Consume text.
        assertTrue(page("a_sword").contains("text \"Has 51~100 Soul\" at 68,11, item 1 oritech:enchantment_catalyst_block at 60,19, text \"Consume 60 Soul\" at 2,48"));
        assertFalse(page("c_stick").contains("Consume"));
    }

    @Test
    void theNuclearPageHasNoMethodElement() {
        assertTrue(page("n_sand").endsWith("[item 1 minecraft:sand at 22,20, text \"action.lychee.drop_item\" at 100,0]"));
    }

    @Test
    void aTransformItemShowsInJeiAsItsResultMappedToItAndAnEmptyResultAsLycheesOwnSlot() {
        // The book slot's empty result shows as the action itself, while slot 1's result shows as
        // its stack, which itemMap maps back to its action.
        assertTrue(page("c_book").contains("OUTPUT [TransformItemAction[commonProperties=PostActionCommonProperties[contextual=[]], slot=0, result=empty]], OUTPUT [2 minecraft:golden_sword]]"));
        assertEquals("{2 minecraft:golden_sword=TransformItemAction[commonProperties=PostActionCommonProperties[contextual=[]], slot=1, result=2 minecraft:golden_sword]}", itemMap.toString());
    }
}
