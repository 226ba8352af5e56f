/*
 * An animated sprite that marks itself dead once a randomly chosen lifetime has passed, checked by
 * wall-clock time in update.
 */
package com.renvato.tiledmap;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Shell extends AnimatedSprite{
	private Random random = new Random();
	private boolean dead;
	private long lifeTime; // 炮弹的生命时间（单位：毫秒）

	private long creationTime;// 记录子弹的生成时间

	public Shell(final float pX, final float pY,
			final ITiledTextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		dead = false;
		// nextInt(7) yields 0 to 6, so the lifetime runs from 1500 to 4500 ms in 500 ms steps.
		lifeTime = (random.nextInt(7)+3)*500; // 设置此参数即可随意设置子弹的存活时间
		creationTime = System.currentTimeMillis();
		animate(200);
	}

	/**
	 * 子弹更新函数
	 */
	public void update() {
		// Expiry is noticed only when update is called; renewTime restarts the count.
		if (System.currentTimeMillis() - creationTime >= lifeTime) { // 判断此子弹是否已超过生命时间
			dead = true;
		}
	}

	public void setDead() {
		dead = true;
	}

	public boolean isDead() {
		return dead;
	}
	public void restDead() {
		dead = false;
	}

	public void renewTime() {
		creationTime = System.currentTimeMillis();
	}

	/**
	 * Replaces the random lifetime set in the constructor.
	 */
	public void setLifeTime(int time) {
		lifeTime = time;
	}
}
