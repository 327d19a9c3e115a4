package de.sellavex.emeraldsplus;


import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

/** The game's side in the tests: starts the mod once per run, as Fabric does, and opens its tabs. */
final class TestGame {
	private static boolean started;

	static synchronized void start() {
		if (!started) {
			new EmeraldsplusMod().onInitialize();
			started = true;
		}
	}

	static CreativeModeTab openTab(String id) {
		start();
		CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.parse(id));
		tab.buildContents(new CreativeModeTab.ItemDisplayParameters(new ServerLevel(Level.OVERWORLD).registryAccess()));
		return tab;
	}

	/** A stack of the item with the mod's enchantment put on it, as an anvil puts a book's. */
	static ItemStack enchanted(Item item, String enchantment, int level) {
		ItemStack stack = new ItemStack(item);
		Holder<Enchantment> holder = new ServerLevel(Level.OVERWORLD).registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
				.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", enchantment)));
		EnchantmentHelper.updateEnchantments(stack, enchantments -> enchantments.set(holder, level));
		return stack;
	}

	/** A player holding the tool whose every random roll comes out 0, so each chance succeeds. */
	static ServerPlayer player(ServerLevel level, ItemStack tool) {
		ServerPlayer player = new ServerPlayer(level) {
			@Override
			public RandomSource getRandom() {
				return new RandomSource() {
					@Override
					public int nextInt(int bound) {
						return 0;
					}

					@Override
					public float nextFloat() {
						return 0;
					}
				};
			}
		};
		player.setItemSlot(EquipmentSlot.MAINHAND, tool);
		return player;
	}
}
