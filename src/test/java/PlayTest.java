import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

public class PlayTest {

	@Test
	public void playDrawsAndSavesARiverMapWithSixCitiesAndUnits() throws Exception {
		long start = System.currentTimeMillis();
		Game.start();
		// the window away from the screen's corner
		Game.onEdt(() -> MapRun.frame.setLocation(150, 100));
		// play starts the game a second time on the frame that start has just made
		Game.play();

		// 400 tiles across on an 800 pixel panel, two pixels to a tile, so the loops step by 2 and
		// 798 is the last tile
		assertEquals(400, MapRun.gameMap.getWidth());
		assertEquals(400, MapRun.gameMap.getHeight());
		assertEquals(400 * 400, Map.tiles.size());
		boolean bridge = false;
		for (int y = 0; y < 800; y += 2) {
			assertEquals(Terrain.WATER, MapRun.gameMap.getTypeOfTileOn(0, y));
			assertEquals(Terrain.WATER, MapRun.gameMap.getTypeOfTileOn(798, y));
			for (int x = 0; x < 800; x += 2)
				bridge |= MapRun.gameMap.getTypeOfTileOn(x, y) == Terrain.BRIDGE;
		}
		assertTrue(bridge);
		File saved = new File("images/background.png");
		// the file was written during this test; one second of slack for the file system's clock
		assertTrue(saved.lastModified() >= start - 1000);
		BufferedImage picture = ImageIO.read(saved);
		// 800 pixels wide, two to a tile, the same size as the panel
		assertEquals(800, picture.getWidth());
		// the saved picture is the map's tiles, not what lies on the screen there
		for (int y = 0; y < 800; y += 10)
			for (int x = 0; x < 800; x += 10)
				assertEquals(MapRun.gameMap.getTypeOfTileOn(x, y) == Terrain.WATER, blue(picture.getRGB(x, y)));
		// on the screen too the map lies on its tiles: the left edge is water. A repaint
		// of the play screen shows its turn message over the map, so click on past it,
		// away from the units
		Robot robot = new Robot();
		// each try clicks, then captures the panel's left pixel column, until every one of its 800
		// pixels is blue
		Game.waitFor(() -> {
			try {
				// the corner, away from the units
				Game.click(MouseEvent.BUTTON1, 799, 799);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			Point at = MapRun.panel.getLocationOnScreen();
			BufferedImage edge = robot.createScreenCapture(new Rectangle(at.x, at.y, 1, 800));
			for (int y = 0; y < 800; y++)
				if (!blue(edge.getRGB(0, y)))
					return false;
			return true;
		});

		assertEquals(6, MapRun.players.size());
		assertEquals(6, MapRun.cities.size());
		assertEquals(6, MapRun.units.size());
		for (int i = 0; i < 6; i++) {
			City city = MapRun.cities.get(i);
			Unit unit = MapRun.units.get(i);
			assertEquals(i + 1, city.getOwner());
			assertTrue(MapRun.gameMap.getTypeOfTileOn(city.getX(), city.getY()) != Terrain.WATER);
			for (City other : MapRun.cities)
				assertTrue(other == city || Math.hypot(other.getX() - city.getX(),
						other.getY() - city.getY()) >= MapRun.DISTANCE_BETWEEN_CITIES);
			assertEquals(Unit.LIGHT_INFANTRY, unit.getType());
			assertEquals(i + 1, unit.getOwner());
			// each unit starts less than 50 to the right of and below its own city
			assertTrue(unit.getX() - city.getX() < 50 && unit.getY() - city.getY() < 50);
		}
	}

	static boolean blue(int rgb) {
		Color c = new Color(rgb);
		// blue means the blue channel is above both red and green
		return c.getBlue() > c.getRed() && c.getBlue() > c.getGreen();
	}
}
