/*
 * Clicks through the menu and instruction screens on the event thread, checking gameStage after
 * each click. It also checks that painting the screens adds no action listeners, and then expects
 * the exit button to make the game call System.exit.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

	@BeforeClass
	public static void start() throws Exception {
		Game.start();
	}

	@Test
	public void instructionsScreensAndExit() throws Exception {
		Game.key('a');
		Game.waitFor(() -> MapRun.instr.isShowing());
		press(MapRun.instr, MapRun.INSTRUCTIONS);
		assertTrue(MapRun.menu.isVisible() && MapRun.faq.isVisible() && MapRun.controls.isVisible()
				&& MapRun.howtowin.isVisible() && !MapRun.play.isVisible());
		press(MapRun.faq, MapRun.FAQ);
		press(MapRun.controls, MapRun.CONTROLS);
		press(MapRun.howtowin, MapRun.HOWTOWIN);
		press(MapRun.menu, MapRun.MENU);
		assertTrue(MapRun.play.isVisible() && !MapRun.menu.isVisible());
		for (JButton button : new JButton[] { MapRun.play, MapRun.menu, MapRun.faq, MapRun.howtowin })
			assertEquals(1, button.getActionListeners().length); // the screens, each painted, add none

		// Cleared first, so only the exit click can set it.
		Game.quit = false;
		Game.onEdt(() -> MapRun.exit.doClick());
		assertTrue(Game.quit);
	}

	// a button's click, and then the screen it shows, painted
	static void press(JButton button, int stage) throws Exception {
		Game.onEdt(() -> button.doClick());
		// The stage is read right after the click, before the new screen is painted.
		assertEquals(stage, MapRun.gameStage);
		Game.painted();
	}
}
