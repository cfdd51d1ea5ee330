// Stand-in for Oritech's BaseSoulCollectionEntity.
package rearth.oritech.block.entity.arcane;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public abstract class BaseSoulCollectionEntity extends BlockEntity {
    protected BaseSoulCollectionEntity(BlockPos pos, BlockState state) {
        super(new BlockEntityType<>(), pos, state);
    }

    public abstract void onSoulIncoming(Vec3 source);

    // Hears the game events near the block.
    public class DeathListener {
        public boolean handleGameEvent(ServerLevel level, Holder<GameEvent> event, GameEvent.Context emitter, Vec3 emitterPos) {
            if (event != GameEvent.ENTITY_DIE) {
                return false;
            }
            BaseSoulCollectionEntity.this.onSoulIncoming(emitterPos);
            return true;
        }
    }
}
