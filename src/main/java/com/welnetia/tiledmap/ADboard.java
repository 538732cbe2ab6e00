/*
 * Builds a HUD overlay with an exit confirmation board, a dimming background and one randomly
 * chosen ad picture that slides in and out. init must run once before show: it loads all six
 * regions into one atlas, creates the sprites off screen and wires their touch handlers. show is a
 * toggle driven by the static isexitmenushowed flag: it moves the background in or out, slides the
 * board and this rectangle in opposite directions, then flips the flag. Touching the yes sprite
 * ends the process, and touching the ad opens a store page chosen by the same random index that
 * picked the ad image.
 */
package com.welnetia.tiledmap;

import android.content.Intent;
import android.net.Uri;

import com.welnetia.manager.ResourcesManager;

import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class ADboard extends Rectangle {
	/**
	 * Static, so it is shared by every instance; show reads it to decide between opening and
	 * closing.
	 */
	public static boolean isexitmenushowed=false;

	private Random mRandom;
	private ITextureRegion mADRegion;
	private ITextureRegion mStoreRegion;
	private Sprite menuBoardSprite;
	private ITextureRegion mExitBoardMenu;
	private ITextureRegion mYesMenu;
	private ITextureRegion mNoMenu;
	
	private ITextureRegion mBKMenu;
	private Sprite menuYesSprite;
	private Sprite menuNoSprite;
	private HUD hud;
	private BuildableBitmapTextureAtlas GamesTextureAtlas;
	private int index;
	private Sprite menuBKSprite;
	private int PADDING=16;
	private VertexBufferObjectManager mVertexBufferObjectManager;
	private Intent intent;
	
	/**
	 * Alpha 0 makes the rectangle itself invisible, so it acts only as a movable parent for the ad
	 * sprite.
	 */
	public ADboard(float pX, float pY, float pWidth, float pHeight,VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight,pVertexBufferObjectManager);
		this.setAlpha(0);
		mVertexBufferObjectManager=pVertexBufferObjectManager;
	}
	public void init(HUD phud){
		hud=phud;
		mRandom = new Random(System.currentTimeMillis());
		// nextInt(6)+1 gives 1 to 6 inclusive; the value picks both the ad image file and the
		// store page in clickAD.
		index= mRandom.nextInt(6)+1;
	    // The base path is static on the factory, so it also applies to later createFromAsset
	    // calls made anywhere else.
	    BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("ads/");
	    GamesTextureAtlas = new BuildableBitmapTextureAtlas(ResourcesManager.getInstance().activity.getTextureManager(),1024,1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	    this.mADRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(GamesTextureAtlas, ResourcesManager.getInstance().activity,"ad"+index+".png");
	    this.mStoreRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(GamesTextureAtlas, ResourcesManager.getInstance().activity,"store.png");
		this.mExitBoardMenu=BitmapTextureAtlasTextureRegionFactory.createFromAsset(GamesTextureAtlas, ResourcesManager.getInstance().activity,"menuboard.png");
		this.mYesMenu=BitmapTextureAtlasTextureRegionFactory.createFromAsset(GamesTextureAtlas, ResourcesManager.getInstance().activity,"menuyes.png");
		this.mNoMenu=BitmapTextureAtlasTextureRegionFactory.createFromAsset(GamesTextureAtlas, ResourcesManager.getInstance().activity,"menuno.png");
		this.mBKMenu=BitmapTextureAtlasTextureRegionFactory.createFromAsset(GamesTextureAtlas, ResourcesManager.getInstance().activity,"menubk.png");
		try {
			// Packs all six regions into the single 1024 by 1024 atlas and uploads it; if they do
			// not fit, the exception is only logged and the sprites below are still created.
			GamesTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0,1));
			GamesTextureAtlas.load();
	    } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
	    	Debug.e(e);
	    }
		
		this.menuBKSprite= new Sprite(0,0, mBKMenu , mVertexBufferObjectManager);
		// Parked far off screen until show brings it in.
		menuBKSprite.setPosition(-1000, -1000);
		hud.attachChild(menuBKSprite);
		
		this.menuBoardSprite=new Sprite(0, 0,this.mExitBoardMenu, mVertexBufferObjectManager);
		// With its centre half its height below y 0, the board's top edge sits at y 0, just off
		// the bottom of the view; show slides it up by one full height.
		this.menuBoardSprite.setPosition(240, -1*menuBoardSprite.getHeight()*0.5f);
		hud.attachChild(menuBoardSprite);
		
		this.menuYesSprite= new Sprite(0,0, this.mYesMenu , mVertexBufferObjectManager)
		{
			@Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        // A press enlarges the button by 10 percent, and the release restores it and ends
		        // the process with System.exit(0); returning true consumes every touch on it.
		        if (pSceneTouchEvent.isActionDown()){
		            this.setScale(1.1f);
		        }
		        if (pSceneTouchEvent.isActionUp()){
		        	this.setScale(1.0f);
		        	System.exit(0);
		        }
		        return true;
		    }};
		menuYesSprite.setPosition(menuBoardSprite.getWidth()*0.5f, menuBoardSprite.getHeight()*0.5f);
		hud.registerTouchArea(menuYesSprite);
		menuBoardSprite.attachChild(menuYesSprite);
		
		
		Sprite mAD= new Sprite(0,0, this.mADRegion , mVertexBufferObjectManager)
		{
			@Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        if (pSceneTouchEvent.isActionDown()){
		            this.setScale(1.1f);
		        }
		        if (pSceneTouchEvent.isActionUp()){
		        	this.setScale(1.0f);
		        	clickAD(index);
		        }
		        return true;
		    }};
		// Centred horizontally, with its top edge on this rectangle's bottom edge, so the ad moves
		// with this rectangle when showADBoard slides it up.
		mAD.setPosition(this.getWidth()*0.5f, -mAD.getHeight()*0.5f);
		hud.registerTouchArea(mAD);
		this.attachChild(mAD);
		
		Sprite mstoreSprite= new Sprite(0,0, this.mStoreRegion , mVertexBufferObjectManager);
		// Places the store badge in the ad's lower right corner, inset 10 units from both edges in
		// the ad's bottom-up local coordinates.
		mstoreSprite.setPosition(mAD.getWidth()-mstoreSprite.getWidth()*0.5f-10f, mstoreSprite.getHeight()*0.5f+10f );
		mAD.attachChild(mstoreSprite);

	}
	// Opens the store page of the game shown in the ad
	private void clickAD(int index) {
		// Cases 2 to 6 each open their own page, and default covers index 1 and any other value.
		// Each branch builds an ACTION_VIEW intent for a market URI and starts it from the shared
		// activity; if no installed app handles that scheme, Android's startActivity throws
		// ActivityNotFoundException.
		switch(index){
		case 2:
			this.intent = new Intent(Intent.ACTION_VIEW);
	    	this.intent.setData(Uri.parse("market://details?id=com.example.promo.one"));
			ResourcesManager.getInstance().activity.startActivity(this.intent);
			break;
		case 3:
			this.intent = new Intent(Intent.ACTION_VIEW);
	    	this.intent.setData(Uri.parse("market://details?id=com.example.promo.two"));
			ResourcesManager.getInstance().activity.startActivity(this.intent);
			break;
		case 4:
			this.intent = new Intent(Intent.ACTION_VIEW);
	    	this.intent.setData(Uri.parse("market://details?id=com.example.promo.three"));
			ResourcesManager.getInstance().activity.startActivity(this.intent);
			break;
		case 5:
			this.intent = new Intent(Intent.ACTION_VIEW);
	    	this.intent.setData(Uri.parse("market://details?id=com.example.promo.four"));
			ResourcesManager.getInstance().activity.startActivity(this.intent);
			break;
		case 6:
			this.intent = new Intent(Intent.ACTION_VIEW);
	    	this.intent.setData(Uri.parse("market://details?id=com.example.promo.five"));
			ResourcesManager.getInstance().activity.startActivity(this.intent);
			break;
		default:
			this.intent = new Intent(Intent.ACTION_VIEW);
	    	this.intent.setData(Uri.parse("market://details?id=com.example.promo.six"));
			ResourcesManager.getInstance().activity.startActivity(this.intent);
			break;
		}
	}
	
	
	private void showADBoard(){
		// Clears any running move first so two slides never run together, then moves from y 0 to y
		// 650 over one second. The start is always y 0, not the current y.
		this.clearEntityModifiers();
		this.registerEntityModifier(
				new MoveModifier(1,getX(),0,getX(),650, EaseStrongOut.getInstance()));
	}
	private void hideADBoard(){
		// Reverse of showADBoard: always starts from y 650 and ends at y 0.
		this.clearEntityModifiers();
		this.registerEntityModifier(
				new MoveModifier(1,getX(),650,getX(),0, EaseStrongOut.getInstance()));

	}
	public void show(){

		if(isexitmenushowed==false){
			isexitmenushowed=true;
			// Centres the background at (240, 400) and scales each axis separately to exactly 490
			// by 810 units; for example, a 100 by 100 texture gets scales 4.9 and 8.1.
			this.menuBKSprite.setPosition(240, 400);
			this.menuBKSprite.setScale(490f/this.menuBKSprite.getWidth(), 810f/this.menuBKSprite.getHeight());
			this.menuBoardSprite.clearEntityModifiers();
			// Slides the board centre from minus half its height to plus half its height, so it
			// ends resting on y 0; x stays where init placed it.
			this.menuBoardSprite.registerEntityModifier(
					new MoveModifier(1,this.menuBoardSprite.getX(),-1*this.menuBoardSprite.getHeight()*0.5f,this.menuBoardSprite.getX(),this.menuBoardSprite.getHeight()*0.5f, EaseStrongOut.getInstance()));
			showADBoard();
		}
		else{
			// Closing restores scale 1, parks the background off screen again and slides the board
			// back below y 0 before the flag is cleared.
			this.menuBKSprite.setScale(1f);
			this.menuBKSprite.setPosition(-1000, -1000);
			this.menuBoardSprite.clearEntityModifiers();
			this.menuBoardSprite.registerEntityModifier(
					new MoveModifier(1,this.menuBoardSprite.getX(),this.menuBoardSprite.getHeight()*0.5f,this.menuBoardSprite.getX(),-1*this.menuBoardSprite.getHeight()*0.5f, EaseStrongOut.getInstance()));
			hideADBoard();
			isexitmenushowed=false;
		}
		
		
	}
}
