package dev.gui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Paints several component painters one after the other.
 */
public class CompoundComponentPainter implements ComponentPainter, TooltipProvider {
	protected List fPainters = new ArrayList();

	public void addComponentPainter(ComponentPainter painter) {
		if (painter != null && !fPainters.contains(painter)) fPainters.add(painter);
	}

	public void removeComponentPainter(ComponentPainter painter) {
		fPainters.remove(painter);
	}

	public void paint(Graphics g, Component c) {
		Object[] painters = fPainters.toArray();
		for (int i = 0; i < painters.length; i++) {
			((ComponentPainter) painters[i]).paint(g, c);
		}
	}

	// the last painter (the topmost) that has a tooltip at the place wins
	public String getToolTipText(MouseEvent event) {
		for (int i = fPainters.size() - 1; i >= 0; i--) {
			Object painter = fPainters.get(i);
			if (painter instanceof TooltipProvider) {
				String text = ((TooltipProvider) painter).getToolTipText(event);
				if (text != null) return text;
			}
		}
		return null;
	}
}
