/*
 * Builds Box2D bodies from a PhysicsEditor XML asset. open parses the file once and stores each
 * body element under its name attribute. createBody then looks a body up by that name and turns
 * each of its polygons into a fixture with the material and filter of the fixture element that
 * holds it. open has to run first, because createBody only finds bodies in the map that open
 * fills. All positions and vertices are divided by 32 to turn pixels into metres, and the new body
 * sits at the scene centre of the given shape.
 */
package com.renvato.manager;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The bodies of PhysicsEditor's AndEngine exporter: bodydef/bodies/body, each
 * with its fixtures and their polygons, in pixels about the sprite's centre.
 */
public class PhysicsEditorShapeLibrary {

	/**
	 * Pixels per metre: a vertex at (16, -8) px ends up at (0.5, -0.25) m in Box2D.
	 */
	private static final float PIXEL_TO_METER_RATIO = 32f;

	/**
	 * Body elements keyed by name. A later body with the same name replaces an earlier one, and
	 * calling open again adds to what earlier calls stored.
	 */
	private final HashMap<String, Element> mBodies = new HashMap<String, Element>();

	public void open(final Context pContext, final String pAssetPath) {
		try {
			final InputStream in = pContext.getAssets().open(pAssetPath);
			// getElementsByTagName searches all descendants, so every body element in the document
			// is indexed, wherever it is nested.
			final NodeList bodies = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName("body");
			in.close();
			for (int i = 0; i < bodies.getLength(); i++) {
				final Element body = (Element) bodies.item(i);
				mBodies.put(body.getAttribute("name"), body);
			}
		} catch (final Exception e) {
			// A missing asset or unparsable XML both surface as this unchecked exception, with the
			// original cause attached.
			throw new IllegalArgumentException("Could not read the shapes " + pAssetPath, e);
		}
	}

	public Body createBody(final String pName, final RectangularShape pShape, final PhysicsWorld pPhysicsWorld) {
		// An unknown name gives null here, and the next line that reads bodyElement then throws a
		// NullPointerException.
		final Element bodyElement = mBodies.get(pName);
		// The shape's local midpoint, for example (32, 16) on a 64 × 32 sprite, is converted to
		// scene coordinates so the body starts centred on the sprite.
		final float[] center = pShape.convertLocalToSceneCoordinates(pShape.getWidth() * 0.5f, pShape.getHeight() * 0.5f);
		final BodyDef bodyDef = new BodyDef();
		// parseBoolean is true only for "true", in any letter case, so a missing or misspelt
		// attribute makes a static body.
		bodyDef.type = Boolean.parseBoolean(bodyElement.getAttribute("dynamic")) ? BodyDef.BodyType.DynamicBody
				: BodyDef.BodyType.StaticBody;
		// A centre of (320, 240) px becomes (10, 7.5) m.
		bodyDef.position.set(center[0] / PIXEL_TO_METER_RATIO, center[1] / PIXEL_TO_METER_RATIO);
		final Body body = pPhysicsWorld.createBody(bodyDef);

		final NodeList fixtures = bodyElement.getElementsByTagName("fixture");
		for (int i = 0; i < fixtures.getLength(); i++) {
			final Element fixture = (Element) fixtures.item(i);
			final FixtureDef fixtureDef = new FixtureDef();
			// A missing attribute reads as "", and parsing it throws NumberFormatException, which
			// nothing in this method catches.
			fixtureDef.density = Float.parseFloat(fixture.getAttribute("density"));
			fixtureDef.friction = Float.parseFloat(fixture.getAttribute("friction"));
			fixtureDef.restitution = Float.parseFloat(fixture.getAttribute("restitution"));
			fixtureDef.isSensor = Boolean.parseBoolean(fixture.getAttribute("isSensor"));
			// Box2D filter fields are 16-bit, so the cast keeps the low 16 bits, for example 65535
			// becomes -1 with all bits set.
			fixtureDef.filter.categoryBits = (short) Integer.parseInt(fixture.getAttribute("filter_categoryBits"));
			fixtureDef.filter.maskBits = (short) Integer.parseInt(fixture.getAttribute("filter_maskBits"));
			fixtureDef.filter.groupIndex = (short) Integer.parseInt(fixture.getAttribute("filter_groupIndex"));

			// Each polygon becomes its own fixture that shares this fixture element's material and
			// filter. A fixture element with no polygons adds nothing to the body.
			final NodeList polygons = fixture.getElementsByTagName("polygon");
			for (int j = 0; j < polygons.getLength(); j++) {
				final NodeList vertices = ((Element) polygons.item(j)).getElementsByTagName("vertex");
				final Vector2[] points = new Vector2[vertices.getLength()];
				for (int k = 0; k < points.length; k++) {
					final Element vertex = (Element) vertices.item(k);
					points[k] = new Vector2(Float.parseFloat(vertex.getAttribute("x")) / PIXEL_TO_METER_RATIO,
							Float.parseFloat(vertex.getAttribute("y")) / PIXEL_TO_METER_RATIO);
				}
				final PolygonShape polygonShape = new PolygonShape();
				polygonShape.set(points);
				fixtureDef.shape = polygonShape;
				body.createFixture(fixtureDef);
				// Box2D copies the shape into the fixture, so the native shape can be freed
				// straight after each fixture is created.
				polygonShape.dispose();
			}
		}
		return body;
	}
}
