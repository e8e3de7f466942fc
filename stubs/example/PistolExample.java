// The start example, not part of the mod: does the game's part through the stand-in for Minecraft
// and NeoForge. It loads the mod as the game would, then plays one reload and one gunshot and
// prints what came back.
package example;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;

public class PistolExample {
	public static void main(String[] args) {
		ModLoader.loadMods();
		System.out.println("registered under pistol_additional: " + count(BuiltInRegistries.BLOCK) + " blocks, " + count(BuiltInRegistries.ITEM) + " items, "
				+ count(BuiltInRegistries.ENCHANTMENT) + " enchantments, " + count(BuiltInRegistries.SOUND_EVENT) + " sounds");
		for (ResourceKey<CreativeModeTab> tab : List.of(CreativeModeTabs.COMBAT, CreativeModeTabs.INGREDIENTS, CreativeModeTabs.NATURAL_BLOCKS))
			System.out.println("creative tab " + tab.location() + ": " + BuiltInRegistries.CREATIVE_MODE_TAB.get(tab.location()).getDisplayItems());

		MinecraftServer server = new MinecraftServer();
		ServerPlayer player = new ServerPlayer(server.overworld());
		player.setPos(0.5, 64, 0.5);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BuiltInRegistries.ITEM.get(new ResourceLocation("pistol_additional:copper_pistol"))));
		player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(BuiltInRegistries.ITEM.get(new ResourceLocation("pistol_additional:bullet")), 6));
		server.tickServer();
		ItemStack pistol = player.getMainHandItem();
		System.out.println("holding " + pistol + ": maxBullet " + pistol.getOrCreateTag().getDouble("maxBullet"));

		player.rightClick(null);
		for (int tick = 0; tick < 20; tick++)
			server.tickServer();
		System.out.println("after the reload and 20 ticks: magazine " + pistol.getOrCreateTag().getDouble("bullet") + " bullets, " + player.getOffhandItem().getCount() + " bullets left in the off hand");

		Zombie zombie = new Zombie(server.overworld());
		player.rightClick(zombie);
		System.out.println("after right-clicking a zombie: zombie health " + zombie.getHealth() + " of " + zombie.getMaxHealth() + ", magazine "
				+ pistol.getOrCreateTag().getDouble("bullet") + " bullets, pistol wear " + pistol.getDamageValue() + " of " + pistol.getMaxDamage());
		System.out.println("sounds played: " + server.overworld().playedSounds);
	}

	private static long count(Registry<?> registry) {
		return registry.keySet().stream().filter(id -> id.getNamespace().equals("pistol_additional")).count();
	}
}
