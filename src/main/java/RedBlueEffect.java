import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;

/**
 * This effect will swap the red and blue components of an image
 */
class RedBlueEffect extends Effect
{
	/**
	 * Only select which of the two images paintFrame draws.
	 */
	static final int RED = 0;
	static final int BLUE = 1;

	ImageFilter filt;
	Image imgRed;
	Image imgBlue;
	int imgColor;

	/**
	 * Build the original and the swapped image.
	 */
	public void init(LivingLinks parent)
	{
		// imgRed is the unfiltered original and imgBlue its filtered copy, so the animation
		// alternates between those two frames.
		this.app = parent;

		imgRed = app.img;
		app.setEffectCredits("RedBlueEffect 1.0 by Sam Carter");

		filt = new RedBlueSwapFilter();
		imgBlue = app.createImage(new FilteredImageSource(
			imgRed.getSource(), filt));
		imgColor = RED;
	}

	/**
	 * Advance to the next frame in the animation by toggling between
	 * the two images.
	 */
	public void advance()
	{
		if( imgColor == RED)
		{
			imgColor = BLUE;
		}
		else
		{
			imgColor = RED;
		}
	}

	/**
	 * Draw the frame indicated by imgColor
	 */
	public void paintFrame(Graphics g)
	{
		// Any state other than UP shifts the image right and down by bevelWidth, the same as in
		// FadeEffect.
		if( app.buttonState == UP)
		{
			if( imgColor == RED)
				g.drawImage(imgRed, app.posX, app.posY, app);
			else
				g.drawImage(imgBlue, app.posX, app.posY, app);
		}
		else
		{
			if( imgColor == RED)
				g.drawImage(imgRed, app.posX+app.bevelWidth,
					app.posY+app.bevelWidth, app);
			else
				g.drawImage(imgBlue, app.posX+app.bevelWidth,
					app.posY+app.bevelWidth, app);
		}
	}
}
