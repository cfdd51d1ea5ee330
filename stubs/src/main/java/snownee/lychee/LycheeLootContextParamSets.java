// Stand-in for Lychee's loot context param sets: what a recipe type's context must hold.
package snownee.lychee;

import java.util.Set;

import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public final class LycheeLootContextParamSets {
    public static final LootContextParamSet BLOCK_ONLY = new LootContextParamSet(Set.of(LootContextParams.ORIGIN, LootContextParams.BLOCK_STATE));
    public static final LootContextParamSet ENTITY_TICKING = new LootContextParamSet(Set.of(LootContextParams.ORIGIN, LootContextParams.THIS_ENTITY));
}
