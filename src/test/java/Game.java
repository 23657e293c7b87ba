import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

/**
 * <b>Game</b>
 * 
 * Test helper: starts the real game from MapRun.main, hands it keys and
 * clicks on the event thread, and catches its System.exit so that a test
 * can see the game quit
 * 
 */
public class Game {
	static boolean quit = false; // set when the game calls System.exit

	static void start() throws Exception {
		// every other permission is allowed; only an exit with MapRun on the stack is stopped, so
		// the test runner can still exit
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {
			}

			public void checkExit(int status) {
				for (StackTraceElement caller : new Throwable().getStackTrace())
					if (caller.getClassName().startsWith("MapRun")) {
						quit = true;
						// the exception unwinds the game's own System.exit call, and onEdt
						// swallows it
						throw new SecurityException("the game quit");
					}
			}
		});
		onEdt(() -> MapRun.main(new String[0]));
		// the frame is static and stays up for the rest of the run, so play starts it only once
		waitFor(() -> MapRun.frame.isShowing());
	}

	// starts the game, unless a test has, and plays it: a key for the menu, then Play
	static void play() throws Exception {
		if (MapRun.frame == null)
			start();
		// any key leaves the welcome screen for the menu
		key('a');
		waitFor(() -> MapRun.play.isShowing());
		onEdt(() -> MapRun.play.doClick());
		// play's click switches to the map screen; this waits for that to happen
		waitFor(() -> MapRun.mapRun);
		painted();
	}

	static void onEdt(Runnable action) throws Exception {
		// invokeAndWait blocks until the action has run, and must not be called from the event
		// thread itself
		SwingUtilities.invokeAndWait(() -> {
			try {
				action.run();
			} catch (SecurityException gameQuit) {
			}
		});
	}

	// waits until the event thread has painted what was asked before
	static void painted() throws Exception {
		// an empty task queued behind any pending repaints returns only once they have run
		onEdt(() -> {
		});
	}

	// a Light Infantry of this owner at x, y, on the map
	static Unit unit(int owner, int x, int y) {
		Unit unit = new Unit(Unit.LIGHT_INFANTRY, owner, x, y);
		MapRun.units.add(unit);
		return unit;
	}

	static void key(char c) throws Exception {
		onEdt(() -> MapRun.frame.dispatchEvent(new KeyEvent(MapRun.frame, KeyEvent.KEY_TYPED,
				System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c)));
	}

	// a mouse click as the game's panel receives it
	static void click(int button, int x, int y) throws Exception {
		onEdt(() -> {
			// the game's panel is the content pane's first component
			MapRun game = (MapRun) MapRun.frame.getContentPane().getComponent(0);
			game.dispatchEvent(new MouseEvent(game, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, y,
					1, false, button));
		});
	}

	// ends the turn with a right-click, and clicks on through the turn screen
	static void endTurn() throws Exception {
		int turn = MapRun.turn;
		click(MouseEvent.BUTTON3, 400, 400);
		// on the last turn the game goes to results and the turn does not advance, so endGame also
		// ends the wait
		waitFor(() -> MapRun.turn > turn || MapRun.endGame);
		painted();
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		// 1200 tries of 50 ms, one minute at most; the assert then fails if the condition still
		// does not hold
		for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}
}
