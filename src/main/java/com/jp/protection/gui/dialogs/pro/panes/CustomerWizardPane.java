package com.jp.protection.gui.dialogs.pro.panes;

import com.jp.comp.pane.CustomerPane;

import dev.entities.Customer;
import dev.gui.JCDialog;
import dev.gui.wizard.WizardDialog;
import dev.gui.wizard.WizardPane;
import dev.gui.wizard.WizardPaneHeader;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A wizard pane asking for the customer: a header with the pane's name and
 * description over a <code>CustomerPane</code>. It leads to its next pane, or
 * finishes the wizard, once the customer form is valid.
 */
public class CustomerWizardPane extends WizardPane
{
  protected WizardPaneHeader pnlWizardHeader = new WizardPaneHeader();
  protected CustomerPane pnlCustomer = new CustomerPane();
  protected JPanel pnlFill = new JPanel();

  public CustomerWizardPane()
  {
    setLayout(new GridBagLayout());
    pnlFill.setMinimumSize(new Dimension(0, 0));
    pnlFill.setPreferredSize(new Dimension(0, 0));
    add(pnlWizardHeader, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    add(pnlCustomer, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
        GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 5), 0, 0));
    add(pnlFill, new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER,
        GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
  }

  public String getNameText()
  {
    return pnlWizardHeader.getNameText();
  }

  public void setNameText(String text)
  {
    pnlWizardHeader.setNameText(text);
  }

  public String getDescriptionText()
  {
    return pnlWizardHeader.getDescriptionText();
  }

  public void setDescriptionText(String text)
  {
    pnlWizardHeader.setDescriptionText(text);
  }

  /**
   * @return a new customer holding what the form shows
   */
  public Customer getCustomer()
  {
    Customer customer = new Customer();
    pnlCustomer.fromForm(customer);
    return customer;
  }

  public boolean canNext()
  {
    return fNextPaneName != null;
  }

  /** Goes to the next pane only with a valid customer. */
  public String next()
  {
    return pnlCustomer.checkValid() ? fNextPaneName : WizardDialog.NEXT_PANE_NONE;
  }

  public boolean canFinish()
  {
    return true;
  }

  public int finish()
  {
    return pnlCustomer.checkValid() ? JCDialog.RESULT_OK : JCDialog.RESULT_NONE;
  }
}
