/*
 * Models one game piece on a shared map. The constructors set strength, attack, movement and range
 * from the type code, and they pick the idle image from the owner number 1 to 6. The other methods
 * switch the shown image and redraw it through the static MapRun panel and map. Selecting builds
 * an ellipse sized by the move bonus, which testBounds later checks points against.
 * setNextPosition followed by move relocates the unit once per turn, until resetToMovable clears
 * the flag. combat rebuilds that ellipse with the range bonus, splits damage among enemy units
 * inside it and removes dead ones from the shared MapRun.units list; when player 1 takes part it
 * also shows hurt images, plays sounds and pauses the calling thread.
 */
import java.applet.Applet;
import java.awt.geom.Ellipse2D;
import java.net.MalformedURLException;
import java.net.URL;

public class Unit {
  private String name;
  /**
   * Compared by == against the type constants below; only values 1 to 5 fill in stats and sprites.
   */
  private int type;
  /**
   * Lowered by combat and never clamped, so it can go below zero; combat removes the unit once it
   * is zero or less.
   */
  private int currentStrength;
  private int maxStrength;
  /**
   * Added to BOUNDING_DIAMETER to size the movement ellipse, e.g. cavalry 100 + 175 = 275 pixels
   * across.
   */
  private int moveBonus;
  /**
   * Added to BOUNDING_DIAMETER to size the attack ellipse in combat, e.g. archers 100 + 300 = 400
   * pixels across.
   */
  private int rangeBonus;
  /**
   * Player number; player 1 triggers the extra redraws, sounds and pauses in combat, and 1 to 6
   * are the only values with an idle image.
   */
  private int owner;
  /**
   * Never assigned in this class, so it is still 0 when the constructors add it to the base
   * strengths.
   */
  private int bonus;
  /**
   * Base damage, scaled in combat by the fraction of strength left.
   */
  public int attack;

  /**
   * The image actually drawn; the four fields below hold the state images it is switched between.
   */
  public Sprite sprite;
  public Sprite nonSelectSprite;
  public Sprite selectSprite;
  public Sprite doneSprite;
  public Sprite hurtSprite;

  public boolean isSelected = false;

  /**
   * Type codes that choose a stats-and-sprites branch in the constructors.
   */
  public static int LIGHT_INFANTRY = 1;
  public static int HEAVY_INFANTRY = 2;
  public static int ARCHER = 3;
  public static int CAVALRY = 4;
  public static int CATAPULT = 5;

  /**
   * Base ellipse diameter in pixels, to which the move or range bonus is added.
   */
  public int BOUNDING_DIAMETER = 100;

  /**
   * Top-left drawing position; both ellipses are centered about 30 pixels right of and below it.
   */
  private int currentX = 0;
  private int currentY = 0;
  /**
   * Destination stored by setNextPosition and copied into the current position by move.
   */
  private int nextX = currentX;
  private int nextY = currentY;
  public boolean hasMovedThisTurn = false;

  /**
   * Holds the movement ellipse after select or draw, but the range ellipse after combat; it is
   * null until one of these runs, which testBounds handles in its catch.
   */
  Ellipse2D moveBoundary;


