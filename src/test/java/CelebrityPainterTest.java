/*
 * Each test sends standard output into a buffer, so that the "showDocument:" and "status:" lines
 * AppletViewer prints can be checked. It then opens the page, takes the first applet and its
 * control panel, and snapshots the untouched picture as cleared. Tests dispatch AWT events
 * straight to components and compare pixels of the drawn picture and of the brush preview. close
 * restores the console and disposes the about dialog and the window.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Starts web/CelebrityPainter.html in the host stand-in and works the applet through AWT events,
 * as a user's clicks and drags reach it.
 */
public class CelebrityPainterTest
{
	static final int RED_FOX = 0xD05020;
	static final int GREEN_FROG = 0x30A040;
	
	PrintStream console = System.out;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	AppletViewer viewer;
	CelebrityPainter app;
	ControlPanel cp;
	int[] cleared;
	
	@Before
	public void start() throws Exception
	{
		System.setOut(new PrintStream(out, true));
		viewer = AppletViewer.open("web/CelebrityPainter.html").firstElement();
		app = (CelebrityPainter)viewer.applet;
		cp = app.cpControls;
		// Row-major with scansize 160, so pixel (x, y) is cleared[y*160 + x]; values keep their
		// alpha byte, so comparisons against them either include it or mask it.
		cleared = ((BufferedImage)app.drawnPic).getRGB(0, 0, 160, 230, null, 0, 160);
	}
	
	@After
	public void close()
	{
		System.setOut(console);
		cp.dlgAbout.dispose();
		viewer.dispose();
	}
	
	static void assertNear(int expected, int actual)
	{
		// Checks the blue, green and red bytes in turn, each within 8 and ignoring alpha; for
		// example, expected 0xD05020 accepts 0xCA5828, whose red differs by 6 and green by 8.
		for(int shift = 0; shift < 24; shift += 8)
		{
			assertEquals(Integer.toHexString(actual), (expected >> shift) & 0xFF,
				(actual >> shift) & 0xFF, 8);
		}
	}
	
	static int pixel(Image img, int x, int y)
	{
		// Drops alpha so results compare directly with 0xRRGGBB constants.
		return ((BufferedImage)img).getRGB(x, y) & 0xFFFFFF;
	}
	
	void drag(int x, int y)
	{
		// A drag with button 1 held and no press before it; it is sent straight to the applet.
		app.dispatchEvent(new MouseEvent(app, MouseEvent.MOUSE_DRAGGED, 0,
			InputEvent.BUTTON1_DOWN_MASK, x, y, 0, false));
	}
	
	/**
	 * Sets the box as its peer would, then sends the event that a click sends.
	 */
	static void click(Checkbox box, boolean state)
	{
		box.setState(state);
		box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box.getLabel(),
			state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
	}
	
	/**
	 * The preview shows the brush, and a stroke paints it.
	 */
	void assertBrush(int rgb)
	{
		assertNear(rgb, pixel(cp.bcBrushPic.imgCanvasImage, 20, 25));
		drag(80, 100);
		assertNear(rgb, pixel(app.drawnPic, 80, 100));
	}
	
