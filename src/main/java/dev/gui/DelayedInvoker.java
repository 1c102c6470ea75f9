package dev.gui;

import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Invokes the action listener once, after the delay, on the event thread.
 * Call setRepeats(true) to invoke it periodically.
 */
public class DelayedInvoker extends Timer {

	public DelayedInvoker(int delay, ActionListener listener) {
		super(delay, listener);
		setRepeats(false);
	}

	/**
	 * Start the delay anew: the listener is invoked after the full delay from now.
	 */
	public void takeUp() {
		restart();
	}
}
