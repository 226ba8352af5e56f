/*
 * Plays the game's background music and seven sound effects, and keeps the player's music and
 * sound on/off choices in sync with GameData. The single instance is built when the class is first
 * used. Its constructor loads every asset from the sfx/ asset folder and reads the saved switches
 * into the two mute flags. The mute setters and toggles change a flag, act on the audio and store
 * the inverse of the flag as the saved switch. The play methods all route through playSound, which
 * does nothing while sounds are muted.
 */
package com.renvato.manager;

import com.renvato.base.GameData;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

public class SFXManager {
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------
	public boolean mSoundsMuted = true;
	public boolean mMusicMuted = true;
	/**
	 * Created during class initialization, so ResourcesManager must already hold its engine,
	 * activity and context before any SFXManager member is first used.
	 */
	private static final SFXManager INSTANCE = new SFXManager();
	/**
	 * The audio objects are static and shared, while the mute flags belong to the instance; each
	 * construction reassigns all of them.
	 */
	private static Music mMusic;

	private static Sound mGameOver;
	private static Sound mGetBall;
	private static Sound sSick;
	private static Sound mHit1;
	private static Sound mHit2;
	private static Sound mTime;
	private static Sound mReadyGo;

	public static SFXManager getInstance() {
		return INSTANCE;
	}

	// ---------------------------------------------
	// CONSTRUCTOR
	// ---------------------------------------------
	public SFXManager() {

		// Asset names below are resolved relative to sfx/, e.g. "music.mp3" is read as
		// sfx/music.mp3.
		MusicFactory.setAssetBasePath("sfx/");
		try {
			mMusic = MusicFactory.createMusicFromAsset(ResourcesManager
					.getInstance().engine.getMusicManager(),
					ResourcesManager.getInstance().activity, "music.mp3");
			mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

		// Effects are created on a new SoundManager, while the music uses the engine's music
		// manager.
		SoundManager m = new SoundManager();
		SoundFactory.setAssetBasePath("sfx/");
		// All seven loads share one try block, so an IOException leaves the failing sound and
		// every sound after it null.
		try {
			mGameOver = SoundFactory.createSoundFromAsset(m,
					ResourcesManager.getInstance().activity, "gameover.ogg");
			mGetBall = SoundFactory.createSoundFromAsset(m,
					ResourcesManager.getInstance().activity, "getball.ogg");
			sSick = SoundFactory.createSoundFromAsset(m,
					ResourcesManager.getInstance().activity, "sick.ogg");

			mHit1 = SoundFactory.createSoundFromAsset(m,
					ResourcesManager.getInstance().activity, "hit1.ogg");
			mHit2 = SoundFactory.createSoundFromAsset(m,
					ResourcesManager.getInstance().activity, "hit2.ogg");

			mTime = SoundFactory.createSoundFromAsset(m,
					ResourcesManager.getInstance().activity, "time.ogg");
			mReadyGo = SoundFactory.createSoundFromAsset(m,
					ResourcesManager.getInstance().activity, "readygo.ogg");

		} catch (final IOException e) {
			Debug.e(e);
		}
		/* Since GameData is a singleton, init() it. */
		GameData.getInstance().init(ResourcesManager.getInstance().context);
		/* Load the sound settings for this SoundManager. */
		if (GameData.getInstance().getmMusicSwitch()) {
			// The flags only record the stored choice; nothing here pauses the music or changes
			// sound volumes.
			mMusicMuted = false;
		} else {
			mMusicMuted = true;
		}

		if (GameData.getInstance().getmSoundSwitch()) {
			mSoundsMuted = false;
		} else {
			mSoundsMuted = true;
		}
	}

	/* Helper functions for controlling settings. */
	private static void setVolumeForAllSounds(float pVolume) {

		// The mute methods call this with 0 or 1. playSound later sets each sound's volume to its
		// own pVolume argument, so muting holds because playSound skips playback, not because of
		// this volume.
		mGameOver.setVolume(pVolume);
		mGetBall.setVolume(pVolume);
		sSick.setVolume(pVolume);
		mHit1.setVolume(pVolume);
		mHit2.setVolume(pVolume);
		mTime.setVolume(pVolume);
		mReadyGo.setVolume(pVolume);
	}

	public static boolean isSoundMuted() {
		return getInstance().mSoundsMuted;
	}

	public static void setSoundMuted(final boolean pMuted) {
		getInstance().mSoundsMuted = pMuted;
		// Muted maps to volume 0 and unmuted to 1, while GameData stores the switch as on, the
		// inverse of muted.
		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0 : 1);
		GameData.getInstance().setmSoundSwitch(!pMuted);
	}

