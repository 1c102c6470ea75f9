package dev.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Defines a simple hyperlink label component which starts
 * the external browser if you click on it.
 *
 * If the hyperlink URL is null, a fallback URL is used for
 * the fired hyperlink events.
 */
public class HyperlinkLabel 
  extends JLabel
  implements MouseListener, MouseMotionListener
{
	public static int HIDE_TIMEOUT = 7000;

	/**
	 * Expires the rollover state after HIDE_TIMEOUT.
	 */
	private DelayedInvoker fDelayedInvoker = new DelayedInvoker(HIDE_TIMEOUT, new ActionListener()
	{
		public void actionPerformed(ActionEvent event)
		{
			onMouseExited();
		}
	});

    /**
     * Creates a new HyperlinkLabel.
     * @param text Text of the label.
     * @param icon Icon to display.
     * @param horizontalAlignment One of the following constants defined in SwingConstants: LEFT, CENTER, RIGHT, LEADING or TRAILING.
     */
    public HyperlinkLabel(String text, Icon icon, int horizontalAlignment)
    {
    	super(text, icon, horizontalAlignment);
    	initListeners();
    }
    
    /**
     * Creates a new HyperlinkLabel.
     * @param text Text of the label.
     * @param horizontalAlignment One of the following constants defined in SwingConstants: LEFT, CENTER, RIGHT, LEADING or TRAILING.
     */
    public HyperlinkLabel(String text, int horizontalAlignment)
    {
    	super(text, horizontalAlignment);
    	initListeners();
    }
    
    /**
     * Creates a new HyperlinkLabel.
     * @param text Text of the label.
     */
    public HyperlinkLabel(String text)
    {
    	super(text);
    	initListeners();
    }
    
    /**
     * Creates a new HyperlinkLabel.
     * @param icon Icon to display.
     * @param horizontalAlignment One of the following constants defined in SwingConstants: LEFT, CENTER, RIGHT, LEADING or TRAILING.
     */
    public HyperlinkLabel(Icon icon, int horizontalAlignment)
    {
    	super(icon, horizontalAlignment);
    	initListeners();
    }
    
    /**
     * Creates a new HyperlinkLabel.
     * @param icon Icon to display.
     */
    public HyperlinkLabel(Icon icon)
    {
    	super(icon);
    	initListeners();
    }
    
    /**
     * Creates a new HyperlinkLabel.
     */
    public HyperlinkLabel()
    {
    	initListeners();
    }
    
    /**
     * Initializes the mouse listener.
     */
    private void initListeners()
    {
        this.addMouseListener(this);
        this.addMouseMotionListener(this);
    }
    
    public void setVisible(boolean aFlag)
    {
    	super.setVisible(aFlag);
    	onMouseExited();
    }
    
    /**
	 * Returns true if the mouse is over the component.
	 */
	public boolean isMouseIn()
	{
		return fMouseIn;
	}
	
	public void setMouseIn(boolean onOff)
	{
		if (fMouseIn != onOff)
		{
			fMouseIn = onOff;
			if (fHyperlinkColor != null)
			{
				if (fMouseIn == true)
				{
					fSavedForeground = getForeground();        
					setForeground(fHyperlinkColor);
				}
				else
				{
					setForeground(fSavedForeground);
				}
			}
		}
	}
	private boolean fMouseIn = false;
	
	private Cursor fSavedCursor = null;
	private Color fSavedForeground = null;

    /***************************************************************************************
     * MouseListener
     ***************************************************************************************/
    public void mouseEntered(MouseEvent mouseEvent)
    {
        if (!isEnabled()) return;
        
        onMouseEntered();
    }
    
    /**
     * Switches the label into the rollover state.
     */
    public void onMouseEntered()
    {
    	if (!fMouseIn)
    	{
    		if (isExpireRollover())
    		{
    			fDelayedInvoker.takeUp();
    		}
    		
    		fMouseIn = true;
            // save original cursor and set to the new one
            fSavedCursor = this.getCursor();
            this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            if (fHyperlinkColor != null)
            {
            	fSavedForeground = getForeground();        
            	setForeground(fHyperlinkColor);
            }
            repaint();
            
            fireHyperlinkUpdate(HyperlinkEvent.EventType.ENTERED);
        }
    }
    
    public void mouseExited(MouseEvent mouseEvent)
    {
        if (!isEnabled()) return;

        onMouseExited();
    }
    
    /**
     * Leaves the rollover state.
     */
    public void onMouseExited()
    {
    	if (fMouseIn)
    	{
    		if (isExpireRollover())
    		{
    			fDelayedInvoker.stop();
    		}
    		
    		fMouseIn = false;
            // restore saved cursor
            this.setCursor(fSavedCursor);
            if (fHyperlinkColor != null)
            {
            	setForeground(fSavedForeground);        
            }
            repaint();

            fireHyperlinkUpdate(HyperlinkEvent.EventType.EXITED);
        }
    }
    
    /**
     * This field tells you if mouseClicked calls
     * ExternalBrowser.callBrowser()
     */
    public boolean isCallBrowser()
    {
    	return fCallBrowser;
    }
    
    public void setCallBrowser(boolean callBrowser)
    {
    	this.fCallBrowser = callBrowser;
    }
    protected boolean fCallBrowser = true;

    /**
     * This is a shared ui delegate for all instances of HyperlinkLabel.
     */
    private static HyperlinkLabelUI fHyperlinkLabelUI = new HyperlinkLabelUI();
    
    /**
     * A click starts the browser with the hyperlink URL.
     */
    public void mouseClicked(MouseEvent event)
    {
        if (!isEnabled()) return;

        // leave the rollover state
        onMouseExited();

        if (fHyperlinkURL != null && fCallBrowser)
        { 
        	ExternalBrowser.callBrowser(fHyperlinkURL, this);
        }
        
        fireHyperlinkUpdate(HyperlinkEvent.EventType.ACTIVATED);
    }
    
    /**
     * Click has started
     */
    public void mousePressed(MouseEvent event)
    {
    }
    
    /**
     * Click has finished.
     */
    public void mouseReleased(MouseEvent event)
    {
    }

    /**
     * This method installs the custom ui.
     */
    public void updateUI()
    {
        setUI(fHyperlinkLabelUI);
    }

    public Color getHyperlinkColor()
    {
      return fHyperlinkColor != null ? fHyperlinkColor : getForeground();
    }

    public void setHyperlinkColor(Color color)
    {
      fHyperlinkColor = color;
    }

    public String getHyperlinkURL()
    {
      return fHyperlinkURL;
    }

    public void setHyperlinkURL(String hyperlinkURL)
    {
      fHyperlinkURL = hyperlinkURL;
    }

    private String fHyperlinkURL = null;
    private Color fHyperlinkColor = null;
    
    /****************************************************************************************************************
     * MouseMotionListener 
     ****************************************************************************************************************/
    public void mouseDragged(MouseEvent mouseEvent)
    {
    }
    
    public void mouseMoved(MouseEvent mouseEvent)
    {
        if (!isEnabled()) return;
        
        if (!fMouseIn)
        {
        	onMouseEntered();
        }
        else
        {
    		if (isExpireRollover())
    		{
    			// restart the rollover expiry
    			fDelayedInvoker.takeUp();
    		}
        }
    }

    /**
     * Switch off mouse over if disabling.
     */
    public void setEnabled(boolean onOff)
    {
        super.setEnabled(onOff);
        
        if (!onOff)
        {
            onMouseExited();
        }
    }

    public boolean isExpireRollover()
    {
    	return fExpireRollover;
    }
    
    public void setExpireRollover(boolean expireRollover)
    {
    	fExpireRollover = expireRollover;
    }
    protected boolean fExpireRollover = true;
    
	/****************************************************************************************************************
	 * Listener handling
	 ****************************************************************************************************************/
	/**
	 * Removes listener.
	 */
	public synchronized void removeHyperlinkListener(HyperlinkListener listener) 
	{
		if (fHyperlinkListeners != null && fHyperlinkListeners.contains(listener)) 
		{
			Vector v = (Vector) fHyperlinkListeners.clone();
			v.removeElement(listener);
			fHyperlinkListeners = v;
		}
	}

	/**
	 * Adds listener.
	 */
	public synchronized void addHyperlinkListener(HyperlinkListener listener) 
	{
		Vector v = fHyperlinkListeners == null ? new Vector(2) : (Vector) fHyperlinkListeners.clone();

		if (!v.contains(listener)) 
		{
			v.addElement(listener);
			fHyperlinkListeners = v;
		}
	}

	/**
	 * This is where we send hyperlink event to our listeners.
	 */
	protected void fireHyperlinkUpdate(HyperlinkEvent.EventType type) 
	{
		HyperlinkEvent e;
		try
		{
			URL url = new URL(this.fHyperlinkURL != null ? fHyperlinkURL : fallbackUrl);
			e = new HyperlinkEvent(this, type, url, getToolTipText());
			if (fHyperlinkListeners != null) 
			{
				Vector targets = fHyperlinkListeners;

				int n = targets.size();
				for (int i = 0; i < n; i++) 
				{
					((HyperlinkListener) targets.elementAt(i)).hyperlinkUpdate(e);
				}
			}
		}
		catch (Exception e2)
		{
			// invalid URL or failing listener
			e2.printStackTrace();
		}
	}
	private transient Vector fHyperlinkListeners;

	private static final String fallbackUrl = "http://localhost/".intern();	

	/**
	 * Ui implementation of the hyper link label
	 */
	static class HyperlinkLabelUI
    extends BasicLabelUI
	{
        /**
         * Offset where the line gets drawn.
         */
        public static final int UNDERLINE_OFFSET = 2;
		
	    /**
	     * temporaries
	     */
	    private static Insets paintViewInsets = new Insets(0, 0, 0, 0);
	    private static Rectangle paintViewR = new Rectangle();
	    private static Rectangle paintIconR = new Rectangle();
	    private static Rectangle paintTextR = new Rectangle();
	    
		/**
		 * Client property key; if set on the component, no underline is painted.
		 */
		private static final String clientPropertyKey = "html".intern();   
	    
	    /**
	     * Paints the underline while the mouse is over the label.
	     */
        public void paint(Graphics g, JComponent component)
        {
            super.paint(g, component);
            HyperlinkLabel label = (HyperlinkLabel)component;

            String text = label.getText();
            if (label.isMouseIn() && text != null)
            {
            	if (component.getClientProperty(clientPropertyKey) != null)
            	{
            		return;
            	}

                Icon icon = (label.isEnabled()) ? label.getIcon() :
                            label.getDisabledIcon();
                FontMetrics fontMetrics = g.getFontMetrics();

            	// get parameter like in BasicLabelUI
	            paintViewInsets = component.getInsets(paintViewInsets);
	            
	            paintViewR.x = paintViewInsets.left;
	            paintViewR.y = paintViewInsets.top;
	            paintViewR.width = component.getWidth() - (paintViewInsets.left + paintViewInsets.right);
	            paintViewR.height = component.getHeight() - (paintViewInsets.top + paintViewInsets.bottom);

	            paintIconR.x = paintIconR.y = paintIconR.width = paintIconR.height = 0;
	            paintTextR.x = paintTextR.y = paintTextR.width = paintTextR.height = 0;
	            
	            layoutCL(label, fontMetrics, text, icon, paintViewR, paintIconR, paintTextR);
            
            	int x = paintTextR.x;
            	int y = paintTextR.y + fontMetrics.getAscent();

            	g.setColor(label.getHyperlinkColor());
            	g.drawLine(x, y+UNDERLINE_OFFSET, x + paintTextR.width, y+UNDERLINE_OFFSET);
            }
        }
	}
}
