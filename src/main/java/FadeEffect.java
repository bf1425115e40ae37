import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;

/**
 * An effect to fade the button towards the background color, then back.
 *
 * The "steps" parameter from the HTML page specifies the number of frames.
 */
class FadeEffect extends Effect
{
	static final int FORWARD = 1;
	static final int BACKWARD = -1;

	int numSteps;

	int factor;
	ImageFilter filt;
  	Image[] imgFade;
	int curStep;
	int dir;

	/**
	 * Read the parameters and build the faded frames.
	 */
	public void init(LivingLinks parent)
	{
		this.app = parent;

		// notice that the parameter name is inside quotes.  This is the
		// name of the parameter defined in the HTML page
		numSteps = Integer.parseInt(app.getParameter("steps"));

		// display some text that says who wrote this class
		app.setEffectCredits("FadeEffect 1.0 by Sam Carter");

		// steps must be a positive integer. With 8 steps each frame moves components 32 toward the
		// background.
		factor = 256 / numSteps;

		imgFade = new Image[numSteps];
		imgFade[0] = app.img;

		filt = new FaderFilter(factor, app.backColor);

		// Each frame filters the previous one, so frame i has moved i times factor, up to the background.
		for(int i = 1; i < numSteps; i++)
		{
			imgFade[i] = app.createImage(new FilteredImageSource(
				imgFade[i-1].getSource(), filt));
		}

		curStep = 0;
		dir = FORWARD;
	}

	/**
	 * Advance to the next frame in the animation, turning around at
	 * the first and the last step.
	 */
	public void advance()
	{
		// Bounces without repeating the ends: with 4 steps the order is 0,1,2,3,2,1,0,1. At least
		// 2 steps are needed, because with 1 curStep becomes -1.
		curStep += dir;

		if( curStep == -1)
		{
			curStep = 1;
			dir = FORWARD;
		}
		else if(curStep == numSteps)
		{
			curStep=numSteps-2;
			dir = BACKWARD;
		}
	}

	/**
	 * Draw the frame indicated by curStep
	 */
	public void paintFrame(Graphics g)
	{
		// Any state other than UP shifts the frame right and down by bevelWidth.
		if( app.buttonState == UP)
		{
			g.drawImage(imgFade[curStep], app.posX, app.posY, app);
		}
		else
		{
			g.drawImage(imgFade[curStep], app.posX+app.bevelWidth,
				app.posY+app.bevelWidth, app);
		}
	}
}
