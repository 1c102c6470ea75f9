package com.jp.gui;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

/**
 * The license number field of an {@link AboutPanel}: read like a label,
 * but the number can be selected and copied.
 */
class LicenseNumberField extends JTextField
{
	LicenseNumberField(AboutPanel aboutPanel)
	{
	}

	public void updateUI()
	{
		super.updateUI();
		setBorder(BorderFactory.createEmptyBorder());
		setOpaque(false);
	}
}
