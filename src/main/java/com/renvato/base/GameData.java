/*
 * Keeps one shared instance of the sound switches, best score and scene timer values in memory and
 * mirrors each change to the private SharedPreferences file "GAME". init must run with a Context
 * before any setter, because it creates the static editor that each setter writes through. It
 * loads stored values only while the preferences are still null, so later calls change nothing.
 * Getters return the in-memory copy, each setter updates the field and commits at once, and all of
 * them synchronize on the instance.
 */
package com.renvato.base;

import android.content.Context;
import android.content.SharedPreferences;

public class GameData {
	
	/**
	 * Created lazily by getInstance and never replaced.
	 */
	private static GameData INSTANCE;
	
	private static final String SOUND_KEY 	= "soundKey";
	private static final String SOUND_SWITCH 	= "soundswitch";
	private static final String MUSIC_SWITCH 	= "musicswitch";
	public static final String MYPREFS 			= "GAME";
	private static final String MCURRENTTIME= "mCurrentTime";
	private static final String BESTSCORE = "mBestScore";
	private static final String MUPDATETIME = "mUpdateTime";
	private static final String MLAUNCHBALLTIME = "mLaunchBallTime";
	private static final String MUPDATEBALLTIME = "mUpdateBallTime";
	private static final String MREMOVEBALLTIME = "mRemoveBallTime";
	
	/**
	 * Static and shared by every caller; init reads the file only while this is null.
	 */
	public static SharedPreferences gamePreferences;
	public static SharedPreferences.Editor editor;
	
	private boolean mSoundEnabled;
	private boolean mSoundSwitch = true;
	private boolean mMusicSwitch = true;
	/**
	 * Public, so a direct assignment changes memory only; setmBestScore also persists it.
	 */
	public int mBestScore = 0;
	private long mUpdateTime = 0;
	/**
	 * Wall time saved on pause; on resume the scene timers are shifted by how long ago this was.
	 */
	private long mCurrentTime = 0;
	private long mLaunchBallTime = 0;
	private long mUpdateBallTime = 0;
	private long mRemoveBallTime = 0;
	/**
	 * Kept in memory only, never stored, and cleared on the first init.
	 */
	public boolean isfulladshowed;
	
	public synchronized static GameData getInstance()
	{
		if( INSTANCE == null ){
			INSTANCE = new GameData();
		}
		
		return INSTANCE;
	}
	
	public synchronized void init( Context pContext ) 
	{
		if( gamePreferences == null )
		{
			gamePreferences = pContext.getSharedPreferences(MYPREFS, Context.MODE_PRIVATE);

			editor = gamePreferences.edit();
			// Missing keys default to true for the sound flags and to 0 for the score and times.
			mSoundEnabled = gamePreferences.getBoolean(SOUND_KEY, true);
			mSoundSwitch = gamePreferences.getBoolean(SOUND_SWITCH, true);
			mMusicSwitch = gamePreferences.getBoolean(MUSIC_SWITCH, true);
			mBestScore = gamePreferences.getInt( BESTSCORE, 0 );
			mUpdateTime = gamePreferences.getLong( MUPDATETIME, 0 );
			mCurrentTime = gamePreferences.getLong( MCURRENTTIME, 0 );
			mLaunchBallTime = gamePreferences.getLong( MLAUNCHBALLTIME, 0 );
			mUpdateBallTime = gamePreferences.getLong( MUPDATEBALLTIME, 0 );
			
			mRemoveBallTime = gamePreferences.getLong( MREMOVEBALLTIME, 0 );
			isfulladshowed = false;
		}
	}

	public synchronized boolean isSoundEnabled(){
		return mSoundEnabled;
	}
	
	public synchronized boolean getmSoundSwitch(){
		return mSoundSwitch;
	}
	
	public synchronized boolean getmMusicSwitch(){
		return mMusicSwitch;
	}
	
	public synchronized long getmUpdateTime(){
		return mUpdateTime;
	}
	
	public synchronized long getmCurrentTime(){
		return mCurrentTime;
	}
	
	public synchronized long getmLaunchBallTime(){
		return mLaunchBallTime;
	}
	
	public synchronized long getmUpdateBallTime(){
		return mUpdateBallTime;
	}
	
	public synchronized long getmRemoveBallTime(){
		return mRemoveBallTime;
	}
	
	public synchronized int getmBestScore(){
		return mBestScore;
	}
	
	public synchronized void setSoundEnabled( boolean pEnableSound ) 
	{
		mSoundEnabled = pEnableSound;
		editor.putBoolean( SOUND_KEY, mSoundEnabled );
		// commit writes to storage before returning, and every setter does so after each single
		// change.
		editor.commit();
	}
	
	public synchronized void setmSoundSwitch( boolean sound ) 
	{
		mSoundSwitch = sound;
		editor.putBoolean( SOUND_SWITCH, mSoundSwitch );
		editor.commit();
	}
	
	public synchronized void setmMusicSwitch( boolean music ) 
	{
		mMusicSwitch = music;
		editor.putBoolean( MUSIC_SWITCH, mMusicSwitch );
		editor.commit();
	}
	
	public synchronized void setmBestScore( int score ) 
	{
		mBestScore = score;
		editor.putInt( BESTSCORE, mBestScore );
		editor.commit();
	}
	
	public synchronized void setmUpdateTime( long time )
	{
		mUpdateTime = time;
		editor.putLong( MUPDATETIME, mUpdateTime );
		editor.commit();
	}
	
	public synchronized void setmCurrentTime( long time )
	{
		mCurrentTime = time;
		editor.putLong( MCURRENTTIME, mCurrentTime );
		editor.commit();
	}
	
	public synchronized void setmLaunchBallTime( long time )
	{
		mLaunchBallTime = time;
		editor.putLong( MLAUNCHBALLTIME, mLaunchBallTime );
		editor.commit();
	}
	
	public synchronized void setmUpdateBallTime( long time )
	{
		mUpdateBallTime = time;
		editor.putLong( MUPDATEBALLTIME, mUpdateBallTime );
		editor.commit();
	}
	
	public synchronized void setmRemoveBallTime( long time )
	{
		mRemoveBallTime = time;
		editor.putLong( MREMOVEBALLTIME, mRemoveBallTime );
		editor.commit();
	}
}
