/*
 * Keeps game progress and sound settings in one shared instance backed by the private
 * SharedPreferences file "GAME". init must run once with a Context before any setter or
 * saveProgress, because they write through the static editor that init creates and would throw
 * NullPointerException before it. Each sound setter commits its own value at once, while
 * saveProgress commits the progress fields together. Score, zombiesmash and coin are reset to zero
 * when init loads and are never stored.
 */
package com.welnetia.base;

import android.content.Context;
import android.content.SharedPreferences;

public class GameData {

	/**
	 * Created lazily by getInstance and reused for the rest of the process.
	 */
	private static GameData INSTANCE;
	
	/**
	 * Static, so a non-null value means init has already loaded the stored values.
	 */
	public static SharedPreferences gamePreferences;
	public static SharedPreferences.Editor editor;
	public static final String MYPREFS = "GAME";
	private static final String SOUND_KEY = "soundKey";
	private static final String SOUND_SWITCH = "soundswitch";
	private static final String MUSIC_SWITCH = "musicswitch";
	private static final String UPGRADE1 = "upgrade1";
	private static final String UPGRADE2 = "upgrade2";
	private static final String UPGRADE3 = "upgrade3";
	private static final String UPGRADE4 = "upgrade4";
	private static final String UPGRADE5 = "upgrade5";
	private static final String UPGRADE6 = "upgrade6";
	private static final String BESTSCORE = "bestscore";
	private static final String MONEY = "money";
	private static final String DAY = "day";
	
    private boolean mSoundEnabled;
    public boolean isfulladshowed;
    public boolean canshowsharebutton;
    /**
     * Starts true, so the switches read as on until init loads the stored values.
     */
    private boolean mSoundSwitch = true;
    private boolean mMusicSwitch = true;

    public int upgrade1level;
    public int upgrade2level;
    public int upgrade3level;
    public int upgrade4level;
    public int upgrade5level;
    public int upgrade6level;
    public int bestscore;
    public int score;
    public int day;
    public int zombiesmash;
    public int money;
    public int coin;
    public int iron;
    public int gold;
    public int diamond;
    public int silver;
    public int ruby;
    public int coal;
    /**
     * Six costs per upgrade; upgrade4money has the same cost at every step.
     */
    public int[] upgrade1money = {400,2000,8500,26000,60000,150000};
    public int[] upgrade2money = {2000,2500,8900,24000,70000,180000};
    public int[] upgrade3money = {2500,4800,10000,25000,85000,250000};
    public int[] upgrade4money = {10000,10000,10000,10000,10000,10000};
    public int[] upgrade5money = {1200,2900,7200,27000,82000,200000};
    public int[] upgrade6money = {2100,2800,8200,28000,60000,230000};

    
    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized GameData getInstance()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new GameData();
        }
        return INSTANCE;
    }

    public synchronized void init(Context pContext)
    {
        // Loads only on the first call; a later call with another Context does nothing and keeps
        // the in-memory values.
        if (GameData.gamePreferences == null) {        	
            GameData.gamePreferences = pContext.getSharedPreferences(MYPREFS, Context.MODE_PRIVATE);
            GameData.editor = GameData.gamePreferences.edit();
            mSoundEnabled = GameData.gamePreferences.getBoolean(SOUND_KEY, true);	
            mSoundSwitch = GameData.gamePreferences.getBoolean(SOUND_SWITCH, true);
            mMusicSwitch = GameData.gamePreferences.getBoolean(MUSIC_SWITCH, true);
            
            upgrade1level = GameData.gamePreferences.getInt(UPGRADE1, 0);
            upgrade2level = GameData.gamePreferences.getInt(UPGRADE2, 0);
            upgrade3level = GameData.gamePreferences.getInt(UPGRADE3, 0);
            upgrade4level = GameData.gamePreferences.getInt(UPGRADE4, 0);
            upgrade5level = GameData.gamePreferences.getInt(UPGRADE5, 0);
            upgrade6level = GameData.gamePreferences.getInt(UPGRADE6, 0);
            bestscore = GameData.gamePreferences.getInt(BESTSCORE, 0);
            // Day defaults to 1 rather than 0, so a first run starts on day 1.
            day = GameData.gamePreferences.getInt(DAY, 1);
            money = GameData.gamePreferences.getInt(MONEY, 0);
            // These per-session values are not read from storage and start fresh on each load.
            score = 0;
            zombiesmash = 0;
            coin = 0;
            isfulladshowed = false;
            canshowsharebutton = true;
        }
    }
    
    public synchronized boolean isSoundEnabled()
    {
        return mSoundEnabled;
    }

    
    public synchronized boolean getmSoundSwitch() {
		return mSoundSwitch;
	}

	public synchronized boolean getmMusicSwitch() {
		return mMusicSwitch;
	}


	/**
     * Toggles whether the sound track should be played or muted.
     * @param pEnableSound <b>true</b> if the sound track should be enabled, <b>false</b> otherwise.
     */
	public synchronized void setSoundEnabled(boolean pEnableSound)
	{
		this.mSoundEnabled = pEnableSound;
		
		editor.putBoolean(SOUND_KEY, mSoundEnabled);
		
		// commit writes synchronously and returns whether it succeeded; that result is ignored
		// here.
		editor.commit();
	}
	
	/**
	 * Stored under its own key, separate from the flag read by isSoundEnabled.
	 */
	public synchronized void setmSoundSwitch(boolean sound) {
		mSoundSwitch = sound;
		editor.putBoolean(SOUND_SWITCH, mSoundSwitch);
		editor.commit();
	}

	public synchronized void setmMusicSwitch(boolean music) {
		mMusicSwitch = music;
		editor.putBoolean(MUSIC_SWITCH, mMusicSwitch);
		editor.commit();
	}

	/**
	 * Persists all progress: best score, day, money and every upgrade level. Score,
	 * coin, zombiesmash and the ore counts are not saved.
	 */
	public synchronized void saveProgress()
    {
		// bestscore is not compared with score here, so the caller must raise it before saving.
		editor.putInt(BESTSCORE, bestscore);
		editor.putInt(DAY, day);
		editor.putInt(MONEY, money);
		editor.putInt(UPGRADE1, upgrade1level);
		editor.putInt(UPGRADE2, upgrade2level);
		editor.putInt(UPGRADE3, upgrade3level);
		editor.putInt(UPGRADE4, upgrade4level);
		editor.putInt(UPGRADE5, upgrade5level);
		editor.putInt(UPGRADE6, upgrade6level);
		editor.commit();
    }

}
