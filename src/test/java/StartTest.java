/*
 * Sends real mouse and key input through java.awt.Robot, so it needs a screen and a game window
 * that can take focus. It checks the welcome screen, the key that opens the menu, and that Escape
 * on the instructions screen quits.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import org.junit.Test;

public class StartTest {

	// real key presses and clicks, as a person gives them
	@Test
	public void welcomeKeyOpensTheMenuAndEscQuits() throws Exception {
		Game.start();
		assertEquals("Bane", MapRun.frame.getTitle());
		assertEquals(new Dimension(800, 800), MapRun.panel.getSize());
		assertEquals(MapRun.WELCOME, MapRun.gameStage);
		Robot robot = new Robot();
		robot.setAutoDelay(50);
		// Clicking the panel first gives the window focus, so the key press reaches it.
		click(robot, MapRun.panel);
		robot.keyPress(KeyEvent.VK_A);
		robot.keyRelease(KeyEvent.VK_A);
		Game.waitFor(() -> MapRun.gameStage == MapRun.MENU);

		// a click on a button leaves the keys with the window
		Game.waitFor(() -> MapRun.instr.isShowing());
		click(robot, MapRun.instr);
		Game.waitFor(() -> MapRun.gameStage == MapRun.INSTRUCTIONS);
		Game.quit = false;
		robot.keyPress(KeyEvent.VK_ESCAPE);
		robot.keyRelease(KeyEvent.VK_ESCAPE);
		Game.waitFor(() -> Game.quit);
	}

	static void click(Robot robot, Component c) {
		Point at = c.getLocationOnScreen();
		// Moves to the component's centre in screen coordinates.
		robot.mouseMove(at.x + c.getWidth() / 2, at.y + c.getHeight() / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
	}
}
