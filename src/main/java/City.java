import java.applet.Applet;
import java.awt.geom.Ellipse2D;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * <b>City</b>
 * 
 * A class representing the features and methods of a City in the game
 * 
 */
public class City {
	
	private String name; // name of the city
	/**
	 * Capture happens when checkConquest drives this to 0 or below; guarded regrowth stops at
	 * exactly 10, and a capture resets it to 10.
	 */
	private int defense; // defense value, used as the city's HP
							
	/**
	 * Only owners 1 to 6 have a city picture. Any other value leaves sprite as it was, which is
	 * null if it was never set.
	 */
	private int owner; // owner of the city
	private int income; // income of the city
	private int unitBuild; // which unit to build in this city
	private int turnsLeft; // the number of turns left on the current build
							
	public Sprite nonSelectSprite; // picture of the city
	
	public boolean isGuarded = false;

	/**
	 * The player currently lowering this city's defense; 0 at construction and after a capture.
	 */
	private int captureFor = 0;

	public Sprite sprite; // picture of the city
	public boolean isSelected = false;
	
	private int currentX = 200; // city's Xposition
	private int currentY = 200; // city's Yposition
	
	/**
	 * Shared by every city; makeBoundary and checkConquest both read it when building the capture
	 * ellipse.
	 */
	public static int BOUNDING_DIAMETER = 140;
	
	Ellipse2D boundary;

	// constructor for City class
	City() {
		// initialize the variables
		name = "";
		defense = 0;
		owner = 0;
		income = 0;
		unitBuild = 1;
		turnsLeft = 0;
		
		// owner was just set to 0, so no branch runs and sprite stays null here.
		if (owner == 1) {
			sprite = SpriteStore.get().getSprite("images/p1city.png");
		} else if (owner == 2) {
			sprite = SpriteStore.get().getSprite("images/p2city.png");
		} else if (owner == 3) {
			sprite = SpriteStore.get().getSprite("images/p3city.png");
		} else if (owner == 4) {
			sprite = SpriteStore.get().getSprite("images/p4city.png");
		} else if (owner == 5) {
			sprite = SpriteStore.get().getSprite("images/p5city.png");
		} else if (owner == 6) {
			sprite = SpriteStore.get().getSprite("images/p6city.png");
		}
	}

	// constructor for City class with instance variables
	City(String name, int defense, int owner, int income, int currentX,
			int currentY) {
		this.name = name;
		this.defense = defense;
		this.owner = owner;
		this.income = income;
		this.unitBuild = 1;
		this.turnsLeft = 0;
		this.currentX = currentX;
		this.currentY = currentY;
		
		if (this.owner == 1) {
			sprite = SpriteStore.get().getSprite("images/p1city.png");
		} else if (this.owner == 2) {
			sprite = SpriteStore.get().getSprite("images/p2city.png");
		} else if (this.owner == 3) {
			sprite = SpriteStore.get().getSprite("images/p3city.png");
		} else if (this.owner == 4) {
			sprite = SpriteStore.get().getSprite("images/p4city.png");
		} else if (this.owner == 5) {
			sprite = SpriteStore.get().getSprite("images/p5city.png");
		} else if (this.owner == 6) {
			sprite = SpriteStore.get().getSprite("images/p6city.png");
		}
	}

	void setName(String name) {
		this.name = name;
	}

	String getName() {
		return name;
	}

	void setDefense(int defense) {
		this.defense = defense;
	}

	int getDefense() {
		return defense;
	}

	void setOwner(int owner) {
		this.owner = owner;
	}

	int getOwner() {
		return owner;
	}

	void setIncome(int income) {
		this.income = income;
	}

	int getIncome() {
		return income;
	}

	void setUnitBuild(int unitBuild) {
		// Picking any build, even the same unit again, restarts the timer at 1 turn and drops
		// progress on the current one.
		this.unitBuild = unitBuild;

		// start the build timer
		this.turnsLeft = 1;
	}

	int getUnitBuild() {
		return unitBuild;
	}

	int getTurnsLeft() {
		return turnsLeft;
	}

	void setTurnsLeft(int turnsLeft) {
		this.turnsLeft = turnsLeft;
	}

	Sprite getSprite() {
		return sprite;
	}

	boolean isSelected() {
		return isSelected;
	}

	void select() {
		isSelected = true;
		
		// select and deselect load the same owner picture, so selection is not shown by a
		// different image.
		if (owner == 1) {
			sprite = SpriteStore.get().getSprite("images/p1city.png");
		} else if (owner == 2) {
			sprite = SpriteStore.get().getSprite("images/p2city.png");
		} else if (owner == 3) {
			sprite = SpriteStore.get().getSprite("images/p3city.png");
		} else if (owner == 4) {
			sprite = SpriteStore.get().getSprite("images/p4city.png");
		} else if (owner == 5) {
			sprite = SpriteStore.get().getSprite("images/p5city.png");
		} else if (owner == 6) {
			sprite = SpriteStore.get().getSprite("images/p6city.png");
		}
		// Draws straight onto the panel's current Graphics instead of waiting for a repaint.
		sprite.draw(MapRun.panel.getGraphics(), currentX, currentY);
	}

	void deselect() {
		isSelected = false;
		
		// The saved background is painted first so the city drawn afterwards lands on top;
		// swapping the order would cover the city.
		MapRun.gameMap.fastDraw(MapRun.panel);
		
		if (owner == 1) {
			sprite = SpriteStore.get().getSprite("images/p1city.png");
		} else if (owner == 2) {
			sprite = SpriteStore.get().getSprite("images/p2city.png");
		} else if (owner == 3) {
			sprite = SpriteStore.get().getSprite("images/p3city.png");
		} else if (owner == 4) {
			sprite = SpriteStore.get().getSprite("images/p4city.png");
		} else if (owner == 5) {
			sprite = SpriteStore.get().getSprite("images/p5city.png");
		} else if (owner == 6) {
			sprite = SpriteStore.get().getSprite("images/p6city.png");
		}
		sprite.draw(MapRun.panel.getGraphics(), currentX, currentY);
	}