  /**
   * Fills stats and sprites for one of the five type codes, then places the unit; a type outside 1
   * to 5 leaves name null and all numbers 0, and an owner outside 1 to 6 leaves nonSelectSprite,
   * and so sprite, null.
   */
  Unit(int Type, int Owner, int cX, int cY) {
    type = Type;
    owner = Owner;


    // Each branch sets current and max strength to the same base + bonus, so a new unit starts at
    // full strength; light infantry gets 10.
    if (type == LIGHT_INFANTRY) {
      name = "Light Infantry";
      currentStrength = 10 + bonus;
      maxStrength = 10 + bonus;
      moveBonus = 100;
      rangeBonus = 100;
      attack = 5;
      selectSprite = SpriteStore.get().getSprite("images/lightinfantryselected.gif");
      doneSprite = SpriteStore.get().getSprite("images/lightinfantrydone.gif");
      hurtSprite = SpriteStore.get().getSprite("images/lightinfantryhurt.gif");
      // The owner picks only the idle image; the selected, done and hurt images are shared by all
      // players.
      switch (owner) {
        case 1:
          nonSelectSprite = SpriteStore.get().getSprite("images/p1lightinfantry.png");
          break;
        case 2:
          nonSelectSprite = SpriteStore.get().getSprite("images/p2lightinfantry.png");
          break;
        case 3:
          nonSelectSprite = SpriteStore.get().getSprite("images/p3lightinfantry.png");
          break;
        case 4:
          nonSelectSprite = SpriteStore.get().getSprite("images/p4lightinfantry.png");
          break;
        case 5:
          nonSelectSprite = SpriteStore.get().getSprite("images/p5lightinfantry.png");
          break;
        case 6:
          nonSelectSprite = SpriteStore.get().getSprite("images/p6lightinfantry.png");
          break;
      }
      sprite = nonSelectSprite;
    }

    if (type == HEAVY_INFANTRY) {
      name = "Heavy Infantry";
      currentStrength = 20 + bonus;
      maxStrength = 20 + bonus;
      moveBonus = 50;
      rangeBonus = 50;
      attack = 10;

      selectSprite = SpriteStore.get().getSprite("images/heavyinfselected.png");
      doneSprite = SpriteStore.get().getSprite("images/heavyinfdone.png");
      hurtSprite = SpriteStore.get().getSprite("images/heavyinfhurt.png");
      switch (owner) {
        case 1:
          nonSelectSprite = SpriteStore.get().getSprite("images/p1heavyinf.png");
          break;
        case 2:
          nonSelectSprite = SpriteStore.get().getSprite("images/p2heavyinf.png");
          break;
        case 3:
          nonSelectSprite = SpriteStore.get().getSprite("images/p3heavyinf.png");
          break;
        case 4:
          nonSelectSprite = SpriteStore.get().getSprite("images/p4heavyinf.png");
          break;
        case 5:
          nonSelectSprite = SpriteStore.get().getSprite("images/p5heavyinf.png");
          break;
        case 6:
          nonSelectSprite = SpriteStore.get().getSprite("images/p6heavyinf.png");
          break;
      }
      sprite = nonSelectSprite;
    }

    if (type == ARCHER) {
      name = "Archer";
      currentStrength = 8 + bonus;
      maxStrength = 8 + bonus;
      moveBonus = 75;
      rangeBonus = 300;
      attack = 5;

      selectSprite = SpriteStore.get().getSprite("images/archerselected.gif");
      doneSprite = SpriteStore.get().getSprite("images/archerdone.gif");
      hurtSprite = SpriteStore.get().getSprite("images/archerhurt.gif");
      switch (owner) {
        case 1:
          nonSelectSprite = SpriteStore.get().getSprite("images/p1archer.png");
          break;
        case 2:
          nonSelectSprite = SpriteStore.get().getSprite("images/p2archer.png");
          break;
        case 3:
          nonSelectSprite = SpriteStore.get().getSprite("images/p3archer.png");
          break;
        case 4:
          nonSelectSprite = SpriteStore.get().getSprite("images/p4archer.png");
          break;
        case 5:
          nonSelectSprite = SpriteStore.get().getSprite("images/p5archer.png");
          break;
        case 6:
          nonSelectSprite = SpriteStore.get().getSprite("images/p6archer.png");
          break;
      }
      sprite = nonSelectSprite;
    }

    if (type == CAVALRY) {
      name = "Cavalry";
      currentStrength = 18 + bonus;
      maxStrength = 18 + bonus;
      moveBonus = 175;
      rangeBonus = 175;
      attack = 7;

      selectSprite = SpriteStore.get().getSprite("images/cavalryselected.gif");
      doneSprite = SpriteStore.get().getSprite("images/cavalrydone.gif");
      hurtSprite = SpriteStore.get().getSprite("images/cavalryhurt.gif");
      switch (owner) {
        case 1:
          nonSelectSprite = SpriteStore.get().getSprite("images/p1cavalry.png");
          break;
        case 2:
          nonSelectSprite = SpriteStore.get().getSprite("images/p2cavalry.png");
          break;
        case 3:
          nonSelectSprite = SpriteStore.get().getSprite("images/p3cavalry.png");
          break;
        case 4:
          nonSelectSprite = SpriteStore.get().getSprite("images/p4cavalry.png");
          break;
        case 5:
          nonSelectSprite = SpriteStore.get().getSprite("images/p5cavalry.png");
          break;
        case 6:
          nonSelectSprite = SpriteStore.get().getSprite("images/p6cavalry.png");
          break;
      }
      sprite = nonSelectSprite;
    }

    if (type == CATAPULT) {
      name = "Catapult";
      currentStrength = 10 + bonus;
      maxStrength = 10 + bonus;
      moveBonus = 25;
      rangeBonus = 150;
      attack = 15;

      selectSprite = SpriteStore.get().getSprite("images/siegeselected.png");
      doneSprite = SpriteStore.get().getSprite("images/siegedone.png");
      hurtSprite = SpriteStore.get().getSprite("images/siegehurt.png");
      switch (owner) {
        case 1:
          nonSelectSprite = SpriteStore.get().getSprite("images/p1siege.png");
          break;
        case 2:
          nonSelectSprite = SpriteStore.get().getSprite("images/p2siege.png");
          break;
        case 3:
          nonSelectSprite = SpriteStore.get().getSprite("images/p3siege.png");
          break;
        case 4:
          nonSelectSprite = SpriteStore.get().getSprite("images/p4siege.png");
          break;
        case 5:
          nonSelectSprite = SpriteStore.get().getSprite("images/p5siege.png");
          break;
        case 6:
          nonSelectSprite = SpriteStore.get().getSprite("images/p6siege.png");
          break;
      }
      sprite = nonSelectSprite;
    }

    // Position is set after the type branches; next position copies it, so move before any
    // setNextPosition keeps the unit in place.
    currentX = cX;
    currentY = cY;
    nextX = currentX;
    nextY = currentY;
  }

