import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 *Controls and draws the actual functioning game Bane 
 *also contains AI (doAI()) at the bottom
 */

public class MapRun extends JPanel implements MouseListener, ActionListener {

	// All images
	static Image bgImageWelcome, bgImageMenu, bgImageInstructions, bgImageSetup, bgImageResult;
	static Image bgImageLoad, bgImageFAQ, bgImageControls, bgImageHowtowin;
	static Image bgImageBackground;

	// Window and drawing panel
	public static JFrame frame;
	public static JPanel panel = new JPanel();

	// Keeps track of the current phase
	static int gameStage = 0;
	static final int WELCOME = 0;
	static final int MENU = 1;
	static final int INSTRUCTIONS = 2;
	static final int SETUP = 3;
	static final int PLAY = 4;
	static final int RESULTS = 5;
	static final int TURN = 6;
	static final int CONTROLS = 7;
	static final int FAQ = 8;
	static final int HOWTOWIN = 9;
	/**
	 * This is the minimum distance between the coordinates of randomly placed cities.
	 */
	static int DISTANCE_BETWEEN_CITIES = 250;

	// Size of the window
	static final int WINDOW_WIDTH = 800;
	static final int WINDOW_HEIGHT = 800;

	// Menu Buttons
	static JButton play = new JButton("Play");
	static JButton instr = new JButton("Instructions");
	static JButton exit = new JButton("Exit");
	static JButton menu = new JButton("Menu");
	static JButton proceed = new JButton("Proceed");
	static JButton faq = new JButton("FAQ/Step-by-Step");
	static JButton controls = new JButton("Controls");
	static JButton howtowin = new JButton("How to Win");

	// map object
	public static Map gameMap;

	/**
	 * The game ends when the turn with this number is ended.
	 */
	public static int gameTurns = 25; // turn management variables
	public static int turn = 0;

	public static String playerWin = ""; // name of the winning player

	public static boolean moveOn = false;

	public static int winner = 0;
	public static String winLine = "";

	public static Image background;

	// DATA

	// These lists of data will be used to determine what on the game board is
	// controlled by whom
	public static ArrayList<Unit> units = new ArrayList<Unit>(); // contains all units on the map at any one time
	public static ArrayList<Unit> unitCreate = new ArrayList<Unit>(); // units queued for creation this turn
	public static ArrayList<City> cities = new ArrayList<City>(); // contains all cities on the map
	public static ArrayList<Player> players = new ArrayList<Player>();

	public int mouseX = 0; // where we are logging the coordinates
	public int mouseY = 0;
	
	public static boolean tie = false;

	// ///////////////////////// Start of PROGRAM - GUI//////////////////////////
	// ////////////////////////// ///////////////////////////////////////////////////////

	static boolean waitingForKeyPress = false; // true while the game screen accepts the space key
	public static boolean playGameCheck = false;
	public static boolean mapRun = false; // true once the map, cities and players are set up
	public static boolean runOnce = false;
	public static boolean endGame = false;

	// Where program runs in order to create initial window
	public static void main(String[] args)
	{
		// Draws background with images
		Toolkit t = Toolkit.getDefaultToolkit();
		bgImageWelcome = t.getImage("images/background-welcome_final.png");
		bgImageMenu = t.getImage("images/background-menu_final.png");
		bgImageInstructions = t.getImage("images/background-instructions_final.png");
		bgImageSetup = t.getImage("images/background-setup.png");
		bgImageResult = t.getImage("images/background-results_final.png");
		bgImageBackground = t.getImage("images/background.png");
		bgImageFAQ = t.getImage("images/background-FAQ.png");
		bgImageControls = t.getImage("images/background-controls_final.png");
		bgImageHowtowin = t.getImage("images/background-howtowin.png");

		// The static panel becomes this MapRun so the static show methods repaint it.
		panel = new MapRun();

		// the buttons take no keyboard focus, so the frame keeps the keys (space, Esc),
		// and each tells the panel of a press once, not once for each repaint
		for (JButton button : new JButton[] { play, instr, exit, menu, proceed, faq, controls, howtowin }) {
			button.setFocusable(false);
			button.addActionListener((MapRun) panel);
		}
		panel.setPreferredSize(new Dimension(WINDOW_WIDTH, WINDOW_HEIGHT));
		frame = new JFrame("Bane");
		frame.add(panel);
		frame.addKeyListener(new KeyInputHandler());
		frame.requestFocus();
		frame.pack();
		frame.setVisible(true);
	}

	// Draws the screen for the current game stage
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		// Paints the welcome screen
		if (gameStage == WELCOME) {
			g.drawImage(bgImageWelcome, 0, 0, this);

		}

