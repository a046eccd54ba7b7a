// Stand-in for Minecraft 1.20.4's ItemStack: an item, a count and an optional NBT tag; no capabilities.
package net.minecraft.world.item;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0, null);

    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item == null ? null : item.m_5456_(), count, null);
    }

    private ItemStack(@Nullable Item item, int count, @Nullable CompoundTag tag) {
        this.item = item;
        this.count = count;
        this.tag = tag;
    }

    // Reads "id", "Count" and "tag"; an unknown or bad id gives an empty stack.
    public static ItemStack of(CompoundTag saved) {
        ResourceLocation id = ResourceLocation.tryParse(saved.m_128461_("id"));
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        CompoundTag tag = saved.m_128425_("tag", 10) ? saved.m_128469_("tag").copy() : null;
        return item == null ? f_41583_ : new ItemStack(item, saved.getByte("Count"), tag);
    }

    public CompoundTag save(CompoundTag out) {
        out.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
        out.putByte("Count", (byte) m_41613_());
        if (tag != null) {
            out.m_128365_("tag", tag.copy());
        }
        return out;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean is(Item other) {
        return m_41720_() == other;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void grow(int n) {
        count += n;
    }

    public void m_41774_(int n) {
        count -= n;
    }

    public ItemStack split(int n) {
        n = Math.min(n, m_41613_());
        ItemStack part = copy();
        part.count = n;
        m_41774_(n);
        return part.m_41619_() ? f_41583_ : part;
    }

    public ItemStack copy() {
        return m_41619_() ? f_41583_ : new ItemStack(item, count, tag == null ? null : tag.copy());
    }

    public boolean m_41782_() {
        return !m_41619_() && tag != null && !tag.isEmpty();
    }

    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public void m_41751_(@Nullable CompoundTag tag) {
        this.tag = tag;
    }

    // display.Name (a JSON text) when set and readable, else the item's own name
    public Component m_41786_() {
        if (tag != null && tag.m_128469_("display").m_128425_("Name", 8)) {
            // A broken or unreadable name stays in the tag here; Minecraft removes display.Name
            // when it fails to parse or gives null.
            try {
                Component name = Component.Serializer.m_130701_(tag.m_128469_("display").m_128461_("Name"));
                if (name != null) {
                    return name;
                }
            } catch (RuntimeException ignored) {
                // a broken name falls back to the item's name
            }
        }
        return m_41720_().m_7626_(this);
    }

    public int getMaxStackSize() {
        return m_41720_().getMaxStackSize();
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return m_41720_().isCorrectToolForDrops(state);
    }

    public InteractionResult useOn(UseOnContext context) {
        // Delegates straight to the item; Minecraft first applies adventure-mode placement rules
        // and Forge's hooks, and counts the item-used statistic.
        return m_41720_().useOn(context);
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.is(b.m_41720_()) && (a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag));
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
