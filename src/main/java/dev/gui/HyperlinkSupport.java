/*
 * Tracks which HTML link of a component's rendered text lies under the mouse, so the component can
 * treat it as a clickable link. Each move or drag maps the pointer through the HTML View stored
 * under the component's "html" client property to a document offset. It finds the leaf element
 * there and reads its anchor's href, plus the title or alt as description. setCurrentHref compares
 * the result with the current link, fires EXITED for the old one and ENTERED for the new one, and
 * switches the hand cursor on or off. A click fires ACTIVATED and then clears the current link.
 */
package dev.gui;

import dev.util.StringUtils;

import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.Position;
import javax.swing.text.View;
import javax.swing.text.html.HTML;

/**
 * Tracks the HTML link under the mouse in a label rendered from HTML,
 * shows the hand cursor over it and fires hyperlink events
 * when the link is entered, left or clicked.
 */
public class HyperlinkSupport
  extends MouseAdapter
  implements MouseMotionListener
{
  public HyperlinkSupport()
  {
    // Registers with no component, so the caller must add this object as both mouse listener and
    // mouse motion listener.
    this(null, null);
  }

  public HyperlinkSupport(JComponent component)
  {
    this(component, null);
  }
  
  public HyperlinkSupport(JComponent component, HyperlinkListener listener)
  {
    // Both listener kinds are needed: motion events find the link, mouse events handle clicks and
    // leaving the component.
    if (component != null)
    {
      component.addMouseListener(this);
      component.addMouseMotionListener(this);
    }
    if (listener != null)
    {
      addHyperlinkListener(listener);
    }
  }
  
  public void mouseDragged(MouseEvent event)
  {
    // A drag is handled like a move, so the link under the pointer keeps updating while a button
    // is held.
    mouseMoved(event);
  }
  
  public void mouseMoved(MouseEvent event)
  { 
    setCurrentHref((JComponent)event.getSource(), getHref(event));
  }
  
  protected boolean isHandCursor(JComponent component)
  {
    // Identity comparison works because getPredefinedCursor hands out one shared instance per
    // cursor type.
    return component.getCursor() == Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
  }

  public void mouseClicked(MouseEvent event)
  {
    // A click acts only on the link found by the last move, and only while the component is
    // enabled.
    if (fCurrentHref != null && ((JComponent)event.getSource()).isEnabled())
    {
      activateHref((JComponent)event.getSource());
    }
  }
  
  public void mouseExited(MouseEvent event)
  {
    setCurrentHref((JComponent)event.getSource(), null);
  }
  
  public String getCurrentHref()
  {
    return fCurrentHref;
  }
  
  public void setCurrentHref(JComponent component, String href)
  {
    if (!StringUtils.equals(fCurrentHref, href))
    {
      if (fCurrentHref != null)
      {
        leaveHref(component);
      }
      // Leaving the old link before this swap keeps its description on the EXITED event; the new
      // description is swapped in before ENTERED fires.
      fHREFDescription = fNextHREFDescription;
      fCurrentHref = href;
      if (fCurrentHref != null)
      {
        enterHref(component);
      }
      setHandCursor(component, fCurrentHref != null);
    }
  }
  
  protected HyperlinkEvent createHyperlinkEvent(JComponent component, HyperlinkEvent.EventType type)
  {
    URL url = null;
    try
    {
      // A relative href such as "page.html" is not a valid URL, so the event then carries a null
      // URL; the href text still serves as description when there is no title or alt.
      url = new URL(fCurrentHref);
    }
    catch (Exception e)
    {
    }
    return new HyperlinkEvent(component, type, url, fHREFDescription != null ? fHREFDescription : fCurrentHref);
  }
  
  protected void enterHref(JComponent component)
  {
    fireHyperlinkUpdate(createHyperlinkEvent(component, HyperlinkEvent.EventType.ENTERED));
  }
  
  protected void leaveHref(JComponent component)
  {
    fireHyperlinkUpdate(createHyperlinkEvent(component, HyperlinkEvent.EventType.EXITED));
  }

  protected void activateHref(JComponent component)
  {
    fireHyperlinkUpdate(createHyperlinkEvent(component, HyperlinkEvent.EventType.ACTIVATED));
    // Clearing after activation fires EXITED and restores the cursor; the next mouse move enters
    // the link again.
    setCurrentHref(component, null);
  }

  protected void setHandCursor(JComponent component, boolean onOff)
  {
    // Acting only on a change stops the saved cursor from being overwritten by the hand cursor.
    if (isHandCursor(component) != onOff)
    {
      if (onOff)
      {
        fSavedCursor = component.getCursor();
        component.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      }
      else
      {
        component.setCursor(fSavedCursor);
      }
    }
  }
  
  protected Rectangle getPaintTextRect(JComponent component)
  {
    if (component instanceof JLabel)
    {
      // Recomputes the text area the label layout uses, because the View maps points relative to
      // that rectangle. The returned rectangle is a static temporary shared by every instance and
      // overwritten by the next call.
      JLabel label = (JLabel) component;
      FontMetrics fontMetrics = label.getFontMetrics(label.getFont());
      Insets insets = label.getInsets(paintViewInsets);

      paintViewR.x = insets.left;
      paintViewR.y = insets.top;
      paintViewR.width = label.getWidth() - (insets.left + insets.right);
      paintViewR.height = label.getHeight() - (insets.top + insets.bottom);

      paintIconR.x = paintIconR.y = paintIconR.width = paintIconR.height = 0;
      paintTextR.x = paintTextR.y = paintTextR.width = paintTextR.height = 0;

      layoutCL(label, fontMetrics, label.getText(), label.getIcon(), paintViewR, paintIconR, paintTextR);
      
      return paintTextR;
    }
    else
    {
      // Other components use their whole inner area; for bounds of 100x20 with insets of 2 on
      // every side this gives (2, 2, 96, 16).
      Insets insets = component.getInsets();
      Rectangle bounds = component.getBounds();
      return new Rectangle(insets.left, insets.top, 
                           bounds.width - insets.left - insets.right,
                           bounds.height - insets.top - insets.bottom);
    }
  }
  
  protected String layoutCL(JLabel label, FontMetrics fontMetrics, String text, Icon icon, 
      Rectangle viewR, Rectangle iconR, Rectangle textR)
  {
    return SwingUtilities.layoutCompoundLabel(label, fontMetrics, text, icon, 
        label.getVerticalAlignment(), label.getHorizontalAlignment(), 
        label.getVerticalTextPosition(), label.getHorizontalTextPosition(),
        viewR, iconR, textR, label.getIconTextGap());
  }
  
  protected String getHref(MouseEvent event)
  {
    String result = null;
    // Null when the component carries no HTML View, in which case no link is found.
    View view = (View)((JComponent)event.getSource()).getClientProperty(clientPropertyKey);
    
    if (view != null) 
    {
      String url;
      Document doc = view.getDocument();
      
      if (doc != null) 
      {
        JComponent component = (JComponent) event.getSource();
        // The bias array receives the bias chosen by viewToModel and is shared by all instances.
        int pos = view.viewToModel(event.getX(), event.getY(), getPaintTextRect(component), fSharedBiasReturn);
        ElementIterator ei = new ElementIterator(doc);
        Element e=null;
        
        while ((e=ei.next())!=null) 
        {
          // Takes the first leaf whose range holds the offset; a leaf spanning [5, 12) matches
          // offsets 5 through 11.
          if (e.isLeaf() && e.getStartOffset()<=pos && e.getEndOffset()>pos) 
          {
            AttributeSet a = e.getAttributes();
            // The anchor's attributes are stored on the content element under the A tag.
            AttributeSet anchor = (AttributeSet) a.getAttribute(HTML.Tag.A);
            if (anchor != null) 
            {
              url = (String)anchor.getAttribute(HTML.Attribute.HREF);
              if (url != null)
              {
                result = url;
                // A title is preferred; alt is only used when there is no title.
                fNextHREFDescription = (String)anchor.getAttribute(HTML.Attribute.TITLE);
                if (fNextHREFDescription == null)
                {
                  fNextHREFDescription = (String)anchor.getAttribute(HTML.Attribute.ALT);
                }
              }
              else
              {
                fNextHREFDescription = null;
              }
            }
            break;
          }
        }
      }
    }
    
    return result;
  }
  
  public synchronized void removeHyperlinkListener(HyperlinkListener listener)
  {
    if (fHyperlinkListeners != null && fHyperlinkListeners.contains(listener)) 
    {
      // Copy-on-write: the list is replaced rather than changed, so a fire loop already running
      // keeps its own snapshot.
      Vector v = (Vector)fHyperlinkListeners.clone();
      v.removeElement(listener);
      fHyperlinkListeners = v;
    }
  }
  
  public synchronized void addHyperlinkListener(HyperlinkListener listener)
  {
    // A listener that is already registered is not added a second time.
    Vector v = fHyperlinkListeners == null ? new Vector(2) : (Vector)fHyperlinkListeners.clone();
    if (!v.contains(listener)) 
    {
      v.addElement(listener);
      fHyperlinkListeners = v;
    }
  }
  
  protected void fireHyperlinkUpdate(HyperlinkEvent event) 
  {
    if (fHyperlinkListeners != null) 
    {
      // Reads the field once, so listeners added or removed during the loop do not affect this
      // dispatch.
      Vector targets = fHyperlinkListeners;
      
      int n = targets.size();
      for (int i = 0; i < n; i++) 
      {
        ((HyperlinkListener)targets.elementAt(i)).hyperlinkUpdate(event);
      }
    }
  }
  
  protected String fCurrentHref;
  protected Cursor fSavedCursor;

  private static Position.Bias[] fSharedBiasReturn = new Position.Bias[] {Position.Bias.Forward};

  /**
   * Temporaries for the label layout; they are static, so all instances share them.
   */
  private static Rectangle paintIconR = new Rectangle();
  private static Rectangle paintTextR = new Rectangle();
  private static Rectangle paintViewR = new Rectangle();
  private static Insets paintViewInsets = new Insets(0, 0, 0, 0);

  private transient Vector fHyperlinkListeners;
  
  /**
   * Description of the link currently entered, used for the events it fires.
   */
  protected String fHREFDescription;
  // the description of the link under the mouse; taken over once the current link is left
  protected String fNextHREFDescription;

  private static final String clientPropertyKey = "html".intern();
}
