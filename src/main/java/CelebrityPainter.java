/*
 * Runs the painting applet. A blue canvas with a pink oval is drawn offscreen, and dragging the
 * mouse copies pixels from the chosen Brush image into it at the same coordinates, so strokes
 * uncover the picture. A ControlPanel holds the brush choice and size and calls back into this
 * class to clear, play sounds and reload bshCeleb. Strokes are drawn straight to the screen
 * graphics, while paint and clear use the offscreen image.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

public class CelebrityPainter extends Applet
{
	/**
	 * ControlPanel stores iBrushSize using its own constants, and these must keep the same values
	 * 1 to 3 for the switch in mouseDrag to match.
	 */
	final static int SMALL = 1;
	final static int MEDIUM = 2;
	final static int LARGE = 3;
	
	ControlPanel cpControls;
	Brush bshCeleb;
	Image drawnPic;
	Graphics drawnPicGC;
	Graphics screenGC;
	
	AudioClip sndClear;
	AudioClip sndChange;
	AudioClip sndBrush;

	public void init()
	{
		setBackground(Color.white);
		setLayout(new BorderLayout());
		
		// The panel is built before the Brush, because the Brush takes its first file name from
		// the panel's sSelected.
		cpControls = new ControlPanel(this);
		add("East", cpControls);
		
		sndClear = getAudioClip(getDocumentBase(), "clear.au");
		sndChange = getAudioClip(getDocumentBase(), "change.au");
		sndBrush = getAudioClip(getDocumentBase(), "brush.au");
		
		bshCeleb = new Brush(cpControls.sSelected, this);
		screenGC = getGraphics();
		
		// Offscreen image sized to the applet, so it must cover the 160x230 area that clear fills.
		drawnPic = createImage(size().width, size().height);
		drawnPicGC = drawnPic.getGraphics();
		
		clear();
	}
	
	public void clear()
	{
		// Clear only redraws the starting shapes. The Brush pixels stay loaded, so later strokes
		// still uncover the same picture.
		drawnPicGC.setColor(Color.blue);
		drawnPicGC.fillRect(0,0,160,230);
		
		drawnPicGC.setColor(Color.pink);
		drawnPicGC.fillOval(26,12,108,176);
		
		repaint();
	}
	
	public void paint(Graphics g)
	{
		g.drawImage(drawnPic, 0, 0, this);
	}
	
	public boolean mouseDrag(Event evt, int x, int y)
	{
		// Drags outside x 5..159 and y 5..199 are ignored, but the brush shape still reaches a few
		// pixels beyond the point that was checked.
		if(x >= 5 && y >= 5 && x < 160 && y < 200)
		{
			switch(cpControls.iBrushSize)
			{
				// Small stamp: a 3-wide, 7-tall core plus columns at x±3 (3 rows) and x±2 (5
				// rows), making a rounded 7x7 shape. For a drag at (50,50), it covers x 47..53 and
				// y 47..53.
				case CelebrityPainter.SMALL:
				{
					for(int i = x-1; i <= x+1; i++)
					{
						for(int j = y-3; j <= y+3; j++)
						{
							drawnPicGC.setColor(new Color(
								bshCeleb.iImgPixels[i][j]));
							drawnPicGC.drawLine(i,j,i,j);
						}
					}
					for(int i = x-3, j = y-1; j <= y+1; j++)
					{
						drawnPicGC.setColor(new Color(
							bshCeleb.iImgPixels[i][j]));
						drawnPicGC.drawLine(i,j,i,j);
					}
					for(int i = x-2, j = y-2; j <= y+2; j++)
					{
						drawnPicGC.setColor(new Color(
							bshCeleb.iImgPixels[i][j]));
						drawnPicGC.drawLine(i,j,i,j);
					}
					for(int i = x+3, j = y-1; j <= y+1; j++)
					{
						drawnPicGC.setColor(new Color(
							bshCeleb.iImgPixels[i][j]));
						drawnPicGC.drawLine(i,j,i,j);
					}
					for(int i = x+2, j = y-2; j <= y+2; j++)
					{
						drawnPicGC.setColor(new Color(
							bshCeleb.iImgPixels[i][j]));
						drawnPicGC.drawLine(i,j,i,j);
					}
					break;
				}
				// Medium stamp: a 5x9 core plus columns at x±4 (5 rows) and x±3 (7 rows), giving a
				// 9x9 rounded shape.
				case CelebrityPainter.MEDIUM:
				{
					for(int i = x-2; i <= x+2; i++)
					{
						for(int j = y-4; j <= y+4; j++)
						{
							drawnPicGC.setColor(new Color(
								bshCeleb.iImgPixels[i][j]));
							drawnPicGC.drawLine(i,j,i,j);
						}
					}
					for(int i = x-4, j = y-2; j <= y+2; j++)
					{
						drawnPicGC.setColor(new Color(
							bshCeleb.iImgPixels[i][j]));
						drawnPicGC.drawLine(i,j,i,j);
					}
					for(int i = x-3, j = y-3; j <= y+3; j++)
					{
						drawnPicGC.setColor(new Color(
							bshCeleb.iImgPixels[i][j]));
						drawnPicGC.drawLine(i,j,i,j);
					}
					for(int i = x+4, j = y-2; j <= y+2; j++)
					{
						drawnPicGC.setColor(new Color(
							bshCeleb.iImgPixels[i][j]));
						drawnPicGC.drawLine(i,j,i,j);
					}
					for(int i = x+3, j = y-3; j <= y+3; j++)
					{
						drawnPicGC.setColor(new Color(
							bshCeleb.iImgPixels[i][j]));
						drawnPicGC.drawLine(i,j,i,j);
					}
					break;
				}
				// Large stamp: a 7x11 core plus columns at x±5 (7 rows) and x±4 (9 rows), giving
				// an 11x11 rounded shape.
				case CelebrityPainter.LARGE:
				{
					for(int i = x-3; i <= x+3; i++)
					{
						for(int j = y-5; j <= y+5; j++)
						{
							drawnPicGC.setColor(new Color(
								bshCeleb.iImgPixels[i][j]));
							drawnPicGC.drawLine(i,j,i,j);
						}
					}
					for(int i = x-5, j = y-3; j <= y+3; j++)
					{
						drawnPicGC.setColor(new Color(
							bshCeleb.iImgPixels[i][j]));
						drawnPicGC.drawLine(i,j,i,j);
					}
					for(int i = x-4, j = y-4; j <= y+4; j++)
					{
						drawnPicGC.setColor(new Color(
							bshCeleb.iImgPixels[i][j]));
						drawnPicGC.drawLine(i,j,i,j);
					}
					for(int i = x+5, j = y-3; j <= y+3; j++)
					{
						drawnPicGC.setColor(new Color(
							bshCeleb.iImgPixels[i][j]));
						drawnPicGC.drawLine(i,j,i,j);
					}
					for(int i = x+4, j = y-4; j <= y+4; j++)
					{
						drawnPicGC.setColor(new Color(
							bshCeleb.iImgPixels[i][j]));
						drawnPicGC.drawLine(i,j,i,j);
					}
					break;
				}
			}
			// The whole offscreen image is copied to the screen on each drag event rather than
			// waiting for repaint.
			screenGC.drawImage(drawnPic, 0, 0, this);
		}
		return true;
	}
}
