// Stand-in for Oritech's SimpleInventoryStorage.
package rearth.oritech.api.item.containers;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class SimpleInventoryStorage {
    private final ItemStack[] items;

    public SimpleInventoryStorage(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public boolean isEmpty() {
        return Arrays.stream(items).allMatch(ItemStack::isEmpty);
    }
}
