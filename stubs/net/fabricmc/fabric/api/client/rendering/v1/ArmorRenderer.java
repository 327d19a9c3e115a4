// Stand-in for Fabric API's armour-renderer hook: keeps each item's renderer and draws nothing.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ArmorRenderer {
	/** What has been registered, by item: the stand-in's side of the hook. */
	Map<Item, ArmorRenderer> RENDERERS = new HashMap<>();

	static void register(ArmorRenderer renderer, Item... items) {
		for (Item item : items)
			if (RENDERERS.putIfAbsent(item, renderer) != null)
				throw new IllegalArgumentException("Custom armor renderer already exists for " + item);
	}

	void render(PoseStack matrices, SubmitNodeCollector submitNodeCollector, ItemStack stack, HumanoidRenderState renderState, EquipmentSlot slot, int light,
			HumanoidModel<HumanoidRenderState> contextModel);
}
