// Stand-in for Minecraft 1.20.4, which no registry serves: a level on the server or on a client.
// The sound engine is not rebuilt: the sounds played are recorded in playedSounds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class Level implements LevelAccessor {
	public final List<SoundEvent> playedSounds = new ArrayList<>();
	private final List<Player> players = new ArrayList<>();
	private final RegistryAccess registryAccess = new RegistryAccess();
	private final boolean isClientSide;

	public Level(boolean isClientSide) {
		this.isClientSide = isClientSide;
	}

	public boolean isClientSide() {
		return isClientSide;
	}

	public List<Player> players() {
		return players;
	}

	@Override
	public RegistryAccess registryAccess() {
		return registryAccess;
	}

	/**
	 * On the server: a sound that every player near pos hears, but the given one.
	 */
	public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		// Recorded whatever except is, whereas a game client plays it only when except is its own
		// player.
		playedSounds.add(sound);
	}

	/**
	 * On a client: a sound that only this client hears.
	 */
	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		// Recorded on either side, whereas a game server level ignores this call.
		playedSounds.add(sound);
	}
}
