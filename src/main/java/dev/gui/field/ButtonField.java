package dev.gui.field;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * An input field with a button beside it. Pressing the button fires an action event from
 * the field itself, with the action command "choose", to the field's action listeners.
 */
public class ButtonField extends JPanel implements ActionListener {
	protected JComponent fField;
	protected JButton fButton = new JButton("...");

	public ButtonField(JComponent field) {
		super(new BorderLayout(2, 0));
		fButton.setActionCommand("choose");
		fButton.setMargin(new Insets(0, 4, 0, 4));
		fButton.addActionListener(this);
		add(fButton, BorderLayout.EAST);
		setField(field);
	}

	public void setField(JComponent field) {
		if (fField != null) remove(fField);
		fField = field;
		if (fField != null) add(fField, BorderLayout.CENTER);
		revalidate();
	}

	public void addActionListener(ActionListener listener) {
		listenerList.add(ActionListener.class, listener);
	}

	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == fButton) {
			ActionEvent fieldEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, event.getActionCommand());
			ActionListener[] listeners = listenerList.getListeners(ActionListener.class);
			for (int i = 0; i < listeners.length; i++) {
				listeners[i].actionPerformed(fieldEvent);
			}
		}
	}
}
