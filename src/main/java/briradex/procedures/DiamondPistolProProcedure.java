/*
 * Handles one use of a pistol held in the main hand, either firing it or reloading it. When the
 * main-hand stack's bullet, silverBullet and copperBullet tag counters are all zero, a reload is
 * tried. The offhand item picks which counter gets refilled, and the refill and ammo removal run
 * 20 ticks later through queueServerWork. Otherwise the pistol fires: each nonzero counter loses
 * one round, the shot sound plays, the item gets an 11-tick cooldown and the stack takes wear.
 * Firing also clears the shared PistolAlready player variable, and a task queued for 11 ticks
 * later sets it back to true.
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
import briradex.item.DiamondPistolItem;
import briradex.network.BriraDexModVariables;

public class DiamondPistolProProcedure {
	/**
	 * The x, y and z values are used only to place sounds. The itemstack parameter is used only to
	 * choose which item gets the cooldown; every ammo and animation read goes through the current
	 * main-hand stack instead.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		// A null entity returns before any tag, sound or variable is touched.
		if (entity == null)
			return;
		// The stack held when the click comes. A reload fills this stack and takes rounds by its
		// maxBullet, even if the player has switched items before the queued task runs.
		ItemStack _pistol = entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY;
		// A missing counter reads as zero, so a fresh pistol with no tags takes the reload path.
		// Any single nonzero counter sends the call to the fire branch at the final else instead.
		if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") == 0
				&& (entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") == 0
				&& (entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") == 0) {
			// The offhand item alone decides the ammo kind, tested in the order plain, silver,
			// copper. Any other offhand item falls to the no-bullet branch at the last else.
			if ((entity instanceof LivingEntity _ent ? _ent.getOffhandItem() : ItemStack.EMPTY).getItem() == BriraDexModItems.BULLET.get()) {
				// The offhand count is compared against maxBullet as a double, and a missing
				// maxBullet reads as 0, so any offhand count passes. For example, with maxBullet
				// 6, five bullets in the offhand fail this test and give the no-bullet sound.
				if ((entity instanceof LivingEntity _ent ? _ent.getOffhandItem() : ItemStack.EMPTY).getCount() >= (entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY)
						.getOrCreateTag().getDouble("maxBullet")) {
					// Only a DiamondPistolItem gets the animation tag; the rest of the reload runs
					// for any main-hand item.
					if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getItem() instanceof DiamondPistolItem)
						(entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putString("geckoAnim",
								("animation.model.reload"));
					// The 20-tick cooldown matches the 20-tick delay of the queued refill below,
					// so the item cannot be used again before the rounds arrive.
					if (entity instanceof Player _player)
						_player.getCooldowns().addCooldown(itemstack.getItem(), 20);
					{
						// On the server, the null player argument means every nearby player hears
						// the sound, the holder included. On the client, it plays only locally.
						if (world instanceof Level _level) {
							if (!_level.isClientSide())
								_level.playSound(null, BlockPos.containing(x, y, z),
										BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")), SoundSource.NEUTRAL, 0.5f, 1);
							else
								_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")),
										SoundSource.NEUTRAL, 0.5f, 1, false);
						}
					}
					// This runs 20 ticks later and refills the stack that started the reload,
					// whatever is held at that moment.
					BriraDexMod.queueServerWork(20, () -> {
						// For an entity that is not a Player, this value stays: the counter is
						// filled to maxBullet and no ammo is consumed.
						_pistol.getOrCreateTag().putDouble("bullet", _pistol.getOrCreateTag().getDouble("maxBullet"));
						if (entity instanceof Player _player) {
							ItemStack stackToRemove = (new ItemStack(BriraDexModItems.BULLET.get()));
							// This removes up to maxBullet matching items from anywhere in the
							// inventory, not only from the offhand stack. The (int) cast
							// truncates, so a maxBullet of 6.9 takes 6 items. The counter is then
							// set to the rounds actually taken, fewer if ammo left the inventory.
							_pistol.getOrCreateTag().putDouble("bullet",
									Math.min((int) _pistol.getOrCreateTag().getDouble("maxBullet"), _player.getInventory().clearOrCountMatchingItems(itemstack2 -> stackToRemove.getItem() == itemstack2.getItem(),
									(int) _pistol.getOrCreateTag().getDouble("maxBullet"),
									_player.inventoryMenu.getCraftSlots())));
						}
					});
				} else {
					{
						if (world instanceof Level _level) {
							if (!_level.isClientSide())
								_level.playSound(null, BlockPos.containing(x, y, z),
										BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")), SoundSource.NEUTRAL, 0.5f, 1);
							else
								_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")),
										SoundSource.NEUTRAL, 0.5f, 1, false);
						}
					}
					// A failed reload clears PistolAlready and syncs it to the client. Nothing in
					// this path queues it back to true, unlike the fire path.
					entity.getData(BriraDexModVariables.PLAYER_VARIABLES).PistolAlready = false;
					entity.getData(BriraDexModVariables.PLAYER_VARIABLES).syncPlayerVariables(entity);
				}
			} else if ((entity instanceof LivingEntity _ent ? _ent.getOffhandItem() : ItemStack.EMPTY).getItem() == BriraDexModItems.SILVER_BULLET.get()) {
				if ((entity instanceof LivingEntity _ent ? _ent.getOffhandItem() : ItemStack.EMPTY).getCount() >= (entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY)
						.getOrCreateTag().getDouble("maxBullet")) {
					// The same animation tag rule applies as in the plain-bullet branch.
					if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getItem() instanceof DiamondPistolItem)
						(entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putString("geckoAnim",
								("animation.model.reload"));
					if (entity instanceof Player _player)
						_player.getCooldowns().addCooldown(itemstack.getItem(), 20);
					{
						if (world instanceof Level _level) {
							if (!_level.isClientSide())
								_level.playSound(null, BlockPos.containing(x, y, z),
										BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")), SoundSource.NEUTRAL, 0.5f, 1);
							else
								_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")),
										SoundSource.NEUTRAL, 0.5f, 1, false);
						}
					}
					// This works the same as the plain-bullet refill but fills the silverBullet
					// counter and removes silver bullet items.
					BriraDexMod.queueServerWork(20, () -> {
						_pistol.getOrCreateTag().putDouble("silverBullet", _pistol.getOrCreateTag().getDouble("maxBullet"));
						if (entity instanceof Player _player) {
							ItemStack stackToRemove = (new ItemStack(BriraDexModItems.SILVER_BULLET.get()));
							_pistol.getOrCreateTag().putDouble("silverBullet",
									Math.min((int) _pistol.getOrCreateTag().getDouble("maxBullet"), _player.getInventory().clearOrCountMatchingItems(itemstack2 -> stackToRemove.getItem() == itemstack2.getItem(),
									(int) _pistol.getOrCreateTag().getDouble("maxBullet"),
									_player.inventoryMenu.getCraftSlots())));
						}
					});
				} else {
					{
						if (world instanceof Level _level) {
							if (!_level.isClientSide())
								_level.playSound(null, BlockPos.containing(x, y, z),
										BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")), SoundSource.NEUTRAL, 0.5f, 1);
							else
								_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")),
										SoundSource.NEUTRAL, 0.5f, 1, false);
						}
					}
					// This repeats the failed-reload handling of the plain-bullet branch for
					// silver ammo.
					entity.getData(BriraDexModVariables.PLAYER_VARIABLES).PistolAlready = false;
					entity.getData(BriraDexModVariables.PLAYER_VARIABLES).syncPlayerVariables(entity);
				}
			} else if ((entity instanceof LivingEntity _ent ? _ent.getOffhandItem() : ItemStack.EMPTY).getItem() == BriraDexModItems.COPPER_BULLET.get()) {
				if ((entity instanceof LivingEntity _ent ? _ent.getOffhandItem() : ItemStack.EMPTY).getCount() >= (entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY)
						.getOrCreateTag().getDouble("maxBullet")) {
					if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getItem() instanceof DiamondPistolItem)
						(entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putString("geckoAnim",
								("animation.model.reload"));
					if (entity instanceof Player _player)
						_player.getCooldowns().addCooldown(itemstack.getItem(), 20);
					{
						if (world instanceof Level _level) {
							if (!_level.isClientSide())
								_level.playSound(null, BlockPos.containing(x, y, z),
										BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")), SoundSource.NEUTRAL, 0.5f, 1);
							else
								_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")),
										SoundSource.NEUTRAL, 0.5f, 1, false);
						}
					}
					// This works the same as the plain-bullet refill but fills the copperBullet
					// counter and removes copper bullet items.
					BriraDexMod.queueServerWork(20, () -> {
						_pistol.getOrCreateTag().putDouble("copperBullet", _pistol.getOrCreateTag().getDouble("maxBullet"));
						if (entity instanceof Player _player) {
							ItemStack stackToRemove = (new ItemStack(BriraDexModItems.COPPER_BULLET.get()));
							_pistol.getOrCreateTag().putDouble("copperBullet",
									Math.min((int) _pistol.getOrCreateTag().getDouble("maxBullet"), _player.getInventory().clearOrCountMatchingItems(itemstack2 -> stackToRemove.getItem() == itemstack2.getItem(),
									(int) _pistol.getOrCreateTag().getDouble("maxBullet"),
									_player.inventoryMenu.getCraftSlots())));
						}
					});
				} else {
					{
						if (world instanceof Level _level) {
							if (!_level.isClientSide())
								_level.playSound(null, BlockPos.containing(x, y, z),
										BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")), SoundSource.NEUTRAL, 0.5f, 1);
							else
								_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")),
										SoundSource.NEUTRAL, 0.5f, 1, false);
						}
					}
					// This repeats the failed-reload handling for copper ammo.
					entity.getData(BriraDexModVariables.PLAYER_VARIABLES).PistolAlready = false;
					entity.getData(BriraDexModVariables.PLAYER_VARIABLES).syncPlayerVariables(entity);
				}
			} else {
				{
					if (world instanceof Level _level) {
						if (!_level.isClientSide())
							_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")),
									SoundSource.NEUTRAL, 0.5f, 1);
						else
							_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")),
									SoundSource.NEUTRAL, 0.5f, 1, false);
					}
				}
				// This is reached when the offhand holds no recognised ammo, which includes an
				// empty offhand.
				entity.getData(BriraDexModVariables.PLAYER_VARIABLES).PistolAlready = false;
				entity.getData(BriraDexModVariables.PLAYER_VARIABLES).syncPlayerVariables(entity);
			}
		} else {
			// The shoot animation name is written before any round is spent, and only for a
			// DiamondPistolItem.
			if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getItem() instanceof DiamondPistolItem)
				(entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putString("geckoAnim",
						("animation.model.shoot"));
			// Without the Lucky enchantment on the main-hand stack, every shot spends a round
			// through the else branch. With it, a random roll can skip the spending.
			if (EnchantmentHelper.getItemEnchantmentLevel(BriraDexModEnchantments.LUCKY.get(),
					(entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY)) != 0) {
				// A round is spent only when the roll reaches 0.1 plus 0.05 per Lucky level. At
				// level 2 the threshold is 0.2, so about one shot in five keeps its round.
				if (Math.random() >= 0.1 + 0.05
						* ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.LUCKY.get()))) {
					// Each counter is checked and decremented on its own. For example, bullet 3
					// and silverBullet 2 become 2 and 1 in one shot. The zero checks keep an empty
					// counter from going below zero.
					if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") != 0)
						(entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putDouble("bullet",
								(entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") - 1);
					if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") != 0)
						(entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putDouble("silverBullet",
								(entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") - 1);
					if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") != 0)
						(entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putDouble("copperBullet",
								(entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") - 1);
				}
			} else {
				// These are the same three decrements as the Lucky branch, applied on every shot.
				if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") != 0)
					(entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putDouble("bullet",
							(entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") - 1);
				if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") != 0)
					(entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putDouble("silverBullet",
							(entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") - 1);
				if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") != 0)
					(entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putDouble("copperBullet",
							(entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") - 1);
			}
			{
				// The shot sound plays whether or not the Lucky roll saved the round.
				if (world instanceof Level _level) {
					if (!_level.isClientSide())
						_level.playSound(null, BlockPos.containing(x, y, z),
								BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_shot")), SoundSource.NEUTRAL, 0.5f, 1);
					else
						_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_shot")), SoundSource.NEUTRAL,
								0.5f, 1, false);
				}
			}
			// PistolAlready is cleared here, before the cooldown starts, and is restored by the
			// task queued below.
			entity.getData(BriraDexModVariables.PLAYER_VARIABLES).PistolAlready = false;
			entity.getData(BriraDexModVariables.PLAYER_VARIABLES).syncPlayerVariables(entity);
			// The 11-tick cooldown equals the delay of the queued task that sets PistolAlready
			// back to true.
			if (entity instanceof Player _player)
				_player.getCooldowns().addCooldown(itemstack.getItem(), 11);
			{
				ItemStack _stk = (entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY);
				// hurt adds one damage point and returns true once damage passes the stack's
				// maximum. The stack then shrinks by one, and its damage resets so any remaining
				// item starts unworn.
				if (_stk.hurt(1, RandomSource.create(), null)) {
					_stk.shrink(1);
					_stk.setDamageValue(0);
				}
			}
			// The task captures the entity itself, so it writes the flag on that entity after 11
			// ticks, whatever it is holding then.
			BriraDexMod.queueServerWork(11, () -> {
				entity.getData(BriraDexModVariables.PLAYER_VARIABLES).PistolAlready = true;
				entity.getData(BriraDexModVariables.PLAYER_VARIABLES).syncPlayerVariables(entity);
			});
		}
	}
}
