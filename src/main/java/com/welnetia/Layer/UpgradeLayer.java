/*
 * Builds and runs a between-days upgrade screen as a singleton layer. It shows a car, six priced
 * upgrade buttons with level indicators, the day and the player's money. onLoadLayer builds the
 * sprite tree and places the layer off screen. onShowLayer and onHideLayer start the SlideIn and
 * SlideOut frame handlers that move it on and off. Each purchase reads and writes the shared
 * GameData counters (money, upgradeNlevel, upgradeNmoney) and then calls refreshStatus so labels,
 * colours and level tiles stay in step. Pressing GO sets isReset, so the layer loads the next
 * scene once SlideOut finishes.
 */
package com.welnetia.Layer;

import com.welnetia.base.GameData;
import com.welnetia.base.ManagedLayer;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.GameScene;
import com.welnetia.tiledmap.Car;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class UpgradeLayer extends ManagedLayer
{

	/**
	 * Sole instance. The slide handlers reach the layer through getInstance(), which is this same
	 * object.
	 */
	private static final UpgradeLayer INSTANCE = new UpgradeLayer();
	/**
	 * Shows GameData.money with a leading "$". It is rewritten after every purchase and by
	 * refreshStatus.
	 */
	private Text mMoneyText;
	/**
	 * Price labels, one per upgrade button, each attached to its button. Each shows the next
	 * level's cost or "Maxed".
	 */
	private Text mUpgradeMoney1Text;
	private Text mUpgradeMoney2Text;
	private Text mUpgradeMoney3Text;
	private Text mUpgradeMoney4Text;
	private Text mUpgradeMoney5Text;
	private Text mUpgradeMoney6Text;
	/**
	 * Shows the day number. onLoadLayer writes day and refreshStatus writes day - 1, so the call
	 * made last decides what is visible.
	 */
	private Text mDayText;
	private Sprite background;
	private Sprite gobutton;
	/**
	 * Level indicators. Each frame index equals the matching upgrade level, from 0 to 6, so the
	 * status region needs at least 7 tiles.
	 */
	private AnimatedSprite upgradestatus1;
	private Sprite upgradebutton1;
	private AnimatedSprite upgradestatus2;
	private Sprite upgradebutton2;
	private AnimatedSprite upgradestatus3;
	private Sprite upgradebutton3;
	private AnimatedSprite upgradestatus4;
	private Sprite upgradebutton4;
	private AnimatedSprite upgradestatus5;
	private Sprite upgradebutton5;
	private AnimatedSprite upgradestatus6;
	private Sprite upgradebutton6;
	// ///////////////////////////////////////////////////////////////////////
	// Variables
	// ///////////////////////////////////////////////////////////////////////
	private boolean isReset;
	/**
	 * Display-only car on the background. Its speed is set to 0 and it is never referenced again
	 * after onLoadLayer.
	 */
	private Car mCar;

	// ///////////////////////////////////////////////////////////////////////
	// Class logic
	// ///////////////////////////////////////////////////////////////////////
	public static UpgradeLayer getInstance()
	{
		// Used by SceneManager callers and by the anonymous handlers below. The layer is created
		// once, so widgets built in onLoadLayer persist while the instance lives.
		return INSTANCE;
	}

	@Override
	public void onLoadLayer()
	{
		// Cleared on every load. From here on, only the GO button sets it, so an outside
		// onHideLayer call just hides the layer without loading a scene.
		isReset = false;
		// Every widget is a descendant of this sprite, so moving the layer in the slide handlers
		// moves the whole screen together.
		background = new Sprite(0, 0, ResourcesManager.getInstance().mUpgradeBackRegin, ResourcesManager.getInstance().engine.getVertexBufferObjectManager());
		attachChild(background);

		// Car display
		mCar = new Car(240, 600, ResourcesManager.getInstance().mCarRegion, ResourcesManager.getInstance().vbom, (GameScene) SceneManager.getInstance().getCurrentScene()); // Create a
																																										// car
																																										// object
		mCar.setSpeed(0);
		// The Car is built with the current scene cast to GameScene, so this layer must be loaded
		// while a GameScene is current, or the cast throws.
		mCar.setScale(1.4f);
		background.attachChild(mCar);
		// GO button
		gobutton = new Sprite(0, 0, ResourcesManager.getInstance().mUpgradeGoButtonRegin, ResourcesManager.getInstance().vbom)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				// Press feedback: the button grows to 1.1 on down and returns to 1 on up. The
				// action fires only on up, so a drag that never releases does nothing.
				if (pSceneTouchEvent.isActionDown())
					setScale(1.1f);
				if (pSceneTouchEvent.isActionUp())
				{
					setScale(1);
					// Marks that SlideOut should load the tooth scene after hiding, not just hide.
					isReset = true;
					SFXManager.playClick(1, 0.5f);
					// Starts the slide-out. The actual hide and scene load happen later, in
					// SlideOut, once the layer reaches Y 880.
					onHideLayer();
				}

				// The touch is always consumed, so touches on the button never fall through to
				// what lies beneath it.
				return true;
			}
		};
		// With centre-anchored positions, the button's right edge ends 10 units left of x = 480
		// and its bottom edge 15 above y = 0. For example, width 100 and height 60 give (420, 45).
		gobutton.setPosition(480 - gobutton.getWidth() * 0.5f - 10, gobutton.getHeight() * 0.5f + 15);
		// Touch areas are registered on the layer itself, while the sprite is drawn as a child of
		// background. Both steps are needed for it to show and respond.
		this.registerTouchArea(gobutton);
		background.attachChild(gobutton);

		// upgrade 1
		upgradebutton1 = new Sprite(0, 0, ResourcesManager.getInstance().mUpgradeButton1Regin, ResourcesManager.getInstance().vbom)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				// A purchase is allowed only below level 6 and when money covers the price at the
				// current level. The level test comes first, so the array is never indexed at 6.
				// Failing touches are still consumed, with no scale feedback.
				if ((GameData.getInstance().upgrade1level < 6) && (GameData.getInstance().money >= GameData.getInstance().upgrade1money[GameData.getInstance().upgrade1level]))
				{
					if (pSceneTouchEvent.isActionDown())
						setScale(1.1f);
					if (pSceneTouchEvent.isActionUp())
					{
						setScale(1);
						// Fires on release only, so one tap buys at most one level.
						upgrade1();
					}
				}
				return true;
			}
		};
		// The buttons form a 3-by-2 grid: x at 96, 240 and 384, with row y at 380 here and 190 for
		// upgrades 4 to 6.
		upgradebutton1.setPosition(96, 380);
		this.registerTouchArea(upgradebutton1);
		background.attachChild(upgradebutton1);

		// Each indicator gets its own deepCopy of the shared status region and sits 15 units up
		// from the bottom centre of its button.
		upgradestatus1 = new AnimatedSprite(0, 0, ResourcesManager.getInstance().mUpgradeStatusRegion.deepCopy(), ResourcesManager.getInstance().vbom);
		upgradestatus1.setPosition(upgradebutton1.getWidth() * 0.5f, 15);
		upgradebutton1.attachChild(upgradestatus1);

		// The initial "0" is replaced by refreshStatus. The capacity of 14 characters bounds every
		// later label, such as "$" plus the price.
		mUpgradeMoney1Text = new Text(upgradebutton1.getWidth() * 0.5f, 160, ResourcesManager.getInstance().font, "0", 14, ResourcesManager.getInstance().vbom);
		upgradebutton1.attachChild(mUpgradeMoney1Text);
		// upgrade 2
		upgradebutton2 = new Sprite(0, 0, ResourcesManager.getInstance().mUpgradeButton2Regin, ResourcesManager.getInstance().vbom)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if ((GameData.getInstance().upgrade2level < 6) && (GameData.getInstance().money >= GameData.getInstance().upgrade2money[GameData.getInstance().upgrade2level]))
				{
					if (pSceneTouchEvent.isActionDown())
						setScale(1.1f);
					if (pSceneTouchEvent.isActionUp())
					{
						setScale(1);
						upgrade2();
					}
				}
				return true;
			}
		};
		upgradebutton2.setPosition(240, 380);
		this.registerTouchArea(upgradebutton2);
		background.attachChild(upgradebutton2);

		upgradestatus2 = new AnimatedSprite(0, 0, ResourcesManager.getInstance().mUpgradeStatusRegion.deepCopy(), ResourcesManager.getInstance().vbom);
		upgradestatus2.setPosition(upgradebutton2.getWidth() * 0.5f, 15);
		upgradebutton2.attachChild(upgradestatus2);

		mUpgradeMoney2Text = new Text(upgradebutton2.getWidth() * 0.5f, 160, ResourcesManager.getInstance().font, "0", 14, ResourcesManager.getInstance().vbom);
		upgradebutton2.attachChild(mUpgradeMoney2Text);

		// upgrade 3
		upgradebutton3 = new Sprite(0, 0, ResourcesManager.getInstance().mUpgradeButton3Regin, ResourcesManager.getInstance().vbom)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if ((GameData.getInstance().upgrade3level < 6) && (GameData.getInstance().money >= GameData.getInstance().upgrade3money[GameData.getInstance().upgrade3level]))
				{
					if (pSceneTouchEvent.isActionDown())
						setScale(1.1f);
					if (pSceneTouchEvent.isActionUp())
					{
						setScale(1);
						upgrade3();
					}
				}
				return true;
			}
		};
		upgradebutton3.setPosition(384, 380);
		this.registerTouchArea(upgradebutton3);
		background.attachChild(upgradebutton3);

		upgradestatus3 = new AnimatedSprite(0, 0, ResourcesManager.getInstance().mUpgradeStatusRegion.deepCopy(), ResourcesManager.getInstance().vbom);
		upgradestatus3.setPosition(upgradebutton3.getWidth() * 0.5f, 15);
		upgradebutton3.attachChild(upgradestatus3);

		mUpgradeMoney3Text = new Text(upgradebutton3.getWidth() * 0.5f, 160, ResourcesManager.getInstance().font, "0", 14, ResourcesManager.getInstance().vbom);
		upgradebutton3.attachChild(mUpgradeMoney3Text);

		// upgrade 4
		upgradebutton4 = new Sprite(0, 0, ResourcesManager.getInstance().mUpgradeButton4Regin, ResourcesManager.getInstance().vbom)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if ((GameData.getInstance().upgrade4level < 6) && (GameData.getInstance().money >= GameData.getInstance().upgrade4money[GameData.getInstance().upgrade4level]))
				{
					if (pSceneTouchEvent.isActionDown())
						setScale(1.1f);
					if (pSceneTouchEvent.isActionUp())
					{
						setScale(1);
						upgrade4();
					}
				}
				return true;
			}
		};
		upgradebutton4.setPosition(96, 190);
		this.registerTouchArea(upgradebutton4);
		background.attachChild(upgradebutton4);

		upgradestatus4 = new AnimatedSprite(0, 0, ResourcesManager.getInstance().mUpgradeStatusRegion.deepCopy(), ResourcesManager.getInstance().vbom);
		upgradestatus4.setPosition(upgradebutton4.getWidth() * 0.5f, 15);
		upgradebutton4.attachChild(upgradestatus4);

		mUpgradeMoney4Text = new Text(upgradebutton4.getWidth() * 0.5f, 160, ResourcesManager.getInstance().font, "0", 14, ResourcesManager.getInstance().vbom);
		upgradebutton4.attachChild(mUpgradeMoney4Text);

		// upgrade 5
		upgradebutton5 = new Sprite(0, 0, ResourcesManager.getInstance().mUpgradeButton5Regin, ResourcesManager.getInstance().vbom)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if ((GameData.getInstance().upgrade5level < 6) && (GameData.getInstance().money >= GameData.getInstance().upgrade5money[GameData.getInstance().upgrade5level]))
				{
					if (pSceneTouchEvent.isActionDown())
						setScale(1.1f);
					if (pSceneTouchEvent.isActionUp())
					{
						setScale(1);
						upgrade5();
					}
				}
				return true;
			}
		};
		upgradebutton5.setPosition(240, 190);
		this.registerTouchArea(upgradebutton5);
		background.attachChild(upgradebutton5);

		upgradestatus5 = new AnimatedSprite(0, 0, ResourcesManager.getInstance().mUpgradeStatusRegion.deepCopy(), ResourcesManager.getInstance().vbom);
		upgradestatus5.setPosition(upgradebutton5.getWidth() * 0.5f, 15);
		upgradebutton5.attachChild(upgradestatus5);

		mUpgradeMoney5Text = new Text(upgradebutton5.getWidth() * 0.5f, 160, ResourcesManager.getInstance().font, "0", 14, ResourcesManager.getInstance().vbom);
		upgradebutton5.attachChild(mUpgradeMoney5Text);

		// upgrade 6
		upgradebutton6 = new Sprite(0, 0, ResourcesManager.getInstance().mUpgradeButton6Regin, ResourcesManager.getInstance().vbom)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				// Same rule as the other buttons: below level 6 and affordable. Both paths return
				// true, so behaviour matches the other five buttons despite the extra block.
				if ((GameData.getInstance().upgrade6level < 6) && (GameData.getInstance().money >= GameData.getInstance().upgrade6money[GameData.getInstance().upgrade6level]))
				{
					{
						if (pSceneTouchEvent.isActionDown())
							setScale(1.1f);
						if (pSceneTouchEvent.isActionUp())
						{
							setScale(1);
							upgrade6();
						}
					}
					return true;
				}
				return true;

			}
		};
		upgradebutton6.setPosition(384, 190);
		this.registerTouchArea(upgradebutton6);
		background.attachChild(upgradebutton6);

		upgradestatus6 = new AnimatedSprite(0, 0, ResourcesManager.getInstance().mUpgradeStatusRegion.deepCopy(), ResourcesManager.getInstance().vbom);
		upgradestatus6.setPosition(upgradebutton6.getWidth() * 0.5f, 15);
		upgradebutton6.attachChild(upgradestatus6);

		mUpgradeMoney6Text = new Text(upgradebutton6.getWidth() * 0.5f, 160, ResourcesManager.getInstance().font, "0", 14, ResourcesManager.getInstance().vbom);
		upgradebutton6.attachChild(mUpgradeMoney6Text);

		// Day text
		mDayText = new Text(0, 0, ResourcesManager.getInstance().font, "0", 14, ResourcesManager.getInstance().vbom);
		mDayText.setPosition(48, 34);
		background.attachChild(mDayText);
		// Overwritten by refreshStatus, which runs just below and shows day - 1 instead.
		mDayText.setText("DAY " + String.valueOf(GameData.getInstance().day));
		// Money text
		mMoneyText = new Text(0, 0, ResourcesManager.getInstance().font, "0", 14, ResourcesManager.getInstance().vbom);
		mMoneyText.setPosition(240, 34);
		background.attachChild(mMoneyText);
		// Likewise refreshed immediately by refreshStatus.
		mMoneyText.setText("$" + String.valueOf(GameData.getInstance().money));
		// update upgrade status
		refreshStatus();

		// Start below the screen so SlideIn can move the layer up
		this.setPosition(ResourcesManager.CAMERA_WIDTH / 2f, ResourcesManager.CAMERA_HEIGHT / 2f + ResourcesManager.CAMERA_WIDTH);

	}

	@Override
	public void onShowLayer()
	{
		// Starts the upward slide. The handler unregisters itself on arrival at Y 400.
		registerUpdateHandler(SlideIn);

	}

	@Override
	public void onHideLayer()
	{
		// Called from the GO button as well as from outside. The layer is only removed after
		// SlideOut reaches the bottom. It is registered at most once, so a second tap while
		// sliding out does not hide the layer or load the next scene twice.
		unregisterUpdateHandler(SlideOut);
		registerUpdateHandler(SlideOut);

	}

	@Override
	public void onUnloadLayer()
	{

	}

	/**
	 * Frame handler that moves the layer down toward Y 400 at 3600 units per second. Math.max
	 * stops it exactly at 400 rather than overshooting.
	 */
	IUpdateHandler SlideIn = new IUpdateHandler()
	{
		@Override
		public void reset()
		{

		}

		@Override
		public void onUpdate(final float pSecondsElapsed)
		{
			// Distance-by-time step. For example, at 60 updates a second each frame moves about 60
			// units, so travelling from 880 to 400 takes about 8 frames.
			if (UpgradeLayer.getInstance().getY() > 400)
				UpgradeLayer.getInstance().setPosition(UpgradeLayer.getInstance().getX(), Math.max(UpgradeLayer.getInstance().getY() - 3600 * pSecondsElapsed, 400));
			else
			{
				UpgradeLayer.getInstance().unregisterUpdateHandler(this);
				// Re-reads GameData on arrival, so prices, colours and levels reflect any money or
				// levels changed while the layer was hidden.
				refreshStatus();
			}
		}
	};

	// SlideOut
	IUpdateHandler SlideOut = new IUpdateHandler()
	{
		@Override
		public void reset()
		{

		}

		@Override
		public void onUpdate(final float pSecondsElapsed)
		{
			// Mirror of SlideIn: it moves the layer back up toward 880 at the same speed, with
			// Math.min clamping the last step.
			if (UpgradeLayer.getInstance().getY() < 880)
				UpgradeLayer.getInstance().setPosition(UpgradeLayer.getInstance().getX(), Math.min(UpgradeLayer.getInstance().getY() + 3600 * pSecondsElapsed, 880));
			else
			{
				UpgradeLayer.getInstance().unregisterUpdateHandler(this);
				// Detaches the layer only after it has fully left the screen, so the slide stays
				// visible.
				SceneManager.getInstance().hideLayer();
				// True only after a GO tap since the last onLoadLayer. Plain hides skip the scene
				// change.
				if (isReset == true)
					SceneManager.getInstance().loadToothScene(ResourcesManager.getInstance().engine);
			}
		}
	};

	// ///////////////////////////////////////////////////////////////////////////////////////////
	// Upgrade purchases
	// ///////////////////////////////////////////////////////////////////////////////////////////
	private void upgrade1()
	{
		// Caller guarantees level < 6 and money >= price, so money cannot go negative here. Price
		// is charged before the level increments. For example, at level 2 the cost is
		// upgrade1money[2], and the level then becomes 3.
		SFXManager.playsPurchaseSound(1, 1);
		GameData.getInstance().money = GameData.getInstance().money - GameData.getInstance().upgrade1money[GameData.getInstance().upgrade1level];
		mMoneyText.setText("$" + String.valueOf(GameData.getInstance().money));
		// Incrementing after the deduction matters: doing it first would charge the next level's
		// price and, at level 5, read index 6.
		GameData.getInstance().upgrade1level++;
		// Updates this button's label, plus the affordability colour of all six, since money
		// dropped.
		refreshStatus();
	}

	/**
	 * Same charge-then-increment sequence as upgrade1, for the second upgrade's level and price
	 * table.
	 */
	private void upgrade2()
	{
		SFXManager.playsPurchaseSound(1, 1);
		GameData.getInstance().money = GameData.getInstance().money - GameData.getInstance().upgrade2money[GameData.getInstance().upgrade2level];
		mMoneyText.setText("$" + String.valueOf(GameData.getInstance().money));
		GameData.getInstance().upgrade2level++;
		refreshStatus();
	}

	private void upgrade3()
	{
		SFXManager.playsPurchaseSound(1, 1);
		GameData.getInstance().money = GameData.getInstance().money - GameData.getInstance().upgrade3money[GameData.getInstance().upgrade3level];
		mMoneyText.setText("$" + String.valueOf(GameData.getInstance().money));
		GameData.getInstance().upgrade3level++;
		refreshStatus();
	}

	private void upgrade4()
	{
		SFXManager.playsPurchaseSound(1, 1);
		GameData.getInstance().money = GameData.getInstance().money - GameData.getInstance().upgrade4money[GameData.getInstance().upgrade4level];
		mMoneyText.setText("$" + String.valueOf(GameData.getInstance().money));
		GameData.getInstance().upgrade4level++;
		refreshStatus();
	}

	private void upgrade5()
	{
		SFXManager.playsPurchaseSound(1, 1);
		GameData.getInstance().money = GameData.getInstance().money - GameData.getInstance().upgrade5money[GameData.getInstance().upgrade5level];
		mMoneyText.setText("$" + String.valueOf(GameData.getInstance().money));
		GameData.getInstance().upgrade5level++;
		refreshStatus();
	}

	private void upgrade6()
	{
		SFXManager.playsPurchaseSound(1, 1);
		GameData.getInstance().money = GameData.getInstance().money - GameData.getInstance().upgrade6money[GameData.getInstance().upgrade6level];
		mMoneyText.setText("$" + String.valueOf(GameData.getInstance().money));
		GameData.getInstance().upgrade6level++;
		refreshStatus();
	}

	private void refreshStatus()
	{
		// At the cap, the price array is not read, since index 6 may not exist. The label shows
		// "Maxed" in grey, and the indicator shows its last frame.
		if (GameData.getInstance().upgrade1level == 6)
		{
			mUpgradeMoney1Text.setColor(0.2f, 0.2f, 0.2f);
			mUpgradeMoney1Text.setText("Maxed");
			upgradestatus1.setCurrentTileIndex(GameData.getInstance().upgrade1level);
		} else
		{
			// The indicator frame tracks the level, so frames 0 to 5 mean upgrades still
			// available.
			upgradestatus1.setCurrentTileIndex(GameData.getInstance().upgrade1level);
			mUpgradeMoney1Text.setText("$" + String.valueOf(GameData.getInstance().upgrade1money[GameData.getInstance().upgrade1level]));
			// White when affordable, grey otherwise, using the same test as the button's touch
			// check. For example, money 150 against price 200 greys the label, and taps are
			// ignored.
			if (GameData.getInstance().upgrade1money[GameData.getInstance().upgrade1level] <= GameData.getInstance().money)
				mUpgradeMoney1Text.setColor(1, 1, 1);
			else
				mUpgradeMoney1Text.setColor(0.2f, 0.2f, 0.2f);
		}

		if (GameData.getInstance().upgrade2level == 6)
		{
			mUpgradeMoney2Text.setColor(0.2f, 0.2f, 0.2f);
			mUpgradeMoney2Text.setText("Maxed");
			upgradestatus2.setCurrentTileIndex(GameData.getInstance().upgrade2level);
		} else
		{
			upgradestatus2.setCurrentTileIndex(GameData.getInstance().upgrade2level);
			mUpgradeMoney2Text.setText("$" + String.valueOf(GameData.getInstance().upgrade2money[GameData.getInstance().upgrade2level]));
			if (GameData.getInstance().upgrade2money[GameData.getInstance().upgrade2level] <= GameData.getInstance().money)
				mUpgradeMoney2Text.setColor(1, 1, 1);
			else
				mUpgradeMoney2Text.setColor(0.2f, 0.2f, 0.2f);
		}

		if (GameData.getInstance().upgrade3level == 6)
		{
			mUpgradeMoney3Text.setColor(0.2f, 0.2f, 0.2f);
			mUpgradeMoney3Text.setText("Maxed");
			upgradestatus3.setCurrentTileIndex(GameData.getInstance().upgrade3level);
		} else
		{
			upgradestatus3.setCurrentTileIndex(GameData.getInstance().upgrade3level);
			mUpgradeMoney3Text.setText("$" + String.valueOf(GameData.getInstance().upgrade3money[GameData.getInstance().upgrade3level]));
			if (GameData.getInstance().upgrade3money[GameData.getInstance().upgrade3level] <= GameData.getInstance().money)
				mUpgradeMoney3Text.setColor(1, 1, 1);
			else
				mUpgradeMoney3Text.setColor(0.2f, 0.2f, 0.2f);
		}

		if (GameData.getInstance().upgrade4level == 6)
		{
			mUpgradeMoney4Text.setColor(0.2f, 0.2f, 0.2f);
			mUpgradeMoney4Text.setText("Maxed");
			upgradestatus4.setCurrentTileIndex(GameData.getInstance().upgrade4level);
		} else
		{
			upgradestatus4.setCurrentTileIndex(GameData.getInstance().upgrade4level);
			mUpgradeMoney4Text.setText("$" + String.valueOf(GameData.getInstance().upgrade4money[GameData.getInstance().upgrade4level]));
			if (GameData.getInstance().upgrade4money[GameData.getInstance().upgrade4level] <= GameData.getInstance().money)
				mUpgradeMoney4Text.setColor(1, 1, 1);
			else
				mUpgradeMoney4Text.setColor(0.2f, 0.2f, 0.2f);
		}

		if (GameData.getInstance().upgrade5level == 6)
		{
			mUpgradeMoney5Text.setColor(0.2f, 0.2f, 0.2f);
			mUpgradeMoney5Text.setText("Maxed");
			upgradestatus5.setCurrentTileIndex(GameData.getInstance().upgrade5level);
		} else
		{
			upgradestatus5.setCurrentTileIndex(GameData.getInstance().upgrade5level);
			mUpgradeMoney5Text.setText("$" + String.valueOf(GameData.getInstance().upgrade5money[GameData.getInstance().upgrade5level]));
			if (GameData.getInstance().upgrade5money[GameData.getInstance().upgrade5level] <= GameData.getInstance().money)
				mUpgradeMoney5Text.setColor(1, 1, 1);
			else
				mUpgradeMoney5Text.setColor(0.2f, 0.2f, 0.2f);
		}

		if (GameData.getInstance().upgrade6level == 6)
		{
			mUpgradeMoney6Text.setColor(0.2f, 0.2f, 0.2f);
			mUpgradeMoney6Text.setText("Maxed");
			upgradestatus6.setCurrentTileIndex(GameData.getInstance().upgrade6level);
		} else
		{
			upgradestatus6.setCurrentTileIndex(GameData.getInstance().upgrade6level);
			mUpgradeMoney6Text.setText("$" + String.valueOf(GameData.getInstance().upgrade6money[GameData.getInstance().upgrade6level]));
			if (GameData.getInstance().upgrade6money[GameData.getInstance().upgrade6level] <= GameData.getInstance().money)
				mUpgradeMoney6Text.setColor(1, 1, 1);
			else
				mUpgradeMoney6Text.setColor(0.2f, 0.2f, 0.2f);
		}
		// Update day and money
		mDayText.setText("DAY " + String.valueOf(GameData.getInstance().day - 1));
		// Money is redrawn here as well, because every purchase path ends by calling this method.
		mMoneyText.setText("$" + String.valueOf(GameData.getInstance().money));

	}

}
