/*
 * An emerald shield that keeps vanilla shield behaviour and adds two hooks. Each use runs the
 * right-click procedure for the player after the normal use. Each inventory tick runs the in-hand
 * procedure, but only when the slot is the main hand or the off hand, so armour slots and a null
 * slot are skipped.
 */
package de.sellavex.emeraldsplus.item;

import de.sellavex.emeraldsplus.procedures.EmeraldshieldRightclickedProcedure;
import de.sellavex.emeraldsplus.procedures.EmeraldshieldToolInHandTickProcedure;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;

public class EmeraldshieldItem extends ShieldItem {
	public EmeraldshieldItem(Item.Properties properties) {
		// The durability is always 500, whatever the passed properties held.
		super(properties.durability(500));
	}

	@Override
	public InteractionResult use(Level world, Player entity, InteractionHand hand) {
		// The vanilla result is returned unchanged, so the procedure cannot cancel or alter the
		// use.
		InteractionResult ar = super.use(world, entity, hand);
		EmeraldshieldRightclickedProcedure.execute(entity);
		return ar;
	}

	@Override
	public void inventoryTick(ItemStack itemstack, ServerLevel world, Entity entity, EquipmentSlot equipmentSlot) {
		super.inventoryTick(itemstack, world, entity, equipmentSlot);
		if (equipmentSlot == EquipmentSlot.MAINHAND || equipmentSlot == EquipmentSlot.OFFHAND)
			EmeraldshieldToolInHandTickProcedure.execute(entity);
	}
}
