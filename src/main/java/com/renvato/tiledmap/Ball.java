/*
 * A sprite that carries a semi-transparent child shadow and holds flags for dead, flying and
 * touched, plus an integer type and score. Callers call update each frame to reposition the shadow
 * vertically and hide it once the ball's x passes 800.
 */
package com.renvato.tiledmap;

import com.renvato.manager.ResourcesManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Ball extends Sprite{
	private  boolean isdead = false;
	private  boolean isflying= true;
	private boolean isTouched = false;
	private Sprite shadow;
	private int type = 0;
	private int score = 0;
	private long creationTime = System.currentTimeMillis();// 记录子弹的生成时间

	public Ball(final float pX, final float pY,
			final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

		// Being a child, the shadow uses the ball's local coordinates and starts centred
		// horizontally at half the ball's width.
		shadow = new Sprite(this.getWidth()*0.5f, 0, ResourcesManager.getInstance().mShadowRegion, ResourcesManager.getInstance().vbom);
		shadow.setAlpha(0.6f);
		this.attachChild(shadow);
	}
	public void update() {
		// The shadow's y undoes the ball's height and scale; with scaleY 1 and y 100 it becomes
		// (60 - 100) / 1 = -40.
		shadow.setPosition(shadow.getX(),(60.0f/this.getScaleY()-this.getY())/this.getScaleY());
		if (this.getX() > 800) {
			shadow.setVisible(false);
		}else {
			shadow.setVisible(true);
		}
		
	}
	public boolean isDead() {
		return isdead;
	}

	public void setDead(boolean dead) {
		this.isdead = dead;
		if (isdead) {
			this.setVisible(false);
			// setDead(false) only clears the flag; visibility and position stay as they were.
			this.setPosition(-1000, -1000);
		}
	}

	public boolean isFlying() {
		return isflying;
	}

	public void setFlying(boolean fly) {
		this.isflying = fly;
	}

	public boolean isTouched() {
		return isTouched;
	}

	public void setTouched(boolean touch) {
		this.isTouched = touch;
	}

	public void renewTime() {
		creationTime = System.currentTimeMillis();
	}

	public void setType(int t) {
		this.type = t;
	}
	public int getType() {
		return type;
	}
	public void setScore(int s) {
		this.score = s;
	}
	public void addScore() {
		// Each call adds 10, so three calls after setScore(0) give 30.
		this.score +=10;
		
	}
	public int getScore() {
		return score;
	}
}
