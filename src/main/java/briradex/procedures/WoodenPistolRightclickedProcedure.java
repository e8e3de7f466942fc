/*
 * Reloads or fires the pistol in the main hand, driven by three round counters (bullet,
 * silverBullet, copperBullet) stored as doubles in that stack's tag. When all three are zero, the
 * off-hand ammo item picks which counter to reload. A reload plays a sound, puts the clicked item
 * on a 20-tick cooldown and queues a task that fills the counter and takes rounds from the
 * player's inventory. Otherwise a shot is fired: nonzero counters drop by one, the gun loses
 * durability, and the player variable PistolAlready is cleared, then set true by a task queued 11
 * ticks later to match the 11-tick cooldown.
 */
package briradex.procedures;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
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
import briradex.item.CopperPistolItem;
import briradex.network.BriraDexModVariables;

public class WoodenPistolRightclickedProcedure {
	/**
	 * The held gun is read fresh from the main hand at each step rather than from itemstack.
	 * itemstack only picks the item put on cooldown, and x, y, z only place the sounds.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// The stack held when the click comes. A reload fills this stack and takes rounds by its
		// maxBullet, even if the player has switched items before the queued task runs.
		ItemStack _pistol = entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY;
		// A missing counter reads as 0, so a stack with no tag yet takes the reload path. A single
		// nonzero counter sends the click to the firing branch instead.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") == 0
				&& (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") == 0
				&& (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") == 0) {
			// The off-hand item alone picks the ammo type. The three branches below differ only in
			// the ammo item and the counter key they use.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getItem() == BriraDexModItems.BULLET.get()) {
				// A reload needs a full magazine in the off-hand stack alone. With maxBullet 6 and
				// 5 bullets in the off hand it falls to the empty branch, even if more bullets sit
				// elsewhere in the inventory. A missing maxBullet reads as 0, so any off-hand
				// count passes.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getCount() >= (entity instanceof LivingEntity _livEnt
						? _livEnt.getMainHandItem()
						: ItemStack.EMPTY).getOrCreateTag().getDouble("maxBullet")) {
					// Only CopperPistolItem stacks get the geckoAnim tag; other pistols reload
					// without it.
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() instanceof CopperPistolItem) {
						{
							CompoundTag _setval = ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag());
							_setval.putString("geckoAnim", "animation.model.reload");
						}
					}
					// The cooldown goes on itemstack's item, which need not be the main-hand item,
					// and lasts as long as the reload delay.
					if (entity instanceof Player _player)
						_player.getCooldowns().addCooldown(itemstack.getItem(), 20);
					// On the server the sound is sent with no excluded player, so nearby clients
					// hear it, the clicker included; on the client it plays only locally.
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")), SoundSource.NEUTRAL, 0.5f, 1);
						} else {
							_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")), SoundSource.NEUTRAL, 0.5f, 1, false);
						}
					}
					// This runs after 20 ticks and fills the stack that started the reload, even
					// if the player has switched items by then.
					BriraDexMod.queueServerWork(20, () -> {
						{
							// This first write is all a non-player entity gets: a full counter
							// with no ammo taken.
							CompoundTag _setval = _pistol.getOrCreateTag();
							_setval.putDouble("bullet", _pistol.getOrCreateTag().getDouble("maxBullet"));
						}
						// Only a Player's inventory is searched, and the write below replaces the
						// full counter set just above.
						if (entity instanceof Player _player) {
							ItemStack _setstack = new ItemStack(BriraDexModItems.BULLET.get());
							Predicate<ItemStack> matchPredicate = stk -> _setstack.getItem() == stk.getItem();
							// maxBullet is truncated to int, so 6.0 becomes 6. The matching items
							// are removed from anywhere in the inventory, including the crafting
							// grid, not only from the off hand. The counter is then set to the rounds
							// actually taken, fewer if ammo left the inventory during the delay.
							int totalCountToRemove = (int) _pistol.getOrCreateTag().getDouble("maxBullet");
							// clearOrCountMatchingItems returns how many it removed. For example,
							// maxBullet 6 with 4 bullets left gives min(6, 4) = 4 rounds loaded.
							_pistol.getOrCreateTag().putDouble("bullet", Math.min(totalCountToRemove, _player.getInventory().clearOrCountMatchingItems(matchPredicate, totalCountToRemove, _player.inventoryMenu.getCraftSlots())));
						}
					});
				} else {
					// Too little off-hand ammo: the empty click plays and PistolAlready is
					// cleared, with no cooldown and no queued task.
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")), SoundSource.NEUTRAL, 0.5f, 1);
						} else {
							_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")), SoundSource.NEUTRAL, 0.5f, 1, false);
						}
					}
					{
						// A failed reload leaves PistolAlready false, while a successful one does
						// not touch it. Each change is followed by syncPlayerVariables on the same
						// entity.
						BriraDexModVariables.PlayerVariables _vars = entity.getData(BriraDexModVariables.PLAYER_VARIABLES);
						_vars.PistolAlready = false;
						_vars.syncPlayerVariables(entity);
					}
				}
			} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getItem() == BriraDexModItems.SILVER_BULLET.get()) {
				// Same count rule as the plain bullet branch, checked against silver bullets in
				// the off hand.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getCount() >= (entity instanceof LivingEntity _livEnt
						? _livEnt.getMainHandItem()
						: ItemStack.EMPTY).getOrCreateTag().getDouble("maxBullet")) {
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() instanceof CopperPistolItem) {
						{
							CompoundTag _setval = ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag());
							_setval.putString("geckoAnim", "animation.model.reload");
						}
					}
					if (entity instanceof Player _player)
						_player.getCooldowns().addCooldown(itemstack.getItem(), 20);
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")), SoundSource.NEUTRAL, 0.5f, 1);
						} else {
							_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")), SoundSource.NEUTRAL, 0.5f, 1, false);
						}
					}
					// After the delay this fills silverBullet and takes only silver bullets, by
					// the same min rule as the bullet branch.
					BriraDexMod.queueServerWork(20, () -> {
						{
							CompoundTag _setval = _pistol.getOrCreateTag();
							_setval.putDouble("silverBullet", _pistol.getOrCreateTag().getDouble("maxBullet"));
						}
						if (entity instanceof Player _player) {
							ItemStack _setstack = new ItemStack(BriraDexModItems.SILVER_BULLET.get());
							Predicate<ItemStack> matchPredicate = stk -> _setstack.getItem() == stk.getItem();
							int totalCountToRemove = (int) _pistol.getOrCreateTag().getDouble("maxBullet");
							_pistol.getOrCreateTag().putDouble("silverBullet", Math.min(totalCountToRemove, _player.getInventory().clearOrCountMatchingItems(matchPredicate, totalCountToRemove, _player.inventoryMenu.getCraftSlots())));
						}
					});
				} else {
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")), SoundSource.NEUTRAL, 0.5f, 1);
						} else {
							_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")), SoundSource.NEUTRAL, 0.5f, 1, false);
						}
					}
					{
						BriraDexModVariables.PlayerVariables _vars = entity.getData(BriraDexModVariables.PLAYER_VARIABLES);
						_vars.PistolAlready = false;
						_vars.syncPlayerVariables(entity);
					}
				}
			} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getItem() == BriraDexModItems.COPPER_BULLET.get()) {
				// Same count rule again, for copper bullets in the off hand.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getCount() >= (entity instanceof LivingEntity _livEnt
						? _livEnt.getMainHandItem()
						: ItemStack.EMPTY).getOrCreateTag().getDouble("maxBullet")) {
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() instanceof CopperPistolItem) {
						{
							CompoundTag _setval = ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag());
							_setval.putString("geckoAnim", "animation.model.reload");
						}
					}
					if (entity instanceof Player _player)
						_player.getCooldowns().addCooldown(itemstack.getItem(), 20);
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")), SoundSource.NEUTRAL, 0.5f, 1);
						} else {
							_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload")), SoundSource.NEUTRAL, 0.5f, 1, false);
						}
					}
					// Fills copperBullet and takes only copper bullets, by the same min rule.
					BriraDexMod.queueServerWork(20, () -> {
						{
							CompoundTag _setval = _pistol.getOrCreateTag();
							_setval.putDouble("copperBullet", _pistol.getOrCreateTag().getDouble("maxBullet"));
						}
						if (entity instanceof Player _player) {
							ItemStack _setstack = new ItemStack(BriraDexModItems.COPPER_BULLET.get());
							Predicate<ItemStack> matchPredicate = stk -> _setstack.getItem() == stk.getItem();
							int totalCountToRemove = (int) _pistol.getOrCreateTag().getDouble("maxBullet");
							_pistol.getOrCreateTag().putDouble("copperBullet", Math.min(totalCountToRemove, _player.getInventory().clearOrCountMatchingItems(matchPredicate, totalCountToRemove, _player.inventoryMenu.getCraftSlots())));
						}
					});
				} else {
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")), SoundSource.NEUTRAL, 0.5f, 1);
						} else {
							_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")), SoundSource.NEUTRAL, 0.5f, 1, false);
						}
					}
					{
						BriraDexModVariables.PlayerVariables _vars = entity.getData(BriraDexModVariables.PLAYER_VARIABLES);
						_vars.PistolAlready = false;
						_vars.syncPlayerVariables(entity);
					}
				}
			} else {
				// The off hand holds none of the three ammo items, or is empty: the empty click
				// plays and PistolAlready is cleared.
				if (world instanceof Level _level) {
					if (!_level.isClientSide()) {
						_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")), SoundSource.NEUTRAL, 0.5f, 1);
					} else {
						_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_nobullet")), SoundSource.NEUTRAL, 0.5f, 1, false);
					}
				}
				{
					BriraDexModVariables.PlayerVariables _vars = entity.getData(BriraDexModVariables.PLAYER_VARIABLES);
					_vars.PistolAlready = false;
					_vars.syncPlayerVariables(entity);
				}
			}
		} else {
			// Firing branch, reached when at least one counter is nonzero. Only CopperPistolItem
			// stacks get the shoot animation tag.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() instanceof CopperPistolItem) {
				{
					CompoundTag _setval = ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag());
					_setval.putString("geckoAnim", "animation.model.shoot");
				}
			}
			// Without Lucky, every nonzero counter loses one round below. With Lucky, one roll per
			// shot decides whether any round is spent.
			if (EnchantmentHelper.getItemEnchantmentLevel(BriraDexModEnchantments.LUCKY.get(), entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY) != 0) {
				// Each Lucky level adds a chance to keep the bullet
				if (Math.random() >= 0.1 + 0.1 * (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.LUCKY.get())) {
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") != 0) {
						{
							CompoundTag _setval = ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag());
							_setval.putDouble("bullet",
									(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") - 1.0);
						}
					}
					// Each counter is checked on its own, so if more than one is nonzero, a single
					// shot lowers all of them.
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") != 0) {
						{
							CompoundTag _setval = ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag());
							_setval.putDouble("silverBullet",
									(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") - 1.0);
						}
					}
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") != 0) {
						{
							CompoundTag _setval = ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag());
							_setval.putDouble("copperBullet",
									(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") - 1.0);
						}
					}
				}
			} else {
				// The != 0 checks keep a counter that is already 0 from dropping to -1.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") != 0) {
					{
						CompoundTag _setval = ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag());
						_setval.putDouble("bullet", (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") - 1.0);
					}
				}
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") != 0) {
					{
						CompoundTag _setval = ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag());
						_setval.putDouble("silverBullet",
								(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") - 1.0);
					}
				}
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") != 0) {
					{
						CompoundTag _setval = ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag());
						_setval.putDouble("copperBullet",
								(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") - 1.0);
					}
				}
			}
			// The shot sound uses the same server/client split as the reload sound.
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_shot")), SoundSource.NEUTRAL, 0.5f, 1);
				} else {
					_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_shot")), SoundSource.NEUTRAL, 0.5f, 1, false);
				}
			}
			{
				// PistolAlready is cleared on every shot and set back to true by the task queued
				// below, 11 ticks later.
				BriraDexModVariables.PlayerVariables _vars = entity.getData(BriraDexModVariables.PLAYER_VARIABLES);
				_vars.PistolAlready = false;
				_vars.syncPlayerVariables(entity);
			}
			// The 11-tick cooldown on itemstack's item matches the delay before PistolAlready is
			// set again.
			if (entity instanceof Player _player)
				_player.getCooldowns().addCooldown(itemstack.getItem(), 11);
			{
				// Every shot costs one point of durability, even one where Lucky kept the round.
				ItemStack _ist = entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY;
				// hurt gets a fresh RandomSource and no player, and returns true once the damage
				// reaches the item's maximum. The stack then loses one item and has its damage
				// reset to 0.
				if (_ist.hurt(1, RandomSource.create(), null)) {
					_ist.shrink(1);
					_ist.setDamageValue(0);
				}
			}
			// The task captures entity, so it sets the flag on that entity 11 ticks later,
			// whatever the entity is holding by then.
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