	static void click(Component button)
	{
		// Works only on a Button, since the label for the action command comes from the cast.
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED,
			((Button)button).getLabel()));
	}
	
	@Test
	public void startShowsClearedPictureAndFirstBrush()
	{
		Choice ch = (Choice)cp.getComponent(0);
		assertEquals(2, ch.getItemCount());
		assertEquals("Red Fox", ch.getItem(0));
		assertEquals("Green Frog", ch.getItem(1));
		assertEquals("RedFox.jpg", cp.sSelected);
		assertEquals(0x0000FF, pixel(app.drawnPic, 5, 5));
		assertEquals(Color.pink.getRGB() & 0xFFFFFF, pixel(app.drawnPic, 80, 100));
		assertNear(RED_FOX, pixel(cp.bcBrushPic.imgCanvasImage, 20, 25));
		// The panel must be visible and placed right of the picture's 160 columns.
		assertTrue(cp.isShowing() && cp.getLocation().x >= 160);
	}
	
	@Test
	public void strokeCopiesBrushPixelsInTheChosenSizesShape()
	{
		for(int i = 0; i < 165; i++)
		{
			for(int j = 0; j < 205; j++)
			{
				// Each brush pixel holds its own coordinates, so any painted pixel tells where it
				// was copied from; (40, 100) holds 0x2864. The expected value at drawn (x, y) is
				// (x << 8) | y, so brush pixels land at the same coordinates.
				app.bshCeleb.iImgPixels[i][j] = (i << 8) | j;
			}
		}
		drag(40, 100);
		// within 5 pixels of the left or top edge, or beyond it, the stamp is skipped
		drag(2, 100);
		drag(40, -20);
		click(cp.optLarge, true);
		assertEquals(CelebrityPainter.LARGE, cp.iBrushSize);
		drag(110, 100);
		
		// The window holds both stamps: columns below 80 belong to the small one at 40, the rest
		// to the large one at 110.
		for(int x = 30; x < 130; x++)
		{
			for(int y = 90; y < 110; y++)
			{
				// Small: 7 wide, columns 7 high in the middle, 5 and 3 at the sides; Large: 11 wide
				int dx = Math.abs(x - (x < 80 ? 40 : 110));
				int s = x < 80 ? CelebrityPainter.SMALL : CelebrityPainter.LARGE;
				// Columns with dx up to s reach s+2 above and below the centre; beyond that each
				// column loses one row on each side, so at dx = s+2 the limit is s.
				boolean inStamp = dx <= s+2 && Math.abs(y - 100) <= s+2 - Math.max(0, dx-s);
				assertEquals(x + "," + y, inStamp ? (x << 8) | y : cleared[y*160 + x] & 0xFFFFFF,
					pixel(app.drawnPic, x, y));
			}
		}
	}
	
	@Test
	public void choosingABrushLoadsItAndTurnsTheEraserOff()
	{
		// The eraser is switched on first, so the test can see the brush choice switch it off.
		click(cp.optEraser, true);
		Choice ch = (Choice)cp.getComponent(0);
		// Choice.select does not fire an item event, so the event a user's choice would send is
		// dispatched by hand.
		ch.select(1);
		ch.dispatchEvent(new ItemEvent(ch, ItemEvent.ITEM_STATE_CHANGED, "Green Frog",
			ItemEvent.SELECTED));
		assertEquals("GreenFrog.jpg", cp.sSelected);
		assertFalse(cp.optEraser.getState());
		assertBrush(GREEN_FROG);
	}
	
	@Test
	public void eraserPaintsTheBackgroundBackAndOffReturnsToTheBrush()
	{
		assertBrush(RED_FOX);
		click(cp.optEraser, true);
		// With the eraser on, the preview shows the same blue as the cleared picture's corner.
		assertNear(0x0000FF, pixel(cp.bcBrushPic.imgCanvasImage, 20, 25));
		drag(80, 100);
		assertNear(cleared[100*160 + 80], pixel(app.drawnPic, 80, 100));
		
		click(cp.optEraser, false);
		assertBrush(RED_FOX);
	}
	
	@Test
	public void clearRestoresTheBackground()
	{
		drag(80, 100);
		drag(20, 20);
		click(cp.btnClear);
		for(int i = 0; i < cleared.length; i++)
		{
			// Exact comparison, alpha included, over every pixel of the picture.
			assertEquals(cleared[i], ((BufferedImage)app.drawnPic).getRGB(i % 160, i / 160));
		}
	}
	
	@Test
	public void aboutOpensTheSiteAndOkHidesItUntilAskedAgain()
	{
		click(cp.btnAbout);
		assertTrue(cp.dlgAbout.isShowing());
		// The dialog's fourth component is clicked as a Button; the link it opens shows up only in
		// the captured output.
		click(cp.dlgAbout.getComponent(3));
		assertTrue(out.toString().contains("showDocument: http://www.pixelworks.example"));
		click(cp.dlgAbout.btnOK);
		assertFalse(cp.dlgAbout.isShowing());
		// A second click on About shows the dialog again after OK has hidden it.
		click(cp.btnAbout);
		assertTrue(cp.dlgAbout.isShowing());
	}
	
	@Test
	public void imageNamesDropSpacesAndTakeTheSuffix()
	{
		assertEquals("RedFoxBR.jpg", cp.convertImageString("Red Fox", "BR"));
		assertEquals("Eraser.jpg", cp.convertImageString("Eraser", ""));
		// Every space is dropped, doubled and trailing ones included.
		assertEquals("BigRedFox.jpg", cp.convertImageString("Big  Red Fox ", ""));
	}
}
