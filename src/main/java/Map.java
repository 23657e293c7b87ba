import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * <b>Map</b>
 * 
 * The game map, holding its size and the terrain tiles that make it up
 * 
 */
public class Map {
	private int width = 0; // width of the map
	private int height = 0; // height of the map
	private boolean generated = false; // whether this map has been generated
	/**
	 * Number of water starts placed by generate; setPercentWater derives it from the map area.
	 */
	private int bodiesOfWater = 30; // number of bodies of water

	public String loadingStr = "";

	// whether the Tiles have been generated yet
	private boolean tilesGenerated = false;

	// static ArrayList of Tiles
	public static ArrayList tiles = new ArrayList();

	// empty constructor for Map class
	public Map() {
		this.width = 400;
		this.height = 400;
	}

	public Map(int width, int height) {
		this.width = width;
		this.height = height;
	}

	// mark the tiles as generated
	public void generateTiles() {
		// Only sets the flag; no tiles are created here.
		tilesGenerated = true;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	public String toString() {
		String theMap = "";

		theMap = theMap + "The Width of The Map is : " + this.width + "\n";
		theMap = theMap + "The Height of The Map is : " + this.height + "\n";
		if (generated == true) {
			theMap = theMap + "This Map is generated";
		} else {
			theMap = theMap + "This Map is not generated";
		}
		return theMap;
	}

	public Map getMap() {
		return this;
	}

	public void setPercentWater(double percentage) {
		// One body per 400 tiles at 100 percent. For example, 400 x 400 at 25 percent gives 25 /
		// 100 * 160000 / 400 = 100.
		this.bodiesOfWater = (int) (percentage / 100.0 * (this.width * this.height) / 400);
	}

	/**
	 * Tiles are inserted from index 0 of the shared static list. A second run therefore puts its
	 * tiles ahead of the earlier ones, and the first width * height entries are the newest map.
	 */
	public boolean generate(boolean debug) {
		// generate the tiles first if they haven't been yet
		if (tilesGenerated == false) {
			this.generateTiles();
		}

		// To keep track of which tile in tiles
		int tile = 0;

		int counter = 0;

		// array to hold the start and end points of each body of water
		ArrayList lineStarts = new ArrayList();
		ArrayList lineEnds = new ArrayList();

		// how many water tiles have been placed in the current row
		int tempWaterLength = 0;

		int tempLandLength = 0;

		// max number of water/land tiles in a row
		int maxLength = 50;
		int minLength = 10;

		// number of water rows drawn for the current line
		int waterType = 0;

		// number of bridges in the map
		int numberOfBridges = (int) (Math.random() * 4.0 + 1.0);

		// the gap between each bridge (recursively, for all bridges)
		int gapBetweenBridges = (int) (Math.random() * 100.0 + 50.0);

		// 1 to 4 bridges are planned. The first gap is 50 to 149 rows; later gaps are 200 to 299.
		System.out.println(gapBetweenBridges);

		int endR = 0;

		// number of bodies of water
		int riverLength = this.bodiesOfWater;

		// first line start of the current row
		int startWater = 0;

		// whether to drop the first line start after this row
		boolean dropFirst = false;

		// first row of the current bridge
		int bridgeDisStart = (int) (Math.random() * height);

		// keep track of how many bridges have been made
		int bridgeCount = 0;

		// horizontal offset of the bodies of water
		int location = (int) (Math.random() * (width / 25)) * 10;

		// bridge end
		int bridgeDisEnd = bridgeDisStart + 12;

		// continue cycling through river
		for (int j = 0; j < riverLength; j++) {
			// random start point for all water/spacer sections
			int xPos = (int) (Math.random() * width + location);
			int yPosStart = (int) (Math.random() * height);
			int yPosEnd = (int) (Math.random() * height);

			// xPos can exceed width - 1 because location adds up to (width / 25 - 1) * 10, which
			// is 150 for width 400; such a start never matches a column. Both lists hold Integer
			// values, which contains and indexOf compare with equals.
			lineStarts.add(xPos);
			lineEnds.add(yPosStart);
			lineEnds.add(yPosEnd);
		}

		// check which row should have water
		for (int p = 0; p < height; p++) {

			// water length of one block of water
			tempWaterLength = (int) (Math.random() * 5.0 + 1.0);

			// A row gets water when lineEnds holds its number. Inserting p + 1 ahead of p makes
			// the next row match too, so water carries down row by row, and every tenth matching
			// row sets dropFirst.
			boolean drawWater = false;

			// if this row should have water in it
			if (lineEnds.contains(p) && (minLength != waterType)) {
				// line should start one line to the right + x (possible x
				// variation)
				lineEnds.add(lineEnds.indexOf(p), (Integer) lineEnds
						.get(lineEnds.indexOf(p)) + 1);

				// if the current waterType is the last one of its length
				if ((minLength - waterType) == 1) {
					dropFirst = true;
				}

				// raise waterType coutner
				waterType++;

				// this row should have water in it
				drawWater = true;

				// reset tempWaterLength
				tempWaterLength = 0;
			}

			// if water length == 0;
			if (minLength == waterType) {
				waterType = 0;
			}

			// remember the first line start of this row
			if (lineStarts.isEmpty() == false) {
				// The column loop shifts matched starts to the right. Saving and restoring index 0
				// keeps the first start at the same column for the next row.
				startWater = (Integer) lineStarts.get(0);
			}

			// go through every column of this row
			for (int i = 0; i < width; i++) {
				// random margin for the edges
				tempLandLength = (int) (Math.random() * 5.0 + 1.0);

				// this tile is near the left or right edge
				boolean load = false;

				// Edge columns take the water branch below, which gives a ragged border. For
				// example, width 400 with margin 3 puts columns 0 to 17 and 389 to 399 there.
				if (!((i >= (15 + tempLandLength)) && (i <= (width - 15 + tempLandLength)))) {
					load = true;
				}

				// whether water was placed at this spot
				boolean onSpot = false;

				// if this place needs to have water in it, add to the water
				// variable
				if (lineStarts.contains(i) && (maxLength - tempWaterLength) != 0
						&& drawWater == true) {
					// the position one pixel to the right connects to the end
					// of the
					// previous
					// last line on the left
					lineStarts.add(lineStarts.indexOf(i),
							(Integer) lineStarts.get(lineStarts
									.indexOf(i)) + 1);

					// get rid of previous water variable stating a body of
					// water here
					lineStarts.remove((Integer) lineStarts.get(lineStarts
							.indexOf(i)));

					// raise tempWaterLength
					tempWaterLength++;
					// The start was swapped for i + 1 in place, so the next column matches again.
					// Water runs right until tempWaterLength reaches maxLength; a start at 100 on
					// a water row fills columns 100 to 149.
					onSpot = true;

				}

				// new terrain
				if (((drawWater == true) && (onSpot == true)) || load == true
						|| endR != 0) {

					// make bridges
					if ((p >= bridgeDisStart && p <= bridgeDisEnd)
							&& (i > 21 && i < width - 21)) {

						// draw bridge tile based off of offset for x and
						// y(the offset for y could change to draw curves')
						this.tiles.add(tile, new Tile(new Terrain(
								Terrain.BRIDGE, i * 2, p * 2), i * 2, p * 2));

						// A bridge covers rows bridgeDisStart to bridgeDisStart + 12 (13 rows). It
						// uses only columns 22 to width - 22, and only tiles that would otherwise
						// be water. At its last row the window moves down by the current gap.
						if (p == bridgeDisEnd
								&& bridgeCount < numberOfBridges) {
							// gap between bridges
							bridgeDisStart += gapBetweenBridges;
							bridgeDisEnd += gapBetweenBridges;

							// how long it takes until the next bridge is placed
							// in relation to the first bridge in the pane
							// currently in
							gapBetweenBridges = (int) (Math.random()
									* 100.0 + 200.0);
						}
						// Exactly one tile is added per column of every row, so tile = p * width +
						// i. getTypeOfTileOn relies on this order.
						tile++;
						counter++;
						// draw water tile regularly
					} else {
						// debug layer
						if (debug == true) {
							System.out.print("@");
						}

						this.tiles
								.add(
										tile,
										new Tile(new Terrain(Terrain.WATER,
												i * 2, p * 2), i * 2, p * 2));
						tile++;
						counter++;
					}

					// draw land tiles to fill in space
				} else {
					// debug layer
					if (debug == true) {
						System.out.print("#");
					}

					// Tiles sit 2 pixels apart, with column i at x = 2i and row p at y = 2p, so a
					// 400 x 400 map covers 800 x 800 pixels.
					this.tiles
							.add(
									tile,
									new Tile(new Terrain(Terrain.LAND, i * 2,
											p * 2), i * 2, p * 2));
					tile++;
					counter++;

				}

				// execute on every 10,000th run
				if (counter == 10000) {
					counter = 0;

				}
			}

			// restore the first line start of this row
			if (lineStarts.isEmpty() == false) {
				lineStarts.set(0, startWater);
			}

			// if it's dropFirst time
			if (dropFirst == true) {
				// Dropping the first start after every tenth matching row removes the column that
				// index 0 kept fixed, and the next start takes its place.
				lineStarts.remove(0);
				dropFirst = false;
			}

			// if debugging
			if (debug) {
				System.out.print("\n");
			}
		}

		generated = true; // now this map has been generated
		return true;
	}

	public void draw(JPanel g) {
		// Needs at least width * height tiles, so generate must have run first; otherwise get
		// throws.
		System.out.println("Drawing the screen... standby...");

		// for everything on the map..
		for (int i = 0; i < (width * height); i++) {
			// draw the terrain feature to it's X and Y coordinates
			((Tile) tiles.get(i)).draw(g.getGraphics());
		}
	}

	public void draw(JPanel g, int begin, int end) {
		// begin is inclusive and end exclusive, both as row-major tile indices.
		System.out.println("Drawing the screen... standby...");

		// for everything on the map..
		for (int i = begin; i < end; i++) {

			// draw the terrain feature to it's X and Y coordinates
			((Tile) tiles.get(i)).draw(g.getGraphics());

		}

	}

	/**
	 * Writes images/background.png, the picture fastDraw shows, so this must run before fastDraw.
	 * The 800 x 800 image fits a 400 x 400 map at 2 pixels per tile; tiles of larger maps fall
	 * outside it.
	 */
	public void saveMap() {
		// draw the map's tiles into a picture, whatever the screen shows,
		// then save it to file
		BufferedImage bi = new BufferedImage(800, 800,
				BufferedImage.TYPE_INT_RGB);
		Graphics g = bi.getGraphics();
		for (int i = 0; i < (width * height); i++) {
			((Tile) tiles.get(i)).draw(g);
		}

		try {
			ImageIO.write(bi, "png", new File("images/background.png"));
		} catch (IOException e) {
			// A write failure is only printed; the caller is not told.
			System.out.println("Saving issue");
		}
	}

	public void fastDraw(JPanel g) {
		SpriteStore.get().getSprite("images/background.png").draw(
				g.getGraphics(), 0, 0);
	}

	// get the terrain type from, index i + j(width), and then return its type
	public int getTypeOfTileOn(int i, int j) {
		// note, 2 is the constant number of pixels between terrain feature
		// sprites

		// get the right index for the arraylist containing
		// the terrains at the current point of the unit
		int index = (i / 2) + (j / 2) * width;

		// the tile at that index
		Tile temp = (Tile) tiles.get(index);

		// extract the terrain from the tile
		Terrain tempTerrain = (Terrain) temp.onThisTile();

		// The index above halves pixel coordinates. For example, (101, 57) on a width 400 map
		// gives 50 + 28 * 400 = 11250. Coordinates outside 0 to 2 * width - 1 wrap to another row
		// or throw.
		return tempTerrain.getType();
	}
}
