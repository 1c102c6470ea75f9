package dev.gui;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * A Label which makes it easy to display a line beside or under the text part
 * of the label.
 */
public class DividerLabel extends JLabel {

  /**
   * The shared UI delegate for all divider labels.
   */
  private static DividerLabelUI fDividerLabelUI = new DividerLabelUI();

  /**
   * Creates a centered looking 3D Text
   * 
   * @param text
   *          The text to be displayed by the divider label.
   * @param icon
   *          The icon to be displayed by the divider label.
   * @param horizontalAlignment
   *          One of the following constants defined in SwingConstants: LEFT,
   *          CENTER, RIGHT, LEADING or TRAILING.
   */
  public DividerLabel(String text, Icon icon, int horizontalAlignment) {
    super(text, icon, horizontalAlignment);
    init();
  }

  /**
   * Creates a centered looking 3D Text
   * 
   * @param text
   *          The text to be displayed by the divider label.
   * @param horizontalAlignment
   *          One of the following constants defined in SwingConstants: LEFT,
   *          CENTER, RIGHT, LEADING or TRAILING.
   */
  public DividerLabel(String text, int horizontalAlignment) {
    super(text, horizontalAlignment);
    init();
  }

  /**
   * Creates a left-aligned 3D Text
   * 
   * @param text
   *          The text to be displayed by the divider label.
   */
  public DividerLabel(String text) {
    super(text);
    init();
  }

  /**
   * Creates a label with nothing shown in the text and an icon with the given
   * horizontal alignment
   */
  public DividerLabel(Icon image, int horizontalAlignment) {
    super(image, horizontalAlignment);
    init();
  }

  /**
   * Creates a label with nothing shown in the text and a centered icon
   */
  public DividerLabel(Icon image) {
    super(image);
    init();
  }

  /**
   * Creates a left-aligned 3D Text
   */
  public DividerLabel() {
    init();
  }

  private void init() {
    setFontStyle(Font.BOLD);
    setForeground(new LafColor(colorKey, -0.3f));
  }
  

  public void setFont(Font font) {
    if (font != null && (fFontStyle != FONT_STYLE_CURRENT || fFontIncrement != 0)) {
      super.setFont(new FontUIResource(font.deriveFont((fFontStyle != FONT_STYLE_CURRENT) ? fFontStyle : font.getStyle(), font.getSize() + fFontIncrement)));
      return;
    }
    super.setFont(font);
  }
  
  public static final int STYLE_CENTERED_3D = 0;
  public static final int STYLE_CENTERED_PLAIN = 1;
  public static final int STYLE_UNDERLINE_PLAIN = 2;
  public static final int STYLE_UNDERLINE = 2;
  public static final int STYLE_UNDERLINE_3D = 3;
  public static final int STYLE_UNDERLINE_3D_SOFT = 4;
  
  
  /**
   * @return Returns the DividerColor on demand.
   */
  public Color getDividerColor() {
    return fDividerColor;
  }

  /**
   * @param dividerColor
   *          The DividerColor to set.
   */
  public void setDividerColor(Color dividerColor) {
    fDividerColor = dividerColor;
    repaint();
  }
 

  public void updateUI() {
     setUI(fDividerLabelUI);
  }

  /**
   * This value is for specifying the style of the font. If the constant is
   * FONT_STYLE_CURRENT (default) then the font of the JLabel is used.
   */
  protected int fFontStyle = FONT_STYLE_CURRENT;

  /**
   * This value is for specifying the font increment for the given font-size.
   */
  protected int fFontIncrement = 0;

  /**
   * Constant which indicates that the current font to be used.
   */
  public final static int FONT_STYLE_CURRENT = -1;

  /**
   * Constant which indicates that the plain font to be used.
   */
  public final static int FONT_STYLE_PLAIN = Font.PLAIN;

  /**
   * Constant which indicates that the bold font to be used.
   */
  public final static int FONT_STYLE_BOLD = Font.BOLD;

  /**
   * Constant which indicates that the italic font to be used.
   */
  public final static int FONT_STYLE_ITALIC = Font.ITALIC;

  
  public int getFontStyle() {
    return fFontStyle;
  }

  public void setFontStyle(int pFontStyle) {
    if (fFontStyle != pFontStyle) {
      fFontStyle = pFontStyle;
      updateUI();
    }
  }

  public int getFontIncrement() {
    return fFontIncrement;
  }

  public void setFontIncrement(int pFontIncrement) {
    if (fFontIncrement != pFontIncrement) {
      fFontIncrement = pFontIncrement;
      updateUI();
    }
  }

  
  public Dimension getPreferredSize() {
      Dimension d = super.getPreferredSize();
      if (d.height == 0) {
          d.height = 4;
      }
      if (fStyle == STYLE_UNDERLINE_PLAIN || fStyle == STYLE_UNDERLINE || fStyle == STYLE_UNDERLINE_3D|| fStyle == STYLE_UNDERLINE_3D_SOFT) {
          d.height += 4;
      }
      return d;
  }

  public Dimension getMinimumSize() {
      Dimension d = super.getMinimumSize();
      if (d.height == 0) {
          d.height = 4;
      }
      return d;
  }

  public int getStyle() {
      return fStyle;
  }

  public void setStyle(int style) {
      if (fStyle != style) {
          fStyle = style;
          revalidate();
          repaint();
      }
  }
  
  
  /**
   * The color of the divider line; if null the shadow color is used
   */
  protected Color fDividerColor;
  
