/*
 * Keeps one shared instance that holds the engine, activity, camera, vertex buffer manager and
 * context, and loads and unloads the textures and fonts for three stages: splash, menu and game.
 * prepareManager has to run before any load method, because each loader builds its textures
 * through activity. The menu and game loaders work the same way: set the asset base path, reserve
 * regions in buildable atlases, pack them with the black pawn builder, then upload them. Region
 * fields are valid only after their loader has run, and only unloadSplashScreen clears its region.
 */
package com.welnetia.manager;

import android.content.Context;
import android.graphics.Color;

import com.renlavio.activity.GameActivity;
import com.renlavio.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * The eagerly created INSTANCE is the only object of this class that the shown code makes. Its
 * fields are public and mutable, so scenes read regions and fonts straight from getInstance().
 */
public class ResourcesManager {

	// ---------------------------------------------
	// CONSTANTS
	// ---------------------------------------------

	public static final int CAMERA_WIDTH = 480;
	/**
	 * Together with CAMERA_WIDTH this gives a portrait frame 480 pixels wide by 800 tall.
	 */
	public static final int CAMERA_HEIGHT = 800;

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * These five references stay null until prepareManager fills them. Every loader dereferences
	 * activity, so calling one earlier throws a NullPointerException.
	 */
	public Engine engine;
	public GameActivity activity;
	public ShakeCamera camera;
	public VertexBufferObjectManager vbom;
	public Context context;

	// ---------------------------------------------
	// TEXTURES & TEXTURE REGIONS
	// ---------------------------------------------
 
	public ITextureRegion splash_region;
	/**
	 * Reserved in menuTextureAtlas by loadMenuGraphics. It can be drawn only after that atlas has
	 * been built and loaded.
	 */
	public ITextureRegion menu_background_region;
	 

	/**
	 * A plain atlas, not a buildable one. Its single region is placed at an explicit position, so
	 * it needs no build step.
	 */
	private BitmapTextureAtlas splashTextureAtlas;
	/**
	 * Holds only the menu background. unloadMenuTextures and loadMenuTextures act on this atlas
	 * alone, while menuOtherAtlas stays uploaded.
	 */
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	private BuildableBitmapTextureAtlas menuOtherAtlas;
	

	// Game  Scene Textures
	public ITextureRegion mGameBackgroundRegion;
	/**
	 * loadNewGameGraphics creates these six atlases, and unloadToothTextures releases them
	 * together.
	 */
	public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas;
	public BuildableBitmapTextureAtlas GuyTextureAtals;
	public BuildableBitmapTextureAtlas EnemyTextureAtlas;
	public BuildableBitmapTextureAtlas Enemy2TextureAtlas;
	public BuildableBitmapTextureAtlas GameMenuTextureAtals;
	public BuildableBitmapTextureAtlas GameMenu2TextureAtals;
	/**
	 * The four e images and mStarRegion share EnemyTextureAtlas with the item strips and the hole
	 * strip.
	 */
	public ITextureRegion mE1Region;
	public ITextureRegion mE2Region;
	public ITextureRegion mE3Region;
	public ITextureRegion mE4Region;
	public ITextureRegion mStarRegion;

	/**
	 * The a images, b1 and the four particle images below all go into GuyTextureAtals.
	 */
	public ITextureRegion mA1Region;
	public ITextureRegion mA2Region;
	public ITextureRegion mA3Region;
	public ITextureRegion mA4Region;
	public ITextureRegion mA5Region;
	public ITextureRegion mA6Region;
	public ITextureRegion mB1Region;
	
	public ITextureRegion mParticleBloodRegion;
	public ITextureRegion mParticleSmokeRegion;
	public ITextureRegion mParticleSmoke2Region;
	public ITextureRegion mParticleBullettailRegion;
	
	public ITextureRegion mPlayButtonRegion;
	/**
	 * Cut as 2 columns by 1 row, so it has two frames, index 0 and index 1.
	 */
	public ITiledTextureRegion soundMenuRegion;
	public ITextureRegion mExitButtonRegion;
	public ITextureRegion mShareButtonRegion;
	
	public ITextureRegion mBoardMenu;
	public ITextureRegion mExitMenu;
	public ITextureRegion mRestartMenu;
	/**
	 * Cut as 1 column by 2 rows, so its two frames are stacked vertically.
	 */
	public ITiledTextureRegion mBoardMenuLogoRegion;
	public ITextureRegion mMenuFuelRegin;
	public ITextureRegion mMenuFuelPointerRegin;
	public ITextureRegion mBottombarRegin;
	public ITextureRegion mTopbarRegin;
	public ITextureRegion mBombButtonRegin;
	
