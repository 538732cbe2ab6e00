/*
 * Runs one play session of a downward digging game on AndEngine: the player's Car descends (its y
 * falls), touches carve holes toward the finger, and depth below y 600 becomes the score in metres
 * while a fuel value drains on a wall-clock timer. createScene must run first; it calls init to
 * rebuild pools and lists, then builds the layers, car, texts, camera, particle systems and HUD,
 * and registers a frame handler that triggers spawn batches and, on millisecond clocks, drains
 * fuel, updates the score and culls. Holes, items, vehicles and zombies are obtained from typed
 * pools into a buffer list, merged into an active list on the next periodic pass, and recycled
 * once they lie far above the car. A zero-gravity Box2D world carries the short-lived debris
 * bodies that explosion impulses scatter, and game over, restart and exit clear the engine's
 * handlers and hand control to SceneManager.
 */
package com.welnetia.scene;

import android.opengl.GLES20;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.Car;
import com.welnetia.tiledmap.HolePool;
import com.welnetia.tiledmap.HoleSprite;
import com.welnetia.tiledmap.ItemPool;
import com.welnetia.tiledmap.ItemSprite;
import com.welnetia.tiledmap.ObjectPool;
import com.welnetia.tiledmap.ObjectSprite;
import com.welnetia.tiledmap.ObjectSpritePool;
import com.welnetia.tiledmap.ParticleSystemBloodPool;
import com.welnetia.tiledmap.Shell;
import com.welnetia.tiledmap.Vehicle;
import com.welnetia.tiledmap.VehiclePool;
import com.welnetia.tiledmap.ZombiePool;
import com.welnetia.tiledmap.ZombieSprite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseStrongIn;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Scene-level touches go to onSceneTouchEvent, which digs toward the finger, while the HUD buttons
 * register their own touch areas on the HUD.
 */
public class GameScene extends BaseScene implements IOnAreaTouchListener, IOnSceneTouchListener {

