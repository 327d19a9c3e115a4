// Stand-in for Minecraft's HumanoidRenderState: what a humanoid looks like in one frame.
package net.minecraft.client.renderer.entity.state;

public class HumanoidRenderState {
}
