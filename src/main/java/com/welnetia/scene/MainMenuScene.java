/*
 * Builds the main menu when the scene is created: a background, Play, Exit, an optional Share
 * button and a sound toggle. Every button sends its touches through press, which enlarges the
 * button on touch-down and, on touch-up, plays a click and runs that button's action. Play asks
 * SceneManager to load the tooth scene. Exit and the Back key both show the ADboard, which
 * createScene places on a new HUD set on the camera. Building the menu also shows banner ads and
 * asks for an interstitial to load.
 */
package com.welnetia.scene;

import android.content.Intent;

import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.manager.SceneManager.SceneType;
import com.welnetia.tiledmap.ADboard;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene
{
	/**
	 * No field initializers here: createScene runs from BaseScene's constructor, before them.
	 */
	private ADboard adboard;

	@Override
	public void createScene()
	{
		attachChild(new Sprite(240, 400, resourcesManager.menu_background_region, vbom));

		final Sprite playButton = new Sprite(240, 480, resourcesManager.mPlayButtonRegion, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				return press(this, pSceneTouchEvent, () -> SceneManager.getInstance().loadToothScene(engine));
			}
		};
		registerTouchArea(playButton);
		attachChild(playButton);

		final Sprite exitButton = new Sprite(240, 380, resourcesManager.mExitButtonRegion, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				return press(this, pSceneTouchEvent, () -> adboard.show());
			}
		};
		registerTouchArea(exitButton);
		attachChild(exitButton);

		// The Share button is only added if the flag is set when the menu is built; changing the
		// flag later neither adds nor removes it.
		if (GameData.getInstance().canshowsharebutton) {
			final Sprite shareButton = new Sprite(240, 280, resourcesManager.mShareButtonRegion, vbom) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					return press(this, pSceneTouchEvent, () -> share());
				}
			};
			registerTouchArea(shareButton);
			attachChild(shareButton);
		}

		// Frame 0 shows sound on, frame 1 sound off; one press switches sounds and music together.
		final TiledSprite soundButton = new TiledSprite(420, 80, resourcesManager.soundMenuRegion, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				return press(this, pSceneTouchEvent, () -> {
					// The returned value is used as the new muted state, and music is set to the
					// same value, so sound and music end up matching even if they differed before.
					final boolean muted = SFXManager.toggleSoundMuted();
					SFXManager.setMusicMuted(muted);
					setCurrentTileIndex(muted ? 1 : 0);
				});
			}
		};
		// The starting frame follows the current mute state, so a menu rebuilt after muting shows
		// sound off.
		soundButton.setCurrentTileIndex(SFXManager.isSoundMuted() ? 1 : 0);
		registerTouchArea(soundButton);
		attachChild(soundButton);
		// In AndEngine this binds a touch to the area that received ACTION_DOWN, so the ACTION_UP
		// still reaches the button after the finger slides off; without it, a button could stay at
		// scale 1.1 and its action would not run.
		setTouchAreaBindingOnActionDownEnabled(true);

		// The exit board lives on the HUD, over the menu.
		final HUD hud = new HUD();
		// Setting a new HUD replaces any HUD the camera already had.
		camera.setHUD(hud);
		adboard = new ADboard(240, 0, 480, 100, vbom);
		adboard.init(hud);
		hud.attachChild(adboard);

		resourcesManager.activity.showBannerAds();
		resourcesManager.activity.loadInterstitialAds();
	}

	/**
	 * A button grows on press and acts on release, with a click.
	 */
	private boolean press(final Sprite pButton, final TouchEvent pSceneTouchEvent, final Runnable pAction)
	{
		// The down and up checks are separate; a move event matches neither but is still consumed.
		if (pSceneTouchEvent.isActionDown()) {
			pButton.setScale(1.1f);
		}
		if (pSceneTouchEvent.isActionUp()) {
			pButton.setScale(1f);
			SFXManager.playClick(1f, 1f);
			pAction.run();
		}
		// Returning true claims every event on the button, so the touch does not reach areas
		// underneath it.
		return true;
	}

	private void share()
	{
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The shared text is a market link built from the app's own package name.
		intent.putExtra(Intent.EXTRA_TEXT, "market://details?id=" + activity.getPackageName());
		activity.startActivity(Intent.createChooser(intent, "Share"));
	}

	@Override
	public void onBackKeyPressed()
	{
		// Back does not leave the game directly; it opens the same board as the Exit button.
		adboard.show();
	}

	@Override
	public SceneType getSceneType()
	{
		return SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene()
	{
		this.detachSelf();
		this.dispose();
	}
}
