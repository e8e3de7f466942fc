// Stand-in for Minecraft 1.20.4, which no registry serves: the named values an item stack carries.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
	private final Map<String, Object> values = new HashMap<>();

	/**
	 * A missing key, or one holding no number, reads as 0.
	 */
	public double getDouble(String key) {
		return values.get(key) instanceof Number number ? number.doubleValue() : 0;
	}

	public void putDouble(String key, double value) {
		values.put(key, value);
	}

	/**
	 * A missing key, or one holding no string, reads as "".
	 */
	public String getString(String key) {
		return values.get(key) instanceof String string ? string : "";
	}

	public void putString(String key, String value) {
		values.put(key, value);
	}
}
