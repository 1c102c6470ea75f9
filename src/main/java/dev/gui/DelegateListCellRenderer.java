package dev.gui;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * A list cell renderer that hands the rendering to another renderer (the one the look and feel
 * installed); subclasses change what it gives back.
 */
public class DelegateListCellRenderer implements ListCellRenderer {
	protected ListCellRenderer fDelegate;

	public void setDelegate(ListCellRenderer delegate) {
		// never delegate to itself (the combo box hands back its current renderer)
		if (delegate != this) fDelegate = delegate;
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		return fDelegate.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}
