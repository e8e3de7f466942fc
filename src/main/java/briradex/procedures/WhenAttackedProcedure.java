/*
 * Cancels an attack on a living entity when the attacker's main hand holds any of the five pistols
 * and the incoming amount is at most 3. Every pistol shot computed in PistolAttackProProcedure is
 * at least 4.0, so those hits are not cancelled by this rule.
 */
package briradex.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.living.LivingAttackEvent;

import briradex.init.BriraDexModItems;

@Mod.EventBusSubscriber
public class WhenAttackedProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		// getEntity is the entity being hit. The attacker comes from the damage source and is null
		// for sources with no entity, such as falling, which the guard in execute handles.
		if (event != null && event.getEntity() != null) {
			execute(event, event.getSource().getEntity(), event.getAmount());
		}
	}

	/**
	 * Cancelling the event is the only effect of this procedure, so calling it with no event does
	 * nothing observable.
	 */
	public static void execute(Entity sourceentity, double amount) {
		execute(null, sourceentity, amount);
	}

	private static void execute(@Nullable Event event, Entity sourceentity, double amount) {
		// A null attacker means there is no main hand to inspect, so the attack goes ahead.
		if (sourceentity == null)
			return;
		// Weak hits from an attacker holding a pistol are cancelled
		if (amount <= 3 && (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == BriraDexModItems.COPPER_PISTOL.get())
				|| ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == BriraDexModItems.IRON_PISTOL.get())
				|| ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == BriraDexModItems.GOLDEN_PISTOL.get())
				|| ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == BriraDexModItems.DIAMOND_PISTOL.get())
				|| ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == BriraDexModItems.NETHERITE_PISTOL.get()))) {
			// The pistol test compares item identity against each of the five registered pistols.
			// A non-living attacker yields an empty stack, which matches none of them.
			if (event instanceof ICancellableEvent _cancellable) {
				_cancellable.setCanceled(true);
			}
		}
	}
}
