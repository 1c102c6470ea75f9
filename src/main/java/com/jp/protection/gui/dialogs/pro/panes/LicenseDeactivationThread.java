package com.jp.protection.gui.dialogs.pro.panes;

import com.jp.protection.gui.dialogs.pro.LicenseDeactivationWizard;
import com.jp.protection.pub.License;
import com.jp.protection.pub.pro.LicenseHostPro;
import com.jp.protection.pub.pro.integration.LicensingFacadeResult;

import dev.gui.JCDialog;
import dev.gui.wizard.ProgressWizardPane;
import dev.gui.wizard.WizardDialog;
import dev.lang.BitTools;

import java.util.ResourceBundle;

import javax.swing.SwingUtilities;

/**
 * The thread of the deactivation progress pane: sends the deactivated license to
 * the licensing facade and reports its answer. Accepted, the wizard closes;
 * refused, the wizard goes on to the offline deactivation (if its options allow it).
 */
class LicenseDeactivationThread extends Thread
{
  static ResourceBundle res = ResourceBundle.getBundle("com.jp.protection.gui.dialogs.pro.Res");

  protected LicenseDeactivationProgressPane fPane;

  LicenseDeactivationThread(LicenseDeactivationProgressPane pane)
  {
    fPane = pane;
  }

  public void run()
  {
    final LicenseDeactivationWizard wizard = (LicenseDeactivationWizard) fPane.getWizardDialog();
    ProgressWizardPane.Operation operation = wizard.getDeactivateOperation();
    LicenseHostPro host = wizard.getLicenseHost();
    License license = host.getLicense(false);
    LicensingFacadeResult result = null;
    String message;
    operation.setStatus(2);
    try
    {
      result = wizard.getLicensingFacade().deactivateLicense(host.getLicenseReader().getLicenseBytes(),
          license.getProduct(), null, host.getActivationKey(), null);
      message = result != null ? result.getMessage() : null;
    }
    catch (Throwable e)
    {
      message = e.getMessage() != null ? e.getMessage() : e.toString();
    }
    final boolean success = result != null && result.getResult() == 1;
    operation.setStatus(success ? 3 : 4);
    if (success)
      WizardDialog.message(fPane, res.getString("deactivationDone") + (message != null ? "\n" + message : ""));
    else
      WizardDialog.error(fPane, res.getString("unableToDeactivateOnline") + (message != null ? "\n" + message : ""));

    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        if (!success && BitTools.checkBit(wizard.getOptions(), LicenseDeactivationWizard.OPTION_DEACTIVATE_OFFLINE))
        {
          wizard.setActiveWizardPane(wizard.getOfflineDeactivationWizardPane());
          return;
        }
        wizard.setModalResult(success ? JCDialog.RESULT_OK : JCDialog.RESULT_CANCEL);
        wizard.setVisible(false);
      }
    });
  }
}
