// Stand-in for Forge's ItemStackHandler: slots of stacks, each holding up to its item's stack limit.
package net.minecraftforge.items;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
    protected final ItemStack[] stacks;

    public ItemStackHandler(int size) {
        this.stacks = new ItemStack[size];
        Arrays.fill(this.stacks, ItemStack.field_190927_a);
    }

    @Override
    public int getSlots() {
        return this.stacks.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return this.stacks[slot];
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        // Sets the slot without checking its index or calling onContentsChanged, which Forge's
        // handler does on each change.
        this.stacks[slot] = stack;
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        ItemStack existing = this.stacks[slot];
        if (!existing.func_190926_b() && !ItemStack.func_179545_c(existing, stack)) {
            return stack;
        }
        int room = Math.min(this.getSlotLimit(slot), stack.func_77976_d()) - existing.func_190916_E();
        int moved = Math.max(0, Math.min(room, stack.func_190916_E()));
        if (moved == 0) {
            return stack;
        }
        if (!simulate) {
            ItemStack placed = stack.func_77946_l();
            placed.func_190920_e(existing.func_190916_E() + moved);
            // Forge's handler calls onContentsChanged after this change, but this stub does not.
            this.stacks[slot] = placed;
        }
        ItemStack rest = stack.func_77946_l();
        rest.func_190918_g(moved);
        return rest.func_190926_b() ? ItemStack.field_190927_a : rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = this.stacks[slot];
        int moved = Math.min(amount, existing.func_190916_E());
        if (moved <= 0) {
            return ItemStack.field_190927_a;
        }
        ItemStack taken = existing.func_77946_l();
        taken.func_190920_e(moved);
        if (!simulate) {
            ItemStack left = existing.func_77946_l();
            left.func_190918_g(moved);
            this.stacks[slot] = left.func_190926_b() ? ItemStack.field_190927_a : left;
        }
        return taken;
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }
}