  /**
   * The style of paining the label
   */
  protected int fStyle = STYLE_CENTERED_3D;

  /**
   * Look-and-feel color key the foreground color is derived from
   */
  private static final String colorKey = "textHighlight"; 
  
  static class DividerLabelUI extends BasicLabelUI {

      /**
       * Look-and-feel color key the divider colors are derived from
       */
      private static final String colorKey = "control";

      /**
       * Called by the JLabel to paint the text and the Icon. This method
       * determines the location of the text and Icon then paints the divider
       * lines according to the style of the label.
       */

      public void paint(Graphics g, JComponent c) {
        // The label component to be painted
        DividerLabel label = (DividerLabel) c;
        if (label.getStyle() == STYLE_UNDERLINE_PLAIN || label.getStyle() == STYLE_UNDERLINE|| label.getStyle() == STYLE_UNDERLINE_3D|| label.getStyle() == STYLE_UNDERLINE_3D_SOFT) {
            g.translate(0, -UNDERLINE_OFFSET);
        }
        // First paint Text and Icon
        super.paint(g, c);

        String text = label.getText();
        Icon icon = label.isEnabled() ? label.getIcon() : label.getDisabledIcon();

        FontMetrics fm = g.getFontMetrics();

        /* Get the position of the View, Icon and Text */

        paintViewInsets = c.getInsets(paintViewInsets);

        paintViewR.x = paintViewInsets.left;
        paintViewR.y = paintViewInsets.top;
        paintViewR.width = c.getWidth() - (paintViewInsets.left + paintViewInsets.right);
        paintViewR.height = c.getHeight() - (paintViewInsets.top + paintViewInsets.bottom);

        paintIconR.x = paintIconR.y = paintIconR.width = paintIconR.height = 0;
        paintTextR.x = paintTextR.y = paintTextR.width = paintTextR.height = 0;

        layoutCL(label, fm, text, icon, paintViewR, paintIconR, paintTextR);
        /* Determine the position of the line */

        int textOffset = ((text == null) || "".equals(text)) ? 0 : 4;
        int startX = (paintTextR.x + paintTextR.width) + textOffset;
        int endX = paintViewR.x + paintViewR.width;

        if (c.getComponentOrientation() == ComponentOrientation.RIGHT_TO_LEFT) {
          startX = paintViewInsets.left;
          endX = paintTextR.x - textOffset;
        }
        int centerY = (paintViewR.height / 2);

        //labels centered in a windows LAF look
          if (label.getStyle() == STYLE_CENTERED_3D) {
            // Paint the 3D line beside the text
            g.setColor(COLOR_SHADOW);
            g.drawLine(startX, centerY, endX, centerY);
            g.setColor(COLOR_HIGHLIGHT);
            g.drawLine(startX, centerY + 1, endX, centerY + 1);
          }
          if (label.getStyle() == STYLE_CENTERED_PLAIN) {
              // Paint the line beside the text in the given color
              g.setColor(label.getDividerColor() == null ? COLOR_SHADOW : label.getDividerColor());
              g.drawLine(startX, centerY, endX, centerY);
          }
          if (label.getStyle() == STYLE_UNDERLINE) {
            // Paint the underline in the given color
            g.setColor(label.getDividerColor() == null ? COLOR_SHADOW : label.getDividerColor());
            int lineY = paintViewR.y + paintViewR.height - 1;
            g.drawLine(paintViewR.x, lineY, paintViewR.x+paintViewR.width, lineY);
          }
          if (label.getStyle() == STYLE_UNDERLINE_3D) {
            // Paint the 3D underline
            g.setColor(COLOR_SHADOW);
            int lineY = paintViewR.y + paintViewR.height - 1;
            g.drawLine(paintViewR.x, lineY, paintViewR.x+paintViewR.width, lineY);
            lineY++;
            g.setColor(COLOR_HIGHLIGHT);
            g.drawLine(paintViewR.x, lineY , paintViewR.x+paintViewR.width, lineY);
          }
          if (label.getStyle() == STYLE_UNDERLINE_3D_SOFT) {
              // Paint the 3D underline and soften it with a gradient
              g.setColor(COLOR_SHADOW);
              int lineY = paintViewR.y + paintViewR.height - 1;
              g.drawLine(paintViewR.x, lineY, paintViewR.x+paintViewR.width, lineY);
              lineY++;
              g.setColor(COLOR_HIGHLIGHT);
              g.drawLine(paintViewR.x, lineY , paintViewR.x+paintViewR.width, lineY);
              Graphics2D g2 = (Graphics2D)g;
              
              g2.setPaint(new GradientPaint(paintViewR.x,lineY-1,COLOR_CONTROL,paintViewR.x+paintViewR.width/2,lineY-1,new Color(255,255,255,0),true));
              g.fillRect(paintViewR.x,lineY-1,paintViewR.width,2);
          }
      }

      static final Color COLOR_SHADOW = new LafColor(colorKey, -0.9f);

      static final Color COLOR_HIGHLIGHT = new LafColor(colorKey, +0.9f);

      static final Color COLOR_CONTROL = new LafColor(colorKey, 1.0f);
      
      
      /**
       * The vertical offset by which underlined labels are shifted up
       */
      public static final int UNDERLINE_OFFSET = 2;
      
      

      private static Insets paintViewInsets = new Insets(0, 0, 0, 0);

      private static Rectangle paintViewR = new Rectangle();

      private static Rectangle paintIconR = new Rectangle();

      private static Rectangle paintTextR = new Rectangle();

  }
  
 }
