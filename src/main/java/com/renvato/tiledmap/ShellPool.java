/*
 * Pools Shell sprites the same way as the ball pool, but each new shell is built on its own deep
 * copy of the tiled region and attached to the scene's last child. Recycling hides a shell at y
 * -700, stops its updates and calls restDead; obtainShell switches it back on at the given spot.
 * Callers should use obtainShell, since obtainPoolItem alone can return a recycled shell still
 * hidden and ignoring updates.
 */
package com.renvato.tiledmap;

import com.miderex.activity.GameActivity;
import com.renvato.base.BaseScene;
import com.renvato.manager.ResourcesManager;
import com.renvato.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * 子弹对象池
 * 
 * 
 */
public class ShellPool extends GenericPool<Shell> {

	private ITiledTextureRegion mTextureRegion;
	protected final GameActivity mParent;
	private BaseScene mScene;
	public ShellPool(ITiledTextureRegion pTextureRegion, GameActivity pParent, GameScene toothscene) {
		if (pTextureRegion == null) {
			throw new IllegalArgumentException(
					"The texture region must not be NULL");
		}

		this.mTextureRegion = pTextureRegion;
		this.mParent = pParent;
		this.mScene = toothscene;
	}

	@Override
	public synchronized Shell obtainPoolItem() {
		/**
		 * 获取重载方法，在此做一些填充操作
		 */
		Shell bullet = super.obtainPoolItem();
		bullet.reset(); // 重置一些子弹属性
		return bullet;
	}

	@Override
	public synchronized void recyclePoolItem(Shell bullet) {
		/**
		 * 回收利用重载方法
		 */
		bullet.clearEntityModifiers();
		bullet.setVisible(false);
		bullet.setPosition(0, -700); // 隐藏子弹，并将其坐标设置到屏幕外
		bullet.setIgnoreUpdate(true); // 忽略更新
		bullet.restDead();
		super.recyclePoolItem(bullet);
	}

	@Override
	protected Shell onAllocatePoolItem() {
		// Each shell gets its own copy of the region instead of sharing the one passed in.
		Shell bullet = new Shell(0, -580, mTextureRegion.deepCopy(), ResourcesManager.getInstance().vbom);
		bullet.setCullingEnabled(true); // 启用屏幕裁剪
		bullet.setVisible(true);
		// Attached once at allocation and never detached, so recycled shells stay in the scene
		// graph.
		mScene.getLastChild().attachChild(bullet);
		return bullet;
	}

	/**
	 * 设定子弹的位置、可见性、初始路径、生成时间并赋予其目前更新状态
	 */
	public Shell obtainShell(float pX, float pY) {
		Shell bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);
		bs.renewTime();
		return bs;
	}
}
