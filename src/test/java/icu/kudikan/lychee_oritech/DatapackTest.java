/*
 * Loads the test datapack and checks that recipe fields decode as written and that each malformed
 * recipe is refused with its exact message. fields joins the common properties with the recipe
 * class's own declared fields, so the assertions compare that text.
 */
package icu.kudikan.lychee_oritech;

import static icu.kudikan.lychee_oritech.TestGame.fields;
import static icu.kudikan.lychee_oritech.TestGame.id;
import static icu.kudikan.lychee_oritech.TestGame.recipe;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.neoforged.fml.loading.GameHost;

import org.junit.jupiter.api.Test;

class DatapackTest {
    @Test
    void recipesDecodeWithTheirFieldsAndBadOnesAreRefusedWithTheirMessage() throws Exception {
        GameHost host = TestGame.load("datapack");
        assertEquals("LycheeRecipeCommonProperties[ghost=false, contextual=[], post=[DropItem[commonProperties=PostActionCommonProperties[contextual=[]], stack=1 minecraft:diamond]]]"
                + ", blockPredicate=BlockPredicate[blocks=[minecraft:coal_block]], input=[minecraft:iron_ingot], chance=1.0, momentumCost=200", fields(recipe("p_coal")));
        assertTrue(fields(recipe("p_zombie")).contains("predicate=EntityPredicate[entityType=Optional[EntityTypePredicate[types=[minecraft:zombie]]]]"));
        assertTrue(fields(recipe("c_book")).endsWith("bookIn=[minecraft:book], itemIn=[minecraft:iron_sword], chance=1.0"));
        assertTrue(fields(recipe("s_flower")).endsWith("soulFlower=true, chance=1.0"));
        // The regex requires the soul range 51..100, a consume amount of 60 and a transform into
        // slot 1, in that order within the text.
        assertTrue(fields(recipe("a_sword")).matches(".*contextual=\\[HasSoulCondition\\[range=Ints\\[min=Optional\\[51], max=Optional\\[100]]]].*"
                + "ConsumeSoulAction\\[.*amount=60].*TransformItemAction\\[.*slot=1, result=1 minecraft:netherite_sword].*"));

        String wildcardItem = "Wildcard item input is not allowed for this recipe type.";
        // The whole map must match, so another refused recipe or a changed message fails; the
        // messages show the bounds: amount at least 1, slot 0 or 1, momentum non-negative.
        assertEquals(Map.of(
                id("t:bad_arcane"), wildcardItem,
                id("t:bad_catalyst"), wildcardItem,
                id("t:bad_block"), "Wildcard block input is not allowed for this recipe type.",
                id("t:bad_entity"), "EntityPredicate must have at least one entity type",
                id("t:bad_amount"), "Value 0 outside of range [1:2147483647]",
                id("t:bad_slot"), "Value 2 outside of range [0:1]",
                id("t:bad_momentum"), "Value must be non-negative: -1"), host.refused);
        // Eleven accepted recipes; adding one to the datapack changes this count.
        assertEquals(11, host.recipes.size());
    }
}
