/*
 * Checks the enchantment catalyst against the test datapack: each test fills the two slots and the
 * soul count, ticks once or reports a death, and compares the result as text. Slot 0 holds the
 * book and slot 1 the item, and tick answers slot 0, slot 1, souls and whether the block at ORIGIN
 * turned to air. The datapack loads once for the class, while JUnit's new instance per test method
 * gives each test a new catalyst in its own level.
 */
package icu.kudikan.lychee_oritech;

import static icu.kudikan.lychee_oritech.TestGame.ORIGIN;
import static icu.kudikan.lychee_oritech.TestGame.block;
import static icu.kudikan.lychee_oritech.TestGame.drops;
import static icu.kudikan.lychee_oritech.TestGame.id;
import static icu.kudikan.lychee_oritech.TestGame.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;

import icu.kudikan.lychee_oritech.action.ConsumeSoulAction;
import icu.kudikan.lychee_oritech.action.TransformItemAction;
import icu.kudikan.lychee_oritech.contextual.HasSoulCondition;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rearth.oritech.block.entity.arcane.EnchantmentCatalystBlockEntity;

import snownee.lychee.util.action.PostActionCommonProperties;
import snownee.lychee.util.context.LycheeContext;

class CatalystTest {
    EnchantmentCatalystBlockEntity catalyst = TestGame.place(new EnchantmentCatalystBlockEntity(ORIGIN, block("oritech:enchantment_catalyst_block")));

    @BeforeAll
    static void load() throws Exception {
        TestGame.load("datapack");
    }

    // Ticks the catalyst with a book, an item and souls; answers its slots, souls and whether it exploded.
    String tick(ItemStack book, String item, int souls) {
        catalyst.inventory.setItem(0, book);
        catalyst.inventory.setItem(1, stack(item));
        catalyst.collectedSouls = souls;
        catalyst.tick();
        return catalyst.inventory.getItem(0) + ", " + catalyst.inventory.getItem(1) + ", " + catalyst.collectedSouls
                + (catalyst.getLevel().getBlockState(ORIGIN).isAir() ? ", exploded" : "");
    }

    @Test
    void anArcaneExplosionRecipeWithPreventDefaultTakesTheSoulsAndTransformsInsteadOfExploding() {
        // 70 souls lies in the sword recipe's 51..100 range and 60 are consumed, leaving 10; at 55
        // the count ends at 0, not -5.
        assertEquals("empty, 1 minecraft:netherite_sword, 10", tick(ItemStack.EMPTY, "diamond_sword", 70));
        assertEquals("empty, 1 minecraft:netherite_sword, 0", tick(ItemStack.EMPTY, "diamond_sword", 55));
    }

    @Test
    void withoutPreventDefaultOrOutsideTheSoulRangeOritechExplodes() {
        // The diamond_axe recipe does not prevent Oritech's default, so its actions still run
        // (paper lands in slot 0) and the block explodes; 101 souls is above the sword recipe's
        // maximum of 100.
        assertEquals("1 minecraft:paper, 1 minecraft:diamond_axe, 0, exploded", tick(ItemStack.EMPTY, "diamond_axe", 60));
        assertEquals("empty, 1 minecraft:diamond_sword, 0, exploded", tick(ItemStack.EMPTY, "diamond_sword", 101));
    }

    @Test
    void catalystEnchantingProceedsWhereOritechWouldNotAndReplacesItsEnchanting() {
        // The c_book recipe empties the book slot and turns the iron_sword into two golden_swords;
        // souls stay at 12, so it consumes none.
        assertEquals("empty, 2 minecraft:golden_sword, 12", tick(stack("book"), "iron_sword", 12));
        assertEquals("empty, 1 minecraft:blaze_rod, 12", tick(ItemStack.EMPTY, "stick", 12));
    }

    @Test
    void oritechsOwnEnchantingAndRefusalStandWhereNoRecipeMatches() {
        // With no matching recipe, Oritech enchants using the enchanted_book and 10 of the 12
        // souls; an empty book slot, or only 5 souls, leaves everything as it was.
        assertEquals("empty, 1 minecraft:iron_sword, 2", tick(stack("enchanted_book"), "iron_sword", 12));
        assertEquals("empty, 1 minecraft:iron_sword, 12", tick(ItemStack.EMPTY, "iron_sword", 12));
        assertEquals("1 minecraft:book, 1 minecraft:iron_sword, 5", tick(stack("book"), "iron_sword", 5));
    }

    /**
     * Fires the catalyst's death listener with a null level; a null entity stands for a death with
     * no source entity.
     */
    String die(Entity entity) {
        catalyst.new DeathListener().handleGameEvent(null, GameEvent.ENTITY_DIE, new GameEvent.Context(entity), Vec3.ZERO);
        return catalyst.collectedSouls + " " + drops(catalyst.getLevel());
    }

    @Test
    void aSoulOfARecipeEntityIsNotStoredAndRunsTheRecipeAndNoSourceMatchesOnlySoulFlowers() {
        // All three deaths share one level, so drops accumulate: a zombie's soul runs a recipe
        // dropping soul_sand and is not stored, a pig's is stored, and a null entity adds a poppy
        // and one soul.
        assertEquals("0 [1 minecraft:soul_sand]", die(new LivingEntity(id("zombie"), Vec3.ZERO)));
        assertEquals("1 [1 minecraft:soul_sand]", die(new LivingEntity(id("pig"), Vec3.ZERO)));
        assertEquals("2 [1 minecraft:soul_sand, 1 minecraft:poppy]", die(null));
    }

    @Test
    void theSoulConditionAndActionsCountTimesAndDoNothingWithoutACatalyst() {
        // A context without a CATALYST entry: transform and consume change nothing and the
        // condition passes none of the times.
        LycheeContext context = new LycheeContext();
        ConsumeSoulAction consume = new ConsumeSoulAction(new PostActionCommonProperties(List.of()), 20);
        new TransformItemAction(consume.commonProperties(), 0, stack("paper")).apply(null, context, 1);
        consume.apply(null, context, 1);
        assertEquals(0, HasSoulCondition.atLeast(0).test(null, context, 1));
        context.put(ArcaneContent.CATALYST, catalyst);
        catalyst.collectedSouls = 100;
        // With times 3, consume takes 20 three times, 100 down to 40, and the condition reports
        // all 3 times since 40 is at least 40.
        consume.apply(null, context, 3);
        assertEquals(3, HasSoulCondition.atLeast(40).test(null, context, 3));
        assertEquals(40, catalyst.collectedSouls);
    }
}
