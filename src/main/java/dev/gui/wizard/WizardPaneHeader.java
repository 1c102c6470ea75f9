package dev.gui.wizard;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The header of a wizard pane: the pane's name in bold and a short description below it.
 */
public class WizardPaneHeader extends JPanel
{
    protected JLabel lblName = new JLabel();
    protected JLabel lblDescription = new JLabel();

    public WizardPaneHeader()
    {
        setLayout(new GridBagLayout());
        setBackground(Color.white);
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
            BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        lblName.setFont(lblName.getFont().deriveFont(Font.BOLD));
        add(lblName, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        add(lblDescription, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(3, 10, 0, 0), 0, 0));
    }

    public String getNameText()
    {
        return lblName.getText();
    }

    public void setNameText(String text)
    {
        lblName.setText(text);
    }

    public String getDescriptionText()
    {
        return lblDescription.getText();
    }

    public void setDescriptionText(String text)
    {
        lblDescription.setText(text);
    }
}
