/*
 * Walks every PNG under src/main/assets, reads each with ImageIO and takes its full ARGB array.
 * Each image must have at least one pixel with nonzero alpha, and an array hash not seen in any
 * earlier image. Two crop pairs, from the sound switch and from the ready-go strip, must also
 * differ.
 */
package com.renvato.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.Test;

/** The placeholder art shows: no image is blank or the same as another, and a switch's states differ. */
public class ArtTest {

	/**
	 * With offset 0 and a scan width of pWidth, getRGB packs the region row by row into a new
	 * array of pWidth * pHeight ints.
	 */
	private static int[] pixels(final BufferedImage pImage, final int pX, final int pY, final int pWidth, final int pHeight) {
		return pImage.getRGB(pX, pY, pWidth, pHeight, null, 0, pWidth);
	}

	@Test
	public void eachImageShowsAndDiffersFromTheOthers() throws Exception {
		final List<Path> images;
		try (Stream<Path> files = Files.walk(Paths.get("src/main/assets"))) {
			images = files.filter(p -> p.toString().endsWith(".png")).collect(Collectors.toList());
		}
		// Requiring at least 38 images means an empty or wrong asset path fails here, instead of
		// letting the loop pass with nothing checked.
		assertTrue(images.size() >= 38);
		final Map<Integer, Path> seen = new HashMap<Integer, Path>();
		for (final Path path : images) {
			final BufferedImage image = ImageIO.read(path.toFile());
			final int[] argb = pixels(image, 0, 0, image.getWidth(), image.getHeight());
			// c >>> 24 is the alpha byte, and the unsigned shift keeps it in 0..255, so an image
			// with every pixel fully transparent fails.
			assertTrue(path + " is blank", Arrays.stream(argb).anyMatch(c -> c >>> 24 != 0));
			// put returns the path stored earlier under the same hash, or null the first time that
			// hash is seen.
			final Path same = seen.put(Arrays.hashCode(argb), path);
			assertTrue(path + " is the same as " + same, same == null);
		}

		final BufferedImage sound = ImageIO.read(new File("src/main/assets/gfx/menu/menu_sound.png"));
		// The sound switch's two 80x80 states sit side by side at x 0 and x 80; the ready-go
		// frames are 300x100 and stacked at y 0 and y 100.
		assertFalse(Arrays.equals(pixels(sound, 0, 0, 80, 80), pixels(sound, 80, 0, 80, 80)));
		final BufferedImage readyGo = ImageIO.read(new File("src/main/assets/gfx/main/flytext.png"));
		assertFalse(Arrays.equals(pixels(readyGo, 0, 0, 300, 100), pixels(readyGo, 0, 100, 300, 100)));
	}
}
