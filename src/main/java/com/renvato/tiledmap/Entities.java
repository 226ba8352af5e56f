/*
 * Builds level objects from map object data: addEntity dispatches on the type string to one
 * helper, which creates the entity, converts its map position to scene coordinates and attaches it
 * to a layer of the scene. Wall, wall2, wall3 and boxwall also create a static physics body; box
 * and box1 are sprites with no body. The static body and userData fields carry the helper's result
 * back to addEntity, which tags the body with its type.
 */
package com.renvato.tiledmap;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.miderex.activity.GameActivity;
import com.renvato.manager.ResourcesManager;
import com.renvato.scene.GameScene;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class Entities {
	private static Body body;
	private static HashMap<String, String> userData;
	public static final Object LEVEL_TYPE_WALL = "wall";
	public static final Object LEVEL_TYPE_WALL2 = "wall2";
	public static final Object LEVEL_TYPE_WALL3 = "wall3";
	public static final Object LEVEL_TYPE_BOX1 = "box1";
	public static final Object LEVEL_TYPE_BOX = "box";
	public static final Object LEVEL_TYPE_BOXWALL = "boxwall";

	public Entities() {
	}
	
	public static void addEntity(GameActivity pParent, GameScene  pScene, int pX, int pY, int pWidth, int pHeight, String pType, Float mapWidth, Float mapHeight, HashMap<String, String> pProperties) {
		

	// An empty type creates nothing.
	if (!pType.equals("")) {
		// Reset so a bodiless or unknown type is not tagged with the previous call's body.
		body = null;
		userData = new HashMap<String, String>();

		// The constants are Objects holding strings, so String.equals still matches by text.
		if (pType.equals(LEVEL_TYPE_WALL)) {
			addWall(pScene, pX, pY, pWidth, pHeight, pProperties);
		}else if (pType.equals(LEVEL_TYPE_WALL2)) {
			addWall2(pScene, pX, pY, pWidth, pHeight, pProperties);
		}else if (pType.equals(LEVEL_TYPE_WALL3)) {
			addWall3(pScene, pX, pY, pWidth, pHeight, pProperties);
		}else if (pType.equals(LEVEL_TYPE_BOX)) {
			addBox(pScene, pX, pY, pWidth, pHeight, pProperties);
		}else if (pType.equals(LEVEL_TYPE_BOX1)) {
			addBox1(pScene, pX, pY, pWidth, pHeight, pProperties);
		}else if (pType.equals(LEVEL_TYPE_BOXWALL)) {
			addBoxWall(pScene, pX, pY, pWidth, pHeight, pProperties);
		}

		// Only body-creating types reach this; a wall ends up with user data {type=wall}.
		if (body != null) {
			userData.put("type", pType);
			body.setUserData(userData);
		}
	}
	
	
}
	/**
	 * Turns a map top-left position into a scene centre position with Y flipped; with a camera
	 * height of 480, a 64x32 object at (32, 64) ends up centred at (64, 400).
	 */
	private static void TransferPosition(Entity entity){
		entity.setPosition(entity.getX()+entity.getWidth()*0.5f, ResourcesManager.CAMERA_HEIGHT-entity.getY()-entity.getHeight()*0.5f);
	}
	private static void addWall(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		Rectangle wall = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);
		TransferPosition(wall);
		// Hidden because it only shapes the physics body.
		wall.setVisible(false);
		// The body takes the rectangle's converted position and size; only this type uses
		// STATIC_FIXTURE_DEF, the other walls use STATIC_FIXTURE_DEF2.
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, wall, BodyDef.BodyType.StaticBody, pScene.STATIC_FIXTURE_DEF);
		pScene.getFirstChild().attachChild(wall);
	}
	private static void addWall2(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		Rectangle wall = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);
		TransferPosition(wall);
		wall.setVisible(false);
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, wall, BodyDef.BodyType.StaticBody, pScene.STATIC_FIXTURE_DEF2);
		pScene.getFirstChild().attachChild(wall);
	}
	private static void addWall3(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		Rectangle wall = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);
		TransferPosition(wall);
		wall.setVisible(false);
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, wall, BodyDef.BodyType.StaticBody, pScene.STATIC_FIXTURE_DEF2);
		pScene.getFirstChild().attachChild(wall);
	}
	private static void addBox(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		// Subtracting the region height before conversion makes pY the sprite's bottom edge in map
		// coordinates; pWidth and pHeight are ignored and the sprite takes the region's size.
		pScene.mBox = new Sprite(pX, pY-ResourcesManager.getInstance().mBoxRegion.getHeight(), ResourcesManager.getInstance().mBoxRegion, ResourcesManager.getInstance().vbom);
		TransferPosition(pScene.mBox);
		// The box goes on the last layer and is kept in pScene.mBox, so a later box replaces that
		// reference.
		pScene.getLastChild().attachChild(pScene.mBox);
		pScene.mBox.setZIndex(3);
		// Sorting applies the new Z index right away.
		pScene.getLastChild().sortChildren();
	}
	
	private static void addBox1(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		Sprite box = new Sprite(pX, pY-ResourcesManager.getInstance().mBoxRegion1.getHeight(), ResourcesManager.getInstance().mBoxRegion1, ResourcesManager.getInstance().vbom);
		TransferPosition(box);
		// Goes on the first layer and is not kept in any field.
		pScene.getFirstChild().attachChild(box);
	}
	private static void addBoxWall(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		// Kept in pScene.mBoxWall, so a later boxwall replaces the reference.
		pScene.mBoxWall = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);
		TransferPosition(pScene.mBoxWall);
		pScene.mBoxWall.setVisible(false);
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, pScene.mBoxWall, BodyDef.BodyType.StaticBody, pScene.STATIC_FIXTURE_DEF2);
		pScene.getFirstChild().attachChild(pScene.mBoxWall);
	}
}
