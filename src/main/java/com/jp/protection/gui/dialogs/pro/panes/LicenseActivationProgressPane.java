package com.jp.protection.gui.dialogs.pro.panes;

import com.jp.protection.gui.dialogs.pro.LicenseActivationWizard;

import dev.gui.wizard.ProgressWizardPane;
import dev.gui.wizard.WizardDialog;

import java.util.ResourceBundle;

import javax.swing.SwingUtilities;

/**
 * Runs the operations of the activation wizard: prepares the request (its first
 * operation), activates the license online and saves it (the wizard's
 * <code>activateLicense</code>), then lets the wizard process the result.
 */
public class LicenseActivationProgressPane extends ProgressWizardPane
{
  static ResourceBundle res = ResourceBundle.getBundle("com.jp.protection.gui.dialogs.pro.panes.Res");
  public static final String NAME = "LicenseActivationProgressPane";
  protected Thread fThread;

  public LicenseActivationProgressPane()
  {
    setName(NAME);
    putClientProperty(WizardDialog.PROPERTY_TOPIC_ID, "licenseActivationProgress");
    pnlWizardHeader.setNameText(res.getString("activationProgressName"));
    pnlWizardHeader.setDescriptionText(res.getString("activationProgressDescription"));
  }

  public boolean start()
  {
    super.start();
    final LicenseActivationWizard wizard = (LicenseActivationWizard) getWizardDialog();
    fThread = new Thread()
    {
      public void run()
      {
        Operation init = (Operation) fOperations.get(0);
        init.setStatus(2);
        init.setStatus(wizard.getLicenseHost().getLicenseReader().getLicenseBytes() != null ? 3 : 4);
        wizard.activateLicense();
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            wizard.processActivationResult();
          }
        });
      }
    };
    fThread.start();
    return true;
  }

  public boolean stop()
  {
    boolean bRet = true;
    if (fThread != null)
    {
      fThread.stop();
      bRet = fThread.isInterrupted();
    }
    return bRet;
  }

  protected String getCancelPrompt()
  {
    return null;
  }
}
