/*
 * Starts the host and checks what the mod registers at startup: a common config, the has_soul
 * condition, the consume_soul and transform_item actions, and a serializer and a type for each of
 * seven recipe names under the Lychee namespace. A second start checks the client side: the config
 * screen factory builds a ConfigurationScreen for the same container, and a transform item action
 * renders as its result stack.
 */
package icu.kudikan.lychee_oritech;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import icu.kudikan.lychee_oritech.action.TransformItemAction;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.GameHost;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

import snownee.lychee.Lychee;
import snownee.lychee.LycheeRegistries;
import snownee.lychee.util.action.ActionRenderer;
import snownee.lychee.util.action.PostActionCommonProperties;

class StartTest {
    @Test
    void startRegistersConfigConditionActionsAndOnRegisterEventTheRecipeTypes() throws Exception {
        GameHost host = GameHost.start();

        assertTrue(host.containers.get("lychee_oritech").configs.containsKey(ModConfig.Type.COMMON));
        // assertSame requires the registry to hold the very constants from ArcaneContent, not
        // equal copies.
        assertSame(ArcaneContent.HAS_SOUL, LycheeRegistries.CONTEXTUAL.get(ResourceLocation.parse("lychee_oritech:has_soul")));
        assertSame(ArcaneContent.CONSUME_SOUL, LycheeRegistries.POST_ACTION.get(ResourceLocation.parse("lychee_oritech:consume_soul")));
        assertSame(ArcaneContent.TRANSFORM_ITEM, LycheeRegistries.POST_ACTION.get(ResourceLocation.parse("lychee_oritech:transform_item")));
        for (String name : List.of("particle_block_collision", "nuclear_explosion_destroy_block", "particle_entity_collision",
                "nuclear_explosion_damage_entity", "arcane_explosion", "soul_incoming", "catalyst_enchanting")) {
            // The name is passed as the assertion message, so a failure reports which recipe name
            // lacks a serializer or a type.
            assertNotNull(BuiltInRegistries.RECIPE_SERIALIZER.get(Lychee.id(name)), name);
            assertNotNull(BuiltInRegistries.RECIPE_TYPE.get(Lychee.id(name)), name);
        }
    }

    @Test
    void theClientStartRegistersTheConfigScreenAndDrawsTransformItemAsItsResult() throws Exception {
        ModContainer container = GameHost.start().containers.get("lychee_oritech");
        // createScreen with a null parent must give a ConfigurationScreen, or the cast throws
        // ClassCastException.
        assertSame(container, ((ConfigurationScreen) container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null)).container);
        TransformItemAction action = new TransformItemAction(new PostActionCommonProperties(List.of()), 1, TestGame.stack("diamond"));
        GuiGraphics graphics = new GuiGraphics();
        ActionRenderer.of(action).render(action, graphics, 0, 0);
        // The action draws only its result item, at the position given.
        assertEquals(List.of("item 1 minecraft:diamond at 0,0"), graphics.drawn);
    }
}
