import java.awt.Color;
import java.awt.image.RGBImageFilter;

/**
 * This filter will fade the color componets in 'factor' 
 * steps towards a backColor
 */
class FaderFilter extends RGBImageFilter
{
	int factor;
	int backRed;
	int backGreen;
	int backBlue;

	/**
	 * Lets RGBImageFilter filter an indexed palette once instead of every pixel. This is valid
	 * because filterRGB ignores x and y.
	 */
	public FaderFilter(int fact, Color backColor)
	{       
		// This filter will work on index based color images
		canFilterIndexColorModel = true;

		factor = fact;
		backRed = backColor.getRed();
		backGreen = backColor.getGreen();
		backBlue = backColor.getBlue();
    }
  
	public int filterRGB(int x, int y, int argb) 
	{
		// extract the red, green, and blue value
		// from the current pixel
		int r = (argb & 0x00FF0000) >> 16;
		int g = (argb & 0x0000FF00) >> 8;
		int b =  argb & 0x000000FF;

		int newRed, newGreen, newBlue;

		/**
		 * if current compoentnt is above the background, make it lower
		 * otherwise make it higher, stopping at the background
		 */
		if( r > backRed)
			newRed = Math.max(r-factor, backRed);
		else
			newRed = Math.min(r + factor, backRed);

		// clamp in [0..255]
		if(newRed>255)
			newRed = 255;
		else if( newRed < 0)
			newRed = 0;
    
		if( g > backGreen)
			newGreen = Math.max(g-factor, backGreen);
		else
			newGreen = Math.min(g + factor, backGreen);

		if(newGreen>255)
			newGreen = 255;
		else if( newGreen< 0)
			newGreen = 0;
      
		if( b > backBlue)
			newBlue = Math.max(b-factor, backBlue);
		else
			newBlue = Math.min(b+factor, backBlue);
      
		if(newBlue>255)
			newBlue = 255;
		else if(newBlue< 0)
			newBlue = 0;

		// return the new value
		return (argb & 0xFF000000) | (newRed<<16) | (newGreen<<8) | newBlue;
   }
}
