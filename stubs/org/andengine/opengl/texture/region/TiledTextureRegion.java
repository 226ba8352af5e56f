/* Stand-in for AndEngine's TiledTextureRegion: an image divided into columns x rows tiles. */
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
		super(pWidth, pHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	/**
	 * Sizes follow the grid with no current tile, while AndEngine's region reports its current
	 * tile's size.
	 */
	@Override
	public float getWidth() {
		return super.getWidth() / this.mTileColumns;
	}

	@Override
	public float getHeight() {
		return super.getHeight() / this.mTileRows;
	}

	@Override
	public int getTileCount() {
		return this.mTileColumns * this.mTileRows;
	}

	@Override
	public ITiledTextureRegion deepCopy() {
		return new TiledTextureRegion(super.getWidth(), super.getHeight(), this.mTileColumns, this.mTileRows);
	}
}
