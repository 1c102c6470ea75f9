package dev.gui;

import java.awt.Component;

/**
 * A component painter that is told when it is put on a component and when it is taken off.
 */
public interface InitializableComponentPainter extends ComponentPainter {
	public void init(Component c);

	public void release(Component c);
}
