/*
 * Drives the particle accelerator controller and the nuclear explosion against the test datapack
 * and checks the momentum returned and the items dropped. The datapack is reloaded before each
 * test, since aRecipeWithoutBlockInRunsForEveryDestroyedBlock loads any_block into the same shared
 * host. Each test method gets a fresh controller in its own level, and explode places its own
 * explosion in another new level.
 */
package icu.kudikan.lychee_oritech;

import static icu.kudikan.lychee_oritech.TestGame.ORIGIN;
import static icu.kudikan.lychee_oritech.TestGame.block;
import static icu.kudikan.lychee_oritech.TestGame.drops;
import static icu.kudikan.lychee_oritech.TestGame.id;
import static icu.kudikan.lychee_oritech.TestGame.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rearth.oritech.block.entity.accelerator.AcceleratorControllerBlockEntity;
import rearth.oritech.block.entity.accelerator.AcceleratorParticleLogic.ActiveParticle;
import rearth.oritech.block.entity.reactor.NuclearExplosionEntity;

// The particle accelerator and the nuclear explosion.
class MachineTest {
    AcceleratorControllerBlockEntity controller = TestGame.place(new AcceleratorControllerBlockEntity(ORIGIN, block("oritech:accelerator_controller")));

    @BeforeEach
    void load() throws Exception {
        TestGame.load("datapack");
    }

    float hitBlock(String item, String block, long momentum) {
        controller.activeItemParticle = stack(item);
        // The hit is 8 blocks east of ORIGIN, and each hit uses a new particle.
        return controller.handleParticleBlockCollision(ORIGIN.offset(8, 0, 0), new ActiveParticle(), momentum, block(block));
    }

    float hitEntity(String type) {
        controller.activeItemParticle = stack("iron_ingot");
        return controller.handleParticleEntityCollision(ORIGIN, new ActiveParticle(), 500, new LivingEntity(id(type), Vec3.ZERO));
    }

    @Test
    void aParticleHittingARecipeBlockUsesTheHighestCostRecipeItsMomentumAffords() {
        // 500 momentum affords the 200-cost coal recipe, which answers 200 and drops a diamond;
        // with 100 only a cheaper recipe fits, costing 50.
        assertEquals(200, hitBlock("iron_ingot", "coal_block", 500));
        assertEquals(List.of("1 minecraft:diamond"), drops(controller.getLevel()));
        assertEquals(50, hitBlock("iron_ingot", "coal_block", 100));
    }

    @Test
    void oritechsDefaultStandsForTooLittleMomentumAnotherItemOrAnotherBlock() {
        // These are Oritech's own results, here half the momentum: 40 gives 20, 500 gives 250, and
        // nothing drops.
        assertEquals(20, hitBlock("iron_ingot", "coal_block", 40));
        assertEquals(250, hitBlock("gold_ingot", "coal_block", 500));
        assertEquals(250, hitBlock("iron_ingot", "stone", 500));
        assertEquals(List.of(), drops(controller.getLevel()));
    }

    @Test
    void aParticleHittingARecipeEntityAddsTheRecipeCostToOritechsAndRunsItsActions() {
        // The zombie answers 100 and the pig 50; both hits share one level, so the drop list
        // covers both and holds one rotten_flesh.
        assertEquals(100, hitEntity("zombie"));
        assertEquals(50, hitEntity("pig"));
        assertEquals(List.of("1 minecraft:rotten_flesh"), drops(controller.getLevel()));
    }

    // An explosion over sand and dirt, a creeper and a cow.
    static Level explode(int size) {
        NuclearExplosionEntity explosion = TestGame.place(new NuclearExplosionEntity(ORIGIN, block("oritech:nuclear_explosion"), size));
        Level level = explosion.getLevel();
        // Sand two blocks east and dirt two above ORIGIN, a creeper three east and a cow three
        // south, all placed before the single tick.
        level.setBlock(new BlockPos(2, 64, 0), block("sand"), 3, 512);
        level.setBlock(new BlockPos(0, 66, 0), block("dirt"), 3, 512);
        level.addFreshEntity(new LivingEntity(id("creeper"), new Vec3(3, 64, 0)));
        level.addFreshEntity(new LivingEntity(id("cow"), new Vec3(0, 64, 3)));
        explosion.tick();
        return level;
    }

    @Test
    void aDestroyedBlockRunsTheRecipeOfItsFormerStateAndADamagedEntityThatOfItsType() {
        Level level = explode(9);
        // The sand is destroyed and the recipe for its former state drops glass at the block's
        // centre, 2.5, 64.5, 0.5; gunpowder comes from an entity recipe.
        assertEquals(block("air"), level.getBlockState(new BlockPos(2, 64, 0)));
        assertEquals(List.of("1 minecraft:glass", "1 minecraft:gunpowder"), drops(level));
        assertEquals(new Vec3(2.5, 64.5, 0.5), level.getEntitiesOfClass(ItemEntity.class, e -> true).get(0).position());
    }

    @Test
    void belowEightyOneTheEntityRecipesAreLeftAlone() {
        // At size 8 the entity recipes give nothing; only the sand's glass drops.
        assertEquals(List.of("1 minecraft:glass"), drops(explode(8)));
    }

    @Test
    void aRecipeWithoutBlockInRunsForEveryDestroyedBlock() throws Exception {
        TestGame.load("any_block");
        // With any_block loaded, a recipe without a block input runs for each destroyed block; the
        // three destroyed here give three cobblestone.
        assertEquals(List.of("1 minecraft:cobblestone", "1 minecraft:cobblestone", "1 minecraft:cobblestone"), drops(explode(3)));
    }
}
