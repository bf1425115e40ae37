import java.awt.Graphics;

/**
 * Animation shown on a LivingLinks button. init must run before advance or paintFrame.
 */
abstract class Effect
{
	/**
	 * FadeEffect uses DOWN as its first frame index and UP as its first direction.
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
