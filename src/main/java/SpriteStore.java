import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;

/**
 * <b>SpriteStore</b>
 * 
 * A class for storing Sprites, or images. 
 * 
 * Using SpriteStore versus just loading images during the loop allows the
 * memory space to load only the overall number of total sprites instead of 
 * loading extra unnecessary sprites multiple times, saving memory and 
 * increasing performance
 * 
 */
public class SpriteStore {

	/** The single instance of this class */
	private static SpriteStore single = new SpriteStore();
	
	/** The cached sprite map, from reference to Sprite instance */
	private HashMap sprites = new HashMap();
	
	/**
	 * Retrieve the single instance of this class
	 * 
	 * @return The single instance of this class
	 */
	
	public static SpriteStore get() {
		return single;
	}

	public Sprite getSprite(String ref) {
		// if we've already got the sprite in the cache
		// then just return the existing version
		if (sprites.get(ref) != null) {
			return (Sprite) sprites.get(ref);
		}
		
		// otherwise, load the sprite from the class's resources
		
		BufferedImage sourceImage = null;
		
		try {
			// look the sprite up as a resource relative to this class
			URL url = this.getClass().getResource(ref);
			
			if (url == null) {
				System.out.println("Failed to load: " + ref);
				System.exit(0);
			}
			
			// use ImageIO to read the image in
			sourceImage = ImageIO.read(url);
			
		} catch (IOException e) {
			System.out.println("Failed to load: " + ref);
			System.exit(0);
		}
		
		// create an image of the file type
		Image image = GraphicsEnvironment.getLocalGraphicsEnvironment()
								.getDefaultScreenDevice()
								.getDefaultConfiguration()
								.createCompatibleImage(sourceImage.getWidth(), 
										sourceImage.getHeight(), 
										Transparency.BITMASK);
		
		// draw the image onto the image compatible with the graphics card
		image.getGraphics().drawImage(sourceImage, 0, 0, null);
		
		// create a Sprite from the image, and save the sprite in the hash map
		// for quicker access next time
		Sprite sprite = new Sprite(image);
		sprites.put(ref, sprite);
		
		return sprite;
		
	}
	
}
