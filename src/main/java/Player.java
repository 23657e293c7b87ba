/**
 * <b>Player</b>
 * 
 * A class representing the features and methods of a Player in the game 
 * 
 */
public class Player {
	private String name;
	private int gold;
	
	// constructor for Player class
	Player(String name, int gold) {
		this.name = name;
		this.gold = gold;
	}
	
	void setName(String name){
		this.name = name;
	}
	
	String getName(){ return name; }
	
	void setGold(int gold){
		this.gold = gold;
	}
	
	int getGold(){ return gold; }
	
}
