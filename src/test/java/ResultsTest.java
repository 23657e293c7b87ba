/*
 * Hands out the played map's six cities, ends a turn, and checks the winner line shown on the
 * results screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ResultsTest {

	@BeforeClass
	public static void play() throws Exception {
		Game.play();
	}

	@Before
	public void newGame() {
		// A test may end the game, so the end and tie flags and the turn count go back to those of
		// a fresh game.
		MapRun.endGame = false;
		MapRun.tie = false;
		MapRun.turn = 1;
	}

	// ends the turn with the cities held by these owners, and reads the results screen
	static String endTurnWith(int... owners) throws Exception {
		for (int i = 0; i < owners.length; i++)
			MapRun.cities.get(i).setOwner(owners[i]);
		Game.endTurn();
		assertEquals(MapRun.RESULTS, MapRun.gameStage);
		return MapRun.winLine;
	}

	@Test
	public void fourCitiesWinAtOnceAndAClickQuits() throws Exception {
		// Owner 6 holds four of the six cities, which ends the game on turn 1.
		assertEquals("PLAYER NAME6 wins!", endTurnWith(6, 1, 6, 6, 2, 6));
		Game.quit = false;
		Game.click(MouseEvent.BUTTON1, 400, 400);
		assertTrue(Game.quit);
	}

	@Test
	public void mostCitiesWinAtTheLastTurn() throws Exception {
		MapRun.turn = MapRun.gameTurns;
		assertEquals("PLAYER NAME2 wins!", endTurnWith(2, 2, 3, 4, 5, 6));
	}

	@Test
	public void sharingTheMostCitiesIsATie() throws Exception {
		MapRun.turn = MapRun.gameTurns;
		// Owners 1 and 2 hold two cities each at the last turn.
		assertEquals("It's a tie!  Everyone loses!", endTurnWith(1, 1, 2, 2, 3, 4));
	}
}