		// Paints the menu screen
		else if (gameStage == MENU) {
			g.drawImage(bgImageMenu, 0, 0, this);

			// Properties of play button
			play.setSize(200, 50);
			play.setLocation(300, 340);
			play.setVisible(true);
			play.setEnabled(true);
			// Adding a component that already sits on the panel keeps a single copy, so re-adding
			// it on every repaint makes no duplicates.
			panel.add(play);

			// Properties of instructions button
			instr.setSize(200, 50);
			instr.setLocation(300, 410);
			instr.setVisible(true);
			instr.setEnabled(true);
			panel.add(instr);

			// Properties of exit button
			exit.setSize(200, 50);
			exit.setLocation(300, 480);
			exit.setVisible(true);
			exit.setEnabled(true);
			panel.add(exit);

			// Ensures menu button is not yet visible
			menu.setVisible(false);
			menu.setEnabled(false);
			panel.add(menu);

			// Ensures proceed button is not yet visible
			proceed.setVisible(false);
			proceed.setEnabled(false);
			panel.add(proceed);

			// Ensures FAQ button is not yet visible
			faq.setVisible(false);
			faq.setEnabled(false);
			panel.add(faq);

			// Ensures controls button is not yet visible
			controls.setVisible(false);
			controls.setEnabled(false);
			panel.add(controls);

			// Ensures how to win button is not yet visible
			howtowin.setVisible(false);
			howtowin.setEnabled(false);
			panel.add(howtowin);
		}

		// Paints the instructions screen
		else if (gameStage == INSTRUCTIONS) {
			g.drawImage(bgImageInstructions, 0, 0, this);

			// Ensures play button is no longer visible
			play.setVisible(false);
			play.setEnabled(false);
			panel.add(play);

			// Ensures instruction button is no longer visible
			instr.setVisible(false);
			instr.setEnabled(false);
			panel.add(instr);

			// Ensures exit button is no longer visible
			exit.setVisible(false);
			exit.setEnabled(false);
			panel.add(exit);

			// Properties of menu button
			menu.setSize(200, 50);
			menu.setLocation(550, 700);
			menu.setVisible(true);
			menu.setEnabled(true);
			panel.add(menu);

			// Properties of proceed button
			proceed.setVisible(false);
			proceed.setEnabled(false);
			panel.add(proceed);

			// Properties of FAQ button
			faq.setSize(200, 50);
			faq.setLocation(550, 750);
			faq.setVisible(true);
			faq.setEnabled(true);
			panel.add(faq);

			// Properties of controls button
			controls.setSize(200, 50);
			controls.setLocation(350, 750);
			controls.setVisible(true);
			controls.setEnabled(true);
			panel.add(controls);

			// properties of how to win button
			howtowin.setSize(200, 50);
			howtowin.setLocation(150, 750);
			howtowin.setVisible(true);
			howtowin.setEnabled(true);
			panel.add(howtowin);
		}

		// Paints the setup screen
		else if (gameStage == SETUP) {
			g.drawImage(bgImageSetup, 0, 0, this);
		}

