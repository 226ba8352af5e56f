/*
 * Runs one timed round in AndEngine with Box2D physics, in which launched items score by landing
 * in a box. createScene builds layers, physics, item pools, menus and a TMX level, then after a
 * three-second ready sequence creates the player and clears ispending. From then a scene update
 * handler counts the clock down, launches balls, durians and gold balls on a cooldown that
 * shortens as time runs out, and scores live items entering the box area. The player is dragged
 * sideways by touch, its body pinned to the dragged x each frame. The isover, ispending and
 * ismenushowed flags gate updates and touches; the board menu pauses, restarts or exits.
 */
package com.renvato.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renvato.base.BaseScene;
import com.renvato.base.GameData;
import com.renvato.manager.PhysicsEditorShapeLibrary;
import com.renvato.manager.ResourcesManager;
import com.renvato.manager.SFXManager;
import com.renvato.manager.SceneManager;
import com.renvato.tiledmap.Ball;
import com.renvato.tiledmap.BallPool;
import com.renvato.tiledmap.Entities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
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
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class GameScene extends BaseScene implements IOnSceneTouchListener,
		IOnAreaTouchListener {
	
	private Sprite mLight;
	
//******************BallFlying*************************//
	private Sprite mLauncherBack;
	private Sprite mLauncherFront;
	
//******************Scoreboard*************************//
	public Sprite mTimeMenu;
	public Sprite mScoreBoardMenu;
	public Text mTimeText;
	public Text mScoreText;
	public Text mHighScoreText;
	public static int mHighScore; 
	public AnimatedSprite mFlyText;

//******************BallFalling************************//
	public Body mPlayerFootBody;
	public AnimatedSprite mPlayerFoot;
	public AnimatedSprite mPlayerSick;
	private static BallPool BALL_POOL;
	private static BallPool GOLDBALL_POOL;
	private static BallPool DURIAN_POOL;
	public ArrayList<Ball> mBalls;
	public ArrayList<Ball> mBallsBuffer;
	public ArrayList<Ball> mBallsToRemove;
	/**
	 * Collision category bits, one bit each. Box2D lets two fixtures collide only when each
	 * fixture's mask contains the other's category, so both sides of every pair must agree.
	 */
	private static final short WALL = 0x0001;
	private static final short WALL2 = 0x0002;
	private static final short BOXWALL = 0x0004;
	private static final short OBJECT = 0x0008;
	private static final short PLAYER = 0x0010;
	private static final short BALL  = 0x0020;
	private static final short DURIAN  = 0x0040;
	/**
	 * Mask for walls and static objects: everything except BOXWALL and OBJECT. Worked pair: a ball
	 * and a WALL fixture touch because MASK has BALL and MASK_BALL has WALL.
	 */
	private static final short MASK = (DURIAN|BALL|PLAYER|WALL2|WALL);
	/**
	 * Balls hit the player, walls and BOXWALL, but not each other, durians or OBJECT fixtures,
	 * since BALL, DURIAN and OBJECT are absent.
	 */
	private static final short MASK_BALL = (PLAYER|BOXWALL|WALL2|WALL);
	/**
	 * Same as MASK_BALL without BOXWALL, so a durian passes through any BOXWALL fixture.
	 */
	private static final short MASK_DURIAN = (PLAYER|WALL2|WALL);
	
//****************BoxCollide**************************//
	public Rectangle mBoxWall;
	public Sprite mBox;
	
//****************Physics*****************************//
	public PhysicsEditorShapeLibrary physicsEditorShapeLibrary;
	
	private Sprite pausedMenu;
	private Sprite timeupMenu;
	private Sprite boardMenu;
	private Sprite exitMenu;
	private Sprite restartMenu;
	public Text mAddScoreText;
	
	
	private ParallaxBackground2d mBackground;
	private Entity lastlayer;
	private HUD hud;
	private boolean ismenushowed;
	public boolean isSick;
	public boolean isFaceToRight;
	public boolean isover;
	public boolean ispending;
	public boolean isDragReady;
	private float mPlayerBodyX;

	/**
	 * Arguments are density, elasticity, friction, sensor flag, category, mask and group index;
	 * group 0 leaves filtering to the category and mask bits.
	 */
	public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(10f, 0f, 1, false, WALL, MASK, (short) 0);
	public static final FixtureDef STATIC_FIXTURE_DEF2 = PhysicsFactory
			.createFixtureDef(10f, 0f, 1, false, WALL2, MASK, (short) 0);
	public static final FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1f, 0.4f, 0.3f, false, OBJECT, MASK, (short) 0);
	/**
	 * Elasticity 1 lets balls keep their full bounce speed; the durian fixture below uses 0 and
	 * does not bounce.
	 */
	private static final FixtureDef BALL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.1f, 1f, 0.1f, false, BALL, MASK_BALL, (short) 0);
	private static final FixtureDef DURIAN_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.1f, 0f, 0.0f, false, DURIAN, MASK_DURIAN, (short) 0);
	public FixedStepPhysicsWorld mPhysicsWorld;
	private TMXTiledMap mTMXTiledMap;
	private int mChapter;
	private int mLevel;
	private ContactListener mContactListener;
	/**
	 * Frame duration tables for updatePlayer; each length must match the frame range it is used
	 * with: 4 for frames 0-3, 6 for 4-9, 9 for 10-18.
	 */
	private static long[] ANIMATION_WALK;
	private static long[] ANIMATION_HITBALL;
	private static long[] ANIMATION_SICK;
	private Entity firstlayer;

	public int mScore;
	private int mTime;
	public int mAddScore;

	public IUpdateHandler footUpdateHandler;
	public IUpdateHandler headUpdateHandler;
	private AnimatedSprite.IAnimationListener mPlayerWalkListener;

	private float camcenterX;
	private float camcenterY;
	private Random mRandom;

	/**
	 * Wall-clock timestamps in milliseconds, compared against System.currentTimeMillis in the
	 * scene update loop; mLaunchBallCoolDown is the launch interval.
	 */
	public long mLaunchBallTime;
	public long mUpdateBallTime;
	public long mUpdateTime;
	public long mRemoveBallTime;
	public long mLaunchBallCoolDown;

	@Override
	public void createScene() {
		// Must run first: it creates the shape library, the Random and the starting time used
		// below, and sets ispending so the update loop and touches stay idle until the ready
		// sequence ends.
		init();
		// Saved so exitGameScene can restore the camera center.
		camcenterX=resourcesManager.camera.getCenterX();
		camcenterY=resourcesManager.camera.getCenterY();
		
		// Attached first, so getFirstChild() later returns this layer; game sprites and the
		// launcher are attached to it.
		firstlayer = new Entity();
		attachChild(firstlayer);
		lastlayer = new Entity();
		attachChild(lastlayer);
		
		createBackground();
		// 60 fixed steps per second, gravity five times standard gravity pointing down in y-up
		// scene coordinates, no sleeping, 8 velocity and 3 position iterations.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0,-49.03325f), false, 8, 3);
        
		mBalls = new ArrayList<Ball>();
		mBallsBuffer = new ArrayList<Ball>();
		mBallsToRemove = new ArrayList<Ball>();
		// The pools are static and rebuilt for each new scene, each bound to one texture region.
		BALL_POOL = new BallPool(resourcesManager.mBallRegion, resourcesManager.activity, this);
		GOLDBALL_POOL = new BallPool(resourcesManager.mGoldBallRegion, resourcesManager.activity, this);
		DURIAN_POOL = new BallPool(resourcesManager.mDurianRegion, resourcesManager.activity, this);
		// Runs before any TMX layer is attached, so getLastChild() inside it still returns
		// lastlayer.
		initBoard();
		
		// When the one-shot hit animation (status 1) ends, this listener puts the player back into
		// the looping walk.
		mPlayerWalkListener = new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				updatePlayer(0);
			}
		};
		
		try {
				final TMXLoader tmxLoader = new TMXLoader(activity.getAssets(), engine.getTextureManager(),vbom);
				// With chapter and level both 1 from init, this loads tmx/Chapter1/Level1.tmx.
				mTMXTiledMap = tmxLoader.loadFromAsset("tmx/Chapter" + mChapter+"/Level" + mLevel + ".tmx");

			} catch (final TMXLoadException tmxle) {
		}
		
		// The size of the first layer is kept and passed along with every object, so all objects
		// are placed against that layer's dimensions.
		float tmxlayerwidth = 0;
		float tmxlayerheight = 0;
		for (TMXLayer tmxLayer : mTMXTiledMap.getTMXLayers()) {
			if (tmxlayerwidth == 0 && tmxlayerheight == 0) {
				tmxlayerwidth = tmxLayer.getWidth();
				tmxlayerheight = tmxLayer.getHeight();
			}
			// Each layer is moved from the map onto the scene itself and given z index 8.
			tmxLayer.detachSelf();
			this.attachChild(tmxLayer);
			tmxLayer.setZIndex(8);
		}

		for (TMXObjectGroup tmxObjectGroup : mTMXTiledMap.getTMXObjectGroups()) {
			for (TMXObject tmxObject : tmxObjectGroup.getTMXObjects()) {
				// The physics type defaults to the value of the group's first property, and an
				// object's own "type" property overrides it; with neither, an empty type is
				// passed.
				String physicType = "";
				if (tmxObjectGroup.getTMXObjectGroupProperties().size() > 0) {
					physicType = tmxObjectGroup.getTMXObjectGroupProperties()
							.get(0).getValue();
				}
				// Collects all object properties by name; a repeated name keeps its last value.
				HashMap<String, String> objectProperties = new HashMap<String, String>();
				int tmxPropertySize = tmxObject.getTMXObjectProperties().size();
				for (int i = 0; i < tmxPropertySize; i++) {
					objectProperties.put(tmxObject.getTMXObjectProperties()
							.get(i).getName(), tmxObject
							.getTMXObjectProperties().get(i).getValue());
				}
				if (objectProperties.containsKey("type")) {
					physicType = objectProperties.get("type");
				}
				Entities.addEntity(ResourcesManager.getInstance().activity, this,tmxObject.getX(), tmxObject.getY(),tmxObject.getWidth(), tmxObject.getHeight(), physicType,tmxlayerwidth, tmxlayerheight, objectProperties);
			}
		}
		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);
		registerUpdateHandler(mPhysicsWorld);
		
		// In DEBUG builds the Box2D fixtures are drawn over the scene.
		if (resourcesManager.activity.DEBUG) {
			final DebugRenderer debugdraw = new DebugRenderer(mPhysicsWorld, vbom);
			this.attachChild(debugdraw);
		}
		
		mContactListener=new WorldContact(ResourcesManager.getInstance().activity, this);
		mPhysicsWorld.setContactListener(mContactListener);
		
		
		headUpdateHandler = new IUpdateHandler(){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (isDragReady) {
					mPlayerFootBody.setTransform(mPlayerBodyX, mPlayerFootBody.getPosition().y, 0);
				}
			}
			@Override
			public void reset() {}
		};

		// While dragging, resets the foot body's x to mPlayerBodyX (in meters) every frame and
		// keeps its y with zero angle, so gravity still acts vertically while the horizontal
		// position follows the finger. Registered on the player sprite in initPlayer.
		footUpdateHandler = new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (isDragReady) {
					mPlayerFootBody.setTransform(mPlayerBodyX,
							mPlayerFootBody.getPosition().y, 0);
				}
			}
			@Override
			public void reset() {}
		};
		
		mLight=new Sprite(570, 300, resourcesManager.mLightRegion, vbom);
		getFirstChild().attachChild(mLight);
		
		mFlyText = new AnimatedSprite(500, 360, resourcesManager.mFlyTextRegion, vbom);
		mFlyText.setVisible(false);
		getFirstChild().attachChild(mFlyText);
		// Ready sequence: at 1 s the fly text plays once with 1000 ms frames, grows and a sound
		// plays; at 3 s the round starts.
		registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mFlyText.setVisible(true);
				mFlyText.animate(1000, false);
				SFXManager.playsReadyGo(1.0f, 1.0f);
				mFlyText.registerEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(1,1.5f,1f), new ScaleModifier(1,1.5f,1f)));
				
				// Timestamps are reset here so the clock counts from the start of play;
				// mLaunchBallTime 0 makes the first launch happen on the next frame, since the
				// elapsed time is then the whole current epoch time.
				registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						ispending=false;
						mUpdateTime = System.currentTimeMillis();
						mLaunchBallTime=0;
						mUpdateBallTime=0;
						mRemoveBallTime=0;
						mFlyText.setVisible(false);
						// The player exists only from this point, so code that touches mPlayerFoot
						// must not run while ispending is true.
						initPlayer();
					}
				}));
			}
		}));
		
		initLauncher();
            
		mTimeMenu = new Sprite(580, 510, resourcesManager.mTimeMenuRegion, vbom);
		mTimeMenu.setAnchorCenterY(1.0f);
		getFirstChild().attachChild(mTimeMenu);
		// Capacity is 10 characters; a formatted time such as "00:03:00" uses 8.
		mTimeText = new Text(mTimeMenu.getWidth()*0.5f,mTimeMenu.getHeight()*0.24f, resourcesManager.font,"", 10,vbom);
		mTimeText.setScale(0.8f);
		// With mTime 180 from init, the first display is "00:03:00".
		transferSecToTimeFormat(mTime);
		mTimeMenu.attachChild(mTimeText);
		
		mScoreBoardMenu = new Sprite(800, 520, resourcesManager.mScoreBoardMenuRegion, vbom);
		mScoreBoardMenu.setAnchorCenterY(1.0f);
		getFirstChild().attachChild(mScoreBoardMenu);
		mScoreText = new Text(mScoreBoardMenu.getWidth()*0.5f,mScoreBoardMenu.getHeight()*0.5f-5, resourcesManager.font, ""+ mScore, 25,vbom);
		mScoreText.setScale(1.1f);
		mScoreBoardMenu.attachChild(mScoreText);
		mHighScoreText = new Text(mScoreBoardMenu.getWidth()*0.43f,mScoreBoardMenu.getHeight()*0.17f, resourcesManager.font, ""+mHighScore, 25,vbom);
		mHighScoreText.setScale(0.8f);
		mHighScoreText.setAnchorCenterX(0.0f);
		mScoreBoardMenu.attachChild(mHighScoreText);
		
		// Starts off screen; addScore moves it into view for each scoring item.
		mAddScoreText = new Text(-200, 575, resourcesManager.font,"", 25,vbom);
		mAddScoreText.setScale(0.8f);
		getLastChild().attachChild(mAddScoreText);
		
		createHUD();
		
		// Main game loop, skipped while the round is over, pending or paused. Each task has its
		// own wall-clock interval: clock every 1000 ms, launches every mLaunchBallCoolDown ms,
		// item updates every 10 ms and removal of dead items every 200 ms; the box test runs every
		// frame.
		registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// The timestamp is set to now after each tick. After a pause the elapsed time
				// already exceeds 1000 ms, so the clock ticks once on the first resumed frame.
				if (System.currentTimeMillis() - mUpdateTime >= 1000  && !isover && !ispending &&!ismenushowed) {
					updateTime();
					mUpdateTime = System.currentTimeMillis();
				}
				if(!isover && !ispending && !ismenushowed){
					if(System.currentTimeMillis() - mLaunchBallTime >= mLaunchBallCoolDown){
						launchItems();
						mLaunchBallTime=System.currentTimeMillis();
					}
					if (System.currentTimeMillis() - mUpdateBallTime >= 10) {
						updateItems();mUpdateBallTime = System.currentTimeMillis();
					}
					if (System.currentTimeMillis() - mRemoveBallTime >= 200) {
						removeItems();mRemoveBallTime = System.currentTimeMillis();
					}
					checkBallWithBox();
				}
			}
		});
	}

	/**
	 * Marks each live item inside the box as dead and scores it; the dead flag keeps an item from
	 * scoring again in the up to 200 ms before removeItems takes it out. Durians also pass through
	 * here, but addScore ignores their zero score.
	 */
	private void checkBallWithBox(){
		if(mBalls.size()>0){
			for (Ball b : mBalls) {
				if(!b.isDead() && checkCollidesBetweenBoxWithBall(b)){
					b.setDead(true);
					SFXManager.playsGetBall(1.0f, 1.0f);
					addScore(b);
				}	
			}
		}
	}
	
	/**
	 * Tests the item's position against a window around the box that is not symmetric: 90 px left,
	 * 94 right, 143 below and 72 above. Example: box at (800, 200) accepts an item at (750, 100),
	 * since 710<750<894 and 57<100<272. mBox must be set before play; this class never assigns it.
	 */
	private boolean checkCollidesBetweenBoxWithBall(Ball ball) {
		float x=ball.getX(),y=ball.getY();
		return (x > mBox.getX() - 90 && x < mBox.getX() + 94
				&& y > mBox.getY() - 143 && y < mBox.getY() + 72);
	}
	
	/**
	 * Creates the player sprite at (500, 300), its body from the "body" shape in shapes.xml, and a
	 * connector that copies the body's position but not its rotation to the sprite. The "player"
	 * tag is stored in the same user data map format as items.
	 */
	private void initPlayer(){
		HashMap<String, String> userData = new HashMap<String, String>();
		mPlayerFoot = new AnimatedSprite(500, 300, resourcesManager.mPlayerBodyRegion, vbom);
		mPlayerFoot.setCurrentTileIndex(1);
		getFirstChild().attachChild(mPlayerFoot);
		mPlayerFootBody = physicsEditorShapeLibrary.createBody("body", mPlayerFoot, mPhysicsWorld);
		mPlayerBodyX = mPlayerFootBody.getPosition().x;
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mPlayerFoot,mPlayerFootBody, true, false));
		userData.put("type", "player");
		mPlayerFootBody.setUserData(userData);
		registerTouchArea(mPlayerFoot);
		mPlayerFoot.registerUpdateHandler(footUpdateHandler);
		
		// The sick overlay is a child of the player, placed near its top, so it moves and flips
		// with it.
		mPlayerSick=new AnimatedSprite(mPlayerFoot.getWidth()*0.5f, mPlayerFoot.getHeight()*0.9f, resourcesManager.mPlayerSickRegion, vbom);
		mPlayerFoot.attachChild(mPlayerSick);
		mPlayerSick.setCurrentTileIndex(0);
		mPlayerSick.setVisible(false);
	}
	
	/**
	 * Shows the overlay for 2 loops at 150 ms per frame and switches the player to the sick
	 * frames.
	 */
	public void sickPlayer(){
		mPlayerSick.setVisible(true);
		mPlayerSick.animate(150, 2);
		updatePlayer(2);
	}
	
	public void healthPlayer(){
		mPlayerSick.setVisible(false);
		updatePlayer(0);
	}
	
	private void initLauncher(){
		mLauncherFront=new Sprite(130, 312, resourcesManager.mLaunchFrontRegion, vbom);
		getFirstChild().attachChild(mLauncherFront);
		mLauncherBack=new Sprite(165, 432, resourcesManager.mLaunchBackRegion, vbom);
		getFirstChild().attachChild(mLauncherBack);
	}

	/**
	 * nextInt(13) yields 0 to 12: 0-8 launch a ball (9 in 13), 9-10 a durian (2 in 13), 12 a gold
	 * ball (1 in 13), and 11 launches nothing, which AddItemSprite skips through its null check.
	 */
	private void launchItems() {
		// Items start 10 px left of and below the back launcher sprite.
		float x = mLauncherBack.getX() - 10, y = mLauncherBack.getY() - 10;
		Ball itemSprite;
		int type;
		type = mRandom.nextInt(13);
		if(type<=8){
			itemSprite = BALL_POOL.obtainBall(x, y);
			// Type codes are 0 ball, 1 durian, 2 gold ball; AddItemSprite and addScore branch on
			// them.
			itemSprite.setType(0);
			itemSprite.setScore(100);
		}else if(type<=10){
			itemSprite = DURIAN_POOL.obtainBall(x, y);
			itemSprite.setType(1);
			itemSprite.setScore(0);
		}else if(type == 12){
			itemSprite = GOLDBALL_POOL.obtainBall(x, y);
			itemSprite.setType(2);
			itemSprite.setScore(100);
		}else{
			itemSprite = null;
		}
		AddItemSprite(x, y, itemSprite);
	}
	
	/**
	 * Gives a pooled item a dynamic circle body, a grow-in effect and a launch velocity, tags the
	 * body and queues the item. Example: nextInt(12)=7 and nextFloat()=0.4 give a velocity of
	 * (7.4, 30), up and to the right.
	 */
	private void AddItemSprite(float x, float y, final Ball itemSprite) {
		if (itemSprite != null) {
			final Body itemBody;
			// Durians get the non-bouncing fixture, whose mask lacks BOXWALL.
			if (itemSprite.getType() == 1) {
				itemBody = PhysicsFactory.createCircleBody(mPhysicsWorld, itemSprite, BodyDef.BodyType.DynamicBody, DURIAN_FIXTURE_DEF);
			}else{
				itemBody = PhysicsFactory.createCircleBody(mPhysicsWorld, itemSprite, BodyDef.BodyType.DynamicBody, BALL_FIXTURE_DEF);
			}
			// Drawn at 70 % size, then eased up to full size over one second.
			itemSprite.setScale(0.7f);
			itemSprite.registerEntityModifier(new ScaleModifier(1,0.7f,1f,EaseCubicIn.getInstance()));
			// After half a second the item is no longer flagged as flying.
			registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
				public void onTimePassed(final TimerHandler pTimerHandler) {
					itemSprite.setFlying(false);
				}
			}));
			float forceX = mRandom.nextInt(12) + mRandom.nextFloat();
			float forceY = 30;
			// Borrowed from the vector pool and returned right after use.
			Vector2 velocity = Vector2Pool.obtain(forceX, forceY);
			itemBody.setLinearVelocity(velocity);
			Vector2Pool.recycle(velocity);
			HashMap<String, String> userData = new HashMap<String, String>();
			// The "type" tag later chooses the pool in removeItems; "item" holds the sprite's hash
			// code as a string.
			switch (itemSprite.getType()) {
			case 0:
				userData.put("item", String.valueOf(itemSprite.hashCode()));
				userData.put("type", "ball");
				break;
			case 1:
				userData.put("item", String.valueOf(itemSprite.hashCode()));
				userData.put("type", "durian");
				break;
			case 2:
				userData.put("item", String.valueOf(itemSprite.hashCode()));
				userData.put("type", "goldball");
				break;
			}
			itemBody.setUserData(userData);
			// Goes to the buffer, not mBalls; updateItems merges it, so a new item is not
			// box-checked or removed before that merge.
			mBallsBuffer.add(itemSprite);
			final PhysicsConnector physicsConnector = new PhysicsConnector(
					itemSprite, itemBody, true, false);
			mPhysicsWorld.registerPhysicsConnector(physicsConnector);
		}
	}
	
	/**
	 * Merges buffered items into mBalls, then calls update on each one.
	 */
	private void updateItems() {
		if (mBallsBuffer.size() > 0) {
			mBalls.addAll(mBallsBuffer);
			mBallsBuffer.clear();
		}
		if (mBalls.size() > 0) {
			for (Ball ball : mBalls) {
				if (ball != null)
					ball.update();
			}
		}
	}
	
	/**
	 * Two passes: dead items are first collected, then for each one the connector is unregistered
	 * before its body is destroyed, the item leaves mBalls and goes back to the pool named by its
	 * body's "type" tag. An item without a registered connector stays in mBalls.
	 */
	private void removeItems(){
		if (mBalls.size() > 0) {
			for (Ball ball : mBalls) {
				if (ball != null) {
					if (ball.isDead()) {
						mBallsToRemove.add(ball);
					}
				}
			}
		}
		// Iterates the separate removal list, so removing from mBalls here does not disturb an
		// iteration over mBalls.
		if (mBallsToRemove.size() > 0) {
			for (Ball ball : mBallsToRemove) {
				final PhysicsConnector physicsConnector = mPhysicsWorld
						.getPhysicsConnectorManager()
						.findPhysicsConnectorByShape(ball);
				if (physicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
					mPhysicsWorld.destroyBody(physicsConnector.getBody());
					mBalls.remove(ball);
					HashMap<String, String> userData = (HashMap<String, String>) physicsConnector.getBody().getUserData();
					if (userData.get("type").equals("ball")) {
						BALL_POOL.recyclePoolItem(ball);
					}else if(userData.get("type").equals("durian")){
						DURIAN_POOL.recyclePoolItem(ball);
					}
					else if(userData.get("type").equals("goldball")){
						GOLDBALL_POOL.recyclePoolItem(ball);
					}
				}
			}
			mBallsToRemove.clear();
		}
	}
	
	/**
	 * An empty HUD is set on the camera; exitGameScene moves it off screen.
	 */
	private void createHUD() {
		hud = new HUD();
		resourcesManager.camera.setHUD(hud);
	}
	
	@Override
	public void onBackKeyPressed() {
		// Once the round is over the back key does nothing, so the time-up board stays shown.
		if(!isover){
			if(ismenushowed){
				hideMenu();
			}else{
				showMenu();
			}
		}
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_TOOTH;
	}

	@Override
	public void disposeScene() {
		// The physics world is unregistered from both the engine and this scene, then its
		// connectors are cleared and it is disposed; nulling it makes onSceneTouchEvent ignore
		// later touches.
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

	/**
	 * Resets per-round state. ispending starts true and is cleared by the ready timer in
	 * createScene. mHighScore is static, loaded from saved data here and raised in addScore.
	 */
	private void init() {
		physicsEditorShapeLibrary = new PhysicsEditorShapeLibrary();
		physicsEditorShapeLibrary.open(
				ResourcesManager.getInstance().context, "shapes/shapes.xml");
		ismenushowed = false;
		isover=false;
		isSick=false;
		ispending = true;
		isDragReady = false;
		isFaceToRight = true;
		ANIMATION_WALK = new long[] { 90, 90, 90, 90 };
		ANIMATION_HITBALL=new long[]{30,30,30,50,50,50};
		ANIMATION_SICK=new long[]{100,100,100,100,100,100,100,100,100};
		mChapter = 1;
		mLevel = 1;
		mRandom=new Random();
		mTime=180;
		mAddScore=0;
		mHighScore=GameData.getInstance().getmBestScore();
		// Starting launch interval of 3.9 s; updateTime lowers it as time runs out.
		mLaunchBallCoolDown=3900;
	}

	/**
	 * Counts down one second; at -1 the round ends through GameOver, so 00:00:00 stays shown for a
	 * full second first. The launch interval steps down with time left: 149 s gives 2500 ms, 119 s
	 * 1500, 89 s 1000, 59 s 900 and 29 s 800; from 180 to 150 it stays 3900.
	 */
	private void updateTime(){
		mTime--;
		if(mTime>=0)transferSecToTimeFormat(mTime);
		else GameOver();
		// The time warning sound plays once, when ten seconds remain.
		if(mTime==10){
			SFXManager.playsTime(1, 1);
		}
		if(mTime<30){
			mLaunchBallCoolDown=800;
		}
		else if(mTime<60){
			mLaunchBallCoolDown=900;
		}else if(mTime<90){
			mLaunchBallCoolDown=1000;
		}else if(mTime<120){
			mLaunchBallCoolDown=1500;
		}else if(mTime<150){
			mLaunchBallCoolDown=2500;
		}
		
	}
	
	/**
	 * Called for a gold ball when its score text appears; the updateTime call also reapplies the
	 * launch interval for the new time.
	 */
	public void addTime(){
		mTime+=6; // updateTime() counts one of them down
		updateTime();
		transferSecToTimeFormat(mTime);
	}
	
	/**
	 * Splits seconds into zero-padded hours, minutes and seconds. Example: 185 gives hh 0, mm 3,
	 * ss 5, shown as "00:03:05".
	 */
	private void transferSecToTimeFormat(int sec){
		int hh = sec / 3600;
		int mm = (sec - hh * 3600) / 60;
		int ss = (sec - hh * 3600) - mm * 60;
		String strHH=""+hh;
		if(hh<10){
			strHH="0"+strHH;
		}
		String strMM=""+mm;
		if(mm<10){
			strMM="0"+strMM;
		}
		String strSS=""+ss;
		if(ss<10){
			strSS="0"+strSS;
		}
		mTimeText.setText(strHH+":"+strMM+":"+strSS);
	}
	
	/**
	 * A single parallax entity holding the game background sprite at (500, 300).
	 */
	private void createBackground() {
		mBackground = new ParallaxBackground2d(0, 0, 0);
		mBackground
				.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0, 0,
						new Sprite(500, 300, resourcesManager.mGameBackgroundRegion, vbom),
						false,
						false,
						true));
		setBackground(mBackground);
	}
	
	
	/**
	 * Status 0 loops walk frames 0-3 at 90 ms; 1 plays hit frames 4-9 once and the listener
	 * returns to walking; 2 plays sick frames 10-18 at 100 ms with a loop count of 2. Other values
	 * leave the animation unchanged. mPlayerFoot must already exist.
	 */
	public void updatePlayer(int status){
		switch(status){
		case 0:
			mPlayerFoot.animate(ANIMATION_WALK, 0, 3, true);
			break;
		case 1:
			mPlayerFoot.animate(ANIMATION_HITBALL, 4, 9, false,mPlayerWalkListener);
			break;
		case 2:	
			mPlayerFoot.animate(ANIMATION_SICK, 10, 18, 2);
			break;
		}
	}
	
	/**
	 * Items with score 0, the durians, change nothing. The score is added at once, but the board
	 * shows it only after one second, when the high score is also raised if beaten.
	 */
	private void addScore(final Ball item){
		if(item.getScore()>0){
			mScore+=item.getScore();
			// Clearing running modifiers lets a new score restart the floating text from (880,
			// 204) instead of overlapping the previous one.
			mAddScoreText.clearEntityModifiers();
			mAddScoreText.setPosition(880, 204);
			// The move reads the text's position when the modifier is built, after setPosition, so
			// it always rises 100 px from (880, 204) over one second while fading from full alpha
			// to 0.2.
			mAddScoreText.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener(){
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					mAddScoreText.setVisible(false);
					mAddScoreText.setText("");
				}
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					// Gold balls grant time when their text appears; the label "+100\n+5sec" fits
					// within the 25-character capacity.
					if(item.getType()==2){
						addTime();
						mAddScoreText.setText("+"+item.getScore()+"\n+5sec");
					}else{
						mAddScoreText.setText("+"+item.getScore());
					}
					mAddScoreText.setVisible(true);
				}
			},
          	new MoveModifier(1, mAddScoreText.getX(), mAddScoreText.getY(), mAddScoreText.getX(), mAddScoreText.getY()+100,EaseElasticOut.getInstance()),
          	new AlphaModifier(1,1.0f,0.2f)));
			// Separate one-second timer that hides the text and refreshes the score and high
			// score.
			registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
				public void onTimePassed(final TimerHandler pTimerHandler) {
					mAddScoreText.setVisible(false);
					mScoreText.setText(""+mScore);
					if(mScore>mHighScore){
						mHighScore=mScore;
						mHighScoreText.setText(""+mHighScore);
					}
				}
			}));
		}
	}
	
	/**
	 * Area touches are not handled here; dragging is done in onSceneTouchEvent, and menu buttons
	 * handle their own touches.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * Input is ignored while the world is gone, the round is over or pending, the menu is up or
	 * the player is sick. A down event within 80 px of the player in x and y starts a drag; during
	 * a drag, move events steer the player and any other event ends it. Only events during a drag
	 * report as handled.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent pSceneTouchEvent) {
		boolean handled=false;
	    if (mPhysicsWorld != null && !isover && !ismenushowed && !ispending && !isSick) {
	        if (isDragReady) {
	        	if(pSceneTouchEvent.isActionMove()){
	        		// Facing follows the side the finger is on; when the finger is exactly at the
	        		// player's x the facing is kept.
	        		if(mPlayerFoot.getX()-pSceneTouchEvent.getX()<0){
	        			isFaceToRight=true;
	        			mPlayerFoot.setFlippedHorizontal(false);
	        		}else if(mPlayerFoot.getX()-pSceneTouchEvent.getX()>0){
	        			isFaceToRight=false;
	        			mPlayerFoot.setFlippedHorizontal(true);
	        		}
	        		// The allowed range runs from 20 px to 30 px left of the box wall; outside it
	        		// the player stays put but may still turn. mBoxWall must be set before any
	        		// drag.
	        		if (pSceneTouchEvent.getX() >= 20 
	        				&& pSceneTouchEvent.getX() <= mBoxWall.getX()-30) {
	        			mPlayerFoot.clearEntityModifiers();
						// The sprite eases to the finger in 0.1 s, while mPlayerBodyX, in meters
						// at AndEngine's default 32 px per meter, moves the body through
						// footUpdateHandler. Example: a finger at 320 px gives 10 m.
						mPlayerFoot.registerEntityModifier(new MoveModifier(
								0.1f, mPlayerFoot.getX(),
								mPlayerFoot.getY(), pSceneTouchEvent.getX(),
								mPlayerFoot.getY()));
						mPlayerBodyX = pSceneTouchEvent.getX() / 32;
					}
	        	}
	        	else {
	        		// Any non-move event, such as lifting the finger, stops the walk and shows
	        		// tile 1 as the standing frame.
	        		mPlayerFoot.stopAnimation();
	        		mPlayerFoot.setCurrentTileIndex(1);
	        		isDragReady = false;
				}
	        	handled = true;
	        }
	        else {
	            final float x = pSceneTouchEvent.getX();
	            final float y = pSceneTouchEvent.getY();
	            if(pSceneTouchEvent.isActionDown() &&
	            		x >= mPlayerFoot.getX() - 80f && x <= mPlayerFoot.getX() + 80f &&
	            		y >= mPlayerFoot.getY() - 80f && y <= mPlayerFoot.getY() + 80f) {
	            		// Setting the body x here makes the first pinned position the finger
	            		// rather than where the previous drag ended.
	            		mPlayerBodyX = pSceneTouchEvent.getX() / 32;
						isDragReady = true;
						updatePlayer(0);
					}
	        }
	    }
	    return handled;
	}
	
	/**
	 * Ends the round without the game-over sound, save or board; a second call does nothing.
	 */
	public void roundWon() {
		if(!isover){
			isover = true;
			ResourcesManager.getInstance().activity.showInterstitialAds();
		}
	}
	
	/**
	 * Runs once per round. Clearing the engine's update handlers leaves this scene's own handlers
	 * registered; showMenu then freezes the scene and shows the time-up banner, because isover is
	 * already true.
	 */
	public void GameOver() {
		if(!isover){
			isover = true;
			SFXManager.playGameOver(1.0f, 1.0f);
			mAddScoreText.setVisible(false);
			mScoreText.setText(""+ mScore);
			ResourcesManager.getInstance().engine.clearUpdateHandlers();
			resourcesManager.activity.savePreferences();
			mHighScoreText.setText(""+mHighScore);
			showMenu();
		}
	}
	
	
	/**
	 * Saves, clears the engine's update handlers and has SceneManager load the scene again.
	 */
	public void resetGame() {
		resourcesManager.activity.savePreferences();
		ResourcesManager.getInstance().engine.clearUpdateHandlers();
		SceneManager.getInstance().loadToothScene(engine);
	}
	
	/**
	 * Saves and freezes this scene, parks the HUD off screen, stops camera chasing and restores
	 * the center saved in createScene before switching to the menu.
	 */
	private void exitGameScene() {
		resourcesManager.activity.savePreferences();
		setIgnoreUpdate(true);
		if (hud != null) {
			hud.setPosition(-1000, -1000);
		}
		resourcesManager.camera.setChaseEntity(null);
		resourcesManager.camera.setCenter(camcenterX, camcenterY);
		
		SceneManager.getInstance().createMenuFromToothScene(engine);
	}
	
	/**
	 * Builds the board off screen at (1000, 1000) with exit and restart buttons and the paused and
	 * time-up banners; showMenu picks which banner shows. The buttons are registered as touch
	 * areas here, and their handlers act only on release.
	 */
	private void initBoard(){
		boardMenu=new Sprite(0, 0,resourcesManager.mBoardMenu, vbom);
		boardMenu.setPosition(1000, 1000);
		boardMenu.setVisible(false);
		boardMenu.setCullingEnabled(true);
		boardMenu.setZIndex(9);
		getLastChild().attachChild(boardMenu);
		getLastChild().sortChildren();
		
		exitMenu = new Sprite(0, 0,resourcesManager.mExitMenu, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A down event enlarges the button as press feedback; an up event restores its
				// size and acts. Returning true consumes every touch on it.
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					hideMenu();
					exitGameScene();
					resourcesManager.activity.hideBannerAds();
					resourcesManager.activity.showInterstitialAds();
				}
				return true;
			}
		};
		exitMenu.setPosition(boardMenu.getWidth()*0.63f, boardMenu.getHeight()*0.285f);
		exitMenu.setCullingEnabled(true);
		registerTouchArea(exitMenu);
		boardMenu.attachChild(exitMenu);
		
		restartMenu = new Sprite(0, 0,resourcesManager.mRestartMenu, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					resetGame();
				}
				return true;
			}
		};
		restartMenu.setPosition(boardMenu.getWidth()*0.63f, boardMenu.getHeight()*0.540f);
		restartMenu.setCullingEnabled(true);
		registerTouchArea(restartMenu);
		boardMenu.attachChild(restartMenu);
		
		pausedMenu=new Sprite(boardMenu.getWidth()*0.4f, boardMenu.getHeight()*0.8f, resourcesManager.mPausedMenu, vbom);
		pausedMenu.setRotation(-15);
		pausedMenu.setVisible(false);
		boardMenu.attachChild(pausedMenu);
		
		timeupMenu=new Sprite(boardMenu.getWidth()*0.4f, boardMenu.getHeight()*0.8f, resourcesManager.mTimeUpMenu, vbom);
		timeupMenu.setRotation(-15);
		timeupMenu.setVisible(false);
		boardMenu.attachChild(timeupMenu);
		
		getLastChild().sortChildren();
	}
	
	/**
	 * setIgnoreUpdate(true) stops this scene's update handlers, including the physics world
	 * registered on it, so play freezes. The banner depends on isover: time-up after GameOver,
	 * paused otherwise.
	 */
	private void showMenu() {
		ismenushowed=true;
		setIgnoreUpdate(true);
		boardMenu.setPosition(500, 300);
		boardMenu.setVisible(true);
		if(isover){
			pausedMenu.setVisible(false);
			timeupMenu.setVisible(true);
		}
		else{
			pausedMenu.setVisible(true);
			timeupMenu.setVisible(false);
		}
	}

	/**
	 * Resumes updates and parks the board off screen; touches work again because ismenushowed is
	 * false.
	 */
	private void hideMenu() {
		ismenushowed=false;
		setIgnoreUpdate(false);
		boardMenu.setPosition(1000,1000);
		boardMenu.setVisible(false);
	}
	
}
