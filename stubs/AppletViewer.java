/*
 * Stand-in for the browser that hosts the applets; not a browser. It reads the <applet> and
 * <param> tags of a page, puts each applet in a window of its own and gives it the stub and
 * context that a browser would. showDocument and showStatus are printed on standard output, as
 * there is no browser to open a page or show a status line.
 *
 * Usage: java -cp target/classes AppletViewer web/PAGE.html
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppletViewer extends Frame implements AppletStub, AppletContext
{
	static int openWindows;
	static int nextTop;
	
	Applet applet;
	URL page;
	URL folder;
	Hashtable<String, String> params;
	boolean active;
	
	public static void main(String[] args) throws Exception
	{
		open(args[0]);
	}
	
	/**
	 * Starts every applet of the page, each in its own window, and returns the windows.
	 */
	public static Vector<AppletViewer> open(String file) throws Exception
	{
		Vector<AppletViewer> viewers = new Vector<AppletViewer>();
		URL page = new File(file).toURI().toURL();
		String html = new String(Files.readAllBytes(new File(file).toPath()));
		Matcher m = Pattern.compile("<applet\\b([^>]*)>(.*?)</applet>",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);
		while(m.find())
		{
			Hashtable<String, String> params = new Hashtable<String, String>();
			Matcher p = Pattern.compile("<param\\b[^>]*>", Pattern.CASE_INSENSITIVE).
				matcher(m.group(2));
			while(p.find())
			{
				Hashtable<String, String> param = attributes(p.group());
				params.put(param.get("name").toLowerCase(), param.get("value"));
			}
			viewers.addElement(new AppletViewer(page, attributes(m.group(1)), params));
		}
		return viewers;
	}
	
	static Hashtable<String, String> attributes(String tag)
	{
		Hashtable<String, String> attrs = new Hashtable<String, String>();
		Matcher m = Pattern.compile("(\\w+)\\s*=\\s*(\"([^\"]*)\"|[^\\s>]+)").matcher(tag);
		while(m.find())
		{
			attrs.put(m.group(1).toLowerCase(), m.group(3) != null ? m.group(3) : m.group(2));
		}
		return attrs;
	}
	
	/**
	 * addNotify gives the applet the peer that createImage and getGraphics in its init need; the
	 * window is shown before init, as a browser shows the page before the applet has started.
	 */
	AppletViewer(URL page, Hashtable<String, String> tag, Hashtable<String, String> params)
		throws Exception
	{
		super(tag.get("code").replaceAll("\\.class$", ""));
		this.page = page;
		this.params = params;
		folder = new URL(page, ".");
		applet = (Applet)Class.forName(getTitle()).getDeclaredConstructor().newInstance();
		applet.setStub(this);
		add("Center", applet);
		addNotify();
		Insets in = insets();
		reshape(0, nextTop, Integer.parseInt(tag.get("width")) + in.left + in.right,
			Integer.parseInt(tag.get("height")) + in.top + in.bottom);
		nextTop += size().height;
		openWindows++;
		show();
		applet.init();
		validate();
		applet.start();
		active = true;
	}
	
	public boolean handleEvent(Event evt)
	{
		if(evt.id == Event.WINDOW_DESTROY)
		{
			active = false;
			applet.stop();
			applet.destroy();
			dispose();
			if(--openWindows == 0)
			{
				System.exit(0);
			}
			return true;
		}
		return super.handleEvent(evt);
	}
	
	public boolean isActive()
	{
		return active;
	}
	
	public URL getDocumentBase()
	{
		return page;
	}
	
	public URL getCodeBase()
	{
		return folder;
	}
	
	public String getParameter(String name)
	{
		return params.get(name.toLowerCase());
	}
	
	public AppletContext getAppletContext()
	{
		return this;
	}
	
	public void appletResize(int width, int height)
	{
	}
	
	public AudioClip getAudioClip(URL url)
	{
		return Applet.newAudioClip(url);
	}
	
	public Image getImage(URL url)
	{
		return Toolkit.getDefaultToolkit().getImage(url);
	}
	
	public Applet getApplet(String name)
	{
		return null;
	}
	
	public Enumeration<Applet> getApplets()
	{
		return null;
	}
	
	public void showDocument(URL url)
	{
		System.out.println("showDocument: " + url);
	}
	
	public void showDocument(URL url, String target)
	{
	}
	
	public void showStatus(String status)
	{
		System.out.println("status: " + status);
	}
	
	public void setStream(String key, InputStream stream)
	{
	}
	
	public InputStream getStream(String key)
	{
		return null;
	}
	
	public Iterator<String> getStreamKeys()
	{
		return null;
	}
}
