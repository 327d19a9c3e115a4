// Stand-in for Minecraft's ItemStack: an item with its count, damage and enchantments.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private final ItemEnchantments enchantments = new ItemEnchantments();
	private int count;
	private int damage;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public Item getItem() {
		return item;
	}

	public boolean isEmpty() {
		return item == null || count <= 0;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getDamageValue() {
		return damage;
	}

	public ItemEnchantments getEnchantments() {
		return enchantments;
	}

	public ItemStack copy() {
		ItemStack copy = new ItemStack(item, count);
		copy.damage = damage;
		ItemEnchantments.Mutable into = new ItemEnchantments.Mutable(copy.enchantments);
		enchantments.keySet().forEach(enchantment -> into.set(enchantment, enchantments.getLevel(enchantment)));
		return copy;
	}

	/** Adds the damage; at the item's max damage the stack breaks and is used up. */
	public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
		// Unlike Minecraft, the entity and slot are ignored here, so creative-mode players still
		// take damage and Unbreaking never spares the stack.
		if (isEmpty() || item.getMaxDamage() <= 0)
			return;
		damage += amount;
		if (damage >= item.getMaxDamage())
			count--;
	}
}
