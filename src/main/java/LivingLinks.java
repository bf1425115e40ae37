import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * A link button: the page's picture inside a bevel, animated by the Effect that the page names,
 * opening the page's link when it is clicked.
 *
 * Parameters: "image", "bgcolor" (hex RGB), "href" and "effect" (the Effect class name), plus
 * whatever the effect reads itself.
 */
public class LivingLinks extends Applet implements Runnable
{
	Image img;
	Color backColor;
	URL link;
	Effect effect;
	Thread animator;
	
	/**
	 * Effect.UP or Effect.DOWN.
	 */
	int buttonState;
	int posX;
	int posY;
	int bevelWidth;
	
	/**
	 * Locked, like paint, because the page shows the button before init has built its effect.
	 */
	public synchronized void init()
	{
		img = getImage(getDocumentBase(), getParameter("image"));
		backColor = new Color(Integer.parseInt(getParameter("bgcolor"), 16));
		setBackground(backColor);
		try
		{
			link = new URL(getDocumentBase(), getParameter("href"));
		}
		catch(MalformedURLException e)
		{
		}
		
		bevelWidth = 3;
		posX = bevelWidth;
		posY = bevelWidth;
		buttonState = Effect.UP;
		
		try
		{
			effect = (Effect)Class.forName(getParameter("effect")).newInstance();
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}
		effect.init(this);
	}
	
	public void start()
	{
		animator = new Thread(this);
		animator.start();
	}
	
	public void stop()
	{
		animator = null;
	}
	
	public void run()
	{
		while(animator == Thread.currentThread())
		{
			// Locked against paint, which must not see a frame index in the middle of a turn
			synchronized(this)
			{
				effect.advance();
			}
			repaint();
			try
			{
				Thread.sleep(100);
			}
			catch(InterruptedException e)
			{
			}
		}
	}
	
	public synchronized void paint(Graphics g)
	{
		g.setColor(backColor);
		for(int i = 0; i < bevelWidth; i++)
		{
			g.draw3DRect(i, i, size().width-1-2*i, size().height-1-2*i,
				buttonState == Effect.UP);
		}
		effect.paintFrame(g);
	}
	
	public boolean mouseDown(Event evt, int x, int y)
	{
		buttonState = Effect.DOWN;
		repaint();
		return true;
	}
	
	public boolean mouseUp(Event evt, int x, int y)
	{
		buttonState = Effect.UP;
		repaint();
		getAppletContext().showDocument(link);
		return true;
	}
	
	public void setEffectCredits(String credits)
	{
		showStatus(credits);
	}
}
