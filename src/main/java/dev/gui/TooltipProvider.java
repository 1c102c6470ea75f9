package dev.gui;

import java.awt.event.MouseEvent;

/**
 * Gives the tooltip of the place under the mouse, or null.
 */
public interface TooltipProvider {
	public String getToolTipText(MouseEvent event);
}
