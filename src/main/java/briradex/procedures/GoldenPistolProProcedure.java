/*
 * Handles one use of a pistol held in the main hand: when all three ammo counters in its item tag
 * (bullet, silverBullet, copperBullet) are 0 it tries a reload from the offhand ammo, and
 * otherwise it fires. A reload sets a reload animation tag, a 20-tick cooldown and a sound, then
 * queues a 20-tick server task that fills one counter and removes ammo from the player's
 * inventory. Firing lowers each nonzero counter by one unless the Lucky enchantment skips it,
 * wears the item by one point, and clears the shared PistolAlready player variable, which a queued
 * task sets back to true 11 ticks later.
 */
package briradex.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

import briradex.BriraDexMod;
import briradex.init.BriraDexModEnchantments;
import briradex.init.BriraDexModItems;
import briradex.item.GoldenPistolItem;
import briradex.network.BriraDexModVariables;

/**
 * Holds only the static execute entry point and keeps no fields, so all state lives in the
 * main-hand item tag and the player variables.
 */
public class GoldenPistolProProcedure {
	/**
	 * Re-reads the main-hand stack at each step rather than once. The world and x, y, z are used
	 * only for sounds, and itemstack only to pick which item gets the cooldown. Counters are
	 * doubles and a missing key reads as 0, so a stack with no tag data takes the reload path.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// The stack held when the click comes. A reload fills this stack and takes rounds by its
		// maxBullet, even if the player has switched items before the queued task runs.
		ItemStack _pistol = entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY;
		// The reload path runs only when all three counters are exactly 0; if even one ammo type
		// has rounds left, the else branch fires instead. Only the first offhand ammo type that
		// matches below is used, and it decides which single counter gets refilled.
		if (((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet")) == 0
				&& ((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet")) == 0
				&& ((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet")) == 0) {
			// The offhand item picks the counter, so the same pistol can hold a different ammo
			// type after each reload.
			if ((entity instanceof LivingEntity livingEntity ? livingEntity.getOffhandItem() : ItemStack.EMPTY).getItem() == BriraDexModItems.BULLET.get()) {
				// The offhand stack alone must hold at least maxBullet rounds; for example,
				// maxBullet 6 with 5 in the offhand falls to the no-ammo branch even if more
				// rounds sit elsewhere. With no maxBullet key the limit reads as 0, so any count
				// passes and the queued task leaves the counter at 0.
				if ((entity instanceof LivingEntity livingEntity ? livingEntity.getOffhandItem() : ItemStack.EMPTY).getCount() >= (entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY)
						.getOrCreateTag().getDouble("maxBullet")) {
					// The animation key is written only for GoldenPistolItem stacks; other items
					// still reload but keep their old geckoAnim value.
					if ((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getItem() instanceof GoldenPistolItem) {
						(entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag()
								.putString("geckoAnim", "animation.model.reload");
					}
					// The cooldown goes on the item of the itemstack argument, which the shown
					// code does not tie to the main-hand stack; its 20 ticks match the delay of
					// the queued refill.
					if (entity instanceof Player _player)
						_player.getCooldowns().addCooldown(itemstack.getItem(), 20);
					// On the server, playSound with a null player sends the sound to nearby
					// clients, including the user; on the client only a local sound plays. This
					// lets the call make its sound from either side.
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z),
									BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")), SoundSource.NEUTRAL, 0.5f, 1);
						} else {
							_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")), SoundSource.NEUTRAL,
									0.5f, 1, false);
						}
					}
					// Refill the magazine and take the ammo from the inventory once the reload finishes
					BriraDexMod.queueServerWork(20, () -> {
						// First sets the counter to the full maxBullet; for a Player this is then
						// overwritten by the rounds actually taken, so only a non-player user
						// keeps the full value without giving up ammo.
						_pistol.getOrCreateTag().putDouble("bullet", _pistol.getOrCreateTag().getDouble("maxBullet"));
						if (entity instanceof Player _player) {
							// This stack serves only to name the ammo item in the match predicate.
							ItemStack _setstack = new ItemStack(BriraDexModItems.BULLET.get());
							// This removes up to maxBullet matching items from anywhere in the
							// inventory and the craft slots, not just the offhand stack. The
							// double is truncated by the int cast, e.g. 6.9 becomes 6.
							// The counter is then set to the rounds actually taken, fewer if ammo
							// left the inventory during the delay.
							_pistol.getOrCreateTag().putDouble("bullet",
									Math.min((int) _pistol.getOrCreateTag().getDouble("maxBullet"), _player.getInventory().clearOrCountMatchingItems(p -> _setstack.getItem() == p.getItem(),
											(int) _pistol.getOrCreateTag().getDouble("maxBullet"), _player.inventoryMenu.getCraftSlots())));
						}
					});
				} else {
					// Not enough rounds in the offhand: no counter changes, only the empty sound
					// plays and PistolAlready is cleared.
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z),
									BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")), SoundSource.NEUTRAL, 0.5f, 1);
						} else {
							_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")), SoundSource.NEUTRAL,
									0.5f, 1, false);
						}
					}
					{
						// PistolAlready is set to false here with no queued task to set it back,
						// unlike the fire path, which restores it after 11 ticks. A successful
						// reload leaves the flag untouched.
						BriraDexModVariables.PlayerVariables _vars = entity.getData(BriraDexModVariables.PLAYER_VARIABLES);
						_vars.PistolAlready = false;
						_vars.syncPlayerVariables(entity);
					}
				}
			} else if ((entity instanceof LivingEntity livingEntity ? livingEntity.getOffhandItem() : ItemStack.EMPTY)
					.getItem() == BriraDexModItems.SILVER_BULLET.get()) {
				// Same rule as for plain bullets, counted against the silver stack in the offhand.
				if ((entity instanceof LivingEntity livingEntity ? livingEntity.getOffhandItem() : ItemStack.EMPTY).getCount() >= (entity instanceof LivingEntity livingEntity
						? livingEntity.getMainHandItem()
						: ItemStack.EMPTY).getOrCreateTag().getDouble("maxBullet")) {
					if ((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getItem() instanceof GoldenPistolItem) {
						(entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag()
								.putString("geckoAnim", "animation.model.reload");
					}
					if (entity instanceof Player _player)
						_player.getCooldowns().addCooldown(itemstack.getItem(), 20);
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z),
									BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")), SoundSource.NEUTRAL, 0.5f, 1);
						} else {
							_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")), SoundSource.NEUTRAL,
									0.5f, 1, false);
						}
					}
					// The task runs 20 ticks later and fills the stack that started the reload,
					// whatever is in the main hand at that moment.
					BriraDexMod.queueServerWork(20, () -> {
						_pistol.getOrCreateTag().putDouble("silverBullet", _pistol.getOrCreateTag().getDouble("maxBullet"));
						if (entity instanceof Player _player) {
							ItemStack _setstack = new ItemStack(BriraDexModItems.SILVER_BULLET.get());
							// Same clamp as for plain bullets: for example, maxBullet 6 with only
							// 4 silver rounds left in the inventory and craft slots gives
							// silverBullet 4.
							_pistol.getOrCreateTag().putDouble("silverBullet",
									Math.min((int) _pistol.getOrCreateTag().getDouble("maxBullet"), _player.getInventory().clearOrCountMatchingItems(p -> _setstack.getItem() == p.getItem(),
											(int) _pistol.getOrCreateTag().getDouble("maxBullet"), _player.inventoryMenu.getCraftSlots())));
						}
					});
				} else {
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z),
									BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")), SoundSource.NEUTRAL, 0.5f, 1);
						} else {
							_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")), SoundSource.NEUTRAL,
									0.5f, 1, false);
						}
					}
					{
						BriraDexModVariables.PlayerVariables _vars = entity.getData(BriraDexModVariables.PLAYER_VARIABLES);
						_vars.PistolAlready = false;
						_vars.syncPlayerVariables(entity);
					}
				}
			} else if ((entity instanceof LivingEntity livingEntity ? livingEntity.getOffhandItem() : ItemStack.EMPTY)
					.getItem() == BriraDexModItems.COPPER_BULLET.get()) {
				// Same rule again, counted against the copper stack in the offhand.
				if ((entity instanceof LivingEntity livingEntity ? livingEntity.getOffhandItem() : ItemStack.EMPTY).getCount() >= (entity instanceof LivingEntity livingEntity
						? livingEntity.getMainHandItem()
						: ItemStack.EMPTY).getOrCreateTag().getDouble("maxBullet")) {
					if ((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getItem() instanceof GoldenPistolItem) {
						(entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag()
								.putString("geckoAnim", "animation.model.reload");
					}
					if (entity instanceof Player _player)
						_player.getCooldowns().addCooldown(itemstack.getItem(), 20);
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z),
									BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")), SoundSource.NEUTRAL, 0.5f, 1);
						} else {
							_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")), SoundSource.NEUTRAL,
									0.5f, 1, false);
						}
					}
					// The copper refill mirrors the other two and uses the same 20-tick delay; no
					// other counter is touched, so the other two stay at 0 after the reload.
					BriraDexMod.queueServerWork(20, () -> {
						_pistol.getOrCreateTag().putDouble("copperBullet", _pistol.getOrCreateTag().getDouble("maxBullet"));
						if (entity instanceof Player _player) {
							ItemStack _setstack = new ItemStack(BriraDexModItems.COPPER_BULLET.get());
							_pistol.getOrCreateTag().putDouble("copperBullet",
									Math.min((int) _pistol.getOrCreateTag().getDouble("maxBullet"), _player.getInventory().clearOrCountMatchingItems(p -> _setstack.getItem() == p.getItem(),
											(int) _pistol.getOrCreateTag().getDouble("maxBullet"), _player.inventoryMenu.getCraftSlots())));
						}
					});
				} else {
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z),
									BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")), SoundSource.NEUTRAL, 0.5f, 1);
						} else {
							_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")), SoundSource.NEUTRAL,
									0.5f, 1, false);
						}
					}
					{
						BriraDexModVariables.PlayerVariables _vars = entity.getData(BriraDexModVariables.PLAYER_VARIABLES);
						_vars.PistolAlready = false;
						_vars.syncPlayerVariables(entity);
					}
				}
			} else {
				// The offhand holds none of the three ammo items, or is empty, so the click only
				// plays the empty sound and clears PistolAlready.
				if (world instanceof Level _level) {
					if (!_level.isClientSide()) {
						_level.playSound(null, BlockPos.containing(x, y, z),
								BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")), SoundSource.NEUTRAL, 0.5f, 1);
					} else {
						_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")), SoundSource.NEUTRAL,
								0.5f, 1, false);
					}
				}
				{
					BriraDexModVariables.PlayerVariables _vars = entity.getData(BriraDexModVariables.PLAYER_VARIABLES);
					_vars.PistolAlready = false;
					_vars.syncPlayerVariables(entity);
				}
			}
		} else {
			// Fire path: runs when at least one counter is nonzero, with no check on offhand
			// items.
			if ((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getItem() instanceof GoldenPistolItem) {
				(entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putString("geckoAnim",
						"animation.model.shoot");
			}
			// The free-shot chance is 0.1 plus 0.05 per Lucky level. At level 2, a Math.random()
			// result below 0.2 skips the decrement, so about one shot in five is free. At level 0
			// every shot uses ammo through the else branch.
			if (EnchantmentHelper.getItemEnchantmentLevel(BriraDexModEnchantments.LUCKY.get(), (entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY)) != 0) {
				// Lucky gives a chance per level to fire without using up ammo
				if (Math.random() >= 0.1 + 0.05 * (entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY)
						.getEnchantmentLevel(BriraDexModEnchantments.LUCKY.get())) {
					// Each counter that is nonzero drops by one, so a stack holding two ammo types
					// loses one round of each per shot; a counter at 0 is left alone.
					if ((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") != 0) {
						(entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putDouble("bullet",
								((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") - 1));
					}
					if ((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") != 0) {
						(entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putDouble("silverBullet",
								((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") - 1));
					}
					if ((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") != 0) {
						(entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putDouble("copperBullet",
								((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") - 1));
					}
				}
			} else {
				// Without Lucky every shot decrements, by the same per-counter rule as above.
				if ((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") != 0) {
					(entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putDouble("bullet",
							((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") - 1));
				}
				if ((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") != 0) {
					(entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putDouble("silverBullet",
							((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") - 1));
				}
				if ((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") != 0) {
					(entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putDouble("copperBullet",
							((entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") - 1));
				}
			}
			// The shot sound plays after the counters change, on whichever side runs the call.
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					_level.playSound(null, BlockPos.containing(x, y, z),
							BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_shot")), SoundSource.NEUTRAL, 0.5f, 1);
				} else {
					_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_shot")), SoundSource.NEUTRAL, 0.5f, 1,
							false);
				}
			}
			{
				// PistolAlready stays false for the 11 ticks until the queued task below sets it
				// back to true.
				BriraDexModVariables.PlayerVariables _vars = entity.getData(BriraDexModVariables.PLAYER_VARIABLES);
				_vars.PistolAlready = false;
				_vars.syncPlayerVariables(entity);
			}
			// The 11-tick cooldown matches the delay of that task.
			if (entity instanceof Player _player)
				_player.getCooldowns().addCooldown(itemstack.getItem(), 11);
			ItemStack heldItem = (entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY);
			// hurt adds one point of damage, using a new random source for its roll, and returns
			// true once the damage reaches the maximum. Then one item is removed and the damage is
			// reset to 0, so any item left in the stack starts unworn.
			if (heldItem.hurt(1, RandomSource.create(), null)) {
				heldItem.shrink(1);
				heldItem.setDamageValue(0);
			}
			// The entity captured here is used after 11 ticks whatever it does in the meantime;
			// the flag is set to true and synced with no check on ammo or the held item.
			BriraDexMod.queueServerWork(11, () -> {
				{
					BriraDexModVariables.PlayerVariables _vars = entity.getData(BriraDexModVariables.PLAYER_VARIABLES);
					_vars.PistolAlready = true;
					_vars.syncPlayerVariables(entity);
				}
			});
		}
	}
}
