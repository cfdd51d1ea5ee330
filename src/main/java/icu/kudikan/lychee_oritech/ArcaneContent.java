/*
 * Holds the catalyst context key and registers three Lychee types this mod adds: a contextual
 * condition type and two post-action types that act on the catalyst. All registrations run in
 * static initializers, so they happen the first time the class is loaded, which the empty init()
 * forces.
 */
package icu.kudikan.lychee_oritech;

import icu.kudikan.lychee_oritech.action.ConsumeSoulAction;
import icu.kudikan.lychee_oritech.action.TransformItemAction;
import icu.kudikan.lychee_oritech.contextual.HasSoulCondition;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

import rearth.oritech.block.entity.arcane.EnchantmentCatalystBlockEntity;

import snownee.lychee.LycheeRegistries;
import snownee.lychee.util.context.LycheeContextKey;

public class ArcaneContent {
    /**
     * Optional context key under which a recipe context may carry the enchantment catalyst block
     * entity; both post actions read it with getOrNull and do nothing when it is absent.
     */
    public static final LycheeContextKey.Optional<EnchantmentCatalystBlockEntity> CATALYST =
            LycheeContextKey.opt("lychee_oritech:catalyst");

    public static final HasSoulCondition.Type HAS_SOUL = Registry.register(
            LycheeRegistries.CONTEXTUAL,
            ResourceLocation.parse("lychee_oritech:has_soul"),
            new HasSoulCondition.Type()
    );

    public static final ConsumeSoulAction.Type CONSUME_SOUL = Registry.register(
            LycheeRegistries.POST_ACTION,
            ResourceLocation.parse("lychee_oritech:consume_soul"),
            new ConsumeSoulAction.Type()
    );

    public static final TransformItemAction.Type TRANSFORM_ITEM = Registry.register(
            LycheeRegistries.POST_ACTION,
            ResourceLocation.parse("lychee_oritech:transform_item"),
            new TransformItemAction.Type()
    );

    // Loads the class so the static registrations above run.
    public static void init() {
    }
}
