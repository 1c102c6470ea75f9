package dev.gui;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

/**
 * The component painters of one component: initializes and releases them on that component
 * and paints them over it.
 */
public class ComponentPainterSupport extends CompoundComponentPainter {
	protected JComponent fComponent;

	public ComponentPainterSupport(JComponent component) {
		fComponent = component;
	}

	public void addComponentPainter(ComponentPainter painter) {
		if (painter == null || fPainters.contains(painter)) return;
		super.addComponentPainter(painter);
		if (painter instanceof InitializableComponentPainter) ((InitializableComponentPainter) painter).init(fComponent);
		// the tooltips of the painters are asked for through the component
		if (painter instanceof TooltipProvider) ToolTipManager.sharedInstance().registerComponent(fComponent);
		fComponent.repaint();
	}

	public void removeComponentPainter(ComponentPainter painter) {
		if (!fPainters.contains(painter)) return;
		super.removeComponentPainter(painter);
		if (painter instanceof InitializableComponentPainter) ((InitializableComponentPainter) painter).release(fComponent);
		fComponent.repaint();
	}

	public void paintComponent(Graphics g) {
		paint(g, fComponent);
	}
}
