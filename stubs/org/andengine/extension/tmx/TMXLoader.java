/* Stand-in for AndEngine's TMXLoader: parses a TMX map's XML into its layers and object groups. */
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TMXLoader {
	private final AssetManager mAssetManager;

	/**
	 * The texture and vertex-buffer managers are ignored, and no tileset or tile data is read.
	 * AndEngine's loader builds the tilesets' textures and each layer's tiles.
	 */
	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mAssetManager = pAssetManager;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try (InputStream in = this.mAssetManager.open(pAssetPath)) {
			final Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			final TMXTiledMap tmxTiledMap = new TMXTiledMap();
			for (final Element layer : children(map, "layer")) {
				tmxTiledMap.getTMXLayers().add(new TMXLayer(number(layer, "width") * number(map, "tilewidth"), number(layer, "height") * number(map, "tileheight")));
			}
			for (final Element objectGroup : children(map, "objectgroup")) {
				final TMXObjectGroup tmxObjectGroup = new TMXObjectGroup(properties(objectGroup));
				for (final Element object : children(objectGroup, "object")) {
					tmxObjectGroup.getTMXObjects().add(new TMXObject(number(object, "x"), number(object, "y"), number(object, "width"), number(object, "height"), properties(object)));
				}
				tmxTiledMap.getTMXObjectGroups().add(tmxObjectGroup);
			}
			return tmxTiledMap;
		} catch (final Exception e) {
			throw new TMXLoadException("Could not load the map " + pAssetPath, e);
		}
	}

	private static ArrayList<TMXProperty> properties(final Element pElement) {
		final ArrayList<TMXProperty> properties = new ArrayList<TMXProperty>();
		for (final Element group : children(pElement, "properties")) {
			for (final Element property : children(group, "property")) {
				properties.add(new TMXProperty(property.getAttribute("name"), property.getAttribute("value")));
			}
		}
		return properties;
	}

	private static int number(final Element pElement, final String pAttribute) {
		return Math.round(Float.parseFloat(pElement.getAttribute(pAttribute)));
	}

	private static ArrayList<Element> children(final Element pParent, final String pTagName) {
		final ArrayList<Element> children = new ArrayList<Element>();
		for (Node node = pParent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && ((Element) node).getTagName().equals(pTagName)) {
				children.add((Element) node);
			}
		}
		return children;
	}
}
