package com.ts.utility;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Plays the game's short sounds from one SoundPool. Each sound is added once under an index; an
 * index that was never added plays nothing.
 */
public class aSounds {
	static aSounds instance;
	static SoundPool soundPool;
	static HashMap<Integer, Integer> soundPoolMap = new HashMap<Integer, Integer>();
	static Context context;

	public static aSounds getInstance() {
		if (instance == null)
			instance = new aSounds();
		return instance;
	}

	public static void initSounds(Context theContext) {
		context = theContext;
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundPoolMap.clear();
	}

	public static void addSound(int index, int soundId) {
		soundPoolMap.put(index, soundPool.load(context, soundId, 1));
	}

	public static void playSound(int index, float speed) {
		Integer soundId = soundPoolMap.get(index);
		if (soundId != null)
			soundPool.play(soundId, 1.0f, 1.0f, 1, 0, speed);
	}
}
