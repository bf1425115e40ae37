/*
 * Builds the side panel of the painter: a list of pictures read from applet parameters, a preview
 * canvas, clear and eraser controls, brush-size options and an about button. The action method
 * handles every control. It loads the large picture into the applet's Brush and a "BR" thumbnail
 * into the preview, and sets the brush size that mouseDrag reads. Picture names from the page are
 * turned into file names by convertImageString. While a load blocks inside Brush.setImage, the
 * applet area shows a "Loading" line. That line is painted over once the load finishes and the
 * offscreen picture is redrawn.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

class ControlPanel extends Panel
{
	final static int SMALL = 1;
	final static int MEDIUM = 2;
	final static int LARGE = 3;
	
	BrushCanvas bcBrushPic;
	Checkbox optSmall;
	Checkbox optMedium;
	Checkbox optLarge;
	Checkbox optEraser;
	Button btnClear;
	Button btnAbout;
	AboutDialog dlgAbout;
	
	int iBrushSize;
	
	String sSelected;
	
	CelebrityPainter appParent;
	
	public ControlPanel(CelebrityPainter appParent)
	{
      GridBagLayout gridbag = new GridBagLayout();
      GridBagConstraints c = new GridBagConstraints();
		
		this.appParent = appParent;
		
		setFont(new Font("Helvetica", Font.PLAIN, 14));

		setLayout(gridbag);
		c.insets = new Insets(0,3,0,0);
		
		c.gridwidth = GridBagConstraints.REMAINDER; //end row
      
		Choice ch = new Choice();
		gridbag.setConstraints(ch, c); // What goes in the Layout
		fillCombo(ch);
		// Requires at least a brush1 parameter, since item 0 is read before anything else.
		sSelected = convertImageString(ch.getItem(0), "");
		add(ch);   // Put stuff on the Panel
		
		c.weightx = 1.0;
		c.gridwidth = 1;
		bcBrushPic = new BrushCanvas(convertImageString(ch.getItem(0), "BR"),
			appParent);
		bcBrushPic.resize(40,50);
		gridbag.setConstraints(bcBrushPic, c);
		add(bcBrushPic);
		
		c.gridwidth = GridBagConstraints.REMAINDER; //end row
		c.fill = GridBagConstraints.VERTICAL;
		c.weightx = 0.4;
		btnClear = new Button("CLEAR");
		gridbag.setConstraints(btnClear, c);
		add(btnClear);
      
		c.fill = GridBagConstraints.BOTH;
		optEraser = new Checkbox("Eraser");
		gridbag.setConstraints(optEraser, c);
		add(optEraser);
		
		Label l = new Label("Brush Size:");
		gridbag.setConstraints(l, c);
		add(l);
      
		CheckboxGroup optGroup = new CheckboxGroup();
		// Matches the Small box created checked below.
		iBrushSize = ControlPanel.SMALL;
		optSmall = new Checkbox("Small", optGroup, true);
		gridbag.setConstraints(optSmall, c);
		add(optSmall);
		
		optMedium = new Checkbox("Medium", optGroup, false);
		gridbag.setConstraints(optMedium, c);
		add(optMedium);
      
		optLarge = new Checkbox("Large", optGroup, false);
		gridbag.setConstraints(optLarge, c);
		add(optLarge);
		
		c.gridwidth = GridBagConstraints.REMAINDER; //end row
		btnAbout = new Button("About CelebrityPainter...");
		gridbag.setConstraints(btnAbout, c);
		add(btnAbout);
		
		// The dialog is created once and shown again on each about press.
		dlgAbout = new AboutDialog("About CelebrityPainter", this.appParent);
	}
	
	public void fillCombo(Choice ch)
	{
		int i = 1;
		String p = "";
		// Reads brush1, brush2 and so on, stopping at the first missing number, so a gap hides
		// every later entry.
		while((p = appParent.getParameter("brush" + i)) != null)
		{
			ch.addItem(p);
			i++;
		}
	}
	
	public boolean action(Event evt, Object what)
	{
		if(evt.target instanceof Choice)
		{
			appParent.sndChange.play();
			
			// Clears a strip from y 180 down, height 200, and writes the status message there. The
			// message stays visible while the blocking loads below run.
			appParent.screenGC.setColor(Color.white);
			appParent.screenGC.fillRect(0,180,160,200);
			appParent.screenGC.setColor(Color.black);
			appParent.screenGC.drawString("Loading Brush.....",20,195);
			
			// Choosing a picture turns the eraser off, so the checkbox matches the brush that is
			// loaded.
			optEraser.setState(false);
			bcBrushPic.setImage(convertImageString((String)what, "BR"));
			sSelected = convertImageString((String)what, "");
			bcBrushPic.repaint();
			appParent.bshCeleb.setImage(sSelected);
			
			appParent.screenGC.drawImage(appParent.drawnPic, 0, 0, appParent);
		}
		
		if(evt.target instanceof Checkbox)
		{
			if(evt.target == optEraser)
			{
				appParent.sndChange.play();
				
				if(optEraser.getState())
				{
					appParent.screenGC.setColor(Color.white);
					appParent.screenGC.fillRect(0,180,160,200);
					appParent.screenGC.setColor(Color.black);
					appParent.screenGC.drawString("Loading Eraser.....",20,195);
					
					bcBrushPic.setImage("ERASERBR.jpg");
					bcBrushPic.repaint();
					appParent.bshCeleb.setImage("ERASER.jpg");
					
					appParent.screenGC.drawImage(appParent.drawnPic, 0, 0, 
						appParent);
				}
				else
				{
					appParent.screenGC.setColor(Color.white);
					appParent.screenGC.fillRect(0,180,160,200);
					appParent.screenGC.setColor(Color.black);
					appParent.screenGC.drawString("Loading Brush.....",20,195);
					
					// Strips the four-character ".jpg" from the stored name before adding the
					// thumbnail suffix. For example, "MonaLisa.jpg" becomes "MonaLisa" and then
					// "MonaLisaBR.jpg".
					int i = sSelected.length();
					bcBrushPic.setImage(convertImageString(
						sSelected.substring(0,i-4),"BR"));
					bcBrushPic.repaint();
					appParent.bshCeleb.setImage(sSelected);
					
					appParent.screenGC.drawImage(appParent.drawnPic, 0, 0, 
						appParent);
				}
			}
			else
			{
				// Any checkbox other than the eraser is one of the three size options, and the
				// grouped box that is checked decides the size.
				appParent.sndBrush.play();
				
				if(optSmall.getState())
				{
					iBrushSize = ControlPanel.SMALL;
				}
				else if (optMedium.getState())
				{
					iBrushSize = ControlPanel.MEDIUM;
				}
				else if (optLarge.getState())
				{
					iBrushSize = ControlPanel.LARGE;
				}
			}
		}
		
		// Any button other than CLEAR is taken to be the about button.
		if (evt.target instanceof Button)
		{
			if(evt.target == btnClear)
			{
				appParent.clear();
				appParent.sndClear.play();
			}
			else
			{
				dlgAbout.show();
			}
		}
		
		return true;
	}
	
	/**
	 * Drops every space and adds the suffix and ".jpg". For example, with "Mona Lisa" and "BR",
	 * the first space at index 4 gives "Mona", no further space is found, and the rest gives
	 * "MonaLisaBR.jpg". Adjacent spaces only add empty pieces.
	 */
	public String convertImageString(String id, String append)
	{
		String sConvert = null;
		int i = 0;
		int iLast = -1;
		int iLength = id.length();
		while(i != -1)
		{
			i = id.indexOf(" ", iLast+1);
			if(i != -1)
			{
				if(sConvert == null)
				{
					sConvert = id.substring(iLast+1, i);
				}
				else
				{
					sConvert = sConvert.concat(id.substring(iLast+1, i));
				}
				iLast = i;
			}
		}
		// No space was found, so the whole id is used as the base name.
		if(sConvert == null)
		{
			sConvert = id.substring(iLast+1, iLength).concat(append).
				concat(".jpg");
		}
		else
		{
			sConvert = sConvert.concat(id.substring(iLast+1, iLength)).concat(
				append).concat(".jpg");
		}
		
		return sConvert;
	}
}
