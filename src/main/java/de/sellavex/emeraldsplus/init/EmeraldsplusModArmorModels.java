/*
 * On the client, registers one armour renderer for the four emerald armour items. The renderer
 * draws the model the game passes in with the mod's armour texture, no overlay and a cutout render
 * type that does not cull back faces.
 */
package de.sellavex.emeraldsplus.init;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;

@Environment(value = EnvType.CLIENT)
public class EmeraldsplusModArmorModels {
	private static final Identifier EMERALDARMOR_LAYER_1 = Identifier.fromNamespaceAndPath("emeraldsplus", "textures/models/armor/emeraldarmor_layer_1.png");
	private static final Identifier EMERALDARMOR_LAYER_2 = Identifier.fromNamespaceAndPath("emeraldsplus", "textures/models/armor/emeraldarmor_layer_2.png");

	/**
	 * This reads the item fields, so EmeraldsplusModItems.load must have run first; otherwise the
	 * renderer is registered for null items.
	 */
	public static void clientLoad() {
		// the worn armour is the model the game hands in, drawn with the emerald texture; leggings use the second layer
		ArmorRenderer.register((matrices, submitNodeCollector, stack, renderState, slot, light, contextModel) -> submitNodeCollector.submitModel(contextModel, renderState, matrices,
				RenderType.armorCutoutNoCull(slot == EquipmentSlot.LEGS ? EMERALDARMOR_LAYER_2 : EMERALDARMOR_LAYER_1), light, OverlayTexture.NO_OVERLAY, 0, null),
				EmeraldsplusModItems.EMERALDARMOR_HELMET, EmeraldsplusModItems.EMERALDARMOR_CHESTPLATE, EmeraldsplusModItems.EMERALDARMOR_LEGGINGS,
				EmeraldsplusModItems.EMERALDARMOR_BOOTS);
	}
}
