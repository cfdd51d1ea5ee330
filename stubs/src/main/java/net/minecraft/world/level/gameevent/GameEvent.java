// Stand-in for Minecraft's GameEvent.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;

public final class GameEvent {
    public static final Holder<GameEvent> ENTITY_DIE = new Holder.Direct<>(new GameEvent());

    /**
     * Lacks Minecraft's affected block state.
     */
    public record Context(Entity sourceEntity) {
    }
}
