package dev.gui;

import java.awt.Dialog;

import javax.swing.JComponent;

/**
 * Creates the help delegates of dialogs. None is installed unless an application sets one.
 */
public abstract class ComponentHelpDelegateFactory {

	private static ComponentHelpDelegateFactory fInstance;

	public static ComponentHelpDelegateFactory getInstance() {
		return fInstance;
	}

	public static void setInstance(ComponentHelpDelegateFactory instance) {
		fInstance=instance;
	}

	/**
	 * @return the help delegate of the content shown in the dialog, or null if it has no help
	 */
	public abstract ComponentHelpDelegate create(Dialog dialog, JComponent content);
}