		// Paints the play screen
		else if (gameStage == PLAY) {
			g.setFont(new Font("SansSerif", Font.BOLD, 24));
			// Buttons need to be invisible as we run through the GUI
			play.setVisible(false);
			play.setEnabled(false);
			instr.setVisible(false);
			instr.setEnabled(false);
			exit.setVisible(false);
			exit.setEnabled(false);
			menu.setVisible(false);
			menu.setEnabled(false);
			proceed.setVisible(false);
			proceed.setEnabled(false);
			System.out.println("run play");

			// loading map
			if (mapRun == false) {
				panel.addMouseListener(this);
				gameMap = new Map();
				gameMap.setPercentWater(100.0);
				// From here on, the static panel is the frame's content pane, not this MapRun, and
				// its repaint() repaints this child too. The mouse listener was added to this
				// MapRun before the swap.
				panel = (JPanel) frame.getContentPane();
				panel.setPreferredSize(new Dimension(WINDOW_WIDTH, WINDOW_HEIGHT));
				// The map must exist before createCity, which rejects water tiles through gameMap.
				gameMap.generate(false);
				gameMap.draw(panel);
				gameMap.saveMap();

				// Each city is made before its unit because createUnit places the unit by the
				// owner's first city.
				createCity("Aldermoor", 1, 5, 10); // creates city
				createUnit(Unit.LIGHT_INFANTRY, 1); // creates light infantry in that city
				players.add(new Player("PLAYER NAME1", 0));

				createCity("CITY 2", 2, 5, 10); // creates city
				createUnit(Unit.LIGHT_INFANTRY, 2); // creates light infantry in that city
				players.add(new Player("PLAYER NAME2", 0));

				createCity("CITY 3", 3, 5, 10); // creates city
				createUnit(Unit.LIGHT_INFANTRY, 3); // creates light infantry in that city
				players.add(new Player("PLAYER NAME3", 0));

				createCity("CITY 4", 4, 5, 10); // creates city
				createUnit(Unit.LIGHT_INFANTRY, 4); // creates light infantry in that city
				players.add(new Player("PLAYER NAME4", 0));

				createCity("CITY 5", 5, 5, 10); // creates city
				createUnit(Unit.LIGHT_INFANTRY, 5); // creates light infantry in that city
				players.add(new Player("PLAYER NAME5", 0));

				createCity("CITY 6", 6, 5, 10); // creates city
				createUnit(Unit.LIGHT_INFANTRY, 6); // creates light infantry in that city
				players.add(new Player("PLAYER NAME6", 0));

				mapRun = true;

			} else if (mapRun == true) {
				g.drawString("Turn " + turn + ", click anywhere to continue", 360, 250);
				System.out.println("mapRun true");
				// after a turn change, spawn a random unit type for every queued unit
				if (moveOn) {
					System.out.println("moveOn");
					for (int i = 0; unitCreate.size() > i; i++) {
						System.out.println("unitCreate for loop");
						// Type 0 is mapped to 1, so type 1 comes up two times in six and types 2
						// to 5 once in six each.
						int type = (int) (Math.random() * 6);
						if (type == 0) {
							type = 1;
						}
						createUnit(type, unitCreate.get(i).getOwner());
					}
				} else
					gameMap.fastDraw(panel);

				// Clearing moveOn makes the queued units spawn on one repaint only, not on every
				// repaint of the play screen.
				if (moveOn) {
					moveOn = false;

					// checks every city for a change of owner
					cityCheck();
				}
			}
		}

		// Paints the turn screen
		else if (gameStage == TURN) {
			// Hides all buttons
			play.setVisible(false);
			play.setEnabled(false);
			instr.setVisible(false);
			instr.setEnabled(false);
			exit.setVisible(false);
			exit.setEnabled(false);
			menu.setVisible(false);
			menu.setEnabled(false);
			proceed.setVisible(false);
			proceed.setEnabled(false);
			faq.setVisible(false);
			faq.setEnabled(false);
			controls.setVisible(false);
			controls.setEnabled(false);
			howtowin.setVisible(false);
			howtowin.setEnabled(false);

		}

		// Paints the results screen
		else if (gameStage == RESULTS && endGame == true) {
			g.setFont(new Font("SansSerif", Font.BOLD, 24));
			g.drawImage(bgImageResult, 0, 0, this);
			
			if (!tie)
			{
			winLine = playerWin + " wins!";
			}
			else if (tie)
			{
				winLine = "It's a tie!  Everyone loses!";
			}
			g.drawString(winLine, 360, 250);
		}

		// Paints the FAQ screen
		else if (gameStage == FAQ) {
			g.drawImage(bgImageFAQ, 0, 0, this);

			// Ensures play button is no longer visible
			play.setVisible(false);
			play.setEnabled(false);
			panel.add(play);

			// Ensures instruction button is no longer visible
			instr.setVisible(false);
			instr.setEnabled(false);
			panel.add(instr);

			// Ensures exit button is no longer visible
			exit.setVisible(false);
			exit.setEnabled(false);
			panel.add(exit);

			// Properties of menu button
			menu.setSize(200, 50);
			menu.setLocation(550, 700);
			menu.setVisible(true);
			menu.setEnabled(true);
			panel.add(menu);

			// Properties of proceed button
			proceed.setVisible(false);
			proceed.setEnabled(false);
			panel.add(proceed);

			// Properties of FAQ button
			faq.setSize(200, 50);
			faq.setLocation(550, 750);
			faq.setVisible(true);
			// The button for the screen being shown stays visible but disabled, as on the controls
			// and how-to-win screens.
			faq.setEnabled(false);
			panel.add(faq);

			// Properties of controls button
			controls.setSize(200, 50);
			controls.setLocation(350, 750);
			controls.setVisible(true);
			controls.setEnabled(true);
			panel.add(controls);

			// Properties of how to win button
			howtowin.setSize(200, 50);
			howtowin.setLocation(150, 750);
			howtowin.setVisible(true);
			howtowin.setEnabled(true);
			panel.add(howtowin);
		}

