/*
 * Checks where computer players' units end up after one MapRun.doAI pass, run on the event thread
 * over a map of land only. Each test places light infantry and cities by hand on empty lists, then
 * measures distances and enemy strength.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class AiTest {

	@BeforeClass
	public static void play() throws Exception {
		Game.play();
		// land everywhere, so that every move is allowed
		Map.tiles = new ArrayList(Collections.nCopies(400 * 400, new Tile(new Terrain(Terrain.LAND, 0, 0), 0, 0)));
	}

	@Before
	public void emptyMap() {
		// Clearing both lists drops the played game's six cities and units, so only the ones a
		// test places can be targets.
		MapRun.units.clear();
		MapRun.cities.clear();
	}

	static City city(int owner, int x, int y) {
		City city = new City("", 5, owner, 0, x, y);
		MapRun.cities.add(city);
		return city;
	}

	static double distance(Unit unit, int x, int y) {
		return Math.hypot(unit.getX() - x, unit.getY() - y);
	}

	@Test
	public void unitsHeadForTheClosestCityTheyDoNotOwn() throws Exception {
		Unit far = Game.unit(2, 100, 100);
		Unit near = Game.unit(3, 500, 500);
		City target = city(4, 120, 300);
		city(4, 600, 50);
		city(3, 520, 520);
		City nearTarget = city(4, 550, 560);
		double before = distance(far, target.getX(), target.getY());
		Game.onEdt(MapRun::doAI);
		// The far unit (owner 2) is about 201 from (120,300), the closest city it does not own,
		// and steps 100 toward it. The near unit (owner 3) skips its own city and ends exactly on
		// (550,560), about 78 away.
		assertEquals(100, before - distance(far, target.getX(), target.getY()), 2);
		assertEquals(nearTarget.getX(), near.getX());
		assertEquals(nearTarget.getY(), near.getY());

		// down and to the left, level to the right, straight up
		for (int[] to : new int[][] { { -150, 150 }, { 200, 0 }, { 0, -200 } }) {
			emptyMap();
			Unit unit = Game.unit(2, 400, 400);
			city(4, 400 + to[0], 400 + to[1]);
			Game.onEdt(MapRun::doAI);
			// The targets are 212, 200 and 200 away, so every direction must give the same step of
			// 100.
			assertEquals(100, Math.hypot(to[0], to[1]) - distance(unit, 400 + to[0], 400 + to[1]), 2);
		}
	}

	@Test
	public void theUnitClosestToAnEnemyNearACityDefendsIt() throws Exception {
		city(2, 400, 400);
		// an enemy below the city, then one above it
		for (int y : new int[] { 500, 300 }) {
			MapRun.units.clear();
			Unit enemy = Game.unit(1, 420, y);
			Unit defender = Game.unit(2, 400, 400);
			Game.unit(2, 100, 100);
			Game.onEdt(MapRun::doAI);
			assertTrue(distance(defender, enemy.getX(), enemy.getY()) < 5);
			assertTrue(enemy.getCurrentStrength() < 10);
		}
	}

	@Test
	public void aPlayerWithMoreCitiesThanUnitsEndsItsTurn() throws Exception {
		city(2, 400, 400);
		city(2, 600, 600);
		Unit enemy = Game.unit(1, 620, 698);
		Unit defender = Game.unit(2, 600, 600);
		Game.onEdt(MapRun::doAI);
		// The lone unit of owner 2 starts 100 from the enemy, hypot(20, 98), and must still reach
		// it although owner 2 holds two cities.
		assertTrue(distance(defender, enemy.getX(), enemy.getY()) < 5);
	}
}
