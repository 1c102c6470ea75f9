package dev.gui;

import dev.util.BrowserLauncher;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.IOException;
import java.net.URL;

import javax.swing.SwingUtilities;

/**
 * Opens URLs in an external browser, or through the applet context when
 * called from within an applet.
 */
public class ExternalBrowser {

	/**
	 * Set an other implementation of the <code>ExternalBrowser</code>.
	 * @param externalBrowserImpl The implementation of the external browser
	 */
	public static void setImpl (Impl externalBrowserImpl) {
		if (externalBrowserImpl == null) {
			throw new IllegalArgumentException(strings[0]);
		}
		fImpl = externalBrowserImpl;
	}
	
	/**
	 * Call the default browser.
	 * @param url The URL to open
	 */
	public static void callBrowser (String url) {
		callBrowser(url,null);
	}
	
	/**
	 * Call the default browser.
	 * @param url The URL as object
	 */
	public static void callBrowser (URL url) {
		callBrowser(url,null);
	}
	
	/**
	 * Call an external browser from an another container
	 * @param url The URL
	 * @param container The component tree of the container is searched
	 *                   for an Applet to show the document with.
	 */
	public static void callBrowser (URL url, Component container) {
		if (url != null) {
			callBrowser(url.toString(), container);
		}
	}
	
	/**
	 * Call an external browser from an another container
	 * @param url The URL 
	 * @param container The component tree of the container is searched
	 *                   for an Applet to show the document with.
	 */
	public static void callBrowser (String url, Component container) {
		try {
			if (url != null) {
				Applet applet = (container != null) ? (Applet) SwingUtilities.getAncestorOfClass(Applet.class, container) : null;
				// get a parent for jdialogs
				if (applet == null) {
					Window window= (container != null) ? (Window)SwingUtilities.getAncestorOfClass(Window.class,container) : null;
					if (window != null && window.getOwner() != null && (window.getOwner().getClass().getName().equals(strings[2]) || window.getOwner().getClass().getName().equals(strings[1]) )) {
						applet = findApplet(window.getOwner());
					}
				}
				if (applet != null) {
					applet.getAppletContext().showDocument(new URL(url));
				} else {
					fImpl.openURL(url);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Searches the component tree of an AWT Container for an Applet
	 * @param container The container to search
	 */
	public static Applet findApplet(Container container) {
		Applet applet = null;
		for (int i=0;applet==null && i < container.getComponentCount();i++) {
			Component c = container.getComponent(i);
			if (c instanceof Applet) {
				applet=(Applet)c;
			} else if (c instanceof Container) {
				applet = findApplet((Container)c);
			}
		}
		return applet; 
	}
	
	/**
	 * The interface for the implementation of an external browser as callback object.
	 */
	public interface Impl		{
		/**
		 * Method needed of the callback object
		 * @param url
		 * @throws java.io.IOException
		 */
		public void openURL(String url) throws IOException;
	}

	/**
	 * Default implementation of the external browser
	 */
	static class DefaultImpl implements Impl {
		/**
		 * Opens the url in the default browser.
		 * @param url The url to be opened
		 * @throws java.io.IOException
		 */
		public void openURL(String url) throws IOException {
			BrowserLauncher.openURL(url);
		}
	}
	
	protected static Impl fImpl;
	static {
		fImpl = new DefaultImpl();
	}
	
	private static final String[] strings = new String[]{"The external browser implementation must not be null".intern(),"sun.applet.AppletViewer".intern(),"sun.plugin2.main.client.PluginEmbeddedFrame".intern()} ; 
}
