// Stand-in for Minecraft's PoseStack: the renderer's transform stack; nothing is drawn here.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
