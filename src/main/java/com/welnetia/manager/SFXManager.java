/*
 * Loads the game's looping music tracks and one-shot sound effects from the "sfx/" assets once,
 * and exposes static play, pause and mute methods over them. The audio objects are static fields,
 * but the two mute flags live on the single instance, so every static method reaches them through
 * getInstance(). Each mute change is written to GameData, and the constructor reads those saved
 * switches back after loading the assets. ResourcesManager's engine, activity and context must be
 * ready before this class is first used, because creating INSTANCE runs the constructor that reads
 * them.
 */
package com.welnetia.manager;

import com.welnetia.base.GameData;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

public class SFXManager {



	private static Sound mClick;

	private static Sound sDieSound;
	
	private static Sound sPicktimeSound;
	
	private static Sound sCoinSound;
	
	private static Sound sPlaneSound;
	
	private static Sound sItemSound;
	
	private static Sound sCrash2Sound;
	
	private static Sound sLifeSound;
	
	private static Sound sHitholeSound;
	
	private static Sound sPurchaseSound;
	
	private static Sound sCrashboxSound;
	
	private static Sound sDigSound;
	
	
	private static Music mMusic;
	
	private static Music mRunMusic;
	
	private static Music mDrillMusic;
	
	/**
	 * Built during static initialisation, so the constructor runs the first time the class is
	 * used; the audio fields above have no initializers, so nothing resets the values the
	 * constructor assigns here.
	 */
	private static final SFXManager INSTANCE = new SFXManager();
	
	/**
	 * These defaults never survive construction: the constructor body runs after the field
	 * initializers and overwrites both flags from the saved GameData switches.
	 */
	public boolean mSoundsMuted = true;
	public boolean mMusicMuted = true;

	public static SFXManager getInstance() {
		return INSTANCE;
	}
	
	/** Sets the volume for all sounds
	 * 
	 * @param pVolume
	 */
	private static void setVolumeForAllSounds(float pVolume) {

		// Volume 0 or 1 is used as an on/off switch; playSound sets its own volume on each play,
		// so this value matters only until the next play call.
		mClick.setVolume(pVolume);
		sDieSound.setVolume(pVolume);
		sPicktimeSound.setVolume(pVolume);
		sCoinSound.setVolume(pVolume);
		sPlaneSound.setVolume(pVolume);
		sItemSound.setVolume(pVolume);
		sCrash2Sound.setVolume(pVolume);
		sLifeSound.setVolume(pVolume);
		sHitholeSound.setVolume(pVolume);
		sPurchaseSound.setVolume(pVolume);
		sCrashboxSound.setVolume(pVolume);
		sDigSound.setVolume(pVolume);
		
		// The run and drill tracks are scaled together with the effects, so they follow the sound
		// switch, not the music switch; the main track is handled separately by pausing and
		// playing it.
		mRunMusic.setVolume(pVolume);
		mDrillMusic.setVolume(pVolume);
	}
	
	public static boolean isSoundMuted() {
		return getInstance().mSoundsMuted;
	}
	
