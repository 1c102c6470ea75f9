package com.jp.protection.gui.dialogs.pro.panes;

import com.jp.protection.gui.dialogs.pro.LicenseLockWizard;
import com.jp.protection.pub.pro.LicenseHostPro;
import com.jp.protection.pub.pro.lserver.LicensingServiceResult;

import dev.gui.JCDialog;
import dev.gui.wizard.ProgressWizardPane;
import dev.gui.wizard.WizardDialog;

import java.util.ResourceBundle;

import javax.swing.SwingUtilities;

/**
 * The thread of the lock progress pane: asks the licensing server of the host's
 * licensing service provider for a lock of the license. Granted, the wizard
 * closes; refused, the refusal is shown and the wizard goes back.
 */
class LicenseLockThread extends Thread
{
  static ResourceBundle res = ResourceBundle.getBundle("com.jp.protection.gui.dialogs.pro.Res");

  protected LicenseLockProgressPane fPane;

  LicenseLockThread(LicenseLockProgressPane pane)
  {
    fPane = pane;
  }

  public void run()
  {
    final LicenseLockWizard wizard = (LicenseLockWizard) fPane.getWizardDialog();
    ProgressWizardPane.Operation operation = wizard.getLockOperation();
    LicenseHostPro host = wizard.getLicenseHost();
    LicensingServiceResult result = null;
    String message;
    operation.setStatus(2);
    try
    {
      result = host.getLicensingServiceSupport().lockLicense(host.getLicense(), null);
      message = result != null ? result.getMessage() : null;
    }
    catch (Throwable e)
    {
      message = e.getMessage() != null ? e.getMessage() : e.toString();
    }
    final boolean success = result != null && result.getResult() == LicensingServiceResult.RESULT_SUCCESS;
    operation.setStatus(success ? 3 : 4);
    if (!success)
      WizardDialog.error(fPane, res.getString("unableToLock") + (message != null ? " " + message : ""));

    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        if (success)
        {
          wizard.setModalResult(JCDialog.RESULT_OK);
          wizard.setVisible(false);
        }
        else
          wizard.setActiveWizardPane(wizard.getWizardPane(0));
      }
    });
  }
}
