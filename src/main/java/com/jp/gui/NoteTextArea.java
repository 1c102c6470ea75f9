package com.jp.gui;

import java.awt.Dimension;

import javax.swing.JTextArea;

/**
 * The note area of an {@link AboutPanel}: wraps its text at a fixed width
 * and takes the panel's background.
 */
class NoteTextArea extends JTextArea
{
	static final int NOTE_WIDTH = 360;

	NoteTextArea(AboutPanel aboutPanel)
	{
	}

	public Dimension getPreferredSize()
	{
		Dimension dimension = super.getPreferredSize();
		dimension.width = NOTE_WIDTH;
		return dimension;
	}

	public boolean isOpaque()
	{
		return false;
	}
}
