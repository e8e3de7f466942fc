/*
 * When a player right-clicks an entity while the PistolAlready player variable is true and one of
 * five pistols with a nonzero ammo tag is in the main hand, this deals gunshot damage to that
 * entity and cancels the interaction. The event handler filters the click by hand and then passes
 * the event, level, target and player to a private execute. That method first decides
 * cancellation, then runs five tier blocks. Each block checks one pistol item and reads the ammo
 * tags in a fixed order to choose the damage amount. The public overload runs the same damage
 * logic with no event, so nothing is cancelled on that path.
 */
package briradex.procedures;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import briradex.init.BriraDexModEnchantments;
import briradex.init.BriraDexModItems;
import briradex.network.BriraDexModVariables;

@Mod.EventBusSubscriber
public class PistolAttackProProcedure {
	@SubscribeEvent
	public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		// EntityInteract can be posted once per hand for a single click. Only the event whose hand
		// equals the player's used-item hand passes, so that one click does not deal damage twice.
		if (event.getHand() != event.getEntity().getUsedItemHand())
			return;
		execute(event, event.getLevel(), event.getTarget(), event.getEntity());
	}

	/**
	 * For callers that have no event: damage is applied exactly as with an event, but the
	 * instanceof check on the null event fails, so no interaction is ever cancelled from here.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		// Either entity can be absent when this is called directly. Returning early keeps the
		// getData and hurt calls below from dereferencing null.
		if (entity == null || sourceentity == null)
			return;
		// The interaction is cancelled only when a shot below lands: the player is ready and holds
		// one of the five pistols with a nonzero ammo tag. Any other click, such as a trade, goes on.
		ItemStack _held = sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY;
		// getOrCreateTag attaches an empty tag to a stack that has none, and getDouble returns 0
		// for a missing key, so a pistol that was never loaded counts as empty and is not
		// cancelled. The cancel test reads the held stack once, while each tier block below reads
		// the main hand again, so both rely on the stack not changing between the two reads.
		if (event instanceof ICancellableEvent _cancellable && sourceentity.getData(BriraDexModVariables.PLAYER_VARIABLES).PistolAlready == true
				&& List.of(BriraDexModItems.COPPER_PISTOL.get(), BriraDexModItems.IRON_PISTOL.get(), BriraDexModItems.GOLDEN_PISTOL.get(), BriraDexModItems.DIAMOND_PISTOL.get(),
						BriraDexModItems.NETHERITE_PISTOL.get()).contains(_held.getItem())
				&& (_held.getOrCreateTag().getDouble("bullet") != 0 || _held.getOrCreateTag().getDouble("silverBullet") != 0 || _held.getOrCreateTag().getDouble("copperBullet") != 0)) {
			_cancellable.setCanceled(true);
		}
		// Damage per pistol tier: base * (1 + 0.1 * force level), adjusted by the loaded ammo type
		if (sourceentity.getData(BriraDexModVariables.PLAYER_VARIABLES).PistolAlready == true && (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY)
				.getItem() == BriraDexModItems.COPPER_PISTOL.get()) {
			// The five tier blocks exclude one another because the held item can match only one
			// pistol. Inside a block, "bullet" wins when nonzero, silverBullet is read only if
			// bullet is 0, and copperBullet only if both are 0. With all three at 0 no damage is
			// dealt. Regular bullet on the copper pistol with Force II gives 5 * (1 + 0.2) + 2 =
			// 8.0.
			if (!((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") == 0)) {
				// The damage source resolves the "pistol_additional:gunshot" key in the level's
				// damage-type registry. getHolderOrThrow throws if that type is not registered, so
				// the data for it must load with the world. The player is passed as the attacker
				// so the hit is credited to them. The boolean that hurt returns is ignored.
				entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(net.minecraft.resources.ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))), sourceentity),
						(float) (5 * (1 + 0.1 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.FORCE.get())) + 2));
			} else if (!((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") == 0)) {
				// A target that is not a LivingEntity fails this test and takes the 0.8 branch.
				// With the copper pistol and no Force, a zombie takes 5 * 1 * 1.35 = 6.75, while a
				// non-undead target takes 5 * 0.8 = 4.0.
				if (entity instanceof LivingEntity && (((LivingEntity) entity).getMobType() == MobType.UNDEAD)) {
					entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(net.minecraft.resources.ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))), sourceentity), (float) ((5
							* (1 + 0.1 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.FORCE.get()))) * 1.35));
				} else {
					entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(net.minecraft.resources.ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))), sourceentity), (float) ((5
							* (1 + 0.1 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.FORCE.get()))) * 0.8));
				}
			} else if (!((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") == 0)) {
				// Copper ammo adds a flat +1 after scaling, so a copper pistol without Force deals
				// 5 * 1 + 1 = 6.0.
				entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(net.minecraft.resources.ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))), sourceentity),
						(float) (5 * (1 + 0.1 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.FORCE.get())) + 1));
			}
		}
		if (sourceentity.getData(BriraDexModVariables.PLAYER_VARIABLES).PistolAlready == true && (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY)
				.getItem() == BriraDexModItems.IRON_PISTOL.get()) {
			// Uses the same ammo priority as the copper block: bullet, then silverBullet, then
			// copperBullet.
			if (!((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") == 0)) {
				entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(net.minecraft.resources.ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))), sourceentity),
						(float) (6 * (1 + 0.1 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.FORCE.get())) + 2));
			} else if (!((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") == 0)) {
				// Iron with silver ammo and no Force gives 6 * 1.35 = 8.1 against undead and 6 *
				// 0.8 = 4.8 otherwise.
				if (entity instanceof LivingEntity && (((LivingEntity) entity).getMobType() == MobType.UNDEAD)) {
					entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(net.minecraft.resources.ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))), sourceentity), (float) ((6
							* (1 + 0.1 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.FORCE.get()))) * 1.35));
				} else {
					entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(net.minecraft.resources.ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))), sourceentity), (float) ((6
							* (1 + 0.1 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.FORCE.get()))) * 0.8));
				}
			} else if (!((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") == 0)) {
				// Iron with copper ammo and Force II gives 6 * 1.2 + 1 = 8.2.
				entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(net.minecraft.resources.ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))), sourceentity),
						(float) (6 * (1 + 0.1 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.FORCE.get())) + 1));
			}
		}
		// Gold tier, base 6.5. The non-integer base comes out as a fraction even without Force:
		// regular bullet gives 6.5 + 2 = 8.5.
		if (sourceentity.getData(BriraDexModVariables.PLAYER_VARIABLES).PistolAlready == true && (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY)
				.getItem() == BriraDexModItems.GOLDEN_PISTOL.get()) {
			if (!((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") == 0)) {
				entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(net.minecraft.resources.ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))), sourceentity),
						(float) (6.5 * (1 + 0.1 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.FORCE.get())) + 2));
			} else if (!((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") == 0)) {
				// Gold with silver ammo and Force III against an undead target gives 6.5 * 1.3 *
				// 1.35 = 11.4075, which is narrowed to float by the cast.
				if (entity instanceof LivingEntity && (((LivingEntity) entity).getMobType() == MobType.UNDEAD)) {
					entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(net.minecraft.resources.ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))), sourceentity), (float) ((6.5
							* (1 + 0.1 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.FORCE.get()))) * 1.35));
				} else {
					entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(net.minecraft.resources.ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))), sourceentity), (float) ((6.5
							* (1 + 0.1 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.FORCE.get()))) * 0.8));
				}
			} else if (!((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") == 0)) {
				// Gold with copper ammo and no Force gives 6.5 + 1 = 7.5.
				entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(net.minecraft.resources.ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))), sourceentity),
						(float) (6.5 * (1 + 0.1 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.FORCE.get())) + 1));
			}
		}
		// Diamond tier, base 7. Copper ammo with Force II gives 7 * 1.2 + 1 = 9.4.
		if (sourceentity.getData(BriraDexModVariables.PLAYER_VARIABLES).PistolAlready == true && (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY)
				.getItem() == BriraDexModItems.DIAMOND_PISTOL.get()) {
			if (!((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") == 0)) {
				entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(net.minecraft.resources.ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))), sourceentity),
						(float) (7 * (1 + 0.1 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.FORCE.get())) + 2));
			} else if (!((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") == 0)) {
				// Diamond with silver ammo and no Force gives 7 * 1.35 = 9.45 against undead and 7
				// * 0.8 = 5.6 otherwise.
				if (entity instanceof LivingEntity && (((LivingEntity) entity).getMobType() == MobType.UNDEAD)) {
					entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(net.minecraft.resources.ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))), sourceentity), (float) ((7
							* (1 + 0.1 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.FORCE.get()))) * 1.35));
				} else {
					entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(net.minecraft.resources.ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))), sourceentity), (float) ((7
							* (1 + 0.1 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.FORCE.get()))) * 0.8));
				}
			} else if (!((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") == 0)) {
				entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(net.minecraft.resources.ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))), sourceentity),
						(float) (7 * (1 + 0.1 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.FORCE.get())) + 1));
			}
		}
		// Netherite tier, base 8, the highest of the five. Regular bullet with Force V gives 8 *
		// 1.5 + 2 = 14.0.
		if (sourceentity.getData(BriraDexModVariables.PLAYER_VARIABLES).PistolAlready == true && (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY)
				.getItem() == BriraDexModItems.NETHERITE_PISTOL.get()) {
			if (!((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("bullet") == 0)) {
				entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(net.minecraft.resources.ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))), sourceentity),
						(float) (8 * (1 + 0.1 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.FORCE.get())) + 2));
			} else if (!((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("silverBullet") == 0)) {
				// Netherite with silver ammo and no Force gives 8 * 1.35 = 10.8 against undead and
				// 8 * 0.8 = 6.4 otherwise.
				if (entity instanceof LivingEntity && (((LivingEntity) entity).getMobType() == MobType.UNDEAD)) {
					entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(net.minecraft.resources.ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))), sourceentity), (float) ((8
							* (1 + 0.1 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.FORCE.get()))) * 1.35));
				} else {
					entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(net.minecraft.resources.ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))), sourceentity), (float) ((8
							* (1 + 0.1 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.FORCE.get()))) * 0.8));
				}
			} else if (!((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag().getDouble("copperBullet") == 0)) {
				// Netherite with copper ammo and no Force gives 8 + 1 = 9.0. Across all tiers and
				// ammo the lowest possible shot is 4.0 (copper pistol, silver ammo, non-undead
				// target, no Force).
				entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(net.minecraft.resources.ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))), sourceentity),
						(float) (8 * (1 + 0.1 * (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.FORCE.get())) + 1));
			}
		}
	}
}
