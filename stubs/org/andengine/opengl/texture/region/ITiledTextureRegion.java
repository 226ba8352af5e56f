/* Stand-in for AndEngine's ITiledTextureRegion: its width and height are one tile's. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	public int getTileCount();
	public ITiledTextureRegion deepCopy();
}
