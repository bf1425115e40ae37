/*
 * Shows a small about window built from stacked labels, a link button and an OK button. Pressing
 * OK hides the window, and pressing the link button asks the applet's browser to open the page
 * that the link names.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.net.MalformedURLException;
import java.net.URL;

class AboutDialog extends Frame
{
	Applet parent;
	Button btnOK;
	
	public AboutDialog(String title, Applet parent)
	{
		this.parent = parent;
		setTitle(title);
		// Six rows and zero columns, so each component fills one full-width row in the order it is
		// added.
		setLayout(new GridLayout(6,0));
		add(new Label("CelebrityPainter V2.2", Label.CENTER));
		add(new Label("by Sam Carter", Label.CENTER));
		add(new Label(" Copyright (c) 1996, Acme Pixelworks, inc. ", Label.CENTER));
		add(new Button("http://www.pixelworks.example"));
		add(new Label("                                       ", Label.CENTER));
		btnOK = new Button("OK");
		add(btnOK);
		pack();
	}
	
	/**
	 * Returns true for every action, so no event reaches the container. A MalformedURLException
	 * from the fixed link text is caught and ignored.
	 */
	public boolean action(Event evt, Object what)
	{
		if(evt.target instanceof Button)
		{
			if(evt.target == btnOK)
			{
				hide();
			}
			else
			{
				try
				{
					parent.getAppletContext().showDocument(
						new URL("http://www.pixelworks.example"));
				}
				catch(MalformedURLException e)
				{
				}
			}
		}
		return true;
	}
}