	public static void setSoundMuted(boolean pMuted) {
		getInstance().mSoundsMuted = pMuted;
		// For example, setSoundMuted(false) gives volume 1 to all twelve effects and both extra
		// tracks, and stores true as the saved sound switch.
		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0 : 1);
		GameData.getInstance().setmSoundSwitch(!pMuted);
	}
	
	public static boolean toggleSoundMuted() {
		// Flips the flag and returns the new state, where true means sounds are now muted.
		getInstance().mSoundsMuted = !getInstance().mSoundsMuted;
		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0 : 1);
		
		GameData.getInstance().setmSoundSwitch(!getInstance().mSoundsMuted);
		return getInstance().mSoundsMuted;
	}
	
	public static boolean isMusicMuted() {
		return getInstance().mMusicMuted;
	}
	
	public static void setMusicMuted(boolean pMuted) {
		getInstance().mMusicMuted = pMuted;
		
		if (getInstance().mMusicMuted) {
			// Muting pauses rather than stops the main track, so a later play continues from where
			// it paused.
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
	
	
	/** Initializes the game sounds
	 * 
	 */
	public SFXManager() {
		
		//initialize the music (MUSIC) factory. Set the asset base path.  
        MusicFactory.setAssetBasePath("sfx/");  
        
        // An IOException here is only logged; any track not yet created when the error occurs is
        // left unassigned.
        try {
			//load the music (MUSIC) from file
        	mMusic = MusicFactory.createMusicFromAsset(ResourcesManager.getInstance().engine.getMusicManager(), ResourcesManager.getInstance().activity, "music.mp3");
        	mMusic.setLooping(true);
        	
        	mRunMusic = MusicFactory.createMusicFromAsset(ResourcesManager.getInstance().engine.getMusicManager(), ResourcesManager.getInstance().activity, "run.mp3");
        	mRunMusic.setLooping(true);
        	
        	mDrillMusic = MusicFactory.createMusicFromAsset(ResourcesManager.getInstance().engine.getMusicManager(), ResourcesManager.getInstance().activity, "drill.mp3");
        	mDrillMusic.setLooping(true);
        } catch (IOException e) {
			Debug.e(e);
        }
        
        //initialize the sound factory
        SoundManager theSoundManager = ResourcesManager.getInstance().engine.getSoundManager();
		// The sound factory keeps its own asset base path, separate from the music factory's, so
		// both must be set.
		SoundFactory.setAssetBasePath("sfx/");

		//load sounds from files
		try {
			mClick = SoundFactory.createSoundFromAsset(theSoundManager, ResourcesManager.getInstance().activity, "click.ogg");
			
			sDieSound = SoundFactory.createSoundFromAsset(theSoundManager, ResourcesManager.getInstance().activity, "die.ogg");
			
			sPicktimeSound = SoundFactory.createSoundFromAsset(theSoundManager, ResourcesManager.getInstance().activity, "picktime.ogg");
			
			sCoinSound = SoundFactory.createSoundFromAsset(theSoundManager, ResourcesManager.getInstance().activity, "coin.ogg");
			
			sPlaneSound = SoundFactory.createSoundFromAsset(theSoundManager, ResourcesManager.getInstance().activity, "plane.ogg");
			
			sItemSound = SoundFactory.createSoundFromAsset(theSoundManager, ResourcesManager.getInstance().activity, "item.ogg");
			
			sCrash2Sound = SoundFactory.createSoundFromAsset(theSoundManager, ResourcesManager.getInstance().activity, "crash2.ogg");
			
			sLifeSound = SoundFactory.createSoundFromAsset(theSoundManager, ResourcesManager.getInstance().activity, "life.ogg");
			
			sHitholeSound = SoundFactory.createSoundFromAsset(theSoundManager, ResourcesManager.getInstance().activity, "hithole.ogg");
			
			sPurchaseSound = SoundFactory.createSoundFromAsset(theSoundManager, ResourcesManager.getInstance().activity, "purchase.ogg");
			
			sCrashboxSound = SoundFactory.createSoundFromAsset(theSoundManager, ResourcesManager.getInstance().activity, "crashbox.ogg");
			
			sDigSound = SoundFactory.createSoundFromAsset(theSoundManager, ResourcesManager.getInstance().activity, "dig.ogg");
			
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		
		// GameData is initialised here, after the assets are loaded and before its saved switches
		// are read.
		GameData.getInstance().init(ResourcesManager.getInstance().context);
		
		// A saved switch of true means enabled, so each mute flag is the negation of its switch.
		if(GameData.getInstance().getmMusicSwitch()) {
			mMusicMuted = false;
		} else {
			mMusicMuted = true;
		}
		
		if(GameData.getInstance().getmSoundSwitch()) {
			mSoundsMuted = false;
		} else {
			mSoundsMuted = true;
			// Run and drill music follow the sound switch, so a saved switch off starts them silent.
			setVolumeForAllSounds(0);
		}
	}
	
	
	public static void playMusic() {
		// Honours the music mute, so a muted game stays silent after a restart.
		if(!SFXManager.isMusicMuted()) mMusic.play();
	}
	
	public static void pauseMusic() {
		mMusic.pause();
	}
	
	public static void resumeMusic() {
		// Like playMusic, this checks the music mute first, so resuming from a pause cannot bring
		// back a muted track.
		if(!SFXManager.isMusicMuted()) mMusic.resume();
	}
	
	public static void playRunMusic() {
		// Seeking to 0 restarts the track from the beginning on every call; resumeRunMusic
		// continues from the current position instead.
		mRunMusic.seekTo(0);
		mRunMusic.play();
	}
	
	public static void pauseRunMusic() {
		mRunMusic.pause();
	}
	
	public static void resumeRunMusic() {
		// No mute check is made here; while sounds are muted the track can play, but at volume 0.
		mRunMusic.resume();
	}
	
	public static void playDrillMusic() {
		mDrillMusic.seekTo(0);
		mDrillMusic.play();
	}
	
	public static void pauseDrillMusic() {
		mDrillMusic.pause();
	}
	
	/** Gets the volume of the music specified form 0 to 1.
	 * @return
	 */
	public static float getMusicVolume() {
		// Reads the main track's volume only; the run and drill tracks are set through the sound
		// volume instead.
		return mMusic.getVolume();
	}
	
	/** Sets the volume for the music. Specified from 0 to 1. 
	 * @param pVolume
	 */
	public static void setMusicVolume(float pVolume) {
		mMusic.setVolume(pVolume);
	}
		
	/** Plays the click sound with the given params
	 * @param pRate
	 * @param pVolume
	 */
	public static void playClick(float pRate, float pVolume) {
		playSound(mClick, pRate, pVolume);
	}
	
	/**
	 * Each effect method passes one preloaded Sound to playSound, so the mute check and the rate
	 * and volume handling are shared.
	 */
	public static void playsDieSound(float pRate, float pVolume) {
		playSound(sDieSound, pRate, pVolume);
	}
	
	public static void playsPicktimeSound(float pRate, float pVolume) {
		playSound(sPicktimeSound, pRate, pVolume);
	}
	
	public static void playsCoinSound(float pRate, float pVolume) {
		playSound(sCoinSound, pRate, pVolume);
	}
	
	public static void playsPlaneSound(float pRate, float pVolume) {
		
		playSound(sPlaneSound, pRate, pVolume);
	}
	
	public static void playsCrash2Sound(float pRate, float pVolume) {
		
		playSound(sCrash2Sound, pRate, pVolume);
	}
	
	public static void playsItemSound(float pRate, float pVolume) {
		
		playSound(sItemSound, pRate, pVolume);
	}
	
	public static void playsLifeSound(float pRate, float pVolume) {
		
		playSound(sLifeSound, pRate, pVolume);
	}
	
	public static void playsHitholeSound(float pRate, float pVolume) {
		playSound(sHitholeSound, pRate, pVolume);
	}
	
	public static void playsPurchaseSound(float pRate, float pVolume) {
		playSound(sPurchaseSound, pRate, pVolume);
	}
	
	public static void playsCrashboxSound(float pRate, float pVolume) {
		playSound(sCrashboxSound, pRate, pVolume);
	}
	
	public static void playsDigSound(float pRate, float pVolume) {
		playSound(sDigSound, pRate, pVolume);
	}
	
	/** Plays the given sound unless sounds are muted
	 * @param pSound
	 * @param pRate
	 * @param pVolume
	 */
	private static void playSound(Sound pSound, float pRate, float pVolume) {
		// The mute flag is checked on every call. Rate and volume are set on the shared Sound
		// object right before playing it, so each play uses the most recent caller's values. This
		// also replaces the 0 volume from setVolumeForAllSounds, which stays silent only because
		// play is skipped while muted.
		if (!isSoundMuted()) {
			pSound.setRate(pRate);
			pSound.setVolume(pVolume);
			pSound.play();
		}
	}
		
}
