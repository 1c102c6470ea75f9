package com.jp.gui;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.plaf.FontUIResource;

/**
 * The product-name label of an {@link AboutPanel}: the label font, bold and larger.
 */
class ProductNameLabel extends JLabel
{
	ProductNameLabel(AboutPanel aboutPanel)
	{
	}

	public void updateUI()
	{
		super.updateUI();
		Font font = getFont();
		if (font != null)
			setFont(new FontUIResource(font.deriveFont(Font.BOLD, font.getSize2D() + 4)));
	}
}