    private HUD hud;
    private Sprite topbarMenuSprite, fuelMenuSprite, fuelpointerMenuSprite, bottombarMenuSprite, bombMenuSprite;
    private Text mGameStatusText, mOpenBoxText, mScoreText, mHighScoreText, mStoneTypeText;
    public Text mBombCountText;
    private Sprite mGoodboxSprite, mBadboxSprite;
    private int mLevel = 0;
    private int mChapter = 0;
    private ParallaxBackground2d mBackground;
    public FixedStepPhysicsWorld mPhysicsWorld;
    /**
     * Collision category bits; MASK is 1 | 2 = 3, so a fixture in either category collides with
     * both walls and objects.
     */
    private static final short WALL = 1;
    private static final short OBJECT = 2;
    private static final short MASK = WALL | OBJECT;
    /**
     * Constants *
     */
    public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory.createFixtureDef(10, 0.4f, 0.3f, false, WALL, MASK, (short) 0);
    /**
     * Arguments are density, elasticity, friction, sensor flag, category, mask and group: density
     * 2, bounce 0.4, friction 0.3, category OBJECT colliding with both categories.
     */
    public static final FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory.createFixtureDef(2, 0.4f, 0.3f, false, OBJECT, MASK, (short) 0);
    /**
     * Fixture for the explosion debris shells: density 5 with default filtering.
     */
    public static final FixtureDef OBJECT_BODY_FIXTURE_DEF = PhysicsFactory.createFixtureDef(5, 0.4f, 0.5f, false);
    /**
     * Density 0.5 is a tenth of the debris density, so the same impulse gives a vehicle wreck body
     * about ten times the speed of a debris shell of equal size.
     */
    public static final FixtureDef OBJECT_VEHICLEBODY_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.5f, 0.4f, 0.5f, false);
    public static final FixtureDef OBJECT_BODYREGDOLL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(6, 0.4f, 0.9f, false);

    /**
     * The player's digger; its y drives the score, the spawn positions and every cull threshold,
     * and the camera follows its fakeCarRectangle rather than the sprite itself.
     */
    public Car car;
    private Sprite mPlaneSprite, mPlaneShadowSprite, boardMenu, exittMenu, restartMenu;
    private AnimatedSprite logoMenuAnimatedSprite;
    private SpriteParticleSystem bombparticleSystem;
    private BaseParticleEmitter bombparticleemitter;
    public SpriteParticleSystem car1SmokeParticleSystem;
    public BaseParticleEmitter car1Smokeppe;
    /**
     * Two draw layers attached in createScene in this order, so getFirstChild returns firstlayer
     * (sky and star, drawn behind) and getLastChild returns lastlayer (car, floating texts,
     * particle systems).
     */
    private Entity firstlayer, lastlayer;
    private TMXTiledMap mTMXTiledMap;
    /**
     * Each spawnable kind keeps three lists: spawners append to the buffer, the periodic update
     * merges the buffer into the active list, collects stale entries into the to-remove list and
     * only then removes and recycles them. Collecting first avoids changing the active list while
     * a for-each loop walks it, which would throw ConcurrentModificationException.
     */
    public ArrayList<ZombieSprite> zombies;
    private ArrayList<ZombieSprite> zombiesBuffer;
    private ArrayList<ZombieSprite> zombiesToRemove;
    public ArrayList<HoleSprite> holes;
    private ArrayList<HoleSprite> holesBuffer;
    private ArrayList<HoleSprite> holesToRemove;
    public ArrayList<Vehicle> vehicles;
    private ArrayList<Vehicle> vehiclesBuffer;
    private ArrayList<Vehicle> vehiclesToRemove;
    public ArrayList<ItemSprite> items;
    private ArrayList<ItemSprite> itemsBuffer;
    private ArrayList<ItemSprite> itemsToRemove;
    public ArrayList<ObjectSprite> objects;
    private ArrayList<ObjectSprite> objectsBuffer;
    private ArrayList<ObjectSprite> objectsToRemove;
    private static ObjectSpritePool OBJECT1_POOL;
    private static ObjectSpritePool OBJECT2_POOL;
    private static ObjectSpritePool OBJECT3_POOL;
    private static ObjectSpritePool OBJECT4_POOL;
    private static ObjectSpritePool OBJECT5_POOL;
    private static ObjectSpritePool OBJECT6_POOL;
    /**
     * The pools are static but reassigned by every init call, so a new scene replaces the previous
     * one's pools. Each item and vehicle carries the type number it was obtained with, and removal
     * must recycle it into the pool of that same number.
     */
    private static ItemPool ITEM1_POOL;
    private static ItemPool ITEM2_POOL;
    private static ItemPool ITEM3_POOL;
    private static ItemPool ITEM4_POOL;
    private static ItemPool ITEM5_POOL;
    private static ItemPool ITEM6_POOL;

    private static HolePool HOLE_POOL;
    private static ZombiePool ZOMBIE_POOL;
    private static ParticleSystemBloodPool PARTICLESYSTEMBLOOD_POOL;
    private static VehiclePool VENHICLE1_POOL;
    private static VehiclePool VENHICLE2_POOL;
    private static VehiclePool VENHICLE3_POOL;
    private static VehiclePool VENHICLE4_POOL;
    private static VehiclePool VENHICLE5_POOL;
    private static VehiclePool VENHICLE6_POOL;
    private static ObjectPool BODYA1_POOL;
    private static ObjectPool BODYA2_POOL;
    private static ObjectPool BODYA3_POOL;
    private static ObjectPool BODYA4_POOL;
    private static ObjectPool BODYA5_POOL;
    private static ObjectPool BODYA6_POOL;

    private static ObjectPool BODYB1_POOL;
    private static ObjectPool BODYE1_POOL;
    private static ObjectPool BODYE2_POOL;
    private static ObjectPool BODYE3_POOL;
    private static ObjectPool BODYE4_POOL;

    private Random mRandom;
    private ContactListener mContactListener;
    /**
     * Wall-clock timestamps in milliseconds; the frame handler compares System.currentTimeMillis()
     * with mZombieUpdateTime, mCarTime and mVehicleTime to run work every 500 or 3000 ms
     * regardless of frame rate or slow motion.
     */
    private long mObjectTime, mVehicleTime, mCoinTime, mItemTime, mFlyTime, mCarTime, mZombieLaunchTime, mZombieUpdateTime;
    /**
     * Countdown of 0.05 s ticks for the bomb particle burst; 4 ticks keep spawning on for roughly
     * 0.2 s, after which it is set back to 4.
     */
    private int BombTime;
    private boolean isgameover, isplaneshowed, ismenushowed, movecartoleft, movecartoright, iszombieupdate, isholeupdate;
    /**
     * Static, so it is shared by every GameScene instance; onManagedUpdate halves elapsed time
     * while it is set.
     */
    public static boolean isSlowMotionActive;
    private float camcenterX, camcenterY, carspeed;
    private long mZombieLaunchInterval;
    /**
     * Fuel removed on each 500 ms tick unless the car is super or mole; genitemtype raises it with
     * the score, from 0.4 up to 0.5.
     */
    private float timeduration;
    private int zombiei;
    private float lastobjectlefty, lastobjectrighty;
    /**
     * Accumulated dig depth in pixels; digging and bombs add to it, and when it reaches 680 the
     * frame handler spawns a new batch ahead of the car and sets it back to 0.
     */
    public float holelayernum;
    public boolean gascar;
    private float maxbackgroundy;
    private float oldcary;
    private float digrotation;

    /**
     * Must run before anything else in createScene, because everything built later reads these
     * lists, pools and flags. Of GameData it resets only the per-run counters; bestscore, day and
     * the upgrade levels carry over between runs.
     */
    private void init() {
        mRandom = new Random();
        holes = new ArrayList<>();
        holesBuffer = new ArrayList<>();
        holesToRemove = new ArrayList<>();
        zombies = new ArrayList<>();
        zombiesBuffer = new ArrayList<>();
        zombiesToRemove = new ArrayList<>();
        vehicles = new ArrayList<>();
        vehiclesBuffer = new ArrayList<>();
        vehiclesToRemove = new ArrayList<>();
        items = new ArrayList<>();
        itemsBuffer = new ArrayList<>();
        itemsToRemove = new ArrayList<>();
        objects = new ArrayList<>();
        objectsBuffer = new ArrayList<>();
        objectsToRemove = new ArrayList<>();
        OBJECT1_POOL = new ObjectSpritePool(ResourcesManager.getInstance().mObject1Region, ResourcesManager.getInstance().activity, this);
        OBJECT2_POOL = new ObjectSpritePool(ResourcesManager.getInstance().mObject2Region, ResourcesManager.getInstance().activity, this);
        OBJECT3_POOL = new ObjectSpritePool(ResourcesManager.getInstance().mObject3Region, ResourcesManager.getInstance().activity, this);
        OBJECT4_POOL = new ObjectSpritePool(ResourcesManager.getInstance().mObject4Region, ResourcesManager.getInstance().activity, this);
        OBJECT5_POOL = new ObjectSpritePool(ResourcesManager.getInstance().mObject5Region, ResourcesManager.getInstance().activity, this);
        OBJECT6_POOL = new ObjectSpritePool(ResourcesManager.getInstance().mObject6Region, ResourcesManager.getInstance().activity, this);
        ITEM1_POOL = new ItemPool(ResourcesManager.getInstance().mItem1Region, ResourcesManager.getInstance().activity, this);
        ITEM2_POOL = new ItemPool(ResourcesManager.getInstance().mItem2Region, ResourcesManager.getInstance().activity, this);
        ITEM3_POOL = new ItemPool(ResourcesManager.getInstance().mItem3Region, ResourcesManager.getInstance().activity, this);
        ITEM4_POOL = new ItemPool(ResourcesManager.getInstance().mItem4Region, ResourcesManager.getInstance().activity, this);
        ITEM5_POOL = new ItemPool(ResourcesManager.getInstance().mItem5Region, ResourcesManager.getInstance().activity, this);
        ITEM6_POOL = new ItemPool(ResourcesManager.getInstance().mItem6Region, ResourcesManager.getInstance().activity, this);
        HOLE_POOL = new HolePool(ResourcesManager.getInstance().mHoleRegion, ResourcesManager.getInstance().activity, this);
        ZOMBIE_POOL = new ZombiePool(ResourcesManager.getInstance().mWormRegion, ResourcesManager.getInstance().activity, this);
        PARTICLESYSTEMBLOOD_POOL = new ParticleSystemBloodPool(ResourcesManager.getInstance().mParticleBloodRegion, ResourcesManager.getInstance().activity, this);
        VENHICLE1_POOL = new VehiclePool(ResourcesManager.getInstance().mVehicle1Region, ResourcesManager.getInstance().activity, this);
        VENHICLE2_POOL = new VehiclePool(ResourcesManager.getInstance().mVehicle2Region, ResourcesManager.getInstance().activity, this);
        VENHICLE3_POOL = new VehiclePool(ResourcesManager.getInstance().mVehicle3Region, ResourcesManager.getInstance().activity, this);
        VENHICLE4_POOL = new VehiclePool(ResourcesManager.getInstance().mVehicle4Region, ResourcesManager.getInstance().activity, this);
        VENHICLE5_POOL = new VehiclePool(ResourcesManager.getInstance().mVehicle5Region, ResourcesManager.getInstance().activity, this);
        VENHICLE6_POOL = new VehiclePool(ResourcesManager.getInstance().mVehicle6Region, ResourcesManager.getInstance().activity, this);
        BODYA1_POOL = new ObjectPool(ResourcesManager.getInstance().mA1Region, ResourcesManager.getInstance().activity, this);
        BODYA2_POOL = new ObjectPool(ResourcesManager.getInstance().mA2Region, ResourcesManager.getInstance().activity, this);
        BODYA3_POOL = new ObjectPool(ResourcesManager.getInstance().mA3Region, ResourcesManager.getInstance().activity, this);
        BODYA4_POOL = new ObjectPool(ResourcesManager.getInstance().mA4Region, ResourcesManager.getInstance().activity, this);
        BODYA5_POOL = new ObjectPool(ResourcesManager.getInstance().mA5Region, ResourcesManager.getInstance().activity, this);
        BODYA6_POOL = new ObjectPool(ResourcesManager.getInstance().mA6Region, ResourcesManager.getInstance().activity, this);
        BODYB1_POOL = new ObjectPool(ResourcesManager.getInstance().mParticleBloodRegion, ResourcesManager.getInstance().activity, this);
        BODYE1_POOL = new ObjectPool(ResourcesManager.getInstance().mE1Region, ResourcesManager.getInstance().activity, this);
        BODYE2_POOL = new ObjectPool(ResourcesManager.getInstance().mE2Region, ResourcesManager.getInstance().activity, this);
        BODYE3_POOL = new ObjectPool(ResourcesManager.getInstance().mE3Region, ResourcesManager.getInstance().activity, this);
        BODYE4_POOL = new ObjectPool(ResourcesManager.getInstance().mE4Region, ResourcesManager.getInstance().activity, this);
        BombTime = 4;
        isSlowMotionActive = false;
        isgameover = false;
        ismenushowed = false;
        isplaneshowed = false;
        timeduration = 0.4f;
        iszombieupdate = false;
        isholeupdate = false;
        mZombieLaunchInterval = 4200;
        lastobjectlefty = 0;
        lastobjectrighty = 0;
        gascar = true;
        movecartoleft = false;
        movecartoright = false;
        holelayernum = 0;
        GameData.getInstance().score = 0;
        GameData.getInstance().zombiesmash = 0;
        GameData.getInstance().coin = 0;
        GameData.getInstance().coal = 0;
        GameData.getInstance().iron = 0;
        GameData.getInstance().silver = 0;
        GameData.getInstance().gold = 0;
        GameData.getInstance().ruby = 0;
        GameData.getInstance().diamond = 0;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // Slow motion passes half the frame time down, so child entities, modifiers and handlers
        // registered on this scene, including the physics world, advance at half speed: a 0.016 s
        // frame updates them by 0.008 s. Handlers registered on the engine, such as the debris and
        // blood timers, are not slowed.
        if (isSlowMotionActive) {
            super.onManagedUpdate(pSecondsElapsed * 0.5f);
        } else {
            super.onManagedUpdate(pSecondsElapsed);
        }
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return null;
    }

    @Override
    public void disposeScene() {
        // Stops stepping the physics world before dropping its connectors and disposing it;
        // nulling the field makes a second call skip this block. The scene's children, modifiers,
        // handlers and touch areas are then cleared before the scene disposes itself.
        if (mPhysicsWorld != null) {
            resourcesManager.engine.unregisterUpdateHandler(mPhysicsWorld);
            unregisterUpdateHandler(mPhysicsWorld);
            mPhysicsWorld.clearPhysicsConnectors();
            mPhysicsWorld.dispose();
            mPhysicsWorld = null;
        }
        detachChildren();
        clearEntityModifiers();
        clearUpdateHandlers();
        clearTouchAreas();
        dispose();
        System.gc();
    }

    @Override
    public void onBackKeyPressed() {
        // Ignored once the game is over; otherwise the back key toggles the pause board.
        if (!isgameover) {
            if (ismenushowed) {
                hideMenu();
            } else {
                showMenu(1);
            }
        }
    }

    /**
     * The HUD is moved off-screen rather than detached. The camera is returned to the centre
     * of the screen before the menu scene loads.
     */
    private void exitGameScene() {
        // Progress is saved first; clearing the engine's update handlers also drops any pending
        // debris and blood timers.
        ResourcesManager.getInstance().activity.savePreferences();
        resourcesManager.engine.clearUpdateHandlers();
        hud.setPosition(-1000, -1000);
        resourcesManager.camera.setChaseEntity(null);
        resourcesManager.camera.setCenter(camcenterX, camcenterY);
        // Freezes this scene's own updates, including the physics step and the frame handler
        // registered on it, while the menu scene is created.
        this.setIgnoreUpdate(true);
        SceneManager.getInstance().createMenuFromToothScene(engine);
    }

    /**
     * Builds the fixed overlay, laid out on a 480 by 800 grid: score bars at top and bottom, fuel
     * gauge at bottom left, bomb button at bottom right, and a pause board with exit and restart
     * buttons. It must run after the car exists because the bomb button reads the car's position.
     */
    private void createHUD() {
        hud = new HUD();
        // Starts off-screen to the left; showGameStatusText slides it into view.
        mGameStatusText = new Text(-200, 600, ResourcesManager.getInstance().fontbig, "0", 14, vbom);
        hud.attachChild(mGameStatusText);

        //=====================
        topbarMenuSprite = new Sprite(0, 0, ResourcesManager.getInstance().mTopbarRegin, vbom);
        // Centres the bar at x 240 with its top edge 5 px below y 800.
        topbarMenuSprite.setPosition( 240, 800 - topbarMenuSprite.getHeight() * 0.5f-5);
        hud.attachChild(topbarMenuSprite);

        bottombarMenuSprite = new Sprite(0, 0, ResourcesManager.getInstance().mBottombarRegin, vbom);
        // Centres the bar at x 240 with its bottom edge 5 px below y 0.
        bottombarMenuSprite.setPosition( 240, bottombarMenuSprite.getHeight() * 0.5f-5);
        hud.attachChild(bottombarMenuSprite);

        mHighScoreText = new Text(0, 0, ResourcesManager.getInstance().font, "0", 14, vbom);
        mHighScoreText.setAnchorCenterX(0);
        mHighScoreText.setPosition( 270, 40);
        bottombarMenuSprite.attachChild(mHighScoreText);
        mHighScoreText.setText("Best: " + String.valueOf(GameData.getInstance().bestscore) + "m");

        mScoreText = new Text(0, 0, ResourcesManager.getInstance().font, "0", 20, vbom);
        mScoreText.setAnchorCenterX(0);
        mScoreText.setPosition(270, 14);
        bottombarMenuSprite.attachChild(mScoreText);

        fuelMenuSprite = new Sprite(0 , 0, ResourcesManager.getInstance().mMenuFuelRegin, vbom);
        hud.registerTouchArea(fuelMenuSprite);
        fuelMenuSprite.setPosition(fuelMenuSprite.getWidth() * 0.5f, fuelMenuSprite.getHeight() * 0.5f);
        hud.attachChild(fuelMenuSprite);

        // The needle's rotation in degrees is set to the raw fuel value every frame, so 18 fuel
        // shows an 18 degree turn and 0 fuel shows none.
        fuelpointerMenuSprite = new Sprite(fuelMenuSprite.getWidth() * 0.5f, 15, ResourcesManager.getInstance().mMenuFuelPointerRegin, vbom);
        fuelMenuSprite.attachChild(fuelpointerMenuSprite);



        bombMenuSprite = new Sprite(0, 0, ResourcesManager.getInstance().mBombButtonRegin, vbom) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // upgrade4level doubles as the bomb stock and each press uses one. The blast
                // carves 5 rows below the car and adds 34 * 5 = 170 to holelayernum, so four bombs
                // alone reach the 680 batch threshold.
                if (pSceneTouchEvent.isActionDown() && GameData.getInstance().upgrade4level > 0) {
                    setScale(1.1f);
                    bombHole(car.getX(), car.getY(), 5);
                    holelayernum = holelayernum + 34 * 5;
                    GameData.getInstance().upgrade4level--;
                    mBombCountText.setText(String.valueOf(GameData.getInstance().upgrade4level));
                }
                if (pSceneTouchEvent.isActionUp()) {
                    setScale(1f);

                }
                return true;
            }
        };

        hud.registerTouchArea(bombMenuSprite);
        bombMenuSprite.setPosition(480 - bombMenuSprite.getWidth() * 0.5f, bombMenuSprite.getHeight() * 0.5f);
        hud.attachChild(bombMenuSprite);

        mBombCountText = new Text(0, 0, ResourcesManager.getInstance().font, "0", 14, vbom);
        mBombCountText.setPosition(bombMenuSprite.getWidth() * 0.5f, bombMenuSprite.getHeight() * 0.3f);
        bombMenuSprite.attachChild(mBombCountText);
        mBombCountText.setText(String.valueOf(GameData.getInstance().upgrade4level));


        boardMenu = new Sprite(0f, 0f, ResourcesManager.getInstance().mBoardMenu, vbom);
        // Parked below the bottom edge until showMenu slides it in.
        boardMenu.setPosition(boardMenu.getWidth() * 0.5f, -boardMenu.getHeight() * 0.5f);
        hud.attachChild(boardMenu);

        logoMenuAnimatedSprite = new AnimatedSprite(boardMenu.getWidth() * 0.5f, 270, ResourcesManager.getInstance().mBoardMenuLogoRegion, vbom);
        boardMenu.attachChild(logoMenuAnimatedSprite);
        // Loops the logo animation at 500 ms per frame.
        logoMenuAnimatedSprite.animate(500, true);
        //=========
        exittMenu = new Sprite(0, 0, ResourcesManager.getInstance().mExitMenu, vbom) {

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(1.1f);
                }
                // Acts on release: hideMenu lets the scene update again, then exitGameScene
                // freezes it and loads the menu.
                if (pSceneTouchEvent.isActionUp()) {
                    setScale(1f);
                    hideMenu();
                    exitGameScene();
                    ResourcesManager.getInstance().activity.hideBannerAds();
                    ResourcesManager.getInstance().activity.showInterstitialAds();
                }
                return true;
            }
        };
        exittMenu.setPosition(352f, 167f);

        hud.registerTouchArea(exittMenu);
        boardMenu.attachChild(exittMenu);
        //========
        restartMenu = new Sprite(0, 0, ResourcesManager.getInstance().mRestartMenu, vbom) {

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    setScale(1f);
                    // Restart reloads the whole scene through SceneManager instead of resetting
                    // fields in place.
                    resetGame();
                }
                return true;
            }
        };
        restartMenu.setPosition(352f, 82f);
        hud.registerTouchArea(restartMenu);
        boardMenu.attachChild(restartMenu);
        //=====================

        resourcesManager.camera.setHUD(hud);
    }

    @Override
    public void createScene() {
        // Order matters: init first, then the layers before anything calls getFirstChild or
        // getLastChild, then the car before the HUD and the frame handler, which both read it.
        init();
        firstlayer = new Entity();
        attachChild(firstlayer);
        lastlayer = new Entity();
        attachChild(lastlayer);
        // Screen centre remembered so exitGameScene can put the camera back after it stops chasing
        // the car.
        camcenterX = ResourcesManager.CAMERA_WIDTH / 2f;
        camcenterY = ResourcesManager.CAMERA_HEIGHT / 2f;
        createBackground();

        // Steps 60 times a second with zero gravity, so debris moves only from impulses and slows
        // through damping; the last arguments disable body sleeping and use 8 velocity and 3
        // position iterations.
        mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, 0), false, 8, 3);


        car = new Car(0, 0, ResourcesManager.getInstance().mCarRegion, vbom, this);
        car.setPosition(240, 600);
        // Starting fuel grows by 18 per upgrade2level: level 2 gives 54, which at the opening
        // drain of 0.4 per 500 ms lasts 54 / 0.8 = 67.5 s.
        car.setFuel(18 + GameData.getInstance().upgrade2level * 18);
        getLastChild().attachChild(car);
        // Each upgrade3level adds 0.4 and each upgrade1level or upgrade2level adds 0.3;
        // upgrade3level 1, upgrade1level 2 and upgrade2level 0 add 0.4 + 0.6 = 1.0.
        car.maxspeed  = car.maxspeed + 0.4f * GameData.getInstance().upgrade3level + GameData.getInstance().upgrade1level * 0.3f + GameData.getInstance().upgrade2level * 0.3f;
        //====================
        oldcary = car.getY();
        // Seeds the first 60 items between y 500 and y -299, just below the car's starting y of
        // 600.
        addItems(10, 500);
        //====================
        mStoneTypeText = new Text(-1000, 1000, ResourcesManager.getInstance().font, "0", 14, vbom);
        // The text is parked off-screen until showStoneType moves it; zIndex 100 with the
        // sortChildren calls below draws it above the other children of the last layer.
        mStoneTypeText.setZIndex(100);
        getLastChild().attachChild(mStoneTypeText);
        //=================
        mOpenBoxText = new Text(-1000, 1000, ResourcesManager.getInstance().font, "XXXXXXXXX", 14, vbom);
        mOpenBoxText.setZIndex(100);
        getLastChild().attachChild(mOpenBoxText);


        // The box icons are centred on the width of the text's placeholder string, 70 px above its
        // origin.
        mGoodboxSprite = new Sprite(mOpenBoxText.getWidth() * 0.5f, 70f, ResourcesManager.getInstance().mGoodboxRegin, vbom);
        mOpenBoxText.attachChild(mGoodboxSprite);
        mGoodboxSprite.setVisible(false);

        mBadboxSprite = new Sprite(mOpenBoxText.getWidth() * 0.5f, 70f, ResourcesManager.getInstance().mBadboxRegin, vbom);
        mOpenBoxText.attachChild(mBadboxSprite);
        mBadboxSprite.setVisible(false);
        //========================================================
        getFirstChild().sortChildren();
        // Applies the zIndex values set above.
        getLastChild().sortChildren();

        // Horizontal range 0 to 784 and a ceiling at 1024, with a practically unbounded floor so
        // the camera can follow the car downward for the whole run.
        resourcesManager.camera.setBounds(0, -100000000000000.0f, 784, 1024);
        resourcesManager.camera.setBoundsEnabled(true);
        resourcesManager.camera.setChaseEntity(car.fakeCarRectangle);

        // The explosion system is built once and reused; the emitter is kept as
        // BaseParticleEmitter so bombHole can recentre it at each blast.
        bombparticleSystem = ExplosionBuild();
        getLastChild().attachChild(bombparticleSystem);
        bombparticleemitter = (BaseParticleEmitter) bombparticleSystem.getParticleEmitter();
        // Smoke starts at an off-screen point with spawning disabled; the emitter and system
        // fields are public so code outside this class can move and enable it.
        initCarSmoke(1000, 1000, ResourcesManager.getInstance().mParticleSmokeRegion);
        // Shown at start when upgrade3level is above 0, the same condition under which touches
        // call showDrill.
        if (GameData.getInstance().upgrade3level > 0) {
            car.mDrill.setVisible(true);
        }
        createHUD();
        showGameStatusText("LET's GO!");
        setOnSceneTouchListener(this);
        setOnAreaTouchListener(this);
        registerUpdateHandler(mPhysicsWorld);
        // Draws the Box2D fixtures over the scene when the activity's DEBUG flag is set.
        if (resourcesManager.activity.DEBUG) {
            final DebugRenderer debugdraw = new DebugRenderer(mPhysicsWorld, vbom);
            attachChild(debugdraw);
        }
        // Contacts go to a WorldContact built with the activity; it is set after the world exists
        // and before the first frame handler pass.
        mContactListener = new WorldContact(resourcesManager.activity);
        mPhysicsWorld.setContactListener(mContactListener);
        // All clocks start now, so each periodic task first fires one full interval after the
        // scene is created.
        mObjectTime = System.currentTimeMillis();
        mVehicleTime = System.currentTimeMillis();
        mCoinTime = System.currentTimeMillis();
        mItemTime = System.currentTimeMillis();
        mFlyTime = System.currentTimeMillis();
        mCarTime = System.currentTimeMillis();
        mZombieUpdateTime = System.currentTimeMillis();
        mZombieLaunchTime = System.currentTimeMillis();
        //=========================
        registerUpdateHandler(new IUpdateHandler() {

            @Override
            public void reset() {
            }

            @Override
            public void onUpdate(float pSecondsElapsed) {

                // Scrolls the background with the camera centre every frame.
                mBackground.setParallaxValue(resourcesManager.camera.getCenterX(), resourcesManager.camera.getCenterY());

                // 680 is 170 * 4, twenty 34 px rows of digging. The batch puts 60 items between
                // car.y - 500 and car.y - 1299, three vehicles at car.y - 620, - 500 and - 400
                // with x in 50..749 (the last one always type 4), and one zombie once the score
                // passes 2000.
                if (holelayernum >= 170 * 4) {
                    holelayernum = 0;
                    addItems(10, car.getY() - 500);
                    addVehicle(mRandom.nextInt(700) + 50, car.getY() - 500 - 120, mRandom.nextInt(6) + 1);
                    addVehicle(mRandom.nextInt(700) + 50, car.getY() - 500, mRandom.nextInt(6) + 1);
                    addVehicle(mRandom.nextInt(700) + 50, car.getY() - 500 + 100, 4);
                    if(GameData.getInstance().score>2000){
                        launchZombies();
                    }
                }
                // Marks the crash once, so the message is not repeated; the status text's delay
                // listener then calls GameOver after its slide-in and a 1.5 s pause.
                if (car.getFuel() == 0 && !car.iscrashed) {
                    car.iscrashed = true;
                    showGameStatusText("Time's UP");

                }
                fuelpointerMenuSprite.setRotation(car.getFuel());
//===========================
                if (System.currentTimeMillis() - mZombieUpdateTime > 500) {
                    // Every 500 ms newly spawned zombies and holes are merged in and those left
                    // far above the car are recycled.
                    mZombieUpdateTime = System.currentTimeMillis();
                    updateZombie();
                    updateHole();
                }

                if (System.currentTimeMillis() - mCarTime > 500) {
                    mCarTime = System.currentTimeMillis();
                    // Super and mole modes pause the fuel drain.
                    if ((car.issuper || car.ismole) == false) {
                        car.setFuel(car.getFuel() - timeduration);
                    }

                    // The score is depth below y 600 in tenths of a pixel: at y -1405, (-2005) /
                    // 10 = -200.5, the int cast truncates toward zero to -200 and the negation
                    // gives 200 m. Above the start line, y 650 gives -5.
                    GameData.getInstance().score = (int) ((car.getY() - 600) / 10) * -1;
                    mScoreText.setText("Distance: " + String.valueOf(GameData.getInstance().score) + "m");
                    if (GameData.getInstance().score > GameData.getInstance().bestscore) {
                        // isplaneshowed limits the sound and message to one per run. The 500 test
                        // reads bestscore before this tick overwrites it, so a run that starts
                        // from a best of 300 triggers it on a later tick, once the recorded best
                        // has passed 500 and the score grows past it again.
                        if (isplaneshowed == false && GameData.getInstance().bestscore > 500) {
                            isplaneshowed = true;
                            SFXManager.playsPlaneSound(1f, 1f);
                            showGameStatusText("New Record!");
                        }
                        GameData.getInstance().bestscore = GameData.getInstance().score;
                        mHighScoreText.setText("Best: " + String.valueOf(GameData.getInstance().bestscore) + "m");


                    }
                }
                // Every 3 s vehicles and items are merged in and culled.
                if (System.currentTimeMillis() - mVehicleTime > 3000) {
                    mVehicleTime = System.currentTimeMillis();
                    updateVehicle();
                    updateItems();
                }
            }
        });
    }

    /**
     * Consumes every area touch on the scene; the HUD buttons handle their own touches.
     */
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        
        return true;
    }

    /**
     * Digs only while the game is running, the car's canchangeline is set and it has not crashed;
     * the event is always consumed.
     */
    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        //=================
        if (isgameover == false && car.canchangeline == true && car.iscrashed == false) {
            // Both a press and a drag dig, so holding and sliding carves continuously.
            if (touchEvent.isActionDown() || touchEvent.isActionMove()) {
                // The drill appears on a digging touch when upgrade3level is above 0 and
                // isdrillstart is still false.
                if(GameData.getInstance().upgrade3level > 0 && !car.isdrillstart){
                   car.showDrill();
                }
                Dig(touchEvent.getX(), touchEvent.getY());

            }
        }
        return true;
    }

    /**
     * The parallax entity holds the backdrop; the sky rectangle and the star go on the first
     * layer, so they draw behind the car's layer.
     */
    private void createBackground() {
        mBackground = new ParallaxBackground2d(0, 0, 0);
        mBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(-1.0f, -1.0f, new Sprite(512, 400, resourcesManager.mGameBackgroundRegion, vbom), false, true, false));
        setBackground(mBackground);
        //=========================
        final Rectangle sky = new Rectangle(512, 585, 1024, 400, vbom);
        // Anchored at its bottom edge, so the 400 px rectangle spans y 585 to 985.
        sky.setAnchorCenterY(0);  
        sky.setCullingEnabled(true);
        sky.setColor(0, 0, 0);
        getFirstChild().attachChild(sky);
        //======
        final Sprite starSprite = new Sprite(0, 585, ResourcesManager.getInstance().mStarRegion, vbom);
        getFirstChild().attachChild(starSprite);
        starSprite.setRotationCenterX(2.2f);
        // The angle grows by 2 degrees per day played, capped at 160: day 40 gives 105, while day
        // 70 would give 165 and is clamped to 160.
        float rotation = 25 + GameData.getInstance().day*2;
        if (rotation > 160) {
            rotation = 160;
        }
        starSprite.setRotation(rotation);
    }

    /**
     * Runs at most once per scene: the flag blocks repeat calls from both the status text listener
     * and the crash animation. It advances the day counter, saves, stops every engine-level
     * handler and shows the status layer.
     */
    public void GameOver() {
        if (isgameover == false) {
            isgameover = true;
            GameData.getInstance().day++;
            ResourcesManager.getInstance().activity.savePreferences();
            resourcesManager.engine.clearUpdateHandlers();
            SceneManager.getInstance().showStatusLayer(true);

        }
    }

    /**
     * Clears only score, zombiesmash and coin here; the new scene's init resets the other run
     * counters.
     */
    public void resetGame() {
        ResourcesManager.getInstance().activity.savePreferences();
        resourcesManager.engine.clearUpdateHandlers();
        GameData.getInstance().score = 0;
        GameData.getInstance().zombiesmash = 0;
        GameData.getInstance().coin = 0;
        SceneManager.getInstance().loadToothScene(engine);
    }

    /**
     * Freezing this scene stops physics, spawning and fuel drain while the board is up; the board
     * still animates because it lives on the HUD, which the camera updates on its own.
     */
    private void showMenu(int type) {

        ismenushowed = true;
        setIgnoreUpdate(true);
        boardMenu.clearEntityModifiers();
        // Slides in from just off the left edge to the centre at y 400 over 1 s with a bounce;
        // clearing first cancels a half-finished hide.
        boardMenu.registerEntityModifier(new MoveModifier(1, -boardMenu.getWidth() * 0.5f, 400, 240, 400, EaseBounceOut.getInstance()));
    }

    /**
     * Restarts the stored clocks from now so time spent paused is not counted; mVehicleTime, for
     * example, restarts the 3 s vehicle and item interval.
     */
    private void hideMenu() {
        ismenushowed = false;
        mObjectTime = System.currentTimeMillis();
        mVehicleTime = System.currentTimeMillis();
        mCoinTime = System.currentTimeMillis();
        mItemTime = System.currentTimeMillis();
        mFlyTime = System.currentTimeMillis();
        setIgnoreUpdate(false);
        boardMenu.clearEntityModifiers();
        // Slides out to the left over 0.6 s.
        boardMenu.registerEntityModifier(new MoveModifier(0.6f, 240, 400, -boardMenu.getWidth() * 0.5f, 400, EaseStrongOut.getInstance()));


    }

    /**
     * Types 2 to 6 use their own pools and anything else falls to the type 1 pool. Types 3 and 5
     * get a random rotation of 1 to 350 degrees and no animation, while types 1 and 2 loop frames
     * at 100 ms, type 4 at 400 ms and type 6 at 200 ms. The local name car hides the field of the
     * same name. The vehicle joins the active list at the next 3 s pass.
     */
    private void addVehicle(float x, float y, int type) {
        final Vehicle car;
        switch (type) {
            case 2:
                car = VENHICLE2_POOL.obtainPoolItem(x, y);
                car.type = 2;
                car.animate(100, true);
                break;
            case 3:
                car = VENHICLE3_POOL.obtainPoolItem(x, y);
                car.type = 3;
                car.setRotation(mRandom.nextInt(350) + 1);
                break;
            case 4:
                car = VENHICLE4_POOL.obtainPoolItem(x, y);
                car.type = 4;
                car.animate(400, true);
                break;
            case 5:
                car = VENHICLE5_POOL.obtainPoolItem(x, y);
                car.type = 5;
                car.setRotation(mRandom.nextInt(350) + 1);


                break;
            case 6:
                car = VENHICLE6_POOL.obtainPoolItem(x, y);
                car.type = 6;
                car.animate(200, true);
                break;
            default:
                car = VENHICLE1_POOL.obtainPoolItem(x, y);
                car.type = 1;
                car.animate(100, true);

        }
        vehiclesBuffer.add(car);
    }

    /**
     * Returns the vehicle to the pool matching its type; a type outside 1 to 6 is not recycled.
     */
    private void removeVehicle(Vehicle vehicle) {
        switch (vehicle.type) {
            case 1:
                VENHICLE1_POOL.recyclePoolItem(vehicle);
                break;
            case 2:
                VENHICLE2_POOL.recyclePoolItem(vehicle);
                break;
            case 3:
                VENHICLE3_POOL.recyclePoolItem(vehicle);
                break;
            case 4:
                VENHICLE4_POOL.recyclePoolItem(vehicle);
                break;
            case 5:
                VENHICLE5_POOL.recyclePoolItem(vehicle);
                break;
            case 6:
                VENHICLE6_POOL.recyclePoolItem(vehicle);
                break;
            default:

                break;
        }
    }

    /**
     * A vehicle is stale once it is more than 400 px above the car, which happens as the car keeps
     * descending past it.
     */
    private void updateVehicle() {
        if (vehiclesBuffer.size() > 0) {
            vehicles.addAll(vehiclesBuffer);
            vehiclesBuffer.clear();
        }
        if (vehicles.size() > 0) {

            for (final Vehicle f : vehicles) {
                if (f.getY() > car.getY() + 400) {
                    vehiclesToRemove.add(f);
                }
            }
        }
        if (vehiclesToRemove.size() > 0) {

            for (final Vehicle f : vehiclesToRemove) {
                vehicles.remove(f);
                removeVehicle(f);
            }
            vehiclesToRemove.clear();
        }
    }

    private void addExplodeObjectZombie(float x, float y) {
        float dx = 16;
        float dy = 30;
        final float zombiebodylifecircle = 5f;
        HashMap<String, String> userData = new HashMap<>();
        userData.put("type", "bodyobject");

        final Shell face1 = BODYA1_POOL.obtainPoolItem(x - dx, y + dy);
        final Body body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, face1, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
        body1.setLinearDamping(0.8f);
        body1.setAngularDamping(6.8f);// quay bot toc do
        body1.setUserData(userData);

        face1.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.8f, 6f, EaseStrongOut.getInstance()), new ScaleModifier(0.5f, 6f, 1f, EaseQuadInOut.getInstance())));
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face1, body1, true, true));
        ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face1);

                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body1);
                    BODYA1_POOL.recyclePoolItem(face1);
                    ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                }
            }
        }));

        final Shell face2 = BODYA2_POOL.obtainPoolItem(x, y + dy);
        final Body body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, face2, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
        body2.setUserData(userData);
        body2.setLinearDamping(0.8f);
        body2.setAngularDamping(1.8f);

        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face2, body2, true, true));
        ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face2);

                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body2);
                    BODYA2_POOL.recyclePoolItem(face2);
                    ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                }
            }
        }));
        final Shell face3 = BODYA3_POOL.obtainPoolItem(x + dx, y + dy);
        final Body body3 = PhysicsFactory.createBoxBody(mPhysicsWorld, face3, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
        body3.setUserData(userData);
        body3.setLinearDamping(0.8f);
        body3.setAngularDamping(1.8f);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face3, body3, true, true));
        ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face3);

                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body3);
                    BODYA3_POOL.recyclePoolItem(face3);
                    ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                }
            }
        }));

        final Shell face4 = BODYA4_POOL.obtainPoolItem(x - dx, y - dy);
        final Body body4 = PhysicsFactory.createBoxBody(mPhysicsWorld, face4, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
        body4.setUserData(userData);
        body4.setLinearDamping(0.8f);
        body4.setAngularDamping(1.8f);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face4, body4, true, true));
        ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face4);

                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body4);
                    BODYA4_POOL.recyclePoolItem(face4);
                    ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                }
            }
        }));
        final Shell face5 = BODYA5_POOL.obtainPoolItem(x, y - dy);
        final Body body5 = PhysicsFactory.createBoxBody(mPhysicsWorld, face5, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
        body5.setUserData(userData);
        body5.setLinearDamping(0.8f);
        body5.setAngularDamping(1.8f);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face5, body5, true, true));
        ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face5);

                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body5);
                    BODYA5_POOL.recyclePoolItem(face5);
                    ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                }
            }
        }));
        final Shell face6 = BODYA6_POOL.obtainPoolItem(x, y);
        final Body body6 = PhysicsFactory.createBoxBody(mPhysicsWorld, face6, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
        body6.setUserData(userData);
        body6.setLinearDamping(1.8f);
        body6.setAngularDamping(1.8f);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face6, body6, true, true));
        ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face6);

                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body6);
                    BODYA6_POOL.recyclePoolItem(face6);
                    ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);

                }
            }
        }));

    }

    /**
     * Scatters four debris shells from the BODYE1 to BODYE4 pools at (-10, +10), (+10, +10), (-10,
     * -10) and (+10, -10) around the point. Each gets a dynamic box body tagged with user data
     * type "bodyobject", a PhysicsConnector that copies body position and rotation onto the
     * sprite, and an engine timer that after 5 s unregisters the connector, destroys the body and
     * recycles the shell.
     */
    private void addExplodeObjectBox(float x, float y) {
        float dx = 10;
        float dy = 10;
        final float zombiebodylifecircle = 5f;
        HashMap<String, String> userData = new HashMap<>();
        userData.put("type", "bodyobject");

        final Shell face1 = BODYE1_POOL.obtainPoolItem(x - dx, y + dy);
        final Body body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, face1, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
        body1.setLinearDamping(0.8f);
        body1.setAngularDamping(6.8f);// quay bot toc do
        body1.setUserData(userData);

        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face1, body1, true, true));
        // Engine timers keep running during slow motion and the pause board; the null check skips
        // the cleanup when the connector is already gone, and engine.clearUpdateHandlers drops any
        // timer still pending.
        ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face1);

                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body1);
                    BODYE1_POOL.recyclePoolItem(face1);
                    ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                }
            }
        }));

        final Shell face2 = BODYE2_POOL.obtainPoolItem(x + dx, y + dy);
        final Body body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, face2, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
        body2.setUserData(userData);
        body2.setLinearDamping(0.8f);
        body2.setAngularDamping(1.8f);

        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face2, body2, true, true));
        ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face2);

                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body2);
                    BODYE2_POOL.recyclePoolItem(face2);
                    ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);

                }
            }
        }));
        final Shell face3 = BODYE3_POOL.obtainPoolItem(x - dx, y - dy);
        final Body body3 = PhysicsFactory.createBoxBody(mPhysicsWorld, face3, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
        body3.setUserData(userData);
        body3.setLinearDamping(0.8f);
        body3.setAngularDamping(1.8f);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face3, body3, true, true));
        ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face3);

                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body3);
                    BODYE3_POOL.recyclePoolItem(face3);
                    ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                }
            }
        }));

        final Shell face4 = BODYE4_POOL.obtainPoolItem(x + dx, y - dy);
        final Body body4 = PhysicsFactory.createBoxBody(mPhysicsWorld, face4, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
        body4.setUserData(userData);
        body4.setLinearDamping(0.8f);
        body4.setAngularDamping(1.8f);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face4, body4, true, true));
        ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face4);

                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body4);
                    BODYE4_POOL.recyclePoolItem(face4);
                    ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                }
            }
        }));

    }

    /**
     * Straight-line distance between two points in whatever unit they share; launchBomb passes
     * Box2D metres.
     */
    private float getDistance(Vector2 src, Vector2 des) {
        return (float) Math.sqrt((des.x - src.x) * (des.x - src.x) + (des.y - src.y) * (des.y - src.y));
    }

    /**
     * Pushes every body in the world away from (x, y), with the impulse falling off linearly to
     * almost nothing at maxDistance metres. Pixel coordinates are divided by 32 to reach Box2D
     * metres.
     */
    public void launchBomb(float x, float y, float maxForce, float maxDistance) {
        boolean doSuction = true;
        final Iterator<Body> allMyBodies = mPhysicsWorld.getBodies();
        while (allMyBodies.hasNext()) //loop through all our bodies, 
        {
            final Body b = allMyBodies.next();
            final Vector2 b2TouchPosition = new Vector2(x / 32.0f, y / 32.0f);
            final Vector2 b2BodyPosition = new Vector2(b.getPosition().x, b.getPosition().y);
            if (doSuction) {

                float distance = getDistance(b2BodyPosition, b2TouchPosition);

                // Beyond the radius the distance is clamped just inside it, so far bodies get a
                // tiny nudge rather than a negative force: with maxDistance 10, a body 15 m away
                // gets strength 0.01 / 10 = 0.001.
                if (distance > maxDistance) {
                    distance = (float) (maxDistance - 0.01);
                }

                // With maxForce 16 and maxDistance 10, a body 4 m away gets strength 0.6 and
                // impulse 9.6.
                final float strength = (maxDistance - distance) / maxDistance;
                final float force = strength * maxForce;
                // angle points from the body toward the blast; dividing both components by -1
                // below reverses it, so the impulse points away from the blast.
                final float angle = (float) Math.atan2(b2TouchPosition.y - b2BodyPosition.y, b2TouchPosition.x - b2BodyPosition.x);
                // Random spin impulse between -20 and 9.
                b.applyAngularImpulse(mRandom.nextInt(30) - 20, true);
                b.applyLinearImpulse(new Vector2((float) Math.cos(angle) * force / -1, (float) Math.sin(angle) * force / -1), b.getPosition(), true);

            } else {

                float distance = getDistance(b2BodyPosition, b2TouchPosition);

                if (distance > maxDistance) {
                    distance = (float) (maxDistance - 0.01);
                }

                final float strength = (maxDistance - distance) / maxDistance;
                final float force = strength * maxForce;
                final float angle = (float) Math.atan2(b2BodyPosition.y - b2TouchPosition.y, b2BodyPosition.x - b2TouchPosition.x);

                b.applyLinearImpulse(new Vector2((float) Math.cos(angle) * force / -1, (float) Math.sin(angle) * force), b.getPosition(), true);
            }
        }
    }

    /**
     * Builds the blast effect once: a radius-60 circular emitter parked off-screen, 200 to 250
     * particles a second up to 500, additive blending, 0.3 to 0.5 s lifetimes, fading from 1 to
     * 0.1 and growing from 3 to 8 times. Spawning starts off; bombHole switches it on.
     */
    private SpriteParticleSystem ExplosionBuild() {
        final IParticleEmitter emitter = new CircleParticleEmitter(-1000, -1000, 60);
        float slifetime = 0.3f;
        float lifetime = 0.5f;
        final SpriteParticleSystem particleSystem = new SpriteParticleSystem(emitter, 200, 250, 500, ResourcesManager.getInstance().mParticleBloodRegion, vbom);
        particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
        particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-20, 20, -20, 20));
        particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(slifetime, lifetime));
        particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0, lifetime, 1, 0.1f));
        particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, lifetime, 3, 8));
        // On a 0-255 scale, red goes 240 to 128, green 224 to 100 and blue 151 to 26 over the
        // first half of the lifetime, then on to 50, 44 and 6 by the end.
        particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(0, lifetime / 2, 240.0f / 255.0f, 128.0f / 255.0f, 224.0f / 255.0f, 100.0f / 255.0f, 151.0f / 255.0f, 26.0f / 255.0f));
        particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(lifetime / 2, lifetime, 128.0f / 255.0f, 50.0f / 255.0f, 100.0f / 255.0f, 44.0f / 255.0f, 26.0f / 255.0f, 6.0f / 255.0f));
        particleSystem.setParticlesSpawnEnabled(false);
        // Runs every 0.05 s on the particle system itself, so it follows the scene's updates and
        // slow motion. While spawning, 4 ticks count BombTime to 0, turn spawning off and restore
        // 4, giving a burst of about 0.2 s.
        particleSystem.registerUpdateHandler(new TimerHandler(0.05f, true, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                if (particleSystem.isParticlesSpawnEnabled()) {
                    BombTime--;
                    if (BombTime == 0) {
                        particleSystem.setParticlesSpawnEnabled(false);
                        BombTime = 4;
                    }
                }
            }
        }));
        return particleSystem;

    }

    private void initCarSmokeold(float pX, float pY, ITextureRegion pTexture) {
        car1Smokeppe = new CircleParticleEmitter(pX, pY, 1);
        car1SmokeParticleSystem = new SpriteParticleSystem(car1Smokeppe, 60, 120, 400, pTexture, vbom);
        car1SmokeParticleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA));
        car1SmokeParticleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-45, 45, -20, 20));
        car1SmokeParticleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(0.9f, 0.9f, 0.9f));
        car1SmokeParticleSystem.addParticleInitializer(new AlphaParticleInitializer<Sprite>(0.7f));
        car1SmokeParticleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 1, 1, 0.6f));
        car1SmokeParticleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 1, 1.2f, 0.4f));
        car1SmokeParticleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.1f, 0.2f));
        car1SmokeParticleSystem.setParticlesSpawnEnabled(false);

        getFirstChild().attachChild(car1SmokeParticleSystem);
    }

    /**
     * Car smoke: a 1 px circular emitter, 20 to 60 particles a second up to 100, normal alpha
     * blending, light grey tint and 0.2 to 0.4 s lifetimes. Spawning starts off, and the system
     * goes on the last layer so it draws with the car.
     */
    private void initCarSmoke(float pX, float pY, ITextureRegion pTexture) {
        car1Smokeppe = new CircleParticleEmitter(pX, pY, 1);
        car1SmokeParticleSystem = new SpriteParticleSystem(car1Smokeppe, 20, 60, 100, pTexture, vbom);
        car1SmokeParticleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA));
        car1SmokeParticleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-85, 85, -20, 60));
        car1SmokeParticleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(0.9f, 0.9f, 0.9f));
        // The scale runs over 0 to 1 s, but particles expire by 0.4 s, so they reach at most 0.8 +
        // 0.2 * 0.4 = 0.88.
        car1SmokeParticleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 1, 0.8f, 1f));
        car1SmokeParticleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.2f, 0.4f));
        car1SmokeParticleSystem.setParticlesSpawnEnabled(false);

        getLastChild().attachChild(car1SmokeParticleSystem);
    }

    /**
     * Scatters four debris shells at the point and pushes every body away with force 16 over 10 m,
     * which is 320 px.
     */
    public void bombbox(float x, float y) {
        addExplodeObjectBox(x, y);
        launchBomb(x, y, 16, 10);
        //explode at contact point 
        SFXManager.playsCrashboxSound(1, 1);
    }

    /**
     * Has no effect in mole or super mode. Otherwise it marks the crash, stops the car's animation
     * on frame 0 and releases the camera so it stays put, then plays a hop: up 50 px in 0.3 s, a
     * 180 degree flip while falling back with a bounce, then a 1.5 s pause. GameOver runs from the
     * sequence listener once all of it has finished, about 2.1 s later.
     */
    public void bombcar() {
        //burn car ( gameover)   
        if (!car.ismole && !car.issuper) {
            car.iscrashed = true;
            final float carx = car.getX();
            final float cary = car.getY();
            SFXManager.playsDieSound(1f, 1f);
            car.stopAnimation(0);
            ResourcesManager.getInstance().camera.setChaseEntity(null);
            car.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

                }

                @Override
                public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                    GameOver();
                }
            }, new MoveYModifier(0.3f, cary, cary + 50, EaseQuadInOut.getInstance()), 
                    new ParallelEntityModifier(new RotationModifier(0.3f, 0, 180), 
                            new MoveYModifier(0.3f, cary + 50, cary, EaseBounceOut.getInstance())),new DelayModifier(1.5f)));

        }
    }

    /**
     * Five shells from the BODYB1 pool at (-16, +30), (0, +30), (+16, +30), (-16, -30) and (0,
     * -30) around the point, each removed after 1 s. The vehicle sprite also gets a light dynamic
     * body for 1 s so the blast can fling it; then the body is destroyed and isdead cleared, while
     * the sprite stays in the vehicles list until updateVehicle culls it.
     */
    private void addExplodeObjectVehicle(float x, float y, final Vehicle face6) {
        float dx = 16;
        float dy = 30;
        final float zombiebodylifecircle = 1f;
        HashMap<String, String> userData = new HashMap<>();
        userData.put("type", "bodyobject");

        final Shell face1 = BODYB1_POOL.obtainPoolItem(x - dx, y + dy);
        final Body body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, face1, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
        body1.setLinearDamping(0.8f);
        body1.setAngularDamping(1.8f);// quay bot toc do
        body1.setUserData(userData);

        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face1, body1, true, true));
        // Debris here lives 1 s, against 5 s for box debris.
        ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face1);

                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body1);
                    BODYB1_POOL.recyclePoolItem(face1);
                    ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);

                }
            }
        }));

        final Shell face2 = BODYB1_POOL.obtainPoolItem(x, y + dy);
        final Body body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, face2, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
        body2.setUserData(userData);
        body2.setLinearDamping(0.8f);
        body2.setAngularDamping(1.8f);

        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face2, body2, true, true));
        ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face2);

                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body2);
                    BODYB1_POOL.recyclePoolItem(face2);
                    ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                }
            }
        }));
        final Shell face3 = BODYB1_POOL.obtainPoolItem(x + dx, y + dy);
        final Body body3 = PhysicsFactory.createBoxBody(mPhysicsWorld, face3, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
        body3.setUserData(userData);
        body3.setLinearDamping(0.8f);
        body3.setAngularDamping(1.8f);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face3, body3, true, true));
        ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face3);
                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body3);
                    BODYB1_POOL.recyclePoolItem(face3);
                    ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);

                }
            }
        }));

        final Shell face4 = BODYB1_POOL.obtainPoolItem(x - dx, y - dy);
        final Body body4 = PhysicsFactory.createBoxBody(mPhysicsWorld, face4, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
        body4.setUserData(userData);
        body4.setLinearDamping(0.8f);
        body4.setAngularDamping(1.8f);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face4, body4, true, true));
        ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face4);

                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body4);
                    BODYB1_POOL.recyclePoolItem(face4);
                    ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                }

            }
        }));

        final Shell face5 = BODYB1_POOL.obtainPoolItem(x, y - dy);
        final Body body5 = PhysicsFactory.createBoxBody(mPhysicsWorld, face5, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
        body5.setUserData(userData);
        body5.setLinearDamping(0.8f);
        body5.setAngularDamping(1.8f);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face5, body5, true, true));
        ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face5);

                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body5);
                    BODYB1_POOL.recyclePoolItem(face5);
                    ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                }

            }
        }));

        // Low density and angular damping of 0.5 make the wreck light and free to spin.
        final Body body6 = PhysicsFactory.createBoxBody(mPhysicsWorld, face6, BodyDef.BodyType.DynamicBody, OBJECT_VEHICLEBODY_FIXTURE_DEF);
        body6.setUserData(userData);
        body6.setLinearDamping(1.8f);
        body6.setAngularDamping(0.5f);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face6, body6, true, true));
        // Aligns the new body with the sprite: pixels divided by 32 give metres, and the sign flip
        // converts AndEngine's clockwise degrees into Box2D's counter-clockwise radians.
        body6.setTransform(face6.getX() / 32.0f, face6.getY() / 32.0f, (float) -Math.toRadians(face6.getRotation()));
        ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face6);

                if (facePhysicsConnector != null) {
                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    mPhysicsWorld.destroyBody(body6);
                    face6.isdead = false;
                    ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);

                }
            }
        }));
    }

    /**
     * Wrecks the vehicle, then blasts from the car's position rather than the vehicle's, with
     * force 100 over 26 m, so the wreck and debris fly away from the car.
     */
    public void bombVehicl(Vehicle v) {
        addExplodeObjectVehicle(v.getX(), v.getY(), v);
        launchBomb(car.getX(), car.getY(), 100, 26);
    }

    /**
     * Picks an item type by score band and, as a side effect, sets the fuel drain: up to 400 gives
     * types 1-2, up to 800 types 2-3, up to 1600 types 2-4, up to 2800 types 3-5, and beyond that
     * 3-6. A score of 1000 draws nextInt(3) + 2, so type 2, 3 or 4, and sets the drain to 0.44.
     */
    private int genitemtype() {
        int type;
        if (GameData.getInstance().score <= 400) {
            type = mRandom.nextInt(2) + 1;
            timeduration = 0.4f;
        } else if (GameData.getInstance().score <= 800) {
            type = mRandom.nextInt(2) + 2;
            timeduration = 0.42f;
        } else if (GameData.getInstance().score <= 1600) {
            type = mRandom.nextInt(3) + 2;
            timeduration = 0.44f;
        } else if (GameData.getInstance().score <= 2800) {
            type = mRandom.nextInt(3) + 3;
            timeduration = 0.46f;
        } else {
            type = mRandom.nextInt(4) + 3;
            timeduration = 0.5f;
        }
        return type;
    }

    /**
     * Creates 60 items with x between 30 and 929 and y between y and y - 799, each with a random
     * rotation; every genitemtype call also refreshes timeduration. The items join the active list
     * at the next 3 s pass.
     */
    private void addItems(float x, float y) {
        for (int i = 0; i < 60; i++) {
            int type = genitemtype();
            switch (type) {
                case 1:
                    final ItemSprite item1 = ITEM1_POOL.obtainPoolItem(mRandom.nextInt(900) + 30, y - mRandom.nextInt(800));
                    item1.setType(1);
                    item1.setRotation(mRandom.nextInt(360));
                    itemsBuffer.add(item1);
                    break;
                case 2:
                    final ItemSprite item2 = ITEM2_POOL.obtainPoolItem(mRandom.nextInt(900) + 30, y - mRandom.nextInt(800));
                    item2.setType(2);
                    item2.setRotation(mRandom.nextInt(360));
                    itemsBuffer.add(item2);
                    break;
                case 3:
                    final ItemSprite item3 = ITEM3_POOL.obtainPoolItem(mRandom.nextInt(900) + 30, y - mRandom.nextInt(800));
                    item3.setType(3);
                    item3.setRotation(mRandom.nextInt(360));
                    itemsBuffer.add(item3);
                    break;
                case 4:
                    final ItemSprite item4 = ITEM4_POOL.obtainPoolItem(mRandom.nextInt(900) + 30, y - mRandom.nextInt(800));
                    item4.setType(4);
                    item4.setRotation(mRandom.nextInt(360));
                    itemsBuffer.add(item4);
                    break;
                case 5:
                    final ItemSprite item5 = ITEM5_POOL.obtainPoolItem(mRandom.nextInt(900) + 30, y - mRandom.nextInt(800));
                    item5.setType(5);
                    item5.setRotation(mRandom.nextInt(360));
                    itemsBuffer.add(item5);
                    break;
                case 6:
                    final ItemSprite item6 = ITEM6_POOL.obtainPoolItem(mRandom.nextInt(900) + 30, y - mRandom.nextInt(800));
                    item6.setType(6);
                    item6.setRotation(mRandom.nextInt(360));
                    itemsBuffer.add(item6);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Recycles into the pool matching the item's type; any other type is not recycled.
     */
    private void removeItem(ItemSprite item) {
        switch (item.getType()) {
            case 1:
                ITEM1_POOL.recyclePoolItem(item);
                break;
            case 2:
                ITEM2_POOL.recyclePoolItem(item);
                break;
            case 3:
                ITEM3_POOL.recyclePoolItem(item);
                break;
            case 4:
                ITEM4_POOL.recyclePoolItem(item);
                break;
            case 5:
                ITEM5_POOL.recyclePoolItem(item);
                break;
            case 6:
                ITEM6_POOL.recyclePoolItem(item);
                break;

            default:

                break;
        }
    }

    /**
     * Same merge-and-cull pass as for vehicles: items more than 400 px above the car are recycled.
     */
    private void updateItems() {
        if (itemsBuffer.size() > 0) {
            items.addAll(itemsBuffer);
            itemsBuffer.clear();
        }
        if (items.size() > 0) {

            for (final ItemSprite f : items) {
                if (f.getY() > car.getY() + 400) {
                    itemsToRemove.add(f);
                }

            }
        }
        if (itemsToRemove.size() > 0) {
            for (final ItemSprite f : itemsToRemove) {
                items.remove(f);
                removeItem(f);
            }
            itemsToRemove.clear();
        }
    }

    private void showObjectleft() {
        int type = mRandom.nextInt(6) + 1;
        float y = car.getY() + 800 + 500;
        if (type > 3) {
            if (y < lastobjectlefty + 300) {
                y = lastobjectlefty + 300;
            }
            addObjects(type, 0, y);
        } else {
            if (y < lastobjectlefty + 120) {
                y = lastobjectlefty + 120;
            }
            addObjects(type, 0, y);
        }

    }

    private void showObjectright() {
        int type = mRandom.nextInt(6) + 1;
        float y = car.getY() + 800 + 600;
        if (type > 3) {
            if (y < lastobjectrighty + 300) {
                y = lastobjectlefty + 300;
            }
            addObjects(type, 600, y);
        } else {
            if (y < lastobjectrighty + 120) {
                y = lastobjectlefty + 120;
            }
            addObjects(type, 517, y);
        }

    }

    private void addObjects(int type, float x, float y) {

        switch (type) {
            case 1:
                ObjectSprite item1 = OBJECT1_POOL.obtainPoolItem(x, y);
                item1.setType(1);
                objectsBuffer.add(item1);
                break;
            case 2:
                ObjectSprite item2 = OBJECT2_POOL.obtainPoolItem(x, y);
                item2.setType(2);
                objectsBuffer.add(item2);
                break;
            case 3:
                ObjectSprite item3 = OBJECT3_POOL.obtainPoolItem(x, y);
                item3.setType(3);
                objectsBuffer.add(item3);
                break;
            case 4:
                ObjectSprite item4 = OBJECT4_POOL.obtainPoolItem(x, y);
                item4.setType(4);
                objectsBuffer.add(item4);
                break;
            case 5:
                ObjectSprite item5 = OBJECT5_POOL.obtainPoolItem(x, y);
                item5.setType(5);
                objectsBuffer.add(item5);
                break;
            case 6:
                ObjectSprite item6 = OBJECT6_POOL.obtainPoolItem(x, y);
                item6.setType(6);
                objectsBuffer.add(item6);
                break;
            default:

                break;
        }

        if (x < 240) {
            lastobjectlefty = y;
        } else {
            lastobjectrighty = y;
        }
    }

    private void removeObject(ObjectSprite item) {
        switch (item.getType()) {
            case 1:
                OBJECT1_POOL.recyclePoolItem(item);
                break;
            case 2:
                OBJECT2_POOL.recyclePoolItem(item);
                break;
            case 3:
                OBJECT3_POOL.recyclePoolItem(item);
                break;
            case 4:
                OBJECT4_POOL.recyclePoolItem(item);
                break;
            case 5:
                OBJECT5_POOL.recyclePoolItem(item);
                break;
            case 6:
                OBJECT6_POOL.recyclePoolItem(item);
                break;
            default:
                break;
        }
    }

    private void updateObjects() {
        if (objectsBuffer.size() > 0) {
            objects.addAll(objectsBuffer);
            objectsBuffer.clear();
        }
        if (objects.size() > 0) {

            for (final ObjectSprite f : objects) {
                if (f.getY() < car.getY() - 400) {
                    objectsToRemove.add(f);
                }
            }
        }
        if (objectsToRemove.size() > 0) {
            for (final ObjectSprite f : objectsToRemove) {
                objects.remove(f);
                removeObject(f);
            }
            objectsToRemove.clear();
        }
    }

    /**
     * Recycles zombies more than 500 px above the car, a wider margin than the 400 px used for
     * holes, items and vehicles.
     */
    private void updateZombie() {
        if (iszombieupdate == false) {
            if (zombiesBuffer.size() > 0) {
                zombies.addAll(zombiesBuffer);
                zombiesBuffer.clear();
            }
            if (zombies.size() > 0) {

                for (final ZombieSprite f : zombies) {
                    if (f.getY() > car.getY() + 500) {
                        zombiesToRemove.add(f);
                    }
                }
            }
            if (zombiesToRemove.size() > 0) {
                for (final ZombieSprite f : zombiesToRemove) {
                    zombies.remove(f);
                    ZOMBIE_POOL.recyclePoolItem(f);
                }
                zombiesToRemove.clear();
            }
        }
    }

    /**
     * Spawns one zombie at x 51..650 and 500 to 649 px below the car, with speed 3 to 10; the
     * frame time 300 / speed makes faster zombies animate faster, e.g. speed 3 gives 100 ms per
     * frame and speed 10 gives 30 ms.
     */
    private void launchZombies() {
        iszombieupdate = true;
        final ZombieSprite zombie = ZOMBIE_POOL.obtainPoolItem(mRandom.nextInt(600) + 51, car.getY() - 500 - mRandom.nextInt(150));
        zombie.speed = mRandom.nextInt(8) + 3;
        zombie.animate(300 / zombie.speed, true);
        zombiesBuffer.add(zombie);

        iszombieupdate = false;
    }

    /**
     * Takes a pooled blood particle system at the point, lets it spawn for 0.2 s and returns it to
     * the pool after 1 s; both timers are registered on the engine, so slow motion does not
     * stretch them.
     */
    public void BloodExplode(float pX, float pY) {
        final SpriteParticleSystem particleSystem = PARTICLESYSTEMBLOOD_POOL.obtainPoolItem(pX, pY);
        particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-120, 120, -100, 120));
        particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
        particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 0, 0));
        particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 1.5f, 0.5f, 1.2f));
        particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 2f, 1, 0.2f));
        particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1.1f, 2.1f));
        ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                particleSystem.setParticlesSpawnEnabled(false);
                ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
            }
        }));
        ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                PARTICLESYSTEMBLOOD_POOL.recyclePoolItem(particleSystem);
                ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
            }
        }));
    }

    /**
     * Clearing first restarts the animation if a message is already showing. The text slides from
     * x -100 to 240 in 1 s and waits 1.5 s; at that point GameOver is called if the car has
     * crashed, so a crash ends the game 2.5 s after its message starts. The text then waits
     * another 1.5 s and slides off to x 630.
     */
    public void showGameStatusText(String pText) {
        mGameStatusText.setText(pText);
        mGameStatusText.clearEntityModifiers();
        mGameStatusText.registerEntityModifier(new SequenceEntityModifier(new MoveXModifier(1, -100, 240, EaseStrongOut.getInstance()), new DelayModifier(1.5f, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
                if (car.iscrashed) {
                    GameOver();
                }
            }
        }), new DelayModifier(1.5f), new MoveXModifier(1, 240, 630, EaseStrongIn.getInstance())));
    }

    /**
     * Recycles holes more than 400 px above the car; the pass is skipped while isholeupdate is
     * set.
     */
    private void updateHole() {
        if (isholeupdate == false) {
            if (holesBuffer.size() > 0) {
                holes.addAll(holesBuffer);
                holesBuffer.clear();
            }
            if (holes.size() > 0) {

                for (final HoleSprite f : holes) {
                    if (f.getY() > car.getY() + 400) {
                        holesToRemove.add(f);
                    }
                }
            }
            if (holesToRemove.size() > 0) {
                for (final HoleSprite f : holesToRemove) {
                    holes.remove(f);
                    HOLE_POOL.recyclePoolItem(f);
                }
                holesToRemove.clear();
            }
        }
    }

    /**
     * Picks one of four tile frames at random; the hole is buffered and joins the active list at
     * the next 500 ms pass.
     */
    public void addHole(float x, float y, float rotation) {
        isholeupdate = true;
        final HoleSprite holeSprite = HOLE_POOL.obtainPoolItem(x, y);
        holeSprite.setCurrentTileIndex(mRandom.nextInt(4));
        holeSprite.setRotation(rotation);
        holesBuffer.add(holeSprite);
        isholeupdate = false;
    }

    /**
     * Blasts a block of holes 3 wide and num deep below (x, y) and drops the car to its last row.
     * With num 5, the emitter is centred at y - 85, holes go at x - 34, x and x + 34 on rows y, y
     * - 34 ... y - 136, and the car moves from y to y - 136 over 0.8 s with a bounce.
     */
    private void bombHole(float x, float y, int num) {
        bombparticleemitter.setCenter(x, y - num * 34 / 2.0f);
        // The BombTime timer turns spawning back off after about 0.2 s.
        bombparticleSystem.setParticlesSpawnEnabled(true);
        // x0 ends as x - 34, the left column of the three.
        float x0 = 51 - 17;
        x0 = x - x0;
        float y0 = y;
        for (int j = 0; j < num; j++) {
            for (int i = 0; i < 3; i++) {
                addHole(i * 34 + x0, y0 - j * 34, 0);
            }
        }
        car.registerEntityModifier(new MoveYModifier(0.8f, y, y - (num - 1) * 34, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
            }

            @Override
            public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
            }
        }, EaseBounceOut.getInstance()));
    }

    /**
     * Two holes at y and y + 34 on the same x; only 34 is added to holelayernum, so 20 calls reach
     * the 680 batch threshold.
     */
    public void dig3hole(float x, float y) {
        addHole(x, y + 34, 0);
        addHole(x, y, 0);
        holelayernum = holelayernum + 34;
    }

    /**
     * Types 1 to 6 set the label, and any other value keeps the previous text. The label rises 90
     * px over 1 s and then hides; clearing first restarts it if the previous label is still
     * rising.
     */
    public void showStoneType(float pX, float pY, int type) {
        mStoneTypeText.clearEntityModifiers();
        switch (type) {
            case 1:
                mStoneTypeText.setText("COAL");
                break;
            case 2:
                mStoneTypeText.setText("IRON");
                break;
            case 3:
                mStoneTypeText.setText("SILVER");
                break;
            case 4:
                mStoneTypeText.setText("GOLD");
                break;
            case 5:
                mStoneTypeText.setText("RUBY");
                break;
            case 6:
                mStoneTypeText.setText("DIAMOND");
                break;
            default:

                break;
        }
        mStoneTypeText.setVisible(true);
        mStoneTypeText.registerEntityModifier(new MoveModifier(1f, pX, pY, pX, pY + 90, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
            }

            @Override
            public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                mStoneTypeText.setVisible(false);
            }
        }, EaseStrongOut.getInstance()));

    }

    /**
     * Works like showStoneType with free text, rising 120 px over 1.5 s.
     */
    public void showOpenboxText(float pX, float pY, String m) {
        mOpenBoxText.clearEntityModifiers();
        mOpenBoxText.setText(m);
        mOpenBoxText.setVisible(true);
        mOpenBoxText.registerEntityModifier(new MoveModifier(1.5f, pX, pY, pX, pY + 120, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
            }

            @Override
            public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                mOpenBoxText.setVisible(false);
            }
        }, EaseStrongOut.getInstance()));

    }

    /**
     * Rolls a good or a bad box, shows the matching icon above the floating text, and applies the
     * reward or penalty directly to GameData or the car's fuel.
     */
    public void openBox(float x, float y) {
        //================
        int type = mRandom.nextInt(13);

        // Good when a draw from 0 to 12 is below 4 + upgrade6level: level 0 gives 4 in 13, about
        // 31%, and level 9 or more makes every box good.
        if(type < 4+GameData.getInstance().upgrade6level){
            mGoodboxSprite.setVisible(true);
            mBadboxSprite.setVisible(false);
        // Out of 20 for a good box: 6 give 80-279 coal, 5 give 50-149 iron, 4 give 20-99 silver, 2
        // give 10-59 gold, 1 gives 5-34 ruby, 1 gives 1-20 diamond and 1 adds 10-39 fuel.
        switch (mRandom.nextInt(20)) {

            case 0://diamond
                int num = mRandom.nextInt(20) + 1;
                GameData.getInstance().diamond = GameData.getInstance().diamond + num;
                showOpenboxText(x, y, "DIAMOND +" + String.valueOf(num));
                break;
            case 1://ruby
                int numd = mRandom.nextInt(30) + 5;
                GameData.getInstance().ruby = GameData.getInstance().ruby + numd;
                showOpenboxText(x, y, "RUBY +" + String.valueOf(numd));
                break;
            case 2://gold
            case 3:
                int numg = mRandom.nextInt(50) + 10;
                GameData.getInstance().gold = GameData.getInstance().gold + numg;
                showOpenboxText(x, y, "GOLD +" + String.valueOf(numg));
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                int nums = mRandom.nextInt(80) + 20;
                GameData.getInstance().silver = GameData.getInstance().silver + nums;
                showOpenboxText(x, y, "SILVER +" + String.valueOf(nums));
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                int numi = mRandom.nextInt(100) + 50;
                GameData.getInstance().iron = GameData.getInstance().iron + numi;
                showOpenboxText(x, y, "IRON +" + String.valueOf(numi));
                break;
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                int numc = mRandom.nextInt(200) + 80;
                GameData.getInstance().coal = GameData.getInstance().coal + numc;
                showOpenboxText(x, y, "COAL +" + String.valueOf(numc));
                break;
            case 19:
                //extra time
                int numb = mRandom.nextInt(30) + 10;
                car.setFuel(car.getFuel() + numb);
                showOpenboxText(x, y, "TIME +" + String.valueOf(numb));
                break;
        }        
        }
        else{
            mGoodboxSprite.setVisible(false);
            mBadboxSprite.setVisible(true);
            // A bad box removes a fifth of the fuel, e.g. 30 becomes 24.
            car.setFuel(car.getFuel()*0.8f);
            showOpenboxText(x, y, "TIME LOST 20%");
        }

        //================
    }