	public ITextureRegion mUpgradeButton1Regin;
	public ITextureRegion mUpgradeButton2Regin;
	public ITextureRegion mUpgradeButton3Regin;
	public ITextureRegion mUpgradeButton4Regin;
	public ITextureRegion mUpgradeButton5Regin;
	public ITextureRegion mUpgradeButton6Regin;
	public ITextureRegion mUpgradeGoButtonRegin;
	public ITextureRegion mUpgradeBackRegin;   
	/**
	 * Cut as 1 column by 7 rows, giving frame indices 0 through 6. Any index taken from game state
	 * must stay in that range.
	 */
	public ITiledTextureRegion mUpgradeStatusRegion;
	
	public ITextureRegion mGoodboxRegin;
	public ITextureRegion mBadboxRegin;

	public ITextureRegion mGarageButtonRegin;
	
	/**
	 * Each item image is cut into 3 columns by 1 row, so each has three frames.
	 */
	public ITiledTextureRegion mItem1Region;
	public ITiledTextureRegion mItem2Region;
	public ITiledTextureRegion mItem3Region;
	public ITiledTextureRegion mItem4Region;
	public ITiledTextureRegion mItem5Region;
	public ITiledTextureRegion mItem6Region;
	
	public ITextureRegion mObject1Region; 
	public ITextureRegion mObject2Region; 
	public ITextureRegion mObject3Region; 
	public ITextureRegion mObject4Region; 
	public ITextureRegion mObject5Region; 
	public ITextureRegion mObject6Region; 
	
	/**
	 * The mole strip is cut into 1 column by 4 rows and the worm strip into 3 columns by 1 row.
	 * Their frame counts and layouts differ.
	 */
	public ITiledTextureRegion mMoleRegion;
	public ITiledTextureRegion mWormRegion;
	
	/**
	 * The dig sheet is cut into 2 columns by 2 rows, giving four frames. The car strip below is
	 * cut into 5 columns by 1 row.
	 */
	public ITiledTextureRegion mDigRegion;
	public ITiledTextureRegion mCarRegion;
 
	public ITiledTextureRegion mDrillRegion;
	
	/**
	 * Frame counts differ by vehicle: 4, 4, 1, 3, 1 and 4 for vehicles 1 to 6. Vehicles 3 and 5
	 * have only frame 0.
	 */
	public ITiledTextureRegion mVehicle1Region;
	public ITiledTextureRegion mVehicle2Region;
	public ITiledTextureRegion mVehicle3Region;
	public ITiledTextureRegion mVehicle4Region;
	public ITiledTextureRegion mVehicle5Region;
	public ITiledTextureRegion mVehicle6Region;
	
	/**
	 * Cut as 4 columns by 1 row.
	 */
	public ITiledTextureRegion mHoleRegion;

	// ---------------------------------------------
	// FONTS
	// ---------------------------------------------

	public Font font;
	/**
	 * A stroked variant of the same font file, much larger than font.
	 */
	public Font fontbig;

	// ---------------------------------------------
	// CLASS LOGIC
	// ---------------------------------------------

	public void loadMenuResources() {
		// loadMenuAudio has an empty body, so this call only loads graphics and then fonts.
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}

	/**
	 * loadGameFonts has an empty body, so only the game textures get loaded here.
	 */
	public void loadToothResources() {
		loadNewGameGraphics();
		loadGameFonts();
	}

	private void loadMenuGraphics() {
		// The base path is static state in the region factory and is prefixed to every asset name
		// that follows. Each loader sets its own path, because whichever loader ran last leaves
		// its path in place.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512,1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// On a buildable atlas this call only reserves the image. The region gets its final place
		// when the atlas is built.
		menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");
		
		menuOtherAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024,1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "play.png");
		 
		soundMenuRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuOtherAtlas, activity, "menu_sound.png", 2, 1);
		
		mExitButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "exit.png"); 
		
		mShareButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "share.png"); 
	 
	
		try {
			// The builder arguments are border spacing 0, spacing between sources 0 and padding 1
			// around each source. The padding keeps bilinear sampling from picking up pixels of
			// neighbouring images. Each atlas must be built before load. If one build fails, the
			// exception is only logged and every later build and load in this block is skipped.
			menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			menuTextureAtlas.load();
			menuOtherAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			menuOtherAtlas.load();

		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

	}

	private void loadMenuAudio() {
		

	}

	private void loadMenuFonts() {
		// Font files are read from a separate asset folder. This path is independent of the
		// texture base path.
		FontFactory.setAssetBasePath("font/");

		// A 512 by 512 texture dedicated to the glyphs of font.
		final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The font is 20 pixels, antialiased, with white glyphs.
		font = FontFactory.createFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 20, true, Color.WHITE);
		// These characters are rendered into the font texture up front, so they are already there
		// when text first uses them.
		font.prepareLetters("DAYBestisanc1234567890:m".toCharArray());
		font.load(); 
		
		final ITexture bigFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The font is 54 pixels with a white fill and a 2 pixel black stroke. It gets its own 512
		// by 512 texture.
		fontbig = FontFactory.createStrokeFromAsset(activity.getFontManager(), bigFontTexture, activity.getAssets(), "font.ttf", 54, true, Color.WHITE, 2, Color.BLACK);
		// Only D, A, Y and the digits are prepared in advance for the large font.
		fontbig.prepareLetters("DAY1234567890".toCharArray());
		fontbig.load();

	}

	private void loadNewGameGraphics() {
		// Game images are read from the gfx/main/ folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/main/"); 
		GameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mGameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas, activity, "backmid.png");
		
		EnemyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Although named for enemies, this atlas receives the six item strips, the four e images,
		// the hole strip and the star.
		mItem1Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "item1.png", 3, 1);  
		mItem2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "item2.png", 3, 1);
		mItem3Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "item3.png", 3, 1);
		mItem4Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "item4.png", 3, 1);
		mItem5Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "item5.png", 3, 1);
		mItem6Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "item6.png", 3, 1);
		
		mE1Region =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "e1.png");
		mE2Region =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "e2.png");
		mE3Region =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "e3.png");
		mE4Region =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "e4.png");
				
		mHoleRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "hole.png", 4, 1);
		mStarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "star.png");
		
		
		// Holds the mole and worm strips and the six object images.
		Enemy2TextureAtlas= new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024,1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mMoleRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(Enemy2TextureAtlas, activity, "mole.png", 1, 4);
		mWormRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(Enemy2TextureAtlas, activity, "worm1.png", 3, 1);
		
		mObject1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Enemy2TextureAtlas, activity, "object1.png");
		mObject2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Enemy2TextureAtlas, activity, "object2.png");
		mObject3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Enemy2TextureAtlas, activity, "object3.png");
		mObject4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Enemy2TextureAtlas, activity, "object4.png");
		mObject5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Enemy2TextureAtlas, activity, "object5.png");
		mObject6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Enemy2TextureAtlas, activity, "object6.png");
		
		// Holds the board and menu buttons, the fuel gauge and pointer, the top and bottom bars,
		// the bomb button and the two box images.
		GameMenuTextureAtals = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024,1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "menuboard.png");
		mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "menu_exit.png");
		mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "menu_reset.png");
		mBoardMenuLogoRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameMenuTextureAtals, activity, "logoonboard.png", 1, 2);
 		mMenuFuelRegin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "fuel.png");
		mMenuFuelPointerRegin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "fuelpointer.png");
		mBottombarRegin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "bottombar.png");
		mTopbarRegin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "topbar.png");
		mBombButtonRegin  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "bombbutton.png");
		mGoodboxRegin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "goodbox.png");
		mBadboxRegin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "badbox.png");
		
		// Holds the upgrade screen background, the go, garage and six upgrade buttons, and the
		// status strip.
		GameMenu2TextureAtals = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024,1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mUpgradeBackRegin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenu2TextureAtals, activity, "upgradeback.png"); 
		mUpgradeGoButtonRegin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenu2TextureAtals, activity, "upgradego.png");  
		 
		mUpgradeButton1Regin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenu2TextureAtals, activity, "upgradebutton1.png"); 
		mUpgradeButton2Regin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenu2TextureAtals, activity, "upgradebutton2.png"); 
		mUpgradeButton3Regin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenu2TextureAtals, activity, "upgradebutton3.png"); 
		mUpgradeButton4Regin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenu2TextureAtals, activity, "upgradebutton4.png"); 
		mUpgradeButton5Regin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenu2TextureAtals, activity, "upgradebutton5.png"); 
		mUpgradeButton6Regin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenu2TextureAtals, activity, "upgradebutton6.png"); 
		
		mUpgradeStatusRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameMenu2TextureAtals, activity, "upgradestatus.png", 1, 7);
		mGarageButtonRegin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenu2TextureAtals, activity, "garage.png"); 
		
		
		// Holds the car, dig, drill and six vehicle strips, the a and b images, and the four
		// particle images.
		GuyTextureAtals = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024,1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mCarRegion= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtals, activity, "car.png", 5, 1);
		mDigRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtals, activity, "dig.png", 2, 2);
		mDrillRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtals, activity, "drill.png", 2, 1);
		
		mVehicle1Region= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtals, activity, "vehicle1.png", 1, 4);
		mVehicle2Region= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtals, activity, "vehicle2.png", 4, 1);
		mVehicle3Region= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtals, activity, "vehicle3.png", 1, 1);
		mVehicle4Region= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtals, activity, "vehicle4.png", 3, 1);
		mVehicle5Region= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtals, activity, "vehicle5.png", 1, 1);
		mVehicle6Region= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtals, activity, "vehicle6.png", 4, 1);
		 
		mA1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "a1.png");
		mA2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "a2.png");
		mA3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "a3.png");
		mA4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "a4.png");
		mA5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "a5.png");
		mA6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "a6.png");
		mB1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "b1.png"); 
		
		mParticleSmokeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "particle_smoke.png");
		mParticleSmoke2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "particle_smoke2.png");
	

		mParticleBloodRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "particle_blood.png");
		mParticleBullettailRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtals, activity, "particle_bullettail.png");
		// All six atlases are built before any is loaded. A packing failure in any build therefore
		// leaves every game atlas unloaded, and the failure only appears in the log.
		try {
			// Padding 0 is used here because this atlas holds a single image, so no neighbour can
			// bleed into it.
			GameBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 0));
			EnemyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			Enemy2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			GameMenuTextureAtals.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			GameMenu2TextureAtals.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			GuyTextureAtals.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
		
			GameBackgroundTextureAtlas.load();
			EnemyTextureAtlas.load();
			Enemy2TextureAtlas.load();
			GameMenuTextureAtals.load();
			GameMenu2TextureAtals.load();
			GuyTextureAtals.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

	}

	private void loadGameFonts() {

	}

	public void loadSplashScreen() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// A 256 by 256 atlas using plain bilinear filtering, without the premultiplied alpha
		// option that the other atlases use.
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// The image is placed at position (0, 0) of the plain atlas, so the atlas can be loaded at
		// once without a build.
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
		splashTextureAtlas.load();
	}

	/**
	 * The splash texture is released and its region set to null so nothing draws from it. Calling
	 * this before loadSplashScreen throws a NullPointerException on the null atlas.
	 */
	public void unloadSplashScreen() {
		splashTextureAtlas.unload();
		splash_region = null;
	}

	 
	/**
	 * The game region fields keep their references after this runs, but the textures behind them
	 * are gone. loadToothResources creates fresh atlases and regions before the game can draw
	 * again. System.gc only asks the VM to collect; it does not guarantee a collection.
	 */
	public void unloadToothTextures() {
		GameBackgroundTextureAtlas.unload();
		EnemyTextureAtlas.unload();
		Enemy2TextureAtlas.unload();
		GameMenuTextureAtals.unload();
		GameMenu2TextureAtals.unload();
		GuyTextureAtals.unload();
		System.gc();
		
	}

	/**
	 * Only the background atlas is released. The button atlas and both fonts stay in place.
	 */
	public void unloadMenuTextures() {
		menuTextureAtlas.unload();
	}

	/**
	 * The atlas is uploaded again without a rebuild. The regions reserved by loadMenuGraphics keep
	 * pointing into it, so this only works after loadMenuGraphics has run once.
	 */
	public void loadMenuTextures() {
		menuTextureAtlas.load();
	}

	/**
	 * The five references are written onto the shared instance. A later call replaces them all,
	 * and regions that were already loaded keep the atlases created from the earlier activity.
	 */
	public static void prepareManager(Engine engine, GameActivity activity, ShakeCamera camera, Context context, VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		getInstance().context = context;
		
	}

	/**
	 * Returns the same eagerly created object on every call, so no locking is needed to create it.
	 */
	public static ResourcesManager getInstance() {
		return INSTANCE;
	}
}