  /**
   * Same setup as the four-argument constructor without placement, so current and next position
   * both stay at 0, 0.
   */
  Unit(int Type, int Owner) {
    type = Type;
    owner = Owner;


    if (type == LIGHT_INFANTRY) {
      name = "Light Infantry";
      currentStrength = 10 + bonus;
      maxStrength = 10 + bonus;
      moveBonus = 100;
      rangeBonus = 100;
      attack = 5;
      selectSprite = SpriteStore.get().getSprite("images/lightinfantryselected.gif");
      doneSprite = SpriteStore.get().getSprite("images/lightinfantrydone.gif");
      hurtSprite = SpriteStore.get().getSprite("images/lightinfantryhurt.gif");
      switch (owner) {
        case 1:
          nonSelectSprite = SpriteStore.get().getSprite("images/p1lightinfantry.png");
          break;
        case 2:
          nonSelectSprite = SpriteStore.get().getSprite("images/p2lightinfantry.png");
          break;
        case 3:
          nonSelectSprite = SpriteStore.get().getSprite("images/p3lightinfantry.png");
          break;
        case 4:
          nonSelectSprite = SpriteStore.get().getSprite("images/p4lightinfantry.png");
          break;
        case 5:
          nonSelectSprite = SpriteStore.get().getSprite("images/p5lightinfantry.png");
          break;
        case 6:
          nonSelectSprite = SpriteStore.get().getSprite("images/p6lightinfantry.png");
          break;
      }
      sprite = nonSelectSprite;
    }

    if (type == HEAVY_INFANTRY) {
      name = "Heavy Infantry";
      currentStrength = 20 + bonus;
      maxStrength = 20 + bonus;
      moveBonus = 50;
      rangeBonus = 50;
      attack = 10;

      selectSprite = SpriteStore.get().getSprite("images/heavyinfselected.png");
      doneSprite = SpriteStore.get().getSprite("images/heavyinfdone.png");
      hurtSprite = SpriteStore.get().getSprite("images/heavyinfhurt.png");
      switch (owner) {
        case 1:
          nonSelectSprite = SpriteStore.get().getSprite("images/p1heavyinf.png");
          break;
        case 2:
          nonSelectSprite = SpriteStore.get().getSprite("images/p2heavyinf.png");
          break;
        case 3:
          nonSelectSprite = SpriteStore.get().getSprite("images/p3heavyinf.png");
          break;
        case 4:
          nonSelectSprite = SpriteStore.get().getSprite("images/p4heavyinf.png");
          break;
        case 5:
          nonSelectSprite = SpriteStore.get().getSprite("images/p5heavyinf.png");
          break;
        case 6:
          nonSelectSprite = SpriteStore.get().getSprite("images/p6heavyinf.png");
          break;
      }
      sprite = nonSelectSprite;
    }

    if (type == ARCHER) {
      name = "Archer";
      currentStrength = 8 + bonus;
      maxStrength = 8 + bonus;
      moveBonus = 75;
      rangeBonus = 300;
      attack = 5;

      selectSprite = SpriteStore.get().getSprite("images/archerselected.gif");
      doneSprite = SpriteStore.get().getSprite("images/archerdone.gif");
      hurtSprite = SpriteStore.get().getSprite("images/archerhurt.gif");
      switch (owner) {
        case 1:
          nonSelectSprite = SpriteStore.get().getSprite("images/p1archer.png");
          break;
        case 2:
          nonSelectSprite = SpriteStore.get().getSprite("images/p2archer.png");
          break;
        case 3:
          nonSelectSprite = SpriteStore.get().getSprite("images/p3archer.png");
          break;
        case 4:
          nonSelectSprite = SpriteStore.get().getSprite("images/p4archer.png");
          break;
        case 5:
          nonSelectSprite = SpriteStore.get().getSprite("images/p5archer.png");
          break;
        case 6:
          nonSelectSprite = SpriteStore.get().getSprite("images/p6archer.png");
          break;
      }
      sprite = nonSelectSprite;
    }

    if (type == CAVALRY) {
      name = "Cavalry";
      currentStrength = 18 + bonus;
      maxStrength = 18 + bonus;
      moveBonus = 175;
      rangeBonus = 175;
      attack = 7;

      selectSprite = SpriteStore.get().getSprite("images/cavalryselected.gif");
      doneSprite = SpriteStore.get().getSprite("images/cavalrydone.gif");
      hurtSprite = SpriteStore.get().getSprite("images/cavalryhurt.gif");
      switch (owner) {
        case 1:
          nonSelectSprite = SpriteStore.get().getSprite("images/p1cavalry.png");
          break;
        case 2:
          nonSelectSprite = SpriteStore.get().getSprite("images/p2cavalry.png");
          break;
        case 3:
          nonSelectSprite = SpriteStore.get().getSprite("images/p3cavalry.png");
          break;
        case 4:
          nonSelectSprite = SpriteStore.get().getSprite("images/p4cavalry.png");
          break;
        case 5:
          nonSelectSprite = SpriteStore.get().getSprite("images/p5cavalry.png");
          break;
        case 6:
          nonSelectSprite = SpriteStore.get().getSprite("images/p6cavalry.png");
          break;
      }
      sprite = nonSelectSprite;
    }

    if (type == CATAPULT) {
      name = "Catapult";
      currentStrength = 10 + bonus;
      maxStrength = 10 + bonus;
      moveBonus = 25;
      rangeBonus = 150;
      attack = 15;

      selectSprite = SpriteStore.get().getSprite("images/siegeselected.png");
      doneSprite = SpriteStore.get().getSprite("images/siegedone.png");
      hurtSprite = SpriteStore.get().getSprite("images/siegehurt.png");
      switch (owner) {
        case 1:
          nonSelectSprite = SpriteStore.get().getSprite("images/p1siege.png");
          break;
        case 2:
          nonSelectSprite = SpriteStore.get().getSprite("images/p2siege.png");
          break;
        case 3:
          nonSelectSprite = SpriteStore.get().getSprite("images/p3siege.png");
          break;
        case 4:
          nonSelectSprite = SpriteStore.get().getSprite("images/p4siege.png");
          break;
        case 5:
          nonSelectSprite = SpriteStore.get().getSprite("images/p5siege.png");
          break;
        case 6:
          nonSelectSprite = SpriteStore.get().getSprite("images/p6siege.png");
          break;
      }
      sprite = nonSelectSprite;
    }
  }

