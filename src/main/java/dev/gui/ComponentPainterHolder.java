package dev.gui;

/**
 * A component that paints a set of component painters over itself.
 */
public interface ComponentPainterHolder {
	public void addComponentPainter(ComponentPainter painter);

	public void removeComponentPainter(ComponentPainter painter);
}
