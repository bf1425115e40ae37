/*
 * Each test sends standard output into a buffer and opens the page, which yields two viewers:
 * index 0 holds the fade button and index 1 the red-blue one. A test stops that button's animator
 * and waits for the effect's images. It then calls advance itself and renders each frame with
 * painted, so frame order is under its control. close stops each applet, which ends its animator
 * loop, and disposes the windows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Starts web/LivingLinks.html in the host stand-in: a FadeEffect button and a RedBlueEffect
 * button. Each test stops the button's animation and turns the frames itself.
 */
public class LivingLinksTest
{
	PrintStream console = System.out;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Vector<AppletViewer> viewers;
	
	@Before
	public void start() throws Exception
	{
		System.setOut(new PrintStream(out, true));
		viewers = AppletViewer.open("web/LivingLinks.html");
	}
	
	@After
	public void close()
	{
		System.setOut(console);
		for(AppletViewer viewer : viewers)
		{
			viewer.applet.stop();
			viewer.dispose();
		}
	}
	
	/**
	 * Stops the animation, as the host does, and waits until the effect's frames are loaded.
	 */
	static void stop(LivingLinks app, Image... frames) throws Exception
	{
		// The reference is kept before stop sets the field to null, so the thread can still be
		// joined.
		Thread animator = app.animator;
		app.stop();
		// Once run sees that animator is no longer its own thread, it leaves the loop; joining
		// ensures no advance runs alongside the test's.
		animator.join();
		MediaTracker tracker = new MediaTracker(app);
		for(Image frame : frames)
		{
			tracker.addImage(frame, 0);
		}
		// Blocks until every frame has loaded or failed, so painted never draws a partly decoded
		// image.
		tracker.waitForAll();
	}
	
	static int painted(LivingLinks app, int x, int y)
	{
		BufferedImage shot = new BufferedImage(app.size().width, app.size().height,
			BufferedImage.TYPE_INT_RGB);
		// paint draws into an RGB image with no alpha, so the result is the colour a user would
		// see at that point.
		app.paint(shot.getGraphics());
		return shot.getRGB(x, y) & 0xFFFFFF;
	}
	
	static int distance(int rgb, Color c)
	{
		// Summed absolute channel differences; 0x102030 against black gives 0x10 + 0x20 + 0x30 =
		// 96.
		return Math.abs((rgb >> 16) - c.getRed()) + Math.abs(((rgb >> 8) & 0xFF) - c.getGreen())
			+ Math.abs((rgb & 0xFF) - c.getBlue());
	}
	
	@Test
	public void fadeGoesTowardsTheBackgroundAndBack() throws Exception
	{
		assertTrue(out.toString().contains("status: FadeEffect 1.0 by Sam Carter"));
		LivingLinks app = (LivingLinks)viewers.get(0).applet;
		FadeEffect fade = (FadeEffect)app.effect;
		stop(app, fade.imgFade);
		assertEquals(8, fade.numSteps);
		// Step and direction are reset, so the sequence starts at a known frame wherever the
		// animation was stopped.
		fade.curStep = 0;
		fade.dir = FadeEffect.FORWARD;
		
		int[] seen = new int[16];
		for(int k = 0; k < 16; k++)
		{
			seen[k] = painted(app, 10, 10);
			fade.advance();
		}
		// frames 0 to 7 come nearer the background until they stop on it, then 6 down to 0,
		// then 1 again
		int back = app.backColor.getRGB() & 0xFFFFFF;
		for(int k = 1; k < 8; k++)
		{
			// Once a frame equals the background, the next must too; until then each must be
			// strictly nearer.
			assertTrue(seen[k-1] == back ? seen[k] == back
				: distance(seen[k], app.backColor) < distance(seen[k-1], app.backColor));
		}
		assertEquals(back, seen[7]);
		for(int k = 8; k < 15; k++)
		{
			// Frames 8 to 14 mirror frames 6 down to 0: k = 8 matches seen[6] and k = 14 matches
			// seen[0].
			assertEquals(seen[14-k], seen[k]);
		}
		assertEquals(seen[1], seen[15]);
	}
	
	@Test
	public void redBlueAlternatesThePictureAndItsSwappedCopy() throws Exception
	{
		assertTrue(out.toString().contains("status: RedBlueEffect 1.0 by Sam Carter"));
		LivingLinks app = (LivingLinks)viewers.get(1).applet;
		RedBlueEffect effect = (RedBlueEffect)app.effect;
		stop(app, effect.imgRed, effect.imgBlue);
		int first = painted(app, 10, 10);
		effect.advance();
		int second = painted(app, 10, 10);
		effect.advance();
		assertEquals(first, painted(app, 10, 10));
		// The second frame's blue is the first frame's red, and its red is the first frame's blue.
		assertEquals((first >> 16) & 0xFF, second & 0xFF);
		assertEquals(first & 0xFF, (second >> 16) & 0xFF);
		assertTrue(distance(first, Color.red) < 100 || distance(second, Color.red) < 100);
	}
	
	@Test
	public void clickSinksAndRaisesTheButtonAndAsksForTheLink() throws Exception
	{
		LivingLinks app = (LivingLinks)viewers.get(1).applet;
		RedBlueEffect effect = (RedBlueEffect)app.effect;
		stop(app, effect.imgRed, effect.imgBlue);
		int up = painted(app, 10, 10);
		
		// The AWT event reaches mouseDown through the component's old-style event handling.
		app.dispatchEvent(new MouseEvent(app, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false));
		assertEquals(Effect.DOWN, app.buttonState);
		// The sunk frame is checked for the picture's pixel from (10, 10) shifted by the bevel
		// width, and for a changed bevel at (4, 4).
		assertEquals(up, painted(app, 10 + app.bevelWidth, 10 + app.bevelWidth));
		assertNotEquals(painted(app, 4, 4), up);
		assertTrue(out.toString().indexOf("showDocument") < 0);
		
		app.dispatchEvent(new MouseEvent(app, MouseEvent.MOUSE_RELEASED, 0, 0, 10, 10, 1, false));
		assertEquals(Effect.UP, app.buttonState);
		assertEquals(up, painted(app, 4, 4));
		// The link is resolved against the page's document base.
		assertTrue(out.toString().contains("showDocument: "
			+ new URL(app.getDocumentBase(), "CelebrityPainter.html")));
	}
	
	@Test
	public void filtersKeepAlphaAndMoveOnlyTheirComponents()
	{
		// Red 0x11 and blue 0x33 trade places; alpha 0x80 and green 0x22 stay put.
		assertEquals(0x80332211, new RedBlueSwapFilter().filterRGB(0, 0, 0x80112233));
		// towards grey by 32: above it comes down, below it goes up
		assertEquals(0x80D03050, new FaderFilter(32, new Color(0xC0C0C0)).
			filterRGB(0, 0, 0x80F01030));
		// stopped at the background: nearer than a step, or already on it
		assertEquals(0xFF00FF10, new FaderFilter(64, new Color(0x00FF00)).
			filterRGB(0, 0, 0xFF20F050));
		// Red 0xB0 is 16 below 0xC0 and green 0xC8 is 8 above it, both nearer than the step of 32,
		// so both land on 0xC0.
		assertEquals(0x80C0C0C0, new FaderFilter(32, new Color(0xC0C0C0)).
			filterRGB(0, 0, 0x80B0C8C0));
	}
}
