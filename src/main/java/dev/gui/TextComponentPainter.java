package dev.gui;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * Paints a text inside the insets of a component, vertically centered and horizontally
 * aligned (a SwingConstants value: LEFT, CENTER, RIGHT, LEADING or TRAILING), with the
 * font and color the graphics have.
 */
public class TextComponentPainter implements ComponentPainter {
	protected String fText;
	protected int fAlignment;

	public TextComponentPainter(String text, int alignment) {
		fText = text;
		fAlignment = alignment;
	}

	public String getText() {
		return fText;
	}

	public void setText(String text) {
		fText = text;
	}

	public void paint(Graphics g, Component c) {
		paintImpl(g, c);
	}

	protected void paintImpl(Graphics g, Component c) {
		if (fText == null || fText.length() == 0) return;
		Insets insets = c instanceof JComponent ? ((JComponent) c).getInsets() : new Insets(0, 0, 0, 0);
		Rectangle r = new Rectangle(insets.left, insets.top, c.getWidth() - insets.left - insets.right, c.getHeight() - insets.top - insets.bottom);
		FontMetrics fm = g.getFontMetrics();
		int width = fm.stringWidth(fText);
		boolean ltr = c.getComponentOrientation().isLeftToRight();
		int x;
		switch (fAlignment) {
			case SwingConstants.CENTER:
				x = r.x + (r.width - width) / 2;
				break;
			case SwingConstants.RIGHT:
				x = r.x + r.width - width;
				break;
			case SwingConstants.LEADING:
				x = ltr ? r.x : r.x + r.width - width;
				break;
			case SwingConstants.TRAILING:
				x = ltr ? r.x + r.width - width : r.x;
				break;
			default:
				x = r.x;
		}
		int y = r.y + (r.height - fm.getHeight()) / 2 + fm.getAscent();
		g.drawString(fText, x, y);
	}
}