/**
 * Turns the direction from one point to another into an AndEngine rotation in degrees; fromy - toy
 * flips y because positive AndEngine rotation turns clockwise with y pointing up. atan only covers
 * -90 to 90, so 180 is added when the target is to the left: from the origin to (10, -10) gives
 * 45, and to (-10, -10) gives -45 + 180 = 135. The same x gives ±90 from the infinite quotient,
 * and the same point gives NaN.
 */
private float rotateFromPointToPoint(float fromx, float fromy, float tox, float toy) {
        float k1 = fromy - toy;
        float k2 = tox - fromx;
        float tan = k1 / k2;
        float angle = (float) Math.atan(tan);
        float rotation = (float) Math.toDegrees(angle);
        
        if (tox < fromx) {
            rotation = (float) Math.toDegrees(angle) + 180;
        }
        return rotation;
    }

    /**
     * Turns a touch into a bounded dig step: vertical distance capped at 300 px maps to 0..34 and
     * horizontal offset capped at ±200 px maps to ±30. A touch 150 px away vertically and 100 px
     * to the right gives dy 17 and dx 15. The step and the rotation toward the touch go to
     * car.DigXY, and dy is also added to holelayernum, so deeper touches bring the next spawn
     * batch sooner.
     */
    private void Dig(float touchx, float touchy) {
        // Digging does nothing in super or mole mode.
        if ((car.issuper || car.ismole) == false) {
        float dy = Math.abs(touchy - car.getY());
        if (dy > 300) {
            dy = 300;
        }
        dy = 34 * dy / 300;
        //--------
        float dx = touchx - car.getX();
        if (dx > 200) {
            dx = 200;
        }
        if (dx < -200) {
            dx = -200;
        }
        dx = 30 * dx / 200;
        
        float rotation = rotateFromPointToPoint(car.getX(),car.getY(),touchx,touchy);
        
        //====
        car.DigXY(dx, dy,rotation);
        holelayernum = holelayernum +dy;
    }
    }

}
