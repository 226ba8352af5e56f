/* Stand-in for AndEngine's FontManager: there are no font textures without a renderer. */
package org.andengine.opengl.font;

public class FontManager {
}
