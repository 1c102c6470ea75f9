package dev.gui;

import java.awt.Component;
import java.awt.Graphics;

/**
 * Paints something over a component, after the component painted itself.
 */
public interface ComponentPainter {
	public void paint(Graphics g, Component c);
}
