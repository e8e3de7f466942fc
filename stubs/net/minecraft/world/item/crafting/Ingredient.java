// Stand-in for Minecraft 1.20.4, which no registry serves: a test for which items a recipe or rule
// accepts.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

public class Ingredient implements Predicate<ItemStack> {
	private final ItemStack[] stacks;

	private Ingredient(ItemStack[] stacks) {
		this.stacks = stacks;
	}

	public static Ingredient of(ItemStack... stacks) {
		return new Ingredient(stacks);
	}

	/**
	 * True for a stack of any of the given stacks' items, whatever its count or tag.
	 */
	@Override
	public boolean test(ItemStack stack) {
		// With no stacks this matches nothing, whereas the game's empty ingredient accepts an
		// empty stack.
		return stack != null && Arrays.stream(stacks).anyMatch(s -> !s.isEmpty() && s.getItem() == stack.getItem());
	}
}
