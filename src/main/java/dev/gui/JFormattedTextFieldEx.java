/*
 * Extends a formatted text field so that it selects all text when focused, can report empty text
 * as null, overrides preferred and minimum sizes, wraps its border with an error indicator and
 * draws one extra painter after the normal paint. The string constructors build a MaskFormatter
 * with a placeholder character and turn a bad mask into an IllegalArgumentException. Every
 * constructor ends in init, so the field always listens to its own focus events. getValue(true)
 * tries to commit the typed text first and returns the stored value whether or not that succeeds.
 */
package dev.gui;

import dev.gui.border.IndicatorBorder;
import dev.util.StringUtils;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.Format;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.text.MaskFormatter;

/**
 * JFormattedTextField enhanced !
 * selects text if gains focus.
 *
 *            - Sets error indicator
 *            - Minimum and preferred width//height
 *            - ComponentPainter
 **/

public class JFormattedTextFieldEx extends JFormattedTextField implements FocusListener, IndicatorHolder
   {
   /****************************************************************************/
   /*                                  CONSTRUCTORS                            */
   /****************************************************************************/
   public JFormattedTextFieldEx(String aFormat)
                                    { this(aFormat, ' '); }

   /**
    * The placeholder fills mask positions not yet typed; the one-argument form uses a space.
    */
   public JFormattedTextFieldEx(String aFormat, char aPlaceholder)
                                    { super(createFormatter(aFormat, aPlaceholder)); init(); }

   /**
    * Static because it runs inside the super(...) argument list, before the object exists; an
    * invalid mask yields a message of errorMessagePrefix followed by the mask.
    */
   private static AbstractFormatter createFormatter(String aFormat, char aPlaceholder)
      {
      try
         {
         MaskFormatter mf = new MaskFormatter(aFormat);
         mf.setPlaceholderCharacter(aPlaceholder);
         return mf;
         }
      catch (Exception aException)
         { throw new IllegalArgumentException(errorMessagePrefix + aFormat); }
      }

   public JFormattedTextFieldEx(Object aValue)
                                    { super(aValue); init(); }

   public JFormattedTextFieldEx(Format aFormatter)
                                    { super(aFormatter); init(); }

   public JFormattedTextFieldEx(AbstractFormatter aFormatter)
                                    { super(aFormatter); init(); }

   public JFormattedTextFieldEx(AbstractFormatterFactory aFactory)
                                    { super(aFactory); init(); }

   public JFormattedTextFieldEx(AbstractFormatterFactory aFactory, Object aInitialValue)
                                    { super(aFactory, aInitialValue); init(); }

   public JFormattedTextFieldEx()
                                    { init(); }

   /**
    * focusGained queues selectAll with invokeLater, so other focus handling, such as the field's
    * own, runs first and cannot replace the selection afterwards.
    */
   private void init()
                                    { addFocusListener(this); }

   /****************************************************************************/
   /*                              UI FEATURES BINDING                         */
   /****************************************************************************/

   // when this component receives focus it selects all its contents.
   public void focusGained(FocusEvent aEvent)
                                    { SwingUtilities.invokeLater(new Runnable() { public void run() { selectAll(); } }); }

   public void focusLost(FocusEvent aEvent)
      {
      }

   /****************************************************************************/
   /*                                  SIZE MANAGEMENT                         */
   /****************************************************************************/
   public Dimension getPreferredSize()
      {
      // Each dimension left at -1 keeps the UI's preferred value; any other value replaces it.
      Dimension d = super.getPreferredSize();
      if (fPreferredWidth != -1)
         d.width = fPreferredWidth;
      if (fPreferredHeight != -1)
         d.height = fPreferredHeight;
      return d;
      }

   public int getPreferredHeight()
                                    { return fPreferredHeight; }

   public void setPreferredHeight(final int aPreferredHeight)
                                    { fPreferredHeight = aPreferredHeight; }

   public int getPreferredWidth()
                                    { return fPreferredWidth; }

   public void setPreferredWidth(final int aPreferredWidth)
                                    { fPreferredWidth = aPreferredWidth; }

   protected int fPreferredHeight = -1;
   protected int fPreferredWidth = -1;

   public Dimension getMinimumSize()
      {
      Dimension d = super.getMinimumSize();
      Insets i = getInsets();
      // The minimum height is always recomputed as one text line plus the top and bottom insets,
      // replacing the UI value; a font height of 16 with insets 2 and 2 gives 20, unless
      // fMinimumHeight is set.
      d.height = getFontMetrics(getFont()).getHeight() + i.top + i.bottom;
      if (fMinimumWidth != -1)
         d.width = fMinimumWidth;
      if (fMinimumHeight != -1)
         d.height = fMinimumHeight;
      return d;
      }

   public int getMinimumHeight()
                                    { return fMinimumHeight; }

   public void setMinimumHeight(final int aMinimumHeight)
                                    { fMinimumHeight = aMinimumHeight; }

   public int getMinimumWidth()
                                    { return fMinimumWidth; }

   public void setMinimumWidth(final int aMinimumWidth)
                                    { fMinimumWidth = aMinimumWidth; }

   protected int fMinimumHeight = -1;
   protected int fMinimumWidth = -1;

   /****************************************************************************/
   /*                                  INDICATORS SUPPORT!                     */
   /****************************************************************************/
   protected IndicatorBorder fIndicatorBorder;
   /**
    * Holds the border without the indicator, so clearing the indicator can restore it exactly.
    */
   protected Border fOriginalBorder;

   // overriden to support border management
   public void updateUI()
      {
      super.updateUI();
      // Only a border not built by this class is remembered, so a still-installed wrapper is never
      // wrapped inside itself.
      if (!(getBorder() instanceof IndicatorBorder.CompoundBorder))
         fOriginalBorder = getBorder();
      updateBorder();
      }

   private void updateBorder()
      {
      // getIndicator creates fIndicatorBorder lazily, so it is non-null here; a value for which
      // StringUtils.noValue is true restores the original border.
      if (!StringUtils.noValue(getIndicator()))
         setBorder(new IndicatorBorder.CompoundBorder(fIndicatorBorder, fOriginalBorder));
      else
         setBorder(fOriginalBorder);
      }

   public String getIndicator()
      {
      return getIndicatorBorder().getIndicator();
      }

   public void setIndicator(final String aIndicator)
      {
      // Compared by reference; the border is rebuilt only when the indicator object changes.
      if (aIndicator != getIndicator())
         {
         getIndicatorBorder().setIndicator(aIndicator);
         updateBorder();
         }
      }

   protected IndicatorBorder getIndicatorBorder()
      {
      if (fIndicatorBorder == null)
         fIndicatorBorder = new IndicatorBorder(null);
      return fIndicatorBorder;
      }

   /****************************************************************************/
   /*                                  OTHER FEATURES                          */
   /****************************************************************************/

   private static final String errorMessagePrefix = "Invalid mask format: ";

   // Returns simple string if isReturnEmptyText, else returns null for empty text.
   // NOTE: isValueValid() not used
   public String getText()
      {
      String t = super.getText();
      // With fReturnEmptyText false, any text for which StringUtils.noValue is true comes back as
      // null; with the default true the text is returned unchanged.
      return isReturnEmptyText() ? t : (StringUtils.noValue(t) ? null : t);
      }

   // if true getText returns empty text as is, otherwise null
   public boolean isReturnEmptyText()
                                    { return fReturnEmptyText; }

   public void setReturnEmptyText(boolean returnEmptyText)
                                    { fReturnEmptyText = returnEmptyText; }

   protected boolean fReturnEmptyText = true;

   /****************************************************************************/
   /*                                  COMPONENT PAINTERS SUPPORT              */
   /****************************************************************************/
   protected ComponentPainter fComponentPainter; // simple componentPainter

   public ComponentPainter getComponentPainter()
                                    { return fComponentPainter; }

   public void setComponentPainter(ComponentPainter aComponentPainter)
      {
      // Repaints only when a different painter is set; null removes the extra paint pass.
      if (fComponentPainter != aComponentPainter)
         {
         fComponentPainter = aComponentPainter;
         repaint();
         }
      }

   // if a componentPainter is available paints it.
   protected void paintComponent(Graphics g)
                                    { super.paintComponent(g); if (fComponentPainter != null) fComponentPainter.paint(g, this); }

   /**
    * Optionally commits the current edit first; a failed commit is ignored.
    */
   public Object getValue(boolean atleastUseLastValid)
      {
      // commitEdit parses the current text; if that fails, super.getValue still returns the last
      // committed value.
      if (atleastUseLastValid)
          {
          try { commitEdit(); }
          catch (Exception exception) { }
          }
      return super.getValue();
      }
   }
