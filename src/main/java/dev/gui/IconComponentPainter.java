package dev.gui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Paints an icon inside the insets of a component and gives its tooltip while the mouse is over it.
 * The alignment holds bits: 8 puts the icon on the right side (else the left), 16 centers it
 * vertically (else it sits at the top); 24 is right, vertically centered.
 */
public class IconComponentPainter implements ComponentPainter, TooltipProvider {
	private static final int RIGHT = 8;
	private static final int MIDDLE = 16;

	protected Icon fIcon;
	protected int fAlignment;
	protected String fTooltipText;

	public IconComponentPainter(Icon icon, int alignment) {
		fIcon = icon;
		fAlignment = alignment;
	}

	public Icon getIcon() {
		return fIcon;
	}

	public void setTooltipText(String text) {
		fTooltipText = text;
	}

	protected Rectangle getIconBounds(Component c) {
		Icon icon = getIcon();
		if (icon == null) return null;
		Insets insets = c instanceof JComponent ? ((JComponent) c).getInsets() : new Insets(0, 0, 0, 0);
		int w = icon.getIconWidth();
		int h = icon.getIconHeight();
		int x = (fAlignment & RIGHT) != 0 ? c.getWidth() - insets.right - w : insets.left;
		int y = (fAlignment & MIDDLE) != 0 ? insets.top + (c.getHeight() - insets.top - insets.bottom - h) / 2 : insets.top;
		return new Rectangle(x, y, w, h);
	}

	public void paint(Graphics g, Component c) {
		Rectangle r = getIconBounds(c);
		if (r != null) getIcon().paintIcon(c, g, r.x, r.y);
	}

	public String getToolTipText(MouseEvent event) {
		Rectangle r = getIconBounds(event.getComponent());
		return r != null && r.contains(event.getPoint()) ? fTooltipText : null;
	}
}
