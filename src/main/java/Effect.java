import java.awt.Graphics;

/**
 * Animation shown on a LivingLinks button. init must run before advance or paintFrame.
 */
abstract class Effect
{
	/**
	 * LivingLinks' buttonState: the button is pressed down or up.
	 */
	static final int DOWN = 0;
	static final int UP = 1;
	
	protected LivingLinks app;	

	/**
	 * Save the parent.
	 */
	protected void init(LivingLinks parent)
	{
		this.app = parent;
	}

	/**
	 * Move to the next frame.
	 */
	public abstract void advance();
	
	/**
	 * Draw the current frame.
	 */
	public abstract void paintFrame(Graphics g);
}
