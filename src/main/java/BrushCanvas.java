/*
 * Shows a 40x50 preview of a brush image in the control panel. It keeps its own Brush, copies that
 * image into an offscreen image pixel by pixel, and paints the offscreen copy when asked.
 */
import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

class BrushCanvas extends Canvas
{
	Brush bshCelebPic;
	Image imgCanvasImage;
	Graphics canvasImageGC;
	Applet appParent;
	
	public BrushCanvas(String filename, Applet appParent)
	{
		this.appParent = appParent;
		imgCanvasImage = this.appParent.createImage(40,50);
		canvasImageGC = imgCanvasImage.getGraphics();
		bshCelebPic = new Brush(filename, this.appParent);
		setImage(filename);
	}
	
	public void setImage(String filename)
	{
		bshCelebPic.setImage(filename);
		// Reads columns 0 to 39 and rows 0 to 49, so the loaded image must be at least 40 wide and
		// 50 high.
		for(int i = 0; i < 40; i++)
		{
			for(int j = 0; j < 50; j++)
			{
				canvasImageGC.setColor(new Color(bshCelebPic.iImgPixels[i][j]));
				canvasImageGC.drawLine(i,j,i,j);
			}
		}
	}
	
	/**
	 * Overrides the default update so the background is not cleared before the opaque image is
	 * drawn.
	 */
	public void update(Graphics g)
	{
		paint(g);
	}
	
	public void paint(Graphics g)
	{
		g.drawImage(imgCanvasImage, 0, 0, appParent);
	}
}