  void setName(String Name) {
    name = Name;
  }

  String getName() {
    return name;
  }

  void setType(int Type) {
    type = Type;
  }

  int getType() {
    return type;
  }

  /**
   * No range check; combat passes values below zero and relies on its own test for zero or less.
   */
  void setCurrentStrength(int CurrentStrength) {
    currentStrength = CurrentStrength;
  }

  int getCurrentStrength() {
    return currentStrength;
  }

  void setMaxStrength(int MaxStrength) {
    maxStrength = MaxStrength;
  }

  int getMaxStrength() {
    return maxStrength;
  }

  void setOwner(int Owner) {
    owner = Owner;
  }

  int getOwner() {
    return owner;
  }

  int getAttack() {
    return attack;
  }

  void setAttack(int Attack) {
    attack = Attack;
  }

  Sprite getSprite() {
    return sprite;
  }

  /**
   * Changes only the image drawn now; the state images are untouched, so select, move or combat
   * later swap back to one of them.
   */
  void setSprite(Sprite Sprite) {
    sprite = Sprite;
  }


  //SELECTION METHODS////////////////////////////////////////////////////
  boolean isSelected() {
    return isSelected;
  }

  /**
   * Draws the selected image straight onto the panel's graphics, then builds and draws the
   * movement ellipse that testBounds checks.
   */
  void select() {
    isSelected = true;
    sprite = selectSprite;
    sprite.draw(MapRun.panel.getGraphics(), currentX, currentY);
    updateAndDrawBoundary();
  }

