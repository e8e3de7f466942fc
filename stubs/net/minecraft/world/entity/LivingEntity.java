// Stand-in for Minecraft 1.20.4, which no registry serves: an entity with health and two hands.
// Armour, invulnerability after a hit and death are not rebuilt.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingAttackEvent;

public abstract class LivingEntity extends Entity {
	private final ItemStack[] handItems = {ItemStack.EMPTY, ItemStack.EMPTY};
	private float health;
	@Nullable
	private DamageSource lastDamageSource;

	protected LivingEntity(Level level) {
		super(level);
		health = getMaxHealth();
	}

	public abstract float getMaxHealth();

	public float getHealth() {
		return health;
	}

	public MobType getMobType() {
		return MobType.UNDEFINED;
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return handItems[hand.ordinal()];
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		handItems[hand.ordinal()] = stack;
	}

	public ItemStack getMainHandItem() {
		return getItemInHand(InteractionHand.MAIN_HAND);
	}

	public ItemStack getOffhandItem() {
		return getItemInHand(InteractionHand.OFF_HAND);
	}

	/**
	 * No stand-in item is used over time (drawn like a bow or eaten), so the hand in use is always
	 * the main one.
	 */
	public InteractionHand getUsedItemHand() {
		return InteractionHand.MAIN_HAND;
	}

	/**
	 * The hit is first posted as a LivingAttackEvent on the game bus. When a listener cancels it,
	 * nothing is dealt.
	 */
	@Override
	public boolean hurt(DamageSource source, float amount) {
		if (NeoForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)).isCanceled())
			return false;
		// Only LivingAttackEvent is posted here. In Minecraft, NeoForge also posts LivingHurtEvent
		// and LivingDamageEvent before health falls, and listeners to those never run in this
		// stub.
		lastDamageSource = source;
		health = Math.max(0, health - amount);
		return true;
	}

	@Nullable
	public DamageSource getLastDamageSource() {
		return lastDamageSource;
	}
}
