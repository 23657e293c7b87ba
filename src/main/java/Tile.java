import java.awt.Graphics;

/**
 * <b>Tile</b>
 * 
 * A class of reference, which is able to hold any other object
 * and draw it on a specified Graphics element
 * 
 */
public class Tile {
	Object thisTile = new Object();
	int x = 0;
	int y = 0;
	
	public Tile(Object anything, int x, int y){
		this.thisTile = anything;
		this.x = x;
		this.y = y;
	}
	
	// returns the object held by this tile
	public Object onThisTile(){ return thisTile; }
	
	/**
	 * The held object must be a Terrain; anything else throws ClassCastException here.
	 */
	public void draw(Graphics g){
		// draw the terrain feature to it's X and Y coordinates
		((Terrain) thisTile).sprite.draw(g, x, y);
	}

}
