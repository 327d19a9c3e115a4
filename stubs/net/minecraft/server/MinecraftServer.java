// Stand-in for Minecraft's MinecraftServer: only handed to the end-of-tick listeners.
package net.minecraft.server;

public class MinecraftServer {
}
