// Stand-in for Minecraft's SubmitNodeCollector: where a renderer submits models to be drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;

public interface SubmitNodeCollector {
	<S> void submitModel(HumanoidModel<? super S> model, S state, PoseStack poseStack, RenderType renderType, int light, int overlay, int outlineColor,
			ModelFeatureRenderer.CrumblingOverlay crumblingOverlay);
}
