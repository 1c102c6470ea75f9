/*
 * Extends a Swing combo box with an error indicator drawn as an extra border, fixed minimum and
 * preferred sizes, font adjustments, a wrapping cell renderer, extra painters drawn after the
 * normal paint, and a prompt text shown over the editor. The combo listens for focus on whichever
 * editor component is installed, so setEditor moves that listener and rebuilds the prompt painter
 * for the new editor. updateUI saves the look-and-feel border before the indicator wraps it, and
 * wraps the new default renderer again. The indicator border, the painter support and the prompt
 * painter are created lazily on first use.
 */
package dev.gui;

import dev.gui.border.IndicatorBorder;
import dev.util.StringUtils;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

/**
 *
 * Enhanced JComboBox.<br/><br/>
 *
 * (by default) When it receives focus it selects contents of selection editor.
 *
 *            - Sets prompt text
 *            - Sets error indicator
 *            - Minimum and preferred width//height
 *            - Additional font settings
 *            - DelegateRenderer
 *            - ComponentPainters
 *            - KeySelectionManager
 **/
public class JComboBoxEx extends JComboBox implements FocusListener, IndicatorHolder, ComponentPainterHolder
   /****************************************************************************/
   {
   /****************************************************************************/
   /*                                  CONSTRUCTORS                            */
   /****************************************************************************/
   public JComboBoxEx(ComboBoxModel aModel) { super(aModel); }

   public JComboBoxEx(Object[] aItems)      { super(aItems); }

   public JComboBoxEx(Vector aItems)        { super(aItems); }

   public JComboBoxEx()                     { super(); }

   /****************************************************************************/
   /*                                  UI FEATURES BINDING                     */
   /****************************************************************************/
   // if selectAllOnFocusGain is selected when this component
   // receives focus it selects currently selected item.

   // Removes/attach focusListener and restores promptText.
   public void setEditor(final ComboBoxEditor aEditor)
      {
      // The prompt is read before the old editor is detached because setPromptText(null) below
      // clears it; for example a prompt "Search" is kept in lPromptText and set again, so a new
      // painter is bound to the new editor's text component.
      String lPromptText = getPromptText();
      if (getEditor() != null) {
         getEditor().getEditorComponent().removeFocusListener(this);
         setPromptText(null);
      }
      super.setEditor(aEditor);
      if (getEditor() != null) {
         // Focus events are taken from the editor component, which is what receives focus when the
         // combo is editable, and not from the combo itself.
         getEditor().getEditorComponent().addFocusListener(this);
         if (lPromptText != null)
            setPromptText(lPromptText);
      }
      }

   public boolean isSelectAllOnFocusGain()
                                     { return fSelectAllOnFocusGain; }

   public void setSelectAllOnFocusGain(final boolean aSelectAllOnFocusGain)
                                     { fSelectAllOnFocusGain = aSelectAllOnFocusGain; }

   /**
    * Defaults to true, so the editor text is selected on every focus gain until this is turned
    * off.
    */
   protected boolean fSelectAllOnFocusGain = true;

   /****************************************************************************/
   /*                                  INDICATORS SUPPORT!                     */
   /****************************************************************************/
   protected IndicatorBorder fIndicatorBorder;
   /**
    * Holds the border without the indicator, so clearing the indicator can restore it exactly.
    */
   protected Border fOriginalBorder;

   // just select all text
   public void focusGained(FocusEvent e)
      {
      // Reached only through the listener that setEditor adds to the editor component.
      if (isSelectAllOnFocusGain())
         getEditor().selectAll();
      }

   public void focusLost(FocusEvent e)
      {
      }

   public void updateUI()
      {
      super.updateUI();
      // Only a border not built by this class is remembered; if the indicator wrapper is still
      // installed, the earlier original is kept so the wrapper is never wrapped inside itself.
      if (!(getBorder() instanceof IndicatorBorder.CompoundBorder))
         fOriginalBorder = getBorder();
      // getIndicator creates fIndicatorBorder lazily, so the field is non-null by the time
      // updateBorder wraps it.
      updateBorder();
      if (fDelegateRenderer != null)
         {
         // A look-and-feel change installs a new default renderer; it becomes the delegate and the
         // wrapper is installed again, so custom rendering survives the switch.
         fDelegateRenderer.setDelegate(getRenderer());
         setRenderer(fDelegateRenderer);
         }
      }

   private void updateBorder()
      {
      // An indicator for which StringUtils.noValue is false gets the compound border of indicator
      // and original; otherwise the original border is put back.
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
      // The border is rebuilt only when the new indicator differs from the current one, compared
      // by reference.
      if (aIndicator != getIndicator())
         {
         getIndicatorBorder().setIndicator(aIndicator);
         updateBorder();
         }
      }

   protected IndicatorBorder getIndicatorBorder()
      {
      // Created with a null indicator so getIndicator works before any setIndicator call.
      if (fIndicatorBorder == null)
         fIndicatorBorder = new IndicatorBorder(null);
      return fIndicatorBorder;
      }

   /****************************************************************************/
   /*                                  MINIMUM SIZE MANAGEMENT                 */
   /****************************************************************************/
   public Dimension getMinimumSize()
      {
      // A value of -1 means unset; with fMinimumWidth 120 and fMinimumHeight -1 the result is 120
      // wide with the UI's computed height.
      Dimension d = super.getMinimumSize();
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

   /**
    * Setting either back to -1 restores the computed value for that dimension.
    */
   protected int fMinimumHeight = -1;
   protected int fMinimumWidth  = -1;

   /****************************************************************************/
   /*                                  PREFERRED SIZE MANAGEMENT               */
   /****************************************************************************/
   public Dimension getPreferredSize()
      {
      // Same rule as the minimum size: each dimension left at -1 keeps the UI's value, any other
      // value replaces it.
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
   protected int fPreferredWidth  = -1;

   /****************************************************************************/
   /*                                  COMPONENT PAINTERS SUPPORT              */
   /****************************************************************************/
   protected ComponentPainterSupport fComponentPainterSupport;
   /**
    * Bound to the editor component that was installed when the prompt was first set; setEditor
    * replaces it on an editor change.
    */
   protected JTextFieldEx.PromptTextComponentPainter fPromptTextComponentPainter;
   protected String fPromptText;

   // Provides empty keySelection
   public static class DummyKeySelectionManager implements JComboBox.KeySelectionManager
                                    { public int selectionForKey(char aKey, ComboBoxModel aModel) { return -1; } }

   /**
    * Created on the first add, so paintComponent skips the painter pass while no painter was ever
    * added.
    */
   protected ComponentPainterSupport getComponentPainterSupport()
                                    { if (fComponentPainterSupport == null) fComponentPainterSupport = new ComponentPainterSupport(this); return fComponentPainterSupport; }

   public void addComponentPainter(ComponentPainter aComponentPainter)
                                    { getComponentPainterSupport().addComponentPainter(aComponentPainter); }

   public void removeComponentPainter(ComponentPainter aComponentPainter)
                                    { getComponentPainterSupport().removeComponentPainter(aComponentPainter); }

   // if componentPainters available paints them.
   protected void paintComponent(Graphics g)
                                    { super.paintComponent(g); if (fComponentPainterSupport != null) fComponentPainterSupport.paintComponent(g); }

   /**
    *   Prompttext
    */
   public String getPromptText()
                                    { return fPromptText; }

   public void setPromptText(final String aPromptText)
      {
      // A prompt for which StringUtils.noValue is false is stored and shown; otherwise the painter
      // is removed and the stored text cleared, but only if a painter exists, so with no painter
      // an empty value leaves fPromptText unchanged.
      if (!StringUtils.noValue(aPromptText))
         {
         fPromptText = aPromptText;
         if (fPromptTextComponentPainter == null)
            {
            // The cast requires the current editor component to be a JTextComponent; the painter
            // is registered like any other component painter.
            fPromptTextComponentPainter = new JTextFieldEx.PromptTextComponentPainter((JTextComponent)getEditor().getEditorComponent(), aPromptText, false, SwingConstants.LEFT);
            addComponentPainter(fPromptTextComponentPainter);
            }
         else
            {
            fPromptTextComponentPainter.setText(aPromptText);
            // An existing painter only gets the new text; its visibility is refreshed only while
            // the combo is on screen.
            if (isShowing())
               fPromptTextComponentPainter.updateTextVisibility();
            }
         }
      else if (fPromptTextComponentPainter != null)
         {
         removeComponentPainter(fPromptTextComponentPainter);
         fPromptTextComponentPainter = null;
         fPromptText = null;
         }
      }

   /****************************************************************************/
   /*                                  FONT MANAGEMENT                         */
   /****************************************************************************/
   protected ComponentFontSupport fComponentFontSupport = new ComponentFontSupport(this);
   public void setFont(Font font)
                                    { super.setFont(fComponentFontSupport != null ? fComponentFontSupport.getFont(font) : font); }

   /**
    * Style, increment and size are kept by fComponentFontSupport, whose getFont(font) setFont uses
    * to derive the font actually applied.
    */
   public int getFontStyle()
                                    { return fComponentFontSupport.getFontStyle(); }

   public void setFontStyle(int aStyle)
                                    { fComponentFontSupport.setFontStyle(aStyle); }

   public int getFontIncrement()
                                    { return fComponentFontSupport.getFontIncrement(); }

   public void setFontIncrement(int aFontIncrement)
                                    { fComponentFontSupport.setFontIncrement(aFontIncrement); }

   public float getFontSize()
                                    { return fComponentFontSupport.getFontSize(); }

   public void setFontSize(float aFontSize)
                                    { fComponentFontSupport.setFontSize(aFontSize); }

   /****************************************************************************/
   /*                                  DELEGATE RENDERERS                      */
   /****************************************************************************/
   protected DelegateListCellRenderer fDelegateRenderer;
   public DelegateListCellRenderer getDelegateRenderer()
                                    { return fDelegateRenderer; }

   public void setDelegateRenderer(DelegateListCellRenderer aDelegateRenderer)
      {
      // The renderer installed at this moment becomes the delegate, which may itself be an earlier
      // wrapper; setRenderer then makes the new wrapper the combo's renderer.
      if (fDelegateRenderer != aDelegateRenderer)
         {
         fDelegateRenderer = aDelegateRenderer;
         fDelegateRenderer.setDelegate(getRenderer());
         // just to update renderer delegator
         setRenderer(fDelegateRenderer);
         }
      }
   }
