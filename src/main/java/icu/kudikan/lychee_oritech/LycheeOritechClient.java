/*
 * Client-only entry point that adds a configuration screen for the mod and tells Lychee how to
 * draw the transform_item action.
 */
package icu.kudikan.lychee_oritech;

import icu.kudikan.lychee_oritech.action.TransformItemAction;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import snownee.lychee.util.action.ActionRenderer;
import snownee.lychee.util.action.ItemStackActionRenderer;

@Mod(value = "lychee_oritech", dist = Dist.CLIENT)
public class LycheeOritechClient {
    public LycheeOritechClient(IEventBus modEventBus, ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        // The renderer draws the action as its result stack. The cast holds because this renderer
        // is registered only for the TRANSFORM_ITEM type.
        ActionRenderer.register(ArcaneContent.TRANSFORM_ITEM, (ItemStackActionRenderer) action ->
                ((TransformItemAction) action).result());
    }
}
