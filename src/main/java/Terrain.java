/**
 * <b>Terrain</b>
 * 
 * A class representing the features and methods of Terrains, such as land, water
 * and bridges
 * 
 */

public class Terrain {
	public static int WATER = 0;
	public static int LAND = 1;
	public static int BRIDGE = 2;
	
	public Sprite sprite;
	
	private int type = -1;
	private int xPos = 0;
	private int yPos = 0;
	
	public Terrain(int type, int x, int y){
		// random number of types
		int r = (int) (Math.random() * 3 + 1);
		this.type = type;
		String toLoad = "";
		this.xPos = x;
		this.yPos = y;
		
		if(this.type == WATER){
			r = (int) (Math.random() * 2 + 1);
			
			if(r == 1)
				toLoad = "images/water3.gif";
			if(r == 2)
				toLoad = "images/water4.gif";
		}
		if(this.type == LAND){
			if(r == 1)
				toLoad = "images/land3.gif";
			if(r == 2)
				toLoad = "images/land4.gif";
			if(r == 3)
				toLoad = "images/land5.gif";
		}
		if(this.type == BRIDGE){
			toLoad = "images/bridge.gif";
		}
		
		sprite = SpriteStore.get().getSprite(toLoad);
	}
	
	public int getType(){ return type; }
	
	public void setType(int type){ this.type = type; }

	
}