	void makeBoundary() {
		// The box starts 40 left of and above the city and is 140 wide. A city at (200, 200) gets
		// a circle centred at (230, 230) with radius 70.
		boundary = new Ellipse2D.Double(getX() - BOUNDING_DIAMETER
				/ 2 + 30, getY() - BOUNDING_DIAMETER / 2 + 30,
				BOUNDING_DIAMETER, BOUNDING_DIAMETER);

	}

	// for checking stuff like conquest, and what cities have been guarded
	void checkConquest() {

		// for testing
		if (defense < 10) {
			System.out.println("Defense = " + defense);

		}

		// Rebuilt on every call so a changed BOUNDING_DIAMETER takes effect. A unit counts as
		// inside when its point (x + 22, y + 22) lies in the ellipse.
		boundary = new Ellipse2D.Double(getX() - BOUNDING_DIAMETER
				/ 2 + 30, getY() - BOUNDING_DIAMETER / 2 + 30,
				BOUNDING_DIAMETER, BOUNDING_DIAMETER);

		// Cleared on each call, so guarding holds only while a unit of the owner is inside on this
		// call.
		this.isGuarded = false;

		// a unit of the owner inside guards the city, wherever it stands in the list
		for (int i = 0; i < MapRun.units.size(); i++)
			if (MapRun.units.get(i).getOwner() == this.owner
					&& boundary.contains(MapRun.units.get(i).getX() + 22,
							MapRun.units.get(i).getY() + 22))
				this.isGuarded = true;

		// check every unit on the board
		for (int i = 0; i < MapRun.units.size(); i++) {

			// if the 1 of the units, of that city's owner, is inside the
			// city,
			// stop the city from being conquered
			if (MapRun.units.get(i).getOwner() == this.owner
					&& boundary.contains(MapRun.units.get(i).getX() + 22,
							MapRun.units.get(i).getY() + 22)) {
				this.isGuarded = true;

				// if defense does not equal 10, add 1
				if (defense != 10) {
					// Each call with a guard inside restores 1 point until defense reaches 10.
					defense++;
				}

				break; // break out of the loop, because no need for more
						// testing
			}

			// if the city is not guarded
			if (this.isGuarded == false)

				// if this enemy unit is inside the city
				if (MapRun.units.get(i).getOwner() != this.owner
						&& boundary.contains(MapRun.units.get(i).getX() + 22,
								MapRun.units.get(i).getY() + 22)) {

					// if the player capturing for is not the same as the one
					// who is capturing, set the captureFor to W/E unit is
					// capturing for
					if (captureFor != MapRun.units.get(i).getOwner()) {
						// A different enemy entering takes over the capture, and the test below
						// then matches this same unit, so it lowers defense as well.
						captureFor = MapRun.units.get(i).getOwner();
						System.out.println("Player " + captureFor
								+ " is capturing Player " + this.owner
								+ "\'s city!");
					}

					// if the owner of this unit == the one that the city is
					// being captured for, subtract 1 from defense!
					if (MapRun.units.get(i).getOwner() == captureFor) {
						// Each enemy unit inside takes 1 point per call, so two enemy units take
						// 2. From 10, one lone unit captures on the tenth call.
						defense--;
					}

					// otherwise add 2 but, if this goes over limit, set it to
					// 10
					else {
						defense += 2;

						if (defense >= 10) {
							defense = 10;
							captureFor = MapRun.units.get(i).getOwner();
						}
					}

					// if the city was captured
					if (defense <= 0) {

						// Sounds play only when player 1 takes or loses a city; other captures are
						// silent. A bad URL is only printed, and the capture still completes.
						if (captureFor == 1) {
							try {
								Applet.newAudioClip(
										new URL("file:sounds/capture.wav"))
										.play();
							} catch (MalformedURLException e) {
								System.out.println(e);
							}
						} else if (this.owner == 1) {
							try {
								Applet
										.newAudioClip(
												new URL(
														"file:sounds/foecapture.wav"))
										.play();
							} catch (MalformedURLException e) {
								System.out.println(e);
							}
						}

						// Ownership changes before captureFor is reset, and the loop keeps going.
						// Later units in the list are judged against the new owner, and a unit of
						// the capturer ends the loop as a guard.
						this.owner = captureFor;
						defense = 10;
						System.out.println("Player " + this.owner
								+ " has captured a city.");

						// reset captureFor
						captureFor = 0;
						// The picture follows the new owner.
						if (owner == 1) {
							sprite = SpriteStore.get().getSprite(
									"images/p1city.png");
						} else if (owner == 2) {
							sprite = SpriteStore.get().getSprite(
									"images/p2city.png");
						} else if (owner == 3) {
							sprite = SpriteStore.get().getSprite(
									"images/p3city.png");
						} else if (owner == 4) {
							sprite = SpriteStore.get().getSprite(
									"images/p4city.png");
						} else if (owner == 5) {
							sprite = SpriteStore.get().getSprite(
									"images/p5city.png");
						} else if (owner == 6) {
							sprite = SpriteStore.get().getSprite(
									"images/p6city.png");
						}
					}
				}
		}
	}

	void draw() {
		// sprite is null for a city whose owner has never been 1 to 6.
		sprite.draw(MapRun.panel.getGraphics(), currentX, currentY);
	}

	int getX() {
		return currentX;
	}

	int getY() {
		return currentY;
	}
}
