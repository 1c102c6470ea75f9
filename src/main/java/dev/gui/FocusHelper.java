package dev.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.LayoutFocusTraversalPolicy;

/**
 * When the window it listens to is shown, gives the focus to the first focusable component of its content.
 */
public class FocusHelper extends ComponentAdapter {

	protected Component fComponent;

	public FocusHelper(Component component) {
		fComponent=component;
	}

	public void componentShown(ComponentEvent e) {
		Component target=fComponent;
		if (fComponent instanceof Container) {
			Component first=new LayoutFocusTraversalPolicy().getFirstComponent((Container)fComponent);
			if (first!=null) {
				target=first;
			}
		}
		target.requestFocusInWindow();
	}
}
