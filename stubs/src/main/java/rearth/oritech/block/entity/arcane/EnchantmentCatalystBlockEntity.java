// Stand-in for Oritech's enchantment catalyst: enchants slot 1 with the book in slot 0, using souls; too many explode it.
package rearth.oritech.block.entity.arcane;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import rearth.oritech.api.item.containers.SimpleInventoryStorage;

public class EnchantmentCatalystBlockEntity extends BaseSoulCollectionEntity {
    public static final int MAX_SOULS = 50;
    public static final int SOULS_PER_ENCHANT = 10;
    private static final ResourceLocation ENCHANTED_BOOK = ResourceLocation.parse("enchanted_book");

    public final SimpleInventoryStorage inventory = new SimpleInventoryStorage(2);
    public int collectedSouls;

    public EnchantmentCatalystBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    // The game ticks the catalyst.
    public void tick() {
        if (collectedSouls > MAX_SOULS) {
            doExplosion();
        } else if (canProceed()) {
            enchantInput();
        }
    }

    private boolean canProceed() {
        ItemStack book = inventory.getItem(0), item = inventory.getItem(1);
        if (book.isEmpty() || item.isEmpty()) {
            return false;
        }
        if (collectedSouls < SOULS_PER_ENCHANT) {
            return false;
        }
        if (book.is(ENCHANTED_BOOK)) {
            return true;
        }
        return false; // the book holds nothing the item can take
    }

    private void enchantInput() {
        inventory.setItem(0, ItemStack.EMPTY);
        collectedSouls -= SOULS_PER_ENCHANT;
        setChanged();
    }

    // The unstable souls blow the catalyst up.
    private void doExplosion() {
        collectedSouls = 0;
        level.setBlock(worldPosition, BlockState.AIR, 3, 512);
    }

    @Override
    public void onSoulIncoming(Vec3 source) {
        collectedSouls++;
        setChanged();
    }
}
