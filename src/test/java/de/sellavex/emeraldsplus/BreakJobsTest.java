/*
 * Tests the break hook end to end. Each test builds blocks in a fresh level and gives a TestGame
 * player an emerald tool carrying one of the mod's enchantments. It then has the game mode destroy
 * a block and checks which blocks turned to air, which item entities lie near ORIGIN and how much
 * damage the tool took. The player's random rolls all come out 0, so chance effects such as the
 * bone always happen. The smelting tests fire the end-of-tick event by hand, because their drops
 * change only then.
 */
package de.sellavex.emeraldsplus;

import static de.sellavex.emeraldsplus.TestGame.enchanted;
import static de.sellavex.emeraldsplus.TestGame.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.sellavex.emeraldsplus.init.EmeraldsplusModItems;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J5 to J10: a player breaks a block as the game does, and the mod's break hook runs the procedures. */
class BreakJobsTest {
	private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);
	/**
	 * JUnit creates a new instance for each test method, so every test gets an empty level and no
	 * blocks or drops carry over.
	 */
	private final ServerLevel level = new ServerLevel(Level.OVERWORLD);

	@BeforeAll
	static void startMod() {
		// TestGame.start does nothing after the first call, so starting again from another test
		// class does not register anything twice.
		TestGame.start();
	}

	private void set(Block block, BlockPos... positions) {
		for (BlockPos pos : positions)
			level.setBlockAndUpdate(pos, block.defaultBlockState());
	}

	/**
	 * Each item entity within 8 blocks of ORIGIN is written as "path count". Sorting makes the
	 * lists independent of spawn order; for example, three single raw iron drops give three
	 * "raw_iron 1" entries.
	 */
	private List<String> drops() {
		return level.getEntitiesOfClass(ItemEntity.class, new AABB(ORIGIN).inflate(8)).stream()
				.map(drop -> BuiltInRegistries.ITEM.getKey(drop.getItem().getItem()).getPath() + " " + drop.getItem().getCount()).sorted().toList();
	}

	/** Breaks ORIGIN inside a 5x5x5 stone cube, looking with the given pitch and yaw; gives the offsets of the blocks removed beside it. */
	private Set<BlockPos> multiBreak(int enchantmentLevel, float xRot, float yRot) {
		List<BlockPos> cube = new ArrayList<>();
		for (int x = -2; x <= 2; x++)
			for (int y = -2; y <= 2; y++)
				for (int z = -2; z <= 2; z++)
					cube.add(new BlockPos(x, y, z));
		// 5×5×5 = 125 stone blocks around ORIGIN, so every pattern up to two blocks out has stone
		// to take.
		cube.forEach(offset -> set(Blocks.STONE, ORIGIN.offset(offset.getX(), offset.getY(), offset.getZ())));
		ServerPlayer player = player(level, enchanted(EmeraldsplusModItems.EMERALD_PICKAXE, "multi_break", enchantmentLevel));
		player.setXRot(xRot);
		player.setYRot(yRot);
		// destroyBlock goes through the game's break path, so the mod's AFTER hook fires as it
		// does in play.
		player.gameMode.destroyBlock(ORIGIN);
		Set<BlockPos> removed = new HashSet<>();
		for (BlockPos offset : cube)
			if (!offset.equals(new BlockPos(0, 0, 0)) && level.getBlockState(ORIGIN.offset(offset.getX(), offset.getY(), offset.getZ())).isAir())
				removed.add(offset);
		// The test expects the tool's damage to equal the number of extra blocks removed: one
		// point per block taken beside ORIGIN.
		assertEquals(removed.size(), player.getMainHandItem().getDamageValue());
		return removed;
	}

	@Test
	void multiBreakLevel3FacingAWallTakesTheEightBlocksAroundInItsPlane() {
		// Pitch 0 and yaw 180 face north, level with a wall in the x-y plane.
		Set<BlockPos> removed = multiBreak(3, 0, 180);
		Set<BlockPos> expected = new HashSet<>();
		for (int x = -1; x <= 1; x++)
			for (int y = -1; y <= 1; y++)
				if (x != 0 || y != 0)
					expected.add(new BlockPos(x, y, 0));
		assertEquals(expected, removed);
		// The expected 9 is ORIGIN plus the eight around it, each stone dropping one cobblestone.
		assertEquals(9, drops().stream().filter(drop -> drop.equals("cobblestone 1")).count());
	}

	@Test
	void multiBreakPatternsByLevelAndLook() {
		// facing north, the pattern's side is east (+x) and forward is north (-z)
		assertEquals(Set.of(new BlockPos(0, -1, 0)), new BreakJobsTest().multiBreak(1, 0, 180));
		// Level 2 takes the block below, the block to the east and the block to the east and
		// below, filling a 2×2 square with ORIGIN.
		assertEquals(Set.of(new BlockPos(0, -1, 0), new BlockPos(1, 0, 0), new BlockPos(1, -1, 0)), new BreakJobsTest().multiBreak(2, 0, 180));
		// Only the quadrant east, below and forward is counted: the seven cells of the 2×2×2 block
		// there other than ORIGIN.
		assertEquals(7, new BreakJobsTest().multiBreak(4, 0, 180).stream().filter(p -> p.getX() >= 0 && p.getY() <= 0 && p.getZ() <= 0).count());
		Set<BlockPos> level5 = new BreakJobsTest().multiBreak(5, 0, 180);
		assertEquals(17, level5.size());
		// Level 5 reaches two blocks down and one forward but never up or backward.
		assertTrue(level5.stream().allMatch(p -> p.getY() >= -2 && p.getY() <= 0 && p.getZ() >= -1 && p.getZ() <= 0));
		// looking down at the floor while facing west, the side is the fixed east, not north
		assertEquals(Set.of(new BlockPos(0, -1, 0), new BlockPos(1, 0, 0), new BlockPos(1, -1, 0)), new BreakJobsTest().multiBreak(2, 90, 90));
	}

	/**
	 * Only the stone neighbour is taken and charged. The empty cells around ORIGIN and the bedrock
	 * to the west cost nothing, as the damage of 1 shows.
	 */
	@Test
	void multiBreakLeavesAirAndBedrockAlone() {
		set(Blocks.STONE, ORIGIN, ORIGIN.offset(1, 0, 0));
		set(Blocks.BEDROCK, ORIGIN.offset(-1, 0, 0));
		ItemStack pickaxe = enchanted(EmeraldsplusModItems.EMERALD_PICKAXE, "multi_break", 3);
		player(level, pickaxe).gameMode.destroyBlock(ORIGIN);
		assertTrue(level.getBlockState(ORIGIN.offset(1, 0, 0)).isAir());
		assertTrue(level.getBlockState(ORIGIN.offset(-1, 0, 0)).is(Blocks.BEDROCK));
		assertEquals(1, pickaxe.getDamageValue());
	}

	@Test
	void veinMinerTakesTheConnectedOreFamilyAndLeavesTheStone() {
		set(Blocks.IRON_ORE, ORIGIN, ORIGIN.offset(2, 2, 0));
		set(Blocks.DEEPSLATE_IRON_ORE, ORIGIN.offset(1, 1, 0));
		set(Blocks.STONE, ORIGIN.offset(0, 1, 0), ORIGIN.offset(-1, 0, 0));
		// (2,2,0) touches the rest only through the corner of (1,1,0). Its removal shows that the
		// test expects diagonal neighbours to count and the deepslate variant to join the iron
		// ore.
		player(level, enchanted(EmeraldsplusModItems.EMERALD_PICKAXE, "vein_miner", 1)).gameMode.destroyBlock(ORIGIN);
		assertTrue(level.getBlockState(ORIGIN.offset(1, 1, 0)).isAir());
		assertTrue(level.getBlockState(ORIGIN.offset(2, 2, 0)).isAir());
		assertTrue(level.getBlockState(ORIGIN.offset(0, 1, 0)).is(Blocks.STONE));
		assertTrue(level.getBlockState(ORIGIN.offset(-1, 0, 0)).is(Blocks.STONE));
		// ORIGIN plus two connected ores give three single raw iron drops. The stone around them
		// drops nothing.
		assertEquals(List.of("raw_iron 1", "raw_iron 1", "raw_iron 1"), drops());
	}

	@Test
	void veinMinerJoinsNetherOresOnlyToTheSameBlock() {
		set(Blocks.NETHER_QUARTZ_ORE, ORIGIN, ORIGIN.offset(1, 0, 0));
		set(Blocks.NETHER_GOLD_ORE, ORIGIN.offset(0, 1, 0));
		set(Blocks.ANCIENT_DEBRIS, ORIGIN.offset(0, -1, 0));
		// The gold ore and ancient debris touch the broken quartz, but only the second quartz
		// block is expected to go.
		player(level, enchanted(EmeraldsplusModItems.EMERALD_PICKAXE, "vein_miner", 1)).gameMode.destroyBlock(ORIGIN);
		assertTrue(level.getBlockState(ORIGIN.offset(1, 0, 0)).isAir());
		assertTrue(level.getBlockState(ORIGIN.offset(0, 1, 0)).is(Blocks.NETHER_GOLD_ORE));
		assertTrue(level.getBlockState(ORIGIN.offset(0, -1, 0)).is(Blocks.ANCIENT_DEBRIS));
	}

	/**
	 * The mod's tick listener ignores the server argument, so a bare instance serves.
	 */
	private static void serverTick() {
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(new MinecraftServer());
	}

	@Test
	void smeltedTurnsTheDropsIntoTheirResultsOnTheNextTick() {
		set(Blocks.IRON_ORE, ORIGIN);
		// This stack of 3 lies one block south and is not a drop of the break. Its smelting later
		// shows that the test expects item entities near the broken block to be smelted, not only
		// the block's own drop.
		level.addFreshEntity(new ItemEntity(level, 0.5, 64.5, 1.5, new ItemStack(Items.RAW_IRON, 3)));
		player(level, enchanted(EmeraldsplusModItems.EMERALD_PICKAXE, "smelted", 1)).gameMode.destroyBlock(ORIGIN);
		// Before the tick nothing is smelted yet.
		assertEquals(List.of("raw_iron 1", "raw_iron 3"), drops());
		serverTick();
		assertEquals(List.of("iron_ingot 1", "iron_ingot 3"), drops());
	}

	@Test
	void smeltedLevel1OnlySmeltsOres() {
		set(Blocks.STONE, ORIGIN, ORIGIN.offset(5, 0, 0));
		player(level, enchanted(EmeraldsplusModItems.EMERALD_PICKAXE, "smelted", 1)).gameMode.destroyBlock(ORIGIN);
		// The second break is five blocks away. The expected "cobblestone 1" shows that the test
		// counts on the level-2 break leaving the level-1 drop alone, while smelting its own
		// cobblestone into stone.
		player(level, enchanted(EmeraldsplusModItems.EMERALD_PICKAXE, "smelted", 2)).gameMode.destroyBlock(ORIGIN.offset(5, 0, 0));
		serverTick();
		assertEquals(List.of("cobblestone 1", "stone 1"), drops());
	}

	/** An oak trunk of the height at the position, with leaves on its top when asked. */
	private void tree(BlockPos base, int height, boolean leaves) {
		for (int y = 0; y < height; y++)
			set(Blocks.OAK_LOG, base.offset(0, y, 0));
		if (leaves)
			set(Blocks.OAK_LEAVES, base.offset(0, height, 0), base.offset(1, height, 0), base.offset(-1, height - 1, 0));
	}

	@Test
	void instaTreeLevel1FellsTheTreeOnTheThirdNearbyChop() {
		tree(ORIGIN, 6, true);
		ServerPlayer player = player(level, enchanted(EmeraldsplusModItems.EMERALDAXE, "insta_tree", 1));
		player.gameMode.destroyBlock(ORIGIN);
		player.gameMode.destroyBlock(ORIGIN.offset(0, 1, 0));
		// After two chops nothing has fallen yet, so the streak needs a third.
		assertTrue(level.getBlockState(ORIGIN.offset(0, 2, 0)).is(Blocks.OAK_LOG));
		player.gameMode.destroyBlock(ORIGIN.offset(0, 2, 0));
		// The trunk's top log at y 5 and all three leaves are gone after the third chop.
		for (BlockPos pos : List.of(ORIGIN.offset(0, 5, 0), ORIGIN.offset(0, 6, 0), ORIGIN.offset(1, 6, 0), ORIGIN.offset(-1, 5, 0)))
			assertTrue(level.getBlockState(pos).isAir());
		// The test expects 3 damage after the fell, and none in the next test, where nothing
		// falls. So the charge comes with the felling, not with each chop.
		assertEquals(3, player.getMainHandItem().getDamageValue());
	}

	@Test
	void instaTreeStreakBreaksOnAnotherLogOrAFarChopAndNeedsLeaves() {
		tree(ORIGIN, 8, true);
		set(Blocks.BIRCH_LOG, ORIGIN.offset(2, 0, 0));
		ServerPlayer player = player(level, enchanted(EmeraldsplusModItems.EMERALDAXE, "insta_tree", 1));
		// The birch log, broken between the second and third oak chops, restarts the count. The
		// next two oak chops make only a streak of two, so y 4 stands.
		for (BlockPos pos : List.of(ORIGIN, ORIGIN.offset(0, 1, 0), ORIGIN.offset(2, 0, 0), ORIGIN.offset(0, 2, 0), ORIGIN.offset(0, 3, 0)))
			player.gameMode.destroyBlock(pos);
		assertTrue(level.getBlockState(ORIGIN.offset(0, 4, 0)).is(Blocks.OAK_LOG));
		tree(ORIGIN.offset(20, 0, 0), 8, true);
		// The chop at y 7 is six blocks above the last one and restarts the streak, so the
		// following chop at y 2 is only the second near one.
		for (BlockPos pos : List.of(ORIGIN.offset(20, 0, 0), ORIGIN.offset(20, 1, 0), ORIGIN.offset(20, 7, 0), ORIGIN.offset(20, 2, 0)))
			player.gameMode.destroyBlock(pos);
		assertTrue(level.getBlockState(ORIGIN.offset(20, 3, 0)).is(Blocks.OAK_LOG));
		tree(ORIGIN.offset(40, 0, 0), 6, false);
		for (int y = 0; y < 3; y++)
			player.gameMode.destroyBlock(ORIGIN.offset(40, y, 0));
		// Three close chops on a tree without leaves fell nothing.
		assertTrue(level.getBlockState(ORIGIN.offset(40, 3, 0)).is(Blocks.OAK_LOG));
		// No fell happened in any of the three trees, so the axe is expected to take no damage at
		// all.
		assertEquals(0, player.getMainHandItem().getDamageValue());
	}

	@Test
	void fastFarmReplantsAGrownCropOnlyAndMayDropABone() {
		level.setBlockAndUpdate(ORIGIN, Blocks.WHEAT.getStateForAge(7));
		level.setBlockAndUpdate(ORIGIN.offset(1, 0, 0), Blocks.WHEAT.getStateForAge(3));
		ServerPlayer player = player(level, enchanted(EmeraldsplusModItems.EMERALDHOE, "fast_farm", 1));
		player.gameMode.destroyBlock(ORIGIN);
		player.gameMode.destroyBlock(ORIGIN.offset(1, 0, 0));
		// The grown crop (age 7) comes back at age 0, while the young crop (age 3) is simply
		// broken.
		assertEquals(Blocks.WHEAT.getStateForAge(0), level.getBlockState(ORIGIN));
		assertTrue(level.getBlockState(ORIGIN.offset(1, 0, 0)).isAir());
		// With every roll at 0 the bone chance succeeds. The test expects exactly one bone across
		// both breaks.
		assertEquals(List.of("bone 1", "wheat 1", "wheat 1"), drops());
	}

	/**
	 * Breaks a workstation that a villager holds as its job site, then the clicker, wearing Luck armour, right-clicks that
	 * villager; so only the breaker's armour at the break or the clicker's identity can refuse the effect.
	 */
	private MobEffectInstance luck(BlockPos workstation, boolean luckArmourAtBreak, boolean sameClicker) {
		set(Blocks.COMPOSTER, workstation);
		Villager villager = new Villager(level);
		// The villager stands 40 blocks away, so only its JOB_SITE memory ties it to the
		// composter.
		villager.setPos(workstation.getX() + 40, workstation.getY(), workstation.getZ());
		villager.getBrain().setMemory(MemoryModuleType.JOB_SITE, GlobalPos.of(level.dimension(), workstation));
		level.addFreshEntity(villager);
		ServerPlayer breaker = player(level, enchanted(EmeraldsplusModItems.EMERALD_PICKAXE, "luck", 3));
		ItemStack helmet = enchanted(EmeraldsplusModItems.EMERALDARMOR_HELMET, "luck", 1);
		if (luckArmourAtBreak)
			breaker.setItemSlot(EquipmentSlot.HEAD, helmet);
		breaker.gameMode.destroyBlock(workstation);
		ServerPlayer clicker = sameClicker ? breaker : player(level, ItemStack.EMPTY);
		// The clicker always wears the luck helmet when clicking, so this cannot be what decides
		// the outcome.
		clicker.setItemSlot(EquipmentSlot.HEAD, helmet);
		// The use-entity callback is fired directly, with no hit result.
		UseEntityCallback.EVENT.invoker().interact(clicker, level, InteractionHand.MAIN_HAND, villager, null);
		// The result is null when no effect was given.
		return clicker.getEffect(MobEffects.HERO_OF_THE_VILLAGE);
	}

	@Test
	void luckGrantsHeroOfTheVillageWithTheToolLevelsAmplifier() {
		MobEffectInstance hero = luck(ORIGIN, true, true);
		// An amplifier of 2 is the tool's luck level 3 minus 1, because amplifiers count from 0.
		// Twenty ticks is one second.
		assertEquals(2, hero.getAmplifier());
		assertEquals(20, hero.getDuration());
	}

	@Test
	void luckGrantsNothingWithoutLuckArmourOrToAnotherPlayer() {
		// Offsets of 100 and 200 keep the two setups in this one level apart from each other.
		assertNull(luck(ORIGIN.offset(100, 0, 0), false, true));
		assertNull(luck(ORIGIN.offset(200, 0, 0), true, false));
	}
}
