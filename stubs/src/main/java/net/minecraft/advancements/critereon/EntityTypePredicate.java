// Stand-in for Minecraft's EntityTypePredicate.
package net.minecraft.advancements.critereon;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds plain ids and has no matches method, unlike Minecraft's, which holds a HolderSet.
 */
public record EntityTypePredicate(List<ResourceLocation> types) {
}
