/*
 * Ends turns in the one played game, which all tests share in whatever order JUnit runs them. Each
 * test therefore sets the production countdowns, owners and units it relies on. It covers unit
 * production, the fall of a city held by an enemy, painting that changes nothing, and a defended
 * city's recovery.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class TurnTest {

	@BeforeClass
	public static void play() throws Exception {
		Game.play();
	}

	static void produceIn(int turns) {
		for (City city : MapRun.cities)
			city.setTurnsLeft(turns);
	}

	@Test
	public void endOfTurnMovesTheComputerAndBringsQueuedUnits() throws Exception {
		produceIn(0);
		int turn = MapRun.turn;
		Game.endTurn();
		assertEquals(turn + 1, MapRun.turn);
		assertEquals(MapRun.PLAY, MapRun.gameStage);
		assertEquals(6, MapRun.unitCreate.size());
		// The units made this turn are the last six in the list, starting at this index, in the
		// queue's order.
		int made = MapRun.units.size() - 6;
		for (int i = 0; i < 6; i++) {
			Unit unit = MapRun.units.get(made + i);
			int owner = MapRun.unitCreate.get(i).getOwner();
			City city = MapRun.cities.stream().filter(c -> c.getOwner() == owner).findFirst().get();
			assertEquals(owner, unit.getOwner());
			assertTrue(unit.getType() >= Unit.LIGHT_INFANTRY && unit.getType() <= Unit.CATAPULT);
			// Only an upper bound on the offset from the owner's first city is checked.
			assertTrue(unit.getX() - city.getX() < 50 && unit.getY() - city.getY() < 50);
		}
		for (Unit unit : MapRun.units)
			assertFalse(unit.hasMovedThisTurn);
	}

	@Test
	public void citiesQueueAUnitEverySecondTurn() throws Exception {
		produceIn(0);
		Game.endTurn();
		assertEquals(6, MapRun.unitCreate.size());
		Game.endTurn();
		// With every countdown at 0, the queue alternates between six units and none from one end
		// of turn to the next.
		assertEquals(0, MapRun.unitCreate.size());
		Game.endTurn();
		assertEquals(6, MapRun.unitCreate.size());
	}

	@Test
	public void anUnguardedCityFallsTurnByTurn() throws Exception {
		City city = MapRun.cities.get(1);
		MapRun.units.clear();
		Game.unit(1, city.getX(), city.getY());
		produceIn(100);
		city.setOwner(2);
		city.setDefense(3);
		Game.endTurn();
		assertEquals(2, city.getDefense());
		Game.endTurn();
		assertEquals(1, city.getDefense());
		Game.endTurn();
		// Defense falls 3, 2, 1 as turns end. The third turn gives the city to the occupier, owner
		// 1, resets its defense to 10 and swaps in the same player-1 city sprite that SpriteStore
		// holds.
		assertEquals(1, city.getOwner());
		assertEquals(10, city.getDefense());
		assertSame(SpriteStore.get().getSprite("images/p1city.png"), city.getSprite());
	}

	@Test
	public void aRepaintIsNoNewTurn() throws Exception {
		// an enemy in a city, and the play screen painted three times
		City city = MapRun.cities.get(3);
		MapRun.units.clear();
		Game.unit(1, city.getX(), city.getY());
		city.setOwner(2);
		city.setDefense(3);
		int turn = MapRun.turn;
		int listeners = MapRun.panel.getMouseListeners().length;
		for (int i = 0; i < 3; i++)
			Game.onEdt(() -> MapRun.panel.paintImmediately(0, 0, 800, 800));
		// Painting the play screen must not end a turn, run a conquest step or add mouse
		// listeners.
		assertEquals(turn, MapRun.turn);
		assertEquals(3, city.getDefense());
		assertEquals(listeners, MapRun.panel.getMouseListeners().length);
	}

	@Test
	public void aDefenderBringsTheDefenseBackToTen() throws Exception {
		City city = MapRun.cities.get(2);
		MapRun.units.clear();
		// the owner's unit guards the city from behind an enemy's in the list
		Game.unit(city.getOwner() % 6 + 1, city.getX(), city.getY());
		Game.unit(city.getOwner(), city.getX(), city.getY());
		city.setDefense(4);
		for (int turn = 0; turn < 7; turn++)
			city.checkConquest();
		assertEquals(10, city.getDefense());
	}
}
