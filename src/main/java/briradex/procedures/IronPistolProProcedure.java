/*
 * Handles one use of the pistol. When all three round counters on the main-hand stack are zero, it
 * tries to reload from the ammo held in the offhand; otherwise it fires one round. State lives in
 * the main-hand stack's tag (bullet, silverBullet, copperBullet, maxBullet, geckoAnim) and in the
 * player variable PistolAlready, which is synced after each change. A reload plays a sound, sets a
 * 20-tick cooldown and queues a task that fills one counter and takes the ammo. A shot lowers the
 * counters, plays a sound, wears the stack, sets an 11-tick cooldown and queues a task that sets
 * PistolAlready back to true.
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
import briradex.item.IronPistolItem;
import briradex.network.BriraDexModVariables;

public class IronPistolProProcedure {
	/**
	 * Takes the position used for sounds, the acting entity and the stack whose item gets the
	 * cooldowns. Every other read and write goes to the entity's main-hand stack, which is
	 * ItemStack.EMPTY for an entity that is not a LivingEntity.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// The stack held when the click comes. A reload fills this stack and takes rounds by its
		// maxBullet, even if the player has switched items before the queued task runs.
		ItemStack _pistol = entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY;
		// A reload is tried only when all three counters read 0. A key that is missing from the
		// tag also reads 0, so a stack that has no tag yet takes this path.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") == 0
				&& (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") == 0
				&& (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") == 0) {
			// The offhand item picks the kind of ammo: plain, then silver, then copper, tested in
			// that order. Each branch repeats the same steps on its own counter and its own item.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getItem() == BriraDexModItems.BULLET.get()) {
				// Only the offhand stack is counted here. With maxBullet 6, an offhand stack of 5
				// fails even when more rounds lie elsewhere in the inventory. A stack with no
				// maxBullet reads 0, so any count passes, and the queued task then leaves the
				// counter at 0.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getCount() >= (entity instanceof LivingEntity _livEnt
						? _livEnt.getMainHandItem()
						: ItemStack.EMPTY).getOrCreateTag().getDouble("maxBullet")) {
					// The reload animation key is written only when the main-hand item is an
					// IronPistolItem. The ammo logic below runs either way.
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() instanceof IronPistolItem)
						(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putString("geckoAnim",
								("animation.model.reload"));
					// The cooldown is keyed to the item of the itemstack argument, which need not
					// be the main-hand item.
					if (entity instanceof Player _player)
						_player.getCooldowns().addCooldown(itemstack.getItem(), 20);
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							// On the server, the null player sends the sound to nearby clients at
							// the centre of the block that contains (x, y, z). On the client, the
							// sound is only played locally. Volume is 0.5 and pitch is 1.
							_level.playSound(null, BlockPos.containing(x, y, z),
									BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")),
									SoundSource.NEUTRAL, 0.5f, 1);
						} else {
							_level.playLocalSound(x, y, z,
									BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")),
									SoundSource.NEUTRAL, 0.5f, 1, false);
						}
					}
					// This task runs 20 ticks later and fills the stack that started the reload,
					// even if another is held then. The 20-tick delay matches the 20-tick
					// cooldown set above.
					BriraDexMod.queueServerWork(20, () -> {
						// The counter is first set to maxBullet. For a Player, the next statement
						// overwrites it with the rounds actually taken, so only a non-player
						// entity keeps this full value with no items removed.
						_pistol.getOrCreateTag().putDouble("bullet", _pistol.getOrCreateTag().getDouble("maxBullet"));
						if (entity instanceof Player _player) {
							final ItemStack _setstack = new ItemStack(BriraDexModItems.BULLET.get());
							// This removes up to maxBullet matching items from the whole
							// inventory, not only the offhand stack. The (int) cast truncates, so
							// a maxBullet of 6.9 removes 6. The counter is then set to the rounds
							// actually taken, fewer if ammo left the inventory during the delay.
							_pistol.getOrCreateTag().putDouble("bullet",
									Math.min((int) _pistol.getOrCreateTag().getDouble("maxBullet"), _player.getInventory().clearOrCountMatchingItems(p -> _setstack.getItem() == p.getItem(),
									(int) _pistol.getOrCreateTag().getDouble("maxBullet"), _player.inventoryMenu.getCraftSlots())));
						}
					});
				} else {
					// The offhand holds fewer than maxBullet rounds, so nothing is reloaded: only
					// the empty sound plays and the flag is reset below.
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z),
									BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")),
									SoundSource.NEUTRAL, 0.5f, 1);
						} else {
							_level.playLocalSound(x, y, z,
									BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")),
									SoundSource.NEUTRAL, 0.5f, 1, false);
						}
					}
					{
						// PistolAlready is cleared and synced on this path, and no queued task
						// here sets it back to true, unlike the shot path further down.
						BriraDexModVariables.PlayerVariables _vars = entity.getData(BriraDexModVariables.PLAYER_VARIABLES);
						_vars.PistolAlready = false;
						_vars.syncPlayerVariables(entity);
					}
				}
			} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getItem() == BriraDexModItems.SILVER_BULLET.get()) {
				// This is the same count check as the plain branch, made against the offhand stack
				// of silver rounds.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getCount() >= (entity instanceof LivingEntity _livEnt
						? _livEnt.getMainHandItem()
						: ItemStack.EMPTY).getOrCreateTag().getDouble("maxBullet")) {
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() instanceof IronPistolItem)
						(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putString("geckoAnim",
								("animation.model.reload"));
					if (entity instanceof Player _player)
						_player.getCooldowns().addCooldown(itemstack.getItem(), 20);
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z),
									BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")),
									SoundSource.NEUTRAL, 0.5f, 1);
						} else {
							_level.playLocalSound(x, y, z,
									BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")),
									SoundSource.NEUTRAL, 0.5f, 1, false);
						}
					}
					BriraDexMod.queueServerWork(20, () -> {
						// This is the same fill-then-take sequence as the plain branch, but it
						// writes silverBullet and removes SILVER_BULLET items.
						_pistol.getOrCreateTag().putDouble("silverBullet", _pistol.getOrCreateTag().getDouble("maxBullet"));
						if (entity instanceof Player _player) {
							final ItemStack _setstack = new ItemStack(BriraDexModItems.SILVER_BULLET.get());
							_pistol.getOrCreateTag().putDouble("silverBullet",
									Math.min((int) _pistol.getOrCreateTag().getDouble("maxBullet"), _player.getInventory().clearOrCountMatchingItems(p -> _setstack.getItem() == p.getItem(),
									(int) _pistol.getOrCreateTag().getDouble("maxBullet"), _player.inventoryMenu.getCraftSlots())));
						}
					});
				} else {
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z),
									BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")),
									SoundSource.NEUTRAL, 0.5f, 1);
						} else {
							_level.playLocalSound(x, y, z,
									BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")),
									SoundSource.NEUTRAL, 0.5f, 1, false);
						}
					}
					{
						BriraDexModVariables.PlayerVariables _vars = entity.getData(BriraDexModVariables.PLAYER_VARIABLES);
						_vars.PistolAlready = false;
						_vars.syncPlayerVariables(entity);
					}
				}
			} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getItem() == BriraDexModItems.COPPER_BULLET.get()) {
				// This is the same count check as the plain branch, made against the offhand stack
				// of copper rounds.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getCount() >= (entity instanceof LivingEntity _livEnt
						? _livEnt.getMainHandItem()
						: ItemStack.EMPTY).getOrCreateTag().getDouble("maxBullet")) {
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() instanceof IronPistolItem)
						(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putString("geckoAnim",
								("animation.model.reload"));
					if (entity instanceof Player _player)
						_player.getCooldowns().addCooldown(itemstack.getItem(), 20);
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z),
									BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")),
									SoundSource.NEUTRAL, 0.5f, 1);
						} else {
							_level.playLocalSound(x, y, z,
									BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")),
									SoundSource.NEUTRAL, 0.5f, 1, false);
						}
					}
					BriraDexMod.queueServerWork(20, () -> {
						// This is the same fill-then-take sequence as the plain branch, but it
						// writes copperBullet and removes COPPER_BULLET items.
						_pistol.getOrCreateTag().putDouble("copperBullet", _pistol.getOrCreateTag().getDouble("maxBullet"));
						if (entity instanceof Player _player) {
							final ItemStack _setstack = new ItemStack(BriraDexModItems.COPPER_BULLET.get());
							_pistol.getOrCreateTag().putDouble("copperBullet",
									Math.min((int) _pistol.getOrCreateTag().getDouble("maxBullet"), _player.getInventory().clearOrCountMatchingItems(p -> _setstack.getItem() == p.getItem(),
									(int) _pistol.getOrCreateTag().getDouble("maxBullet"), _player.inventoryMenu.getCraftSlots())));
						}
					});
				} else {
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z),
									BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")),
									SoundSource.NEUTRAL, 0.5f, 1);
						} else {
							_level.playLocalSound(x, y, z,
									BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")),
									SoundSource.NEUTRAL, 0.5f, 1, false);
						}
					}
					{
						BriraDexModVariables.PlayerVariables _vars = entity.getData(BriraDexModVariables.PLAYER_VARIABLES);
						_vars.PistolAlready = false;
						_vars.syncPlayerVariables(entity);
					}
				}
			} else {
				// The offhand holds no ammo item at all: only the empty sound plays and the flag
				// is reset, and no counter or cooldown changes.
				if (world instanceof Level _level) {
					if (!_level.isClientSide()) {
						_level.playSound(null, BlockPos.containing(x, y, z),
								BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")),
								SoundSource.NEUTRAL, 0.5f, 1);
					} else {
						_level.playLocalSound(x, y, z,
								BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")),
								SoundSource.NEUTRAL, 0.5f, 1, false);
					}
				}
				{
					BriraDexModVariables.PlayerVariables _vars = entity.getData(BriraDexModVariables.PLAYER_VARIABLES);
					_vars.PistolAlready = false;
					_vars.syncPlayerVariables(entity);
				}
			}
		} else {
			// This is the firing path, reached when at least one counter is nonzero. The shoot
			// animation key is written only for an IronPistolItem.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() instanceof IronPistolItem)
				(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putString("geckoAnim",
						("animation.model.shoot"));
			// With LUCKY on the main-hand stack, a shot keeps its round with a chance of 0.1 +
			// 0.05 × level.
			if (EnchantmentHelper.getItemEnchantmentLevel(BriraDexModEnchantments.LUCKY.get(),
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY)) != 0) {
				// A round is consumed when Math.random() is at or above that chance. At level 2
				// the chance is 0.2, so about 80% of shots consume a round. From level 18 the
				// chance reaches 1.0, and no shot consumes a round.
				if (Math.random() >= 0.1 + 0.05 * (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY)
						.getEnchantmentLevel(BriraDexModEnchantments.LUCKY.get())) {
					// Each nonzero counter drops by 1, so several nonzero counters would all drop
					// together. A reload here fills one counter, and only when all three are zero,
					// so normally just one counter moves. A counter at 0 stays at 0.
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") != 0)
						(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putDouble("bullet",
								((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") - 1));
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") != 0)
						(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putDouble("silverBullet",
								((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") - 1));
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") != 0)
						(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putDouble("copperBullet",
								((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") - 1));
				}
			} else {
				// Without LUCKY, every shot takes one round from each nonzero counter, the same as
				// the lucky branch when no luck triggers.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") != 0)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putDouble("bullet",
							((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") - 1));
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") != 0)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putDouble("silverBullet",
							((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") - 1));
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") != 0)
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().putDouble("copperBullet",
							((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") - 1));
			}
			// The shot sound plays whether or not a round was consumed.
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					_level.playSound(null, BlockPos.containing(x, y, z),
							BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_shot")),
							SoundSource.NEUTRAL, 0.5f, 1);
				} else {
					_level.playLocalSound(x, y, z,
							BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_shot")),
							SoundSource.NEUTRAL, 0.5f, 1, false);
				}
			}
			{
				// PistolAlready is cleared now and set back to true by the task queued at the end
				// of this path.
				BriraDexModVariables.PlayerVariables _vars = entity.getData(BriraDexModVariables.PLAYER_VARIABLES);
				_vars.PistolAlready = false;
				_vars.syncPlayerVariables(entity);
			}
			// This 11-tick cooldown between shots matches the delay of that queued task.
			if (entity instanceof Player _player)
				_player.getCooldowns().addCooldown(itemstack.getItem(), 11);
			{
				// The durability loss is applied to the main-hand stack, while the cooldown above
				// is keyed to the item of the argument.
				ItemStack _ist = (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY);
				// Each shot costs one durability point, which Unbreaking may skip. hurt returns
				// true when the damage goes past the maximum. In that case one item is removed and
				// the stack's damage value is reset to 0.
				if (_ist.hurt(1, RandomSource.create(), null)) {
					_ist.shrink(1);
					_ist.setDamageValue(0);
				}
			}
			// After 11 ticks, PistolAlready is set back to true and synced. This is the only place
			// in this method that sets it true.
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
