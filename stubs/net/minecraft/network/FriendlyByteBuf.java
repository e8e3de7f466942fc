// Stand-in for Minecraft 1.20.4, which no registry serves: the buffer a payload is written to and
// read back from.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.util.function.Function;

public class FriendlyByteBuf {
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private int readerIndex;

	public FriendlyByteBuf writeBoolean(boolean value) {
		written.write(value ? 1 : 0);
		return this;
	}

	public boolean readBoolean() {
		byte[] bytes = written.toByteArray();
		if (readerIndex >= bytes.length)
			throw new IndexOutOfBoundsException("Nothing left to read at index " + readerIndex);
		return bytes[readerIndex++] != 0;
	}

	/**
	 * Builds a payload from what the buffer holds.
	 */
	public interface Reader<T> extends Function<FriendlyByteBuf, T> {
	}
}