		// Paints the controls screen
		else if (gameStage == CONTROLS) {
			g.drawImage(bgImageControls, 0, 0, this);

			// Ensures play button is no longer visible
			play.setVisible(false);
			play.setEnabled(false);
			panel.add(play);

			// Ensures instruction button is no longer visible
			instr.setVisible(false);
			instr.setEnabled(false);
			panel.add(instr);

			// Ensures exit button is no longer visible
			exit.setVisible(false);
			exit.setEnabled(false);
			panel.add(exit);

			// Properties of menu button
			menu.setSize(200, 50);
			menu.setLocation(550, 700);
			menu.setVisible(true);
			menu.setEnabled(true);
			panel.add(menu);

			// Properties of proceed button
			proceed.setVisible(false);
			proceed.setEnabled(false);
			panel.add(proceed);

			// Properties of FAQ button
			faq.setSize(200, 50);
			faq.setLocation(550, 750);
			faq.setVisible(true);
			faq.setEnabled(true);
			panel.add(faq);

			// Properties of controls button
			controls.setSize(200, 50);
			controls.setLocation(350, 750);
			controls.setVisible(true);
			controls.setEnabled(false);
			panel.add(controls);

			// properties of how to win button
			howtowin.setSize(200, 50);
			howtowin.setLocation(150, 750);
			howtowin.setVisible(true);
			howtowin.setEnabled(true);
			panel.add(howtowin);
		}

