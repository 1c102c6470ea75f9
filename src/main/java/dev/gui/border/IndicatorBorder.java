package dev.gui.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

/**
 * Shows an indicator text (e.g. "*" for a required field) in red on the right side of a
 * component, at its top. With no indicator it takes no room.
 */
public class IndicatorBorder extends AbstractBorder {
	private static final int GAP = 2;

	protected String fIndicator;

	public IndicatorBorder(String indicator) {
		fIndicator = indicator;
	}

	public String getIndicator() {
		return fIndicator;
	}

	public void setIndicator(String indicator) {
		fIndicator = indicator;
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		insets.top = insets.left = insets.bottom = insets.right = 0;
		if (fIndicator != null && fIndicator.length() > 0) {
			insets.right = c.getFontMetrics(c.getFont()).stringWidth(fIndicator) + GAP;
		}
		return insets;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		if (fIndicator == null || fIndicator.length() == 0) return;
		Color saveColor = g.getColor();
		Font saveFont = g.getFont();
		g.setFont(c.getFont());
		FontMetrics fm = g.getFontMetrics();
		g.setColor(Color.RED);
		g.drawString(fIndicator, x + width - fm.stringWidth(fIndicator), y + fm.getAscent());
		g.setColor(saveColor);
		g.setFont(saveFont);
	}

	/**
	 * The indicator border outside, the component's own border inside.
	 */
	public static class CompoundBorder extends javax.swing.border.CompoundBorder {
		public CompoundBorder(IndicatorBorder indicatorBorder, Border border) {
			super(indicatorBorder, border);
		}
	}
}
