/* Stand-in for AndEngine's IRendererListener: told when the render view is up. */
package org.andengine.opengl.view;

public interface IRendererListener {
	public void onSurfaceCreated();
}
