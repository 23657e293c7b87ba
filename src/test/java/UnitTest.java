/*
 * Tests player 1's light infantry under simulated clicks on the played map. It covers selecting
 * and deselecting, moving within reach while fighting enemies where the unit lands, refusing far
 * or watery targets, and the reach of combat.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Point;
import java.awt.event.MouseEvent;

import org.junit.BeforeClass;
import org.junit.Test;

public class UnitTest {

	@BeforeClass
	public static void play() throws Exception {
		Game.play();
	}

	// player 1's Light Infantry, alone on the map, at x, y
	static Unit only(int x, int y) {
		MapRun.units.clear();
		return Game.unit(1, x, y);
	}

	// a point on land at this distance from the centre of the unit's circle
	static Point landAround(Unit unit, int distance) {
		// Steps by 0.1 radian around a centre 30 right of and below the unit's x, y. It returns
		// the first land point inside the 800 by 800 panel, or fails the test if there is none.
		for (double angle = 0; angle < 2 * Math.PI; angle += 0.1) {
			int x = unit.getX() + 30 + (int) (distance * Math.cos(angle));
			int y = unit.getY() + 30 + (int) (distance * Math.sin(angle));
			if (x > 0 && y > 0 && x < 800 && y < 800 && MapRun.gameMap.getTypeOfTileOn(x, y) != Terrain.WATER)
				return new Point(x, y);
		}
		fail("no land around the unit");
		return null;
	}

	@Test
	public void clickSelectsMovesAndFights() throws Exception {
		City home = MapRun.cities.get(0);
		Unit unit = only(home.getX(), home.getY());
		// A click 20 inside the unit's x, y hits it: the first click selects, the second
		// deselects, and the third selects again for the move.
		Game.click(MouseEvent.BUTTON1, unit.getX() + 20, unit.getY() + 20);
		assertTrue(unit.isSelected());
		Game.click(MouseEvent.BUTTON1, unit.getX() + 20, unit.getY() + 20);
		assertFalse(unit.isSelected());
		Game.click(MouseEvent.BUTTON1, unit.getX() + 20, unit.getY() + 20);

		// two enemies where it goes: the attack of 5 is split, 2 each
		Point to = landAround(unit, 70);
		// Both enemies sit where the unit lands, since a move puts its x, y 22 left of and above
		// the click.
		Unit strong = Game.unit(2, to.x - 22, to.y - 22);
		Unit weak = Game.unit(3, to.x - 22, to.y - 22);
		weak.setCurrentStrength(2);
		Game.click(MouseEvent.BUTTON1, to.x, to.y);
		assertEquals(to.x - 22, unit.getX());
		assertEquals(to.y - 22, unit.getY());
		assertTrue(unit.hasMovedThisTurn);
		// Strong drops from 10 to 8, and weak, at 2, loses both points and leaves the list.
		assertEquals(8, strong.getCurrentStrength());
		assertFalse(MapRun.units.contains(weak));
	}

	@Test
	public void movesOutsideTheCircleOrOntoWaterAreRefused() throws Exception {
		City home = MapRun.cities.get(0);
		Unit unit = only(home.getX(), home.getY());
		Game.click(MouseEvent.BUTTON1, unit.getX() + 20, unit.getY() + 20);
		// A target 130 away is beyond reach while 70 was within, so the unit keeps its place and
		// its selection.
		Point far = landAround(unit, 130);
		Game.click(MouseEvent.BUTTON1, far.x, far.y);
		assertEquals(home.getX(), unit.getX());
		assertTrue(unit.isSelected());

		// the left edge is water
		Unit shore = only(40, 300);
		Game.click(MouseEvent.BUTTON1, 60, 320);
		assertTrue(shore.isSelected());
		Game.click(MouseEvent.BUTTON1, 10, 330);
		assertEquals(40, shore.getX());
		assertEquals(300, shore.getY());
		// A click on water leaves the unit in place but drops its selection.
		assertFalse(shore.isSelected());
	}

	@Test
	public void combatHitsOnlyEnemiesInRangeForAtLeastOne() throws Exception {
		MapRun.units.clear();
		Unit attacker = Game.unit(2, 400, 400);
		attacker.setCurrentStrength(1);
		Unit friend = Game.unit(2, 400, 400);
		Unit enemy = Game.unit(3, 400, 400);
		Unit farEnemy = Game.unit(4, 400, 520);
		Game.onEdt(() -> attacker.combat());
		// Strength 1 still takes one point from the enemy sharing its spot, while the friend there
		// and the enemy 120 below are untouched.
		assertEquals(9, enemy.getCurrentStrength());
		assertEquals(10, friend.getCurrentStrength());
		assertEquals(10, farEnemy.getCurrentStrength());
	}
}