  /**
   * Redraws the map first and then the idle image, so the image lands on top of the fresh map.
   */
  void deselect() {
    isSelected = false;
    MapRun.gameMap.fastDraw(MapRun.panel);
    sprite = nonSelectSprite;
    sprite.draw(MapRun.panel.getGraphics(), currentX, currentY);
  }
  //END SELECTION METHODS//////////////////////////////////////////////////

  //COMBAT METHODS/////////////////////////////////////////////////////////
  void combat() {
    // combat reuses moveBoundary with the range diameter: an archer at (100, 100) gets d = 400 and
    // d / 2 = 200, so the top-left is (-70, -70) and the center is (130, 130).
    moveBoundary = new Ellipse2D.Double(getX() - ((BOUNDING_DIAMETER + rangeBonus) / 2) + 30, getY() - ((BOUNDING_DIAMETER + rangeBonus) / 2) + 30, BOUNDING_DIAMETER + rangeBonus, BOUNDING_DIAMETER + rangeBonus);
    // Attack scales with remaining strength and is truncated: heavy infantry at 15 of 20 gives 10
    // * 0.75 = 7.5, stored as 7.
    int baseDamage = (int) (attack * ((double) currentStrength / maxStrength));
    int targetCount = 0;
    int playerOneInvolved = 0;
    //Find and count the targets
    for (int index = 0; index < MapRun.units.size(); index++) {
      if (MapRun.units.get(index).getOwner() != owner) {
        if (moveBoundary.contains(MapRun.units.get(index).getX() + 22, MapRun.units.get(index).getY() + 22)) {
          targetCount += 1;

          // Effects are shown when player 1 attacks or when any of its units is a target.
          if ((MapRun.units.get(index).getOwner() == 1) || (owner == 1))
          {
            playerOneInvolved = 1;
          }
        }
      }
    }
    System.out.println(">>COMBAT<<   " + "Player " + owner + " " + name + "(" + currentStrength + "hp): " + targetCount + " targets in range.");
    // With nothing in range no damage or redraw happens, and only player 1 hears the move sound.
    if (targetCount == 0) {
      if (owner == 1)
      {
      try {
            // A malformed URL is printed and the sound skipped.
            Applet.newAudioClip( new URL("file:sounds/move.wav")).play();
          }
          catch (MalformedURLException e) {
            System.out.println(e);
          }
      }

    }
    else {
      if (playerOneInvolved != 0)
      {
      sprite = selectSprite;
      }
      // Worked split: 7 among 3 targets gives 2 each, while 1 among 3 gives 0, which the next line
      // raises.
      int damage = baseDamage / targetCount; //Will round down
      if (damage == 0)
       damage = 1; //At minimum, deal 1 damage
      System.out.println(">>COMBAT<<   " + "Player " + owner + " " + name + "(" + currentStrength + "hp): Dealing " + damage + " damage to " + targetCount + " units.");
      // The second pass hits the same units the first pass counted, since neither the list nor any
      // position changes between them; with player 1 involved the attack sound plays once per
      // target.
      for (int index = 0; index < MapRun.units.size(); index++) {
        if (MapRun.units.get(index).getOwner() != owner && (moveBoundary.contains(MapRun.units.get(index).getX() + 22, MapRun.units.get(index).getY() + 22))) {
          if (playerOneInvolved != 0)
          {
          MapRun.units.get(index).setSprite(MapRun.units.get(index).hurtSprite);
          try {
            Applet.newAudioClip( new URL("file:sounds/attack.wav")).play();
          }
          catch (MalformedURLException e) {
            System.out.println(e);
          }
          
          }
          // Strength may go negative here; removal waits for the third pass so the hurt images can
          // be drawn first.
          MapRun.units.get(index).setCurrentStrength(MapRun.units.get(index).getCurrentStrength() - damage);
          System.out.println(">>COMBAT<<   " + "Player " + owner + " " + name + "(" + currentStrength + "hp): Did " + damage + " damage to player " + MapRun.units.get(index).getOwner() + "'s " + MapRun.units.get(index).getName() + ".");

        }
      }
      if (playerOneInvolved != 0)
      {
      MapRun.drawAll(); //redraw immediately so we see the damage BEFORE it gets removed from list
      Wait.quickPause(750);
      }
      // Removes units at zero or less through kill; survivors go back to the done image if owned
      // by player 1, otherwise to the idle image.
      for (int index = 0; index < MapRun.units.size(); index++) { //Second pass to kill and set to non hurt sprite
        if (MapRun.units.get(index).getOwner() != owner && (moveBoundary.contains(MapRun.units.get(index).getX() + 22, MapRun.units.get(index).getY() + 22))) {
          if (MapRun.units.get(index).getCurrentStrength() <= 0) {
            System.out.println(">>COMBAT<<   " + "Player " + owner + " " + name + "(" + currentStrength + "hp): Killed player " + MapRun.units.get(index).getOwner() + "'s " + MapRun.units.get(index).getName() + ".");
            kill(index);
            index -= 1; //Since we removed this enemy unit, we must decrement the index so that restart loop will look at the unit in the same place as this current one
            continue;
          }
          if (playerOneInvolved != 0)
          {
          if (MapRun.units.get(index).getOwner() == 1) {
            MapRun.units.get(index).setSprite(MapRun.units.get(index).doneSprite); //Player one's units return to the done state
          }
          else {
            MapRun.units.get(index).setSprite(MapRun.units.get(index).nonSelectSprite); //Otherwise, it is an AI unit and we want to return to non-selected sprite
          }
          }
        }
      }
      // The attacker ends as done for player 1 and idle for others, whether or not effects were
      // shown.
      if (owner == 1) {
        sprite = doneSprite;
      }
      else {
        sprite = nonSelectSprite;
      }

      // Map and units are redrawn so removed units vanish, followed by a 200 ms pause.
      if (playerOneInvolved != 0)
      {
      MapRun.gameMap.fastDraw(MapRun.panel);
      MapRun.drawAll();
      Wait.quickPause(200);
      }
    }
  }