		// Paints how to win screen
		else if (gameStage == HOWTOWIN) {
			g.drawImage(bgImageHowtowin, 0, 0, this);

			// Ensures play button is no longer visible
			play.setVisible(false);
			play.setEnabled(false);
			panel.add(play);

			// Ensures instruction button is no longer visible
			instr.setVisible(false);
			instr.setEnabled(false);
			panel.add(instr);

			// Ensures exit button is no longer visible
			exit.setVisible(false);
			exit.setEnabled(false);
			panel.add(exit);

			// Properties of menu button
			menu.setSize(200, 50);
			menu.setLocation(550, 700);
			menu.setVisible(true);
			menu.setEnabled(true);
			panel.add(menu);

			// Properties of proceed button
			proceed.setVisible(false);
			proceed.setEnabled(false);
			panel.add(proceed);

			// Properties of FAQ button
			faq.setSize(200, 50);
			faq.setLocation(550, 750);
			faq.setVisible(true);
			faq.setEnabled(true);
			panel.add(faq);

			// Properties of controls button
			controls.setSize(200, 50);
			controls.setLocation(350, 750);
			controls.setVisible(true);
			controls.setEnabled(true);
			panel.add(controls);

			// properties of how to win button
			howtowin.setSize(200, 50);
			howtowin.setLocation(150, 750);
			howtowin.setVisible(true);
			howtowin.setEnabled(false);
			panel.add(howtowin);
		}

	}

	// Unused mouse events
	public void mousePressed(MouseEvent event) {
	}

	public void mouseReleased(MouseEvent event) {
	}

	public void mouseEntered(MouseEvent event) {
	}

	public void mouseExited(MouseEvent event) {
	}

	// event on click is used to tell the unit it was clicked and take the top left
	// corner of the graphic as a reference
	public void mouseClicked(MouseEvent event) {
		// The right button ends the turn. This listener is attached only when the play screen is
		// set up.
		if (event.getButton() == MouseEvent.BUTTON3) {
			showTurn();
			try {
				Applet.newAudioClip(new URL("file:sounds/newturn.wav")).play();
			} catch (MalformedURLException e) {
				System.out.println(e);
			}
		} else if (event.getButton() == MouseEvent.BUTTON1 && gameStage == RESULTS && endGame == true) {
			System.exit(0);
		} else {
			for (int i = 0; i < units.size(); i++) {
				// The hit box is 45 by 45 from the unit's top-left corner, edges included. Only
				// owner 1 units that have not moved this turn can be picked.
				if (units.get(i).getOwner() == 1 && !units.get(i).hasMovedThisTurn && event.getX() >= units.get(i).getX()
						&& event.getX() <= units.get(i).getX() + 45 && event.getY() >= units.get(i).getY()
						&& event.getY() <= units.get(i).getY() + 45) {

					if (!units.get(i).isSelected() && units.get(i).getOwner() == 1) {
						units.get(i).select();

						try {
							Applet.newAudioClip(new URL("file:sounds/click.wav")).play();
						} catch (MalformedURLException e) {
							System.out.println(e);
						}
						// Selecting one unit deselects every other, so at most one is selected at
						// a time.
						for (int j = 0; j < units.size(); j++) {
							if (units.get(j).isSelected() && j != i) {
								units.get(j).deselect();
							}
						}
					} else {
						System.out.println("YOU DESELECTED THE UNIT");
						units.get(i).deselect();
					}
					// The break keeps one click acting on one unit.
					break;
				} else if (units.get(i).testBounds(event.getX(), event.getY()) && units.get(i).isSelected()) {
					if (gameMap.getTypeOfTileOn(event.getX(), event.getY()) != Terrain.WATER) {
						// Offsetting by 22 puts the centre of the 45-pixel graphic on the clicked
						// point.
						units.get(i).setNextPosition(event.getX() - 22, event.getY() - 22);
						units.get(i).move();
						units.get(i).combat();
						break;
					}

					else {
						// if the move would be illegal, deselect the unit
						units.get(i).deselect();
						units.get(i).move();
					}
				}

			}
			// The map is drawn first, then cities, then units, so units end up on top.
			gameMap.fastDraw(panel);
			for (int i = 0; i < cities.size(); i++) {
				cities.get(i).draw();
			}
			for (int i = 0; i < units.size(); i++) {
				units.get(i).draw();
			}
		}
	}

	// Method to run when any button is pressed
	public void actionPerformed(ActionEvent event) {

		// Plays a game
		if (event.getSource() == play) {
			gameStage = PLAY;
			// playGameCheck lets showGame and its turn increment run only on the first Play press.
			// Later presses only switch the stage back.
			if (!playGameCheck) {
				showGame();
				playGameCheck = true;
			}
		}

		// Shows the instructions screen
		if (event.getSource() == instr) {
			showInstructions();
		}

		// Exits the game
		if (event.getSource() == exit) {
			System.exit(0);
		}

		// Shows the menu screen
		if (event.getSource() == menu) {
			showMenu();
		}

		// Shows the FAQ screen
		if (event.getSource() == faq) {
			showFAQ();
		}

		// Shows the controls screen
		if (event.getSource() == controls) {
			showControls();
		}

		// Shows the how to win screen
		if (event.getSource() == howtowin) {
			showHowToWin();
		}

	}

	// checks for pressing on given window
	private static class KeyInputHandler extends KeyAdapter {

		@Override
		public void keyTyped(KeyEvent e) {
			if (e.getKeyChar() == 27) // escape key
			{
				System.exit(0);
			} else if (waitingForKeyPress) {
				// Selects what happens when certain keys are pressed
				switch (e.getKeyChar()) {
				// While the play screen waits, only space does anything and other keys are
				// ignored.
				case ' ':
					// Ends the turn
					showTurn();
					break;
				default:
					break;
				}
			} else {
				// Outside the play screen any typed key other than Esc goes to the menu, which is
				// how the welcome screen is left.
				showMenu();
			}
		}

	}

	// Method to return to the welcome screen
	private static void showWelcome() {
		gameStage = WELCOME;
		waitingForKeyPress = false;
		panel.repaint();
	}

	// Method to return to the menu screen
	private static void showMenu() {
		gameStage = MENU;
		waitingForKeyPress = false;
		panel.repaint();
	}

	// Method to show the instructions screen
	private static void showInstructions() {
		gameStage = INSTRUCTIONS;
		waitingForKeyPress = false;
		panel.repaint();
	}

	// Method to show the setup screen
	public static void showSetup() {
		gameStage = SETUP;
		waitingForKeyPress = false;
		panel.repaint();
	}

	public static void showFAQ() {
		gameStage = FAQ;
		waitingForKeyPress = false;
		panel.repaint();
	}


	public static void showControls() {
		gameStage = CONTROLS;
		waitingForKeyPress = false;
		panel.repaint();
	}

	// shows the how to win page
	public static void showHowToWin() {
		gameStage = HOWTOWIN;
		waitingForKeyPress = false;
		panel.repaint();
	}

	// Method to show the results screen
	public static void showResults() {
		gameStage = RESULTS;
		waitingForKeyPress = false;
		panel.repaint();
	}

	// Method to show the play screen after clicking proceed
	public static void showGame() {
		System.out.println("showGame");
		gameStage = PLAY;
		turn++; // each turn starts here, not at each repaint
		waitingForKeyPress = true;
		panel.repaint();
	}
	
	

	// Method to end the current turn: runs the AI, queues new units and checks for a winner
	public static void showTurn() {
		System.out.println("showTurn");
		
		// showTurn always ends in showGame or showResults, so TURN is held only while this method
		// runs.
		gameStage = TURN;
		waitingForKeyPress = false;

		int totalCityOwner = 0;
		int bestSoFar = 0;

		unitCreate.clear(); // clear the legion add list

		// moveOn makes the next play-screen repaint spawn the queued units and check city owners.
		moveOn = true;

		// run Computer moves
		doAI();

		// resets units to movable the next round
		for (int movable = 0; movable < units.size(); movable++) {
			// The reset comes after doAI, so units the computer moved this turn can move again
			// next turn, as can the human's.
			units.get(movable).resetToMovable();

		}

		// a player holding at least four cities wins
		for (int player = 0; player < players.size(); player++)
		{
			for(int i = 0; i < cities.size(); i++)
				{
					// Owners are numbered player + 1, since players is indexed from 0.
					if (cities.get(i).getOwner() == player + 1)
					{
						totalCityOwner += 1;
					}
				}
			// With the six cities created at setup, at most one player can reach four.
			if (totalCityOwner >= 4)
			{
				playerWin = players.get(player).getName();
				endGame = true;
			}
			totalCityOwner = 0;
		}
		
		for (int c = 0; c < cities.size(); c++) {
			System.out.println("create units");

			// when a city's turn counter reaches 0, queue a unit and reset the counter
			if (cities.get(c).getTurnsLeft() == 0)

			{
				// Entries are read only for their owner when units spawn in paintComponent. That
				// code picks a random type and places the unit near the owner's first city.
				int unitBuild = cities.get(c).getUnitBuild();
				int owner = cities.get(c).getOwner();

				// create and collect a list of the appropriate units and their owners
				if (c == 0) {
					unitCreate.add(0, new Unit(unitBuild, owner, 1, 1));
				} else {
					unitCreate.add(new Unit(unitBuild, owner, 1, 1));
				}
				cities.get(c).setTurnsLeft(2); // define how much total time before creating new unit per city
			}
		}

		for (int c = 0; c < cities.size(); c++) {
			cities.get(c).setTurnsLeft(cities.get(c).getTurnsLeft() - 1);
		}

		// at the last turn the player with the most cities wins
		if (gameTurns == turn) {
			for (int player = 0; player < players.size(); player++)
			{
				for(int i = 0; i < cities.size(); i++)
					{
						if (cities.get(i).getOwner() == player + 1)
						{
							totalCityOwner += 1;
						}
						System.out.println("city total for player " +player + ":" + totalCityOwner);
					}
						if (player == 0)
						{
							bestSoFar = totalCityOwner;
							tie = false;
						}
						else if (totalCityOwner > bestSoFar)
						{
							bestSoFar = totalCityOwner;
							tie = false;
							winner = player;
							System.out.println(winner);
						}
						else if (totalCityOwner == bestSoFar)
						{
							tie = true;
						}
				// The count is reset so each player's total starts from zero.
				totalCityOwner = 0;
			}
			playerWin = players.get(winner).getName();

			endGame = true;
		}

		// showGame raises the turn and re-enables space. Once a winner is set, the results screen
		// is shown instead.
		if (endGame == false) {
			showGame();
		}

		else {
			showResults();
		}

	}

	public void createUnit(int type, int owner, int x, int y) {
		Unit u = new Unit(type, owner, x, y);
		units.add(u);
	}

	public static void createUnit(int type, int owner) {

		// If the owner holds no city, the unit is placed relative to a new City() instead.
		City c = new City();

		for (int i = 0; i < cities.size(); i++) {
			if (cities.get(i).getOwner() == owner) {
				c = cities.get(i);
				break;
			}
		}
		// The unit lands 0 to 49 right of and below the city's coordinates. For a city at (300,
		// 200), x falls in 300..349.
		int x = (int) (c.getX() + Math.random() * 50);
		int y = (int) (c.getY() + Math.random() * 50);
		System.out.println("creating unit at " + x);
		System.out.println("creating unit at " + y);
		Unit u = new Unit(type, owner, x, y);
		System.out.println(u.getType() + "," + u.getOwner() + "," + u.getX() + "," + u.getY());
		units.add(u);
		u.draw();
	}

	// create a city using coordinates
	public void createCity(String name, int owner, int defense, int income, int x, int y) {
		City c = new City(name, defense, owner, income, x, y);
		cities.add(c);
		c.draw();
	}

	// create a city at random
	public void createCity(String name, int owner, int defense, int income) {
		boolean isPlaceable = false;

		int x = 0;
		int y = 0;

		City cCheck = new City();

		// There is no attempt limit, and points are drawn until one is off water and at least 250
		// from every city. Example: cities at (100, 100) and (300, 250) are exactly 250 apart, so
		// both are allowed.
		while (!isPlaceable) {
			boolean tooClose = false;
			// Coordinates fall in 0..699, leaving a 100 margin on the right and bottom.
			x = (int) (Math.random() * (WINDOW_WIDTH - 100));
			y = (int) (Math.random() * (WINDOW_HEIGHT - 100));
			for (int index = 0; index < cities.size(); index++) {
				cCheck = cities.get(index);
				int a = cCheck.getX();
				int b = cCheck.getY();
				int dist = (int) (Math.sqrt(((a - x) * (a - x)) + ((b - y) * (b - y))));
				if (dist < DISTANCE_BETWEEN_CITIES) {
					tooClose = true;
				}
			}
			if (gameMap.getTypeOfTileOn(x, y) != Terrain.WATER) {
				if (tooClose == false) {
					isPlaceable = true;
				}
			}
		}

		City c = new City(name, defense, owner, income, x, y);
		cities.add(c);
		c.draw();
	}

	/**
	 * Draws every city and every unit in the lists
	 */
	public static void drawAll()
	{
		for (int i = 0; i < cities.size(); i++) {
			cities.get(i).draw();
		}

		for (int i = 0; i < units.size(); i++) {
			units.get(i).draw();
		}
	}

	/**
	 * One method with two components, one determines if there are defenders around a city (routine/defensive)
	 * The other will determine if a city should pursue an enemy or wild target (aggressive)
	 * Modify maxiUnits to change aggressiveness
	 */

	static void doAI()
	{
		System.out.println("AI: starting method doAI()");

		// the AI watches for enemies within maxiUnits * 3 of each of its cities
		int maxiUnits = 100 / 2;

		ArrayList<Unit> playerUnits = new ArrayList<Unit>();
		// Players are numbered from 1 as owners. Owner 1 is moved by the mouse, so the AI runs
		// owners 2 up to players.size().
		for (int player = 2; player < players.size() + 1; player++) {
			System.out.println("AI: beginning player " + player);
			boolean qualify = false;

			// Create "Units" per player
			for (int i = 0; i < units.size(); i++) {
				if (units.get(i).getOwner() == player) {
					qualify = true;
					playerUnits.add(units.get(i));
					System.out.println("AI: Units gathered = " + playerUnits.size());
				}
			}

			// failure check
			if (qualify == false) {
				System.out.println("AI: player has no units");
				continue;
			}

			// accumulate the cities w to list
			ArrayList<City> playerCities = new ArrayList<City>();

			for (int i = 0; i < cities.size(); i++) {
				if (cities.get(i).getOwner() == player) {
					playerCities.add(cities.get(i));

					System.out.println("AI: Cities gathered = " + playerCities.size());

				}

			}

			// defensive part: for each own city, react to enemy units within maxiUnits * 3
			for (int city = 0; city < playerCities.size(); city++) {
				for (int i = 0; i < units.size(); i++) {
					// The bounds are exclusive, so an enemy exactly 150 away on either axis is not
					// seen.
					if ((units.get(i).getX() < playerCities.get(city).getX() + (maxiUnits * 3))
							&& (units.get(i).getX() > playerCities.get(city).getX() - (maxiUnits * 3))
							&& (units.get(i).getY() < playerCities.get(city).getY() + (maxiUnits * 3))
							&& (units.get(i).getY() > playerCities.get(city).getY() - (maxiUnits * 3))) {

						if (units.get(i).getOwner() != player) {

							int shortestDis = Integer.MAX_VALUE;

							int currentShortest = 0;

							for (int unit = 0; unit < playerUnits.size(); unit++) {

								int distance = (int) (Math.sqrt((playerUnits.get(unit).getX() - units.get(i).getX())
										* (playerUnits.get(unit).getX() - units.get(i).getX())
										+ (playerUnits.get(unit).getY() - units.get(i).getY()) * (playerUnits.get(unit).getY() - units.get(i).getY())));
								if (distance < shortestDis) {
									shortestDis = distance;
									System.out.println("AI: Shortest Dis = " + shortestDis);

									currentShortest = unit;
								}
							}
							// the angle comes from atan(dx / dy); the unit is pushed 100 along it
							// with sin and cos
							if (shortestDis < 200) {

								// The division is done in double, so a dy of 0 gives an infinite
								// ratio and an angle of plus or minus pi/2 rather than an
								// exception. Example: a unit at (200, 200) and an enemy at (300,
								// 400) give atan(100 / 200) = 0.46, a step of 44 in x and 89 in y,
								// and a target of (244, 289), toward the enemy.
								double theAngle = Math
										.atan((double) (units.get(i).getX() - playerUnits.get(currentShortest).getX())
												/ (units.get(i).getY() - playerUnits.get(currentShortest).getY()));
								// atan only gives the half below the unit: an enemy above turns it round
								if (units.get(i).getY() < playerUnits.get(currentShortest).getY())
									theAngle += Math.PI;

								int xloc = (int) (Math.sin(theAngle) * 100) + playerUnits.get(currentShortest).getX();
								int yloc = (int) (Math.cos(theAngle) * 100) + playerUnits.get(currentShortest).getY();

								playerUnits.get(currentShortest).setNextPosition(xloc, yloc);

								System.out.println("AI: Moving player " + player + " unit at "
										+ playerUnits.get(currentShortest).getX() + " , "
										+ playerUnits.get(currentShortest).getY() + " to " + xloc + " , " + yloc);

								playerUnits.get(currentShortest).move();
								playerUnits.get(currentShortest).combat();

							}
						}

					}
				}

			}

			// aggressive part: every unit heads for the closest city it does not own
			System.out.println(playerUnits.size());
			for (int unit = 0; unit < playerUnits.size(); unit++) {
				System.out.println("unit " + unit);
				int shortestDis = Integer.MAX_VALUE;
				int currentShortest = 0;
				for (int city = 0; city < cities.size(); city++) {
					int distance = (int) (Math.sqrt((playerUnits.get(unit).getX() - cities.get(city).getX())
							* (playerUnits.get(unit).getX() - cities.get(city).getX()) + (playerUnits.get(unit).getY() - cities.get(city).getY())
							* (playerUnits.get(unit).getY() - cities.get(city).getY())));
					// Cities the player already owns are skipped. If it owns all of them,
					// shortestDis stays Integer.MAX_VALUE and currentShortest stays 0, so the step
					// is aimed at city 0.
					if (distance < shortestDis && cities.get(city).getOwner() != player) {
						shortestDis = distance;
						System.out.println("AI: Shortest Dis = " + shortestDis);

						currentShortest = city;
					}

				}

				// far targets are approached in steps of 100, close ones are jumped onto
				if (shortestDis > 100) {

					int nextX = playerUnits.get(unit).getX();
					int nextY = playerUnits.get(unit).getY();

					// Worked example: a unit at (100, 100) heading for a city at (400, 500) has dx
					// 300 and dy 400. The angle is atan(0.75) = 0.64, so the step is 60 in x and
					// 80 in y, landing at (160, 180). The angle lies between -pi/2 and pi/2, so
					// its cosine is never negative, and the sign of each step is taken from dx and
					// dy below.
					double theAngle = Math
							.atan((double) (cities.get(currentShortest).getX() - playerUnits.get(unit).getX())
									/ (cities.get(currentShortest).getY() - playerUnits.get(unit).getY()));

					System.out.println("AI: path vector is " + Math.toDegrees(theAngle) + " at magnitude 100");
					System.out.println("AI: theta equals : " + Math.toDegrees(theAngle));
					// When dx is 0 neither x branch runs and nextX stays at the unit's x. The same
					// holds for y when dy is 0.
					if (cities.get(currentShortest).getX() - playerUnits.get(unit).getX() < 0) {
						nextX = playerUnits.get(unit).getX() - (int) (Math.abs(Math.sin(theAngle)) * 100);
					}
					if (cities.get(currentShortest).getX() - playerUnits.get(unit).getX() > 0) {
						nextX = playerUnits.get(unit).getX() + (int) (Math.abs(Math.sin(theAngle)) * 100);
					}

					System.out.println("AI: next X = " + nextX);
					if (cities.get(currentShortest).getY() - playerUnits.get(unit).getY() < 0) {
						nextY = playerUnits.get(unit).getY() - (int) (Math.cos(theAngle) * 100);
					}

					if (cities.get(currentShortest).getY() - playerUnits.get(unit).getY() > 0) {
						nextY = playerUnits.get(unit).getY() + (int) (Math.cos(theAngle) * 100);
					}

					System.out.println("AI: next Y = " + nextY);

					// The move is made only when the target lies inside the window less a 50
					// margin and is not on water. Otherwise the unit stays where it is this turn.
					if (nextX > 0 && nextX < (MapRun.WINDOW_WIDTH - 50) && nextY > 0
							&& nextY < (MapRun.WINDOW_HEIGHT - 50) && gameMap.getTypeOfTileOn(nextX, nextY) != Terrain.WATER) {
						System.out.println("AI: Moving player " + player + " unit at "
								+ playerUnits.get(unit).getX() + " , " + playerUnits.get(unit).getY()
								+ " to " + nextX + " , " + nextY);

						playerUnits.get(unit).setNextPosition(nextX, nextY);

						playerUnits.get(unit).move();

						playerUnits.get(unit).combat();

					}

				}

				else {

					playerUnits.get(unit).setNextPosition(cities.get(currentShortest).getX(),
							cities.get(currentShortest).getY());
					System.out.println("AI:SUPERIMPOSE Moving player " + player + " unit at " + unit
							+ " to " + cities.get(currentShortest).getX() + " , " + cities.get(currentShortest).getY());

					// moving straight onto the city lets the computer capture it
					playerUnits.get(unit).move();

					playerUnits.get(unit).combat();
				}

			}
			playerCities.clear();
			// playerUnits is shared by all players and must be emptied before the next owner's
			// units are gathered.
			playerUnits.clear();
		}

	}

	void cityCheck() {
		for (int a = 0; a < cities.size(); a++) {
			cities.get(a).checkConquest();
		}
	}

}
