import java.awt.image.RGBImageFilter;

/**
 * This filter swaps the red and blue components of each pixel,
 * keeping alpha and green
 */
class RedBlueSwapFilter extends RGBImageFilter
{
	public RedBlueSwapFilter()
	{
		// This filter will work on index based color images
		canFilterIndexColorModel = true;
	}

	public int filterRGB(int x, int y, int argb)
	{
		return (argb & 0xFF00FF00) | ((argb & 0x00FF0000) >> 16)
			| ((argb & 0x000000FF) << 16);
	}
}