  /**
   * Removes by position in the shared MapRun.units list, so the caller must pass an index into
   * that list and step its own loop index back afterwards, as combat does.
   */
  void kill(int index) {
    MapRun.units.remove(index);
  }
  //END COMBAT//////////////////////////////////////////////////////////////

  //MOVE METHODS///////////////////////////////////////////////////////////
  void setNextPosition(int nX, int nY) {
    // Only stores the target; nothing changes on screen until move copies it.
    nextX = nX;
    nextY = nY;
  }

  /**
   * Runs at most once per turn until resetToMovable clears the flag; deselect runs after the
   * position update, so the idle image appears at the new spot before the map is redrawn and the
   * done image replaces it.
   */
  void move() {
    if (!hasMovedThisTurn) {
      currentX = nextX;
      currentY = nextY;
      deselect();
      hasMovedThisTurn = true;

      MapRun.gameMap.fastDraw(MapRun.panel);
      sprite = doneSprite;
      sprite.draw(MapRun.panel.getGraphics(), currentX, currentY);
    }
  }
  //END MOVE METHODS///////////////////////

  int getX() {
    return currentX;
  }

  int getY() {
    return currentY;
  }

  /**
   * When selected, also rebuilds moveBoundary at movement size, replacing any range ellipse left
   * by combat.
   */
  void draw() {
    sprite.draw(MapRun.panel.getGraphics(), currentX, currentY);
    if (isSelected) {
      updateAndDrawBoundary();
    }
  }

