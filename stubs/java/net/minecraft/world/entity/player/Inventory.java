// Stand-in for Minecraft 1.20.4's Inventory: a player's 36 main slots (0-8 the hotbar) and the offhand (slot 36); no armour.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int selected;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack getSelected() {
        return selected >= 0 && selected < 9 ? items.get(selected) : ItemStack.f_41583_;
    }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    // Merges into stacks of the same item and tag, then fills free main slots; true when the stack is used up.
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        int max = Math.min(stack.getMaxStackSize(), m_6893_());
        for (int i = 0; i < m_6643_() && !stack.m_41619_(); i++) {
            ItemStack held = m_8020_(i);
            if (!held.m_41619_() && ItemStack.isSameItemSameTags(held, stack) && held.m_41613_() < max) {
                int moved = Math.min(max - held.m_41613_(), stack.m_41613_());
                held.grow(moved);
                stack.m_41774_(moved);
            }
        }
        for (int free = getFreeSlot(); !stack.m_41619_() && free >= 0; free = getFreeSlot()) {
            items.set(free, stack.split(max));
        }
        if (!stack.m_41619_() && f_35978_.m_7500_()) {
            stack.m_41764_(0); // creative players take everything
        }
        return stack.m_41619_();
    }

    @Override
    public int m_6643_() {
        return items.size() + offhand.size();
    }

    @Override
    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_) && offhand.get(0).m_41619_();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot < items.size() ? items.get(slot) : offhand.get(slot - items.size());
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack stack = m_8020_(slot);
        return stack.m_41619_() || count <= 0 ? ItemStack.f_41583_ : stack.split(count);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot < items.size()) {
            items.set(slot, stack);
        } else {
            offhand.set(slot - items.size(), stack);
        }
    }

    /**
     * Minecraft counts each change in a timesChanged counter; this stub keeps none.
     */
    @Override
    public void m_6596_() {
        // nothing to save: the inventory is written with its player
    }

    @Override
    public boolean m_6542_(Player player) {
        return !f_35978_.isRemoved() && player.m_20238_(f_35978_.position()) <= 64.0;
    }

    @Override
    public void m_6211_() {
        items.clear();
        offhand.clear();
    }
}
