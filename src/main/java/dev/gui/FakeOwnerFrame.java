package dev.gui;

import java.awt.Frame;

/**
 * An invisible frame that owns dialogs opened without an owner. Shown (with the title of its
 * dialog, so that the application appears in the task bar) while its dialog is shown.
 */
public class FakeOwnerFrame extends Frame {

	public FakeOwnerFrame() {
		setUndecorated(true);
		setSize(0, 0);
		setLocationRelativeTo(null);
	}

	/**
	 * Show the frame with the title of the dialog it owns.
	 */
	public void showFrame(String title) {
		setTitle(title);
		setVisible(true);
	}

	/**
	 * Hide the frame again.
	 */
	public void hideFrame() {
		setVisible(false);
	}
}
