package com.renvato.base;

import com.badlogic.gdx.math.Vector2;
import com.renvato.manager.ResourcesManager;

import org.andengine.entity.Entity;

/**
 * Geometry helpers for points, angles and moving an entity between coordinate origins.
 */
public class GameTools {

	public final static int CAMERA_WIDTH = ResourcesManager.CAMERA_WIDTH;
	public final static int CAMERA_HEIGHT = ResourcesManager.CAMERA_HEIGHT;
		
	/* Calculate the distance from one point to another point. */
	public float DistanceFromOneToOne(float x1, float y1, float x2, float y2) {

		return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	public float KeepTwoDecimals(float number) {
		// Rounds to the nearest hundredth: 3.14159 becomes 314.159, rounds to 314, and returns
		// 3.14.
		return Math.round(number * 100) / 100f;
	}

	public float rotateFromPointToPoint(float fromx, float fromy, float tox,
			float toy) {
		float k1 = toy - fromy;
		float k2 = tox - fromx;
		float tan = k1 / k2;
		float angle = (float) Math.atan(tan);
		float rotation = (float) Math.toDegrees(angle);
		// atan only gives angles from -90 to 90 degrees, so 180 is added for targets to the left.
		// Example: from (0,0) to (-1,1) atan gives -45, which becomes 135 and is returned as -135.
		if (tox < fromx) {
			rotation = (float) Math.toDegrees(angle) + 180;
		}
		return -rotation;
	}
	
	public float getDistance(Vector2 src, Vector2 des) {
		return (float) Math.sqrt((des.x - src.x) * (des.x - src.x) + (des.y - src.y) * (des.y - src.y));
	}

	public void TransferPosition(Entity entity) {
		// Moves the top-left corner to the centre and flips y against the camera height. Example:
		// x 10, y 20, width 40, height 30 gives x 30 and y equal to the camera height minus 35.
		entity.setPosition(entity.getX() + entity.getWidth() * 0.5f,
				GameTools.CAMERA_HEIGHT - entity.getY() - entity.getHeight()
						* 0.5f);
	}
}