	public static boolean toggleSoundMuted() {
		/* Toggle the switch. */
		getInstance().mSoundsMuted = !getInstance().mSoundsMuted;

		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0 : 1);
		GameData.getInstance().setmSoundSwitch(!getInstance().mSoundsMuted);
		// Returns the new muted state, e.g. true right after sound is turned off.
		return getInstance().mSoundsMuted;
	}

	/** SETTING MUSIC **/

	public static boolean isMusicMuted() {
		return getInstance().mMusicMuted;
	}

	public static void setMusicMuted(final boolean pMuted) {
		getInstance().mMusicMuted = pMuted;
		if (getInstance().mMusicMuted) {
			mMusic.pause();
		} else {
			mMusic.play();
		}

		GameData.getInstance().setmMusicSwitch(!pMuted);
	}

	public static boolean toggleMusicMuted() {
		getInstance().mMusicMuted = !getInstance().mMusicMuted;
		if (getInstance().mMusicMuted) {
			mMusic.pause();
		} else {
			mMusic.play();
		}
		GameData.getInstance().setmMusicSwitch(!getInstance().mMusicMuted);
		return getInstance().mMusicMuted;
	}

	/** Play Music while the game is in progress. */
	public static void playMusic() {
		// Ignores the music mute flag, unlike resumeMusic.
		mMusic.play();
	}

	/** Pause when the game or app is paused. */
	public static void pauseMusic() {
		mMusic.pause();
	}

	/** Continue playing the music once the game is resumed. */
	public static void resumeMusic() {
		if (!isMusicMuted()) {
			// Only resumes when music is unmuted, so returning from a pause does not restart music
			// the player turned off.
			mMusic.resume();
		}
	}

	/** Set/Get Volume */
	public static float getMusicVolume() {
		return mMusic.getVolume();
	}

	public static void setMusicVolume(final float pVolume) {
		// Changes only the music; effect volumes are set on each play call.
		mMusic.setVolume(pVolume);
	}

	/* Play Sounds */
	public static void playGameOver(final float pRate, final float pVolume) {
		playSound(mGameOver, pRate, pVolume);
	}

	public static void playsGetBall(final float pRate, final float pVolume) {
		playSound(mGetBall, pRate, pVolume);
	}

	public static void playsSick(final float pRate, final float pVolume) {
		playSound(sSick, pRate, pVolume);
	}

	public static void playsHit1(final float pRate, final float pVolume) {
		playSound(mHit1, pRate, pVolume);
	}
	public static void playsHit2(final float pRate, final float pVolume) {
		playSound(mHit2, pRate, pVolume);
	}
	public static void playsTime(final float pRate, final float pVolume) {
		playSound(mTime, pRate, pVolume);
	}
	public static void playsReadyGo(final float pRate, final float pVolume) {
		playSound(mReadyGo, pRate, pVolume);
	}
	

	/** THIS IS THE PLAY SOUND FUNCTION TO BE CALLED */
	private static void playSound(final Sound pSound, final float pRate,
			final float pVolume) {
		// When sounds are muted the call is dropped entirely. Otherwise rate and volume are
		// applied to the shared Sound object before playing, so they persist until the next call
		// changes them.
		if (!isSoundMuted()) {
			pSound.setRate(pRate);
			pSound.setVolume(pVolume);
			pSound.play();
		}
	}

}
