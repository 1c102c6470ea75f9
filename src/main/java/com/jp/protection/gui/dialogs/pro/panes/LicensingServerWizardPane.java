package com.jp.protection.gui.dialogs.pro.panes;

import com.jp.protection.gui.dialogs.LicensingWizard;

import dev.gui.wizard.WizardDialog;
import dev.gui.wizard.WizardPane;
import dev.gui.wizard.WizardPaneHeader;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The licensing wizard's pane to get the license from a licensing server: Finish
 * asks the servers of the registered licensing service providers for it.
 */
public class LicensingServerWizardPane extends WizardPane
{
  static ResourceBundle res = ResourceBundle.getBundle("com.jp.protection.gui.dialogs.pro.panes.Res");

  public static final String NAME = LicensingWizard.NAME_LICENSING_SERVER_WIZARD_PANE;

  protected WizardPaneHeader pnlWizardHeader = new WizardPaneHeader();
  protected JLabel lblMessage = new JLabel();
  protected JPanel pnlFill = new JPanel();

  public LicensingServerWizardPane()
  {
    setName(NAME);
    setLayout(new GridBagLayout());
    pnlWizardHeader.setNameText(res.getString("licensingServerName"));
    pnlWizardHeader.setDescriptionText(res.getString("licensingServerDescription"));
    lblMessage.setText(res.getString("licensingServerMessage"));
    lblMessage.setVerticalAlignment(SwingConstants.TOP);
    pnlFill.setMinimumSize(new Dimension(0, 0));
    add(pnlWizardHeader, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    add(lblMessage, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, new Insets(15, 5, 0, 5), 0, 0));
    add(pnlFill, new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER,
        GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
    putClientProperty(WizardDialog.PROPERTY_TOPIC_ID, "licensingServerWizardPane");
  }

  public boolean canNext()
  {
    return false;
  }

  public boolean canFinish()
  {
    return true;
  }
}
