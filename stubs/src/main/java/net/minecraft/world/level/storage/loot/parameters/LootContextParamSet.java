// Stand-in for Minecraft's LootContextParamSet: the params a context must hold.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public record LootContextParamSet(Set<LootContextParam<?>> required) {
}
