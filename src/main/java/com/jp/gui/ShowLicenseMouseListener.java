package com.jp.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the license text when the show-license link of an {@link AboutPanel} is clicked.
 */
class ShowLicenseMouseListener extends MouseAdapter
{
	final AboutPanel fAboutPanel;

	ShowLicenseMouseListener(AboutPanel aboutPanel)
	{
		fAboutPanel = aboutPanel;
	}

	public void mouseClicked(MouseEvent e)
	{
		if (fAboutPanel.lblShowLicense.isEnabled())
			fAboutPanel.lblShowLicense_mouseClicked(e);
	}
}
