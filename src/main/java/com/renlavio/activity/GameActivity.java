/*
 * Runs the AndEngine game inside one activity and hosts its ads. The engine calls these methods in
 * order: engine options, where the fixed-portrait camera is built; engine creation, which first
 * unpacks the bundled archive; resources; the splash scene; then population, where a one-shot
 * timer switches to the menu. The layout is a single FrameLayout with the render surface
 * underneath and a top banner ad above it. Pause and resume save progress, pause or resume music
 * and toggle the accelerometer. The ad methods post their work to the UI thread, so any thread can
 * call them.
 */
package com.renlavio.activity;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements IAccelerationListener{

	public static final String MYPREFS = "GAME";
	/**
	 * Stays null until onSetContentView assigns it, so showBannerAds and hideBannerAds must not
	 * run before that.
	 */
	public static AdView adView;
    /**
     * Created in onCreateScene and replaced each time reset() reruns it; showInterstitialAds and
     * loadInterstitialAds dereference it, so they need onCreateScene to have run first.
     */
    private InterstitialAd interstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String FULLAD_UNIT_ID = "ca-app-pub-0000000000000000/1111111111";

	public boolean DEBUG = false;
	public boolean mMotionStreaking = false;
	public int LastTwo = 0,LastOne = 0;
	public Vector2 gravity;

	// ===========================================================
	// Fields
	// ===========================================================
	private ShakeCamera camera;

	// Unpacks the bundled "zdata" asset archive into the app's data directory,
	// leaving entries that already exist untouched.
	private void SmartDataRestoreForYou() {
	    // The same size is used for each read chunk and for the BufferedOutputStream's buffer.
	    int BUFFER = 2048;
	    String File_SPR = "/";
	    String fileName = "data";
	    String ZipFileName = "zdata";

	    String packageName = getPackageName();
	    AssetManager assets = getAssets();
	    // For example, the package com.renlavio.activity gives
	    // "/data/data/com.renlavio.activity/", and each entry name is appended to it.
	    String data = File_SPR + fileName + File_SPR + fileName + File_SPR
	            + packageName + File_SPR;
	    // Try-with-resources closes both the asset stream and the zip stream, whether the loop
	    // ends normally or throws.
	    try (InputStream in = assets.open(ZipFileName);
	            ZipInputStream zin = new ZipInputStream(in)) {
	        ZipEntry ze = null;
	        // getNextEntry moves to the next entry, and zin.read below returns -1 at the end of
	        // the current entry only, so the inner copy loop stops once per entry.
	        while ((ze = zin.getNextEntry()) != null) {
	            File file = new File(data + ze.getName());
	            // An existing path is skipped whatever its content, so a file already on disk is
	            // never overwritten by the archive's copy.
	            if (!file.exists()) {
	                if (ze.isDirectory()) {

	                    File unzipFile = new File(data + ze.getName());
	                    if (!unzipFile.exists()) {
	                        // mkdirs also creates any missing parent folders of a directory entry.
	                        unzipFile.mkdirs();
	                    }

	                } else {
	                    // A file entry needs its parent folder to exist already. Otherwise
	                    // FileOutputStream throws, and the catch below ends the whole unpacking.
	                    // Both archive and output streams are closed on that path too.
	                    byte[] buffer = new byte[BUFFER];
	                    try (FileOutputStream out = new FileOutputStream(file);
	                            BufferedOutputStream bos = new BufferedOutputStream(
	                            out, BUFFER)) {
	                        int len = 0;
	                        while ((len = zin.read(buffer, 0, BUFFER)) != -1) {
	                            bos.write(buffer, 0, len);
	                        }
	                        bos.flush();
	                        bos.close();
	                    }
	                }
	            }
	        }
	        zin.close();

	    } catch (Exception e) {
	        // Entries written before the failure stay on disk, and onCreateEngine carries on to
	        // build the engine.
	        e.printStackTrace();
	    }
	}
	/**
	 * View changes must run on the UI thread; runOnUiThread lets engine-thread code call this.
	 */
	public void showBannerAds(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(View.VISIBLE);
			}
		});
	}
	
	public void hideBannerAds(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// INVISIBLE keeps the banner laid out but undrawn, so showBannerAds can bring it
				// back without a relayout.
				adView.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	public void showInterstitialAds(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// If no ad has finished loading, nothing is shown and isfulladshowed is left as it
				// was.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
					GameData.getInstance().isfulladshowed = true;
			    }
			}
		});
	}
	
	public void loadInterstitialAds(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Each call sends a fresh request; one must have completed before
				// showInterstitialAds can display anything.
				AdRequest adRequest = new AdRequest.Builder().build();
		    	interstitialAd.loadAd(adRequest);
			}
		});
	}
	
	
	/**
	 * Kept so reset() can rerun onCreateScene with the same callback.
	 */
	private OnCreateSceneCallback mOnCreateSceneCallback;
	
	/**
	 * Replaces the base activity's content view so that the banner can overlay the render surface.
	 */
	@Override
	protected void onSetContentView() 
	{
		FrameLayout frameLayout = new FrameLayout(this);
		FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	    	
		adView = new AdView(this);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId(AD_UNIT_ID);
	    adView.refreshDrawableState();
	    adView.setVisibility(View.VISIBLE);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    adView.setBackgroundColor(Color.TRANSPARENT);
	    
	    // Full width, height of the ad itself, pinned to the top of the frame.
	    FrameLayout.LayoutParams layoutPar = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
	         
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		// Copies the base class's surface layout params, so the surface keeps the sizing
		// BaseGameActivity computes for it.
		android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());
        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
	    	
	    // Added after the surface, so the banner is drawn on top of the game.
	    frameLayout.addView(adView, layoutPar);
	    this.setContentView(frameLayout, frameLayoutLayoutParams);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Runs on every engine creation, before the engine exists.
		SmartDataRestoreForYou();

		// Caps engine updates at 60 per second.
		return new LimitedFPSEngine(pEngineOptions, 60);// FPS
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Kept in a field because onCreateResources, which runs later, passes the same camera to
		// ResourcesManager.
		camera = new ShakeCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
		// true requests fullscreen; FillResolutionPolicy stretches the camera to fill the surface.
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				camera);

		engineOptions.getAudioOptions().setNeedsMusic(true)
				.setNeedsSound(true);
		engineOptions.getRenderOptions().getConfigChooserOptions()
				.setRequestedMultiSampling(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		if (MultiTouch.isSupported(this)) {
			MultiTouch.isSupportedDistinct(this);
		}
		return engineOptions;
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			// Progress is saved before the current scene handles Back.
			savePreferences();
			
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			
		}
		// Every key, Back included, reports false from here, so this method never marks an event
		// as handled.
		return false;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException 
	{
		// Resources must be prepared before the callback reports them finished, because the engine
		// then moves on to onCreateScene.
		ResourcesManager.prepareManager(mEngine, this, camera, this,
				this.getVertexBufferObjectManager());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException 
	{
		// The splash scene is handed the callback; music starts immediately afterwards.
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
		SFXManager.playMusic();
		this.mOnCreateSceneCallback = pOnCreateSceneCallback;
		
		// The ad is only created here; loadInterstitialAds has to run before it can be shown.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(FULLAD_UNIT_ID);
		
	}

	@Override
	public void onPopulateScene(Scene pScene,OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws IOException 
	{
		// The menu is built 0.1 s after population, so the splash scene from onCreateScene is
		// displayed first.
		mEngine.registerUpdateHandler(new TimerHandler(0.1f,new ITimerCallback() 
		{
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				// Unregistering inside the callback makes the timer fire exactly once.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
		// Reports population finished at once; the timer fires later on the update thread.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	
	@Override
	protected void onDestroy() {
		// Once the game is loaded, progress is saved and System.exit ends the process, so
		// super.onDestroy is reached only when the game never finished loading.
		if (isGameLoaded()){
			savePreferences();
			System.exit(0);
		}
		super.onDestroy();
	}

	@Override
	public void onResumeGame() 
	{
		super.onResumeGame();
		loadPreferences();
		if (isGameLoaded()) 
		{
			// Music is resumed only after loading, but the accelerometer is enabled on every
			// resume.
			SFXManager.resumeMusic();
		}
		enableAccelerationSensor(this);
	}
	@Override
	public void onPauseGame() 
	{
		savePreferences();
		if (isGameLoaded()) 
		{
			SFXManager.pauseMusic();
		}
		// Run and drill sounds are paused whether or not the game is loaded, and the sensor
		// enabled in onResumeGame is turned off here.
		SFXManager.pauseRunMusic();
		SFXManager.pauseDrillMusic();
		disableAccelerationSensor();
		super.onPauseGame();
	}
	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
		
	}
	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {
		// The vector taken from Vector2Pool is handed back to the pool within the same call, and
		// gravity keeps a reference to it.
		gravity = Vector2Pool.obtain(pAccelerationData.getX(), pAccelerationData.getY());
		Vector2Pool.recycle(gravity);
	}
	// ===========================================================
	// Methods
	// ===========================================================

	public void savePreferences() 
	{
		// All progress is persisted. loadPreferences restores nothing.
		GameData.getInstance().saveProgress();
	}

	public void loadPreferences() 
	{
	}
	
	public void reset() throws IOException
	{
		// Rebuilds the splash scene, restarts music and creates a new InterstitialAd with the
		// callback stored by the first onCreateScene; before that first call the field is null.
		onCreateScene(mOnCreateSceneCallback);
	}


}
