// The example: plays the host's part (Fabric Loader and the game) around the mod, with the stand-ins.
package example;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

public class Example {
	public static void main(String[] args) throws Exception {
		// as Fabric Loader does: create the class named under each entrypoint and call it, main first
		JsonObject entrypoints;
		try (Reader reader = new InputStreamReader(Example.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
			entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
		}
		// This reads only plain string entries and needs both lists present. Fabric Loader also
		// accepts entries written as objects with an adapter and a value, and lets a mod leave
		// either list out.
		for (JsonElement name : entrypoints.getAsJsonArray("main"))
			((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
		// Here the client entrypoints run in the same process right after main. Fabric Loader runs
		// them only in a client environment.
		for (JsonElement name : entrypoints.getAsJsonArray("client"))
			((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
		System.out.println("armour renderers: " + ArmorRenderer.RENDERERS.keySet().stream().map(item -> BuiltInRegistries.ITEM.getKey(item).toString()).sorted().toList());

		// the player opens both creative tabs
		ServerLevel level = new ServerLevel(Level.OVERWORLD);
		ItemStack veinMinerBook = ItemStack.EMPTY;
		for (String id : List.of("emeraldsplus:emeralds_plus", "emeraldsplus:emeraldsplusentchants")) {
			CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.parse(id));
			tab.buildContents(new CreativeModeTab.ItemDisplayParameters(level.registryAccess()));
			System.out.println(tab.getDisplayName().getString() + ": " + tab.getDisplayItems().size() + " items, icon " + describe(tab.getIconItem()));
			for (ItemStack stack : tab.getDisplayItems()) {
				String description = describe(stack);
				System.out.println("  " + description);
				if (description.contains("emeraldsplus:vein_miner"))
					veinMinerBook = stack;
			}
		}

		// a player breaks one block of a two-block iron vein with a pickaxe that carries the book's enchantment
		BlockPos top = new BlockPos(0, 64, 0);
		BlockPos bottom = new BlockPos(0, 63, 0);
		level.setBlockAndUpdate(top, Blocks.IRON_ORE.defaultBlockState());
		level.setBlockAndUpdate(bottom, Blocks.DEEPSLATE_IRON_ORE.defaultBlockState());
		ItemStack pickaxe = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse("emeraldsplus:emerald_pickaxe")));
		ItemEnchantments book = veinMinerBook.getEnchantments();
		EnchantmentHelper.updateEnchantments(pickaxe, enchantments -> book.keySet().forEach(enchantment -> enchantments.set(enchantment, book.getLevel(enchantment))));
		ServerPlayer player = new ServerPlayer(level);
		player.setItemSlot(EquipmentSlot.MAINHAND, pickaxe);
		System.out.println("breaking " + top + " with " + describe(pickaxe));
		player.gameMode.destroyBlock(top);
		for (BlockPos pos : List.of(top, bottom))
			System.out.println("  block at " + pos + ": " + BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos).getBlock()));
		for (ItemEntity drop : level.getEntitiesOfClass(ItemEntity.class, new AABB(top).inflate(2)))
			System.out.println("  drop: " + describe(drop.getItem()));
		System.out.println("  pickaxe damage: " + pickaxe.getDamageValue());
	}

	private static String describe(ItemStack stack) {
		ItemEnchantments enchantments = stack.getEnchantments();
		return BuiltInRegistries.ITEM.getKey(stack.getItem()) + " x" + stack.getCount()
				+ enchantments.keySet().stream().map(enchantment -> " " + enchantment.getRegisteredName() + " " + enchantments.getLevel(enchantment)).collect(Collectors.joining());
	}
}
