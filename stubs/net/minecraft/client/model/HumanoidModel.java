// Stand-in for Minecraft's HumanoidModel: a humanoid's model; the renderer's, nothing is drawn here.
package net.minecraft.client.model;

public class HumanoidModel<T> {
}