  void updateAndDrawBoundary() {
    // Light infantry at (200, 150): d = 100 + 100 = 200, top-left (130, 80), center (230, 180);
    // the drawn oval uses the same numbers as the stored ellipse.
    moveBoundary = new Ellipse2D.Double(getX() - ((BOUNDING_DIAMETER + moveBonus) / 2) + 30, getY() - ((BOUNDING_DIAMETER + moveBonus) / 2) + 30, BOUNDING_DIAMETER + moveBonus, BOUNDING_DIAMETER + moveBonus);
    MapRun.panel.getGraphics().drawOval(getX() - ((BOUNDING_DIAMETER + moveBonus) / 2) + 30, getY() - ((BOUNDING_DIAMETER + moveBonus) / 2) + 30, BOUNDING_DIAMETER + moveBonus, BOUNDING_DIAMETER + moveBonus);
  }

  /**
   * Returns whether (x, y) lies in the last ellipse built; if none exists yet, the
   * NullPointerException is caught, the unit is deselected and false is returned.
   */
  boolean testBounds(int x, int y) {
    try {
      if (!moveBoundary.contains(x, y)) {
        return false;
      }
      else {
        return true;
      }
    }
    catch (Exception e) {
      deselect();
      return false;
    }
  }

  /**
   * Clears the once-per-turn flag and shows the idle image again, redrawing the map first.
   */
  void resetToMovable() {
    hasMovedThisTurn = false;
    MapRun.gameMap.fastDraw(MapRun.panel);
    sprite = nonSelectSprite;
    sprite.draw(MapRun.panel.getGraphics(), currentX, currentY);
  }
}
