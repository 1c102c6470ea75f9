package dev.gui;

import java.awt.Component;

/**
 * Shows the help of a component (e.g. the content of a dialog).
 */
public interface ComponentHelpDelegate {

	/**
	 * @return true, if help can be shown
	 */
	boolean isHelpAvailable();

	/**
	 * Show the help.
	 * @param invoker the component the help was asked from
	 */
	void showHelp(Component invoker);
}
