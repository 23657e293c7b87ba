import java.awt.Graphics;
import java.awt.Image;

/**
 * <b>Sprite</b>
 * 
 * A picture loaded once by SpriteStore, which can be drawn
 * onto any Graphics element
 * 
 */
public class Sprite {
	private Image image; // the picture of this sprite

	public Sprite(Image image) {
		this.image = image;
	}

	// draw the picture with its top left corner at x, y
	public void draw(Graphics g, int x, int y) {
		g.drawImage(image, x, y, null);
	}
}
