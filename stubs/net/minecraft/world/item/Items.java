// Stand-in for Minecraft 1.20.4, which no registry serves: the item of an empty stack.
package net.minecraft.world.item;

public class Items {
	public static final Item AIR = new Item(new Item.Properties());
}
