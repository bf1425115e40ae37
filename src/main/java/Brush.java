/*
 * Loads a named image through the applet and keeps its pixels as RGB ints in a column-major array.
 * The constructor and setImage start the image producer with this object as consumer. They then
 * block, polling a volatile flag that imageComplete sets from the producer's side. While they
 * wait, setDimensions allocates the array and the setPixels callbacks fill it, so readers of
 * iImgPixels must wait until setImage returns.
 */
import java.applet.Applet;
import java.awt.Image;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.util.Hashtable;

class Brush implements ImageConsumer
{
	Applet appParent;
	/**
	 * Indexed as [x][y], with its size set by setDimensions.
	 */
	int[][] iImgPixels;
	volatile boolean bImgReady;
	int iImgXSize;
	int iImgYSize;
	
	Brush(String filename, Applet appParent)
	{
		this.appParent = appParent;
		setImage(filename);
	}
		
	public void setImage(String filename)
	{
	   Image gotImg = appParent.getImage(appParent.getDocumentBase(), 
			filename);
		// The flag is cleared before production starts, so a completion left over from an earlier
		// image cannot end this wait.
		bImgReady = false;
		gotImg.getSource().startProduction(this);
		// poll until the image has been delivered or the wait runs out
		for (int i = 300000; i > 0; i -= 100)
		{
			try
			{
				Thread.currentThread().sleep(100);
			}
			catch (Exception e)
			{
			}
			// At 100 ms per poll and a 300000 budget, the wait lasts at most 3000 polls, about 300
			// seconds. When that runs out, the method returns with whatever pixels have arrived.
			if (bImgReady)
			{
				break;
			}
		}
	}
	
	public void setProperties(Hashtable props)
	{
	}
	
   public void setColorModel(ColorModel model)
	{
	}
	
   public void setHints(int hintFlags)
	{
	}
	
   public void imageComplete(int status)
	{
	   // The status is ignored, so an error or abort also ends the wait in setImage.
	   bImgReady = true;
	}
	
   public void setDimensions(int width, int height)
	{
	   iImgXSize = width;
		iImgYSize = height;
		// A new array for each image, so pixels from a previous brush are dropped.
		iImgPixels = new int[width][height];
	}
	
   public void setPixels(int x, int y, int w, int h, 
								 ColorModel model, byte pixels[], int off, 
								 int scansize)
	{
		// Rows run from y for h rows, and each row starts scansize entries after the previous one.
		int yend = y + h;
		int i, j;
		int offset = 0;
		for (i = y; i < yend; i++)
		{
			int off2 = offset;
			for (j = 0; j < w; j++)
			{
				iImgPixels[j][i] = model.getRGB(pixels[off2++]);
			}
			offset += scansize;
		}
	}
	
   public void setPixels(int x, int y, int w, int h, 
								 ColorModel model, int pixels[], int off, 
								 int scansize)
	{
		int yend = y + h;
		int i, j;
		int offset = 0;
		for (i = y; i < yend; i++)
		{
			int off2 = offset;
			for (j = 0; j < w; j++)
			{
				iImgPixels[j][i] = model.getRGB(pixels[off2++]);
			}
			offset += scansize;
		}
	}
	
}
