/*
 * A singleton overlay slides into view, prices each resource count held in GameData, credits the
 * total to money, then slides away. onShowLayer registers SlideIn. When the layer reaches its
 * resting height, SlideIn unregisters itself and calls refreshStatus. Tapping either button sets
 * which destination to take and starts SlideOut. Once SlideOut is back at its start offset, it
 * hides the layer and opens the upgrade layer or loads the next scene. onLoadLayer must run before
 * the layer is shown, because refreshStatus writes to the Text fields it creates.
 */
package com.welnetia.Layer;

import com.welnetia.base.GameData;
import com.welnetia.base.ManagedLayer;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class StatusLayer extends ManagedLayer {
	/**
	 * The update handlers reach the layer through getInstance(), because inside them this refers
	 * to the handler itself.
	 */
	private static final StatusLayer INSTANCE = new StatusLayer();

	private Sprite gobutton,garagebutton;
	
	private Text mDayText;
	
	private Text mGoldText;
	private Text mRubyText;
	private Text mDiamondText;
	private Text mCoalText;
	private Text mIronText;
	private Text mSilverText;
	private Text mDistanceText;
	
	private Text mTotalText;

	private int total;
	/**
	 * These decide where SlideOut goes. Each button sets one flag true and the other false, so at
	 * most one is set.
	 */
	private boolean isReset,isentergarage;
	public static StatusLayer getInstance() {
		return INSTANCE;
	}

	@Override
	public void onLoadLayer()
	{
		// Cleared on load, so an unfinished SlideOut takes neither destination until a button is
		// tapped.
		isReset = false;
		isentergarage = false;
		// A full-camera black rectangle at 80% opacity; every widget is attached to it, so their
		// positions are relative to it.
		Rectangle background = new Rectangle(0,0,ResourcesManager.CAMERA_WIDTH,ResourcesManager.CAMERA_HEIGHT,ResourcesManager.getInstance().engine.getVertexBufferObjectManager());
		background.setColor(0, 0, 0,0.8f);
		this.attachChild(background);
		
		garagebutton = new Sprite(0, 0,ResourcesManager.getInstance().mGarageButtonRegin, ResourcesManager.getInstance().vbom) {
			
			public boolean onAreaTouched(final TouchEvent sceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// A press enlarges the button to 1.1 as feedback, and the release restores it and
				// acts. Returning true claims every touch on the area.
				if (sceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (sceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					isentergarage = true;
					isReset = false;
					onHideLayer();
				}
				return true;
			}
		};
		// With AndEngine's centre anchor, an x of half the width puts the left edge at 0; for
		// example, a 160-wide button is centred at 80.
		garagebutton.setPosition(garagebutton.getWidth()*0.5f,100);
		this.registerTouchArea(garagebutton);
		background.attachChild(this.garagebutton);
		
		gobutton = new Sprite(0, 0,ResourcesManager.getInstance().mUpgradeGoButtonRegin, ResourcesManager.getInstance().vbom) {
			
			public boolean onAreaTouched(final TouchEvent sceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (sceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (sceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					isReset = true;
					isentergarage = false;
					onHideLayer();
				}
				return true;
			}
		};
		// The mirror case: 480 minus half the width puts the right edge at x 480.
		gobutton.setPosition(480-gobutton.getWidth()*0.5f,100);
		this.registerTouchArea(gobutton);
		background.attachChild(this.gobutton);
		
		// The 20 is the character capacity each Text is created with.
		mDayText = new Text(0,0,ResourcesManager.getInstance().fontbig,"0",20,ResourcesManager.getInstance().vbom);
		mDayText.setPosition(240, 640);
		background.attachChild(mDayText);
		
		mDistanceText = new Text(0,0,ResourcesManager.getInstance().font,"0",20,ResourcesManager.getInstance().vbom);
		mDistanceText.setPosition(120, 500);
		// Anchor x 0 left-aligns each line at x 120 instead of centring it there.
		mDistanceText.setAnchorCenterX(0);
		background.attachChild(mDistanceText);
		
		mCoalText = new Text(0,0,ResourcesManager.getInstance().font,"0",20,ResourcesManager.getInstance().vbom);
		mCoalText.setPosition(120, 470);
		mCoalText.setAnchorCenterX(0);
		background.attachChild(this.mCoalText);
		
		mIronText = new Text(0,0,ResourcesManager.getInstance().font,"0",20,ResourcesManager.getInstance().vbom);
		mIronText.setPosition(120, 440);
		mIronText.setAnchorCenterX(0);
		background.attachChild(this.mIronText);
		
		mSilverText = new Text(0,0,ResourcesManager.getInstance().font,"0",20,ResourcesManager.getInstance().vbom);
		mSilverText.setPosition(120, 410);
		mSilverText.setAnchorCenterX(0);
		background.attachChild(this.mSilverText);
		
		mGoldText = new Text(0,0,ResourcesManager.getInstance().font,"0",20,ResourcesManager.getInstance().vbom);
		mGoldText.setPosition(120, 380);
		mGoldText.setAnchorCenterX(0);
		background.attachChild(this.mGoldText);
		
		mRubyText = new Text(0,0,ResourcesManager.getInstance().font,"0",20,ResourcesManager.getInstance().vbom);
		mRubyText.setPosition(120, 350);
		mRubyText.setAnchorCenterX(0);
		background.attachChild(this.mRubyText);
		
		mDiamondText = new Text(0,0,ResourcesManager.getInstance().font,"0",20,ResourcesManager.getInstance().vbom);
		mDiamondText.setPosition(120, 320);
		mDiamondText.setAnchorCenterX(0);
		background.attachChild(this.mDiamondText);
		
		mTotalText = new Text(0,0,ResourcesManager.getInstance().font,"0",20,ResourcesManager.getInstance().vbom);
		mTotalText.setPosition(144, 200);
		mTotalText.setAnchorCenterX(0);
		background.attachChild(this.mTotalText);
		
		// Starts one camera width away from the resting y of CAMERA_HEIGHT/2; for a 480×800
		// camera, y starts at 880 and SlideIn brings it to 400.
		this.setPosition(ResourcesManager.getInstance().CAMERA_WIDTH / 2, ResourcesManager.getInstance().CAMERA_HEIGHT / 2+ ResourcesManager.getInstance().CAMERA_WIDTH);
	}
	private void refreshStatus() {
		mDayText.setText("INVENTORY");
		// Each count is multiplied by a fixed price; for example, score 100 shows $500 and coal 3
		// shows $30.
		mDistanceText.setText("Distance: $"+String.valueOf(GameData.getInstance().score*5));//x5
		mCoalText.setText("Coal: $"+String.valueOf(GameData.getInstance().coal*10));//x10
		mIronText.setText("Iron: $"+String.valueOf(GameData.getInstance().iron*30));//x30
		mSilverText.setText("Silver: $"+String.valueOf(GameData.getInstance().silver*100));//x100
		mGoldText.setText("Gold: $"+String.valueOf(GameData.getInstance().gold*250));//x250
		mRubyText.setText("Ruby: $"+String.valueOf(GameData.getInstance().ruby*500));//x500
		mDiamondText.setText("Diamond: $"+String.valueOf(GameData.getInstance().diamond*1000));//x1000
		// The same products summed; with only those two counts, total is 500 + 30 = 530.
		total = 	GameData.getInstance().score*5+
					GameData.getInstance().coal*10 +
					GameData.getInstance().iron*30+
					GameData.getInstance().silver*100+
					GameData.getInstance().gold*250+
					GameData.getInstance().ruby*500+
					GameData.getInstance().diamond*1000;
		mTotalText.setText("Total Cash: $"+String.valueOf(total));
		// refreshStatus runs once per completed SlideIn, so each showing of the layer credits the
		// total once.
		GameData.getInstance().money += total;
	}
	
	IUpdateHandler SlideIn = new IUpdateHandler(){

		@Override
		public void onUpdate(float secondsElapsed) {
			// Moves 3600 units per second, and Math.max stops it exactly at the resting height; at
			// 60 fps each step is 60 units, so a 480 offset takes 8 frames.
			if (getInstance().getY() > ResourcesManager.getInstance().CAMERA_HEIGHT / 2 ) {

				getInstance().setPosition(getInstance().getX(),Math.max(getInstance().getY() - 3600f * secondsElapsed, ResourcesManager.getInstance().CAMERA_HEIGHT / 2  ));

			} else {
				// Unregistering first makes the prices compute and credit only once on arrival.
				getInstance().unregisterUpdateHandler(this);
				refreshStatus();
			}
		}

		@Override
		public void reset() {

		}
	};
	
	IUpdateHandler SlideOut = new IUpdateHandler() {
		@Override
		public void onUpdate(final float pSecondsElapsed) {

			if (getInstance().getY() < ResourcesManager
					.getInstance().CAMERA_HEIGHT / 2
					+ ResourcesManager.getInstance().CAMERA_WIDTH) {

				// Math.min clamps the move at the start offset, so the else branch is reached on
				// the next update.
				getInstance().setPosition(getInstance().getX(),Math.min(getInstance().getY() + 3600f * pSecondsElapsed,ResourcesManager.getInstance().CAMERA_HEIGHT / 2+ ResourcesManager.getInstance().CAMERA_WIDTH));

			} else {
				getInstance().unregisterUpdateHandler(this);
				// The layer is hidden before either destination runs; with neither flag set,
				// hiding is all that happens.
				SceneManager.getInstance().hideLayer();
				if (isentergarage){
					SceneManager.getInstance().showUpgradeLayer(true);
				}
				if (isReset){
					SceneManager.getInstance().loadToothScene(
							ResourcesManager.getInstance().engine);
				}
			}
		}

		@Override
		public void reset() {

		}
	};
	
	@Override
	public void onShowLayer()
	{
		// The slide-in starts from wherever the layer sits, normally the offset set in onLoadLayer
		// or left by SlideOut.
		registerUpdateHandler(SlideIn);
	}
	
	@Override
	public void onHideLayer()
	{
		// Registered at most once, so a second tap while sliding out does not hide twice.
		unregisterUpdateHandler(SlideOut);
		registerUpdateHandler(SlideOut);
	}
	@Override
	public void onUnloadLayer()
	{
		
	}
}
