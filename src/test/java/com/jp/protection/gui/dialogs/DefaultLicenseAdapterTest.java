package com.jp.protection.gui.dialogs;

import static dev.gui.wizard.WizardDialogTest.edt;
import static dev.gui.wizard.WizardDialogTest.sleep;
import static org.junit.Assert.assertEquals;

import com.jp.protection.pub.LicenseHost;
import com.jp.protection.pub.LicenseImpl;
import com.jp.protection.pub.LicenseReader;
import com.jp.protection.pub.ProductInfo;
import com.jp.protection.pub.Recorder;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Test;

public class DefaultLicenseAdapterTest
{
    static ProductInfo product()
    {
        ProductInfo pi = new ProductInfo();
        pi.setShortName("Demo");
        pi.setSiteText("Demo site");
        pi.setSiteURL("http://127.0.0.1/demo");
        pi.setFeedbackText("Write to us");
        pi.setFeedbackURL("mailto:support@demo.test");
        return pi;
    }

    /** Runs the event on its own thread, reads the dialog it opens and closes it */
    static String shown(Runnable event) throws Exception
    {
        Thread thread = new Thread(event);
        thread.start();
        String text = null;
        for (long end = System.currentTimeMillis() + 10000; text == null && System.currentTimeMillis() < end; sleep(50))
        {
            for (Window w : Window.getWindows())
            {
                if (!w.isShowing())
                    continue;
                if (w instanceof LicenseErrorDialog)
                {
                    final LicenseErrorDialog d = (LicenseErrorDialog) w;
                    text = d.getTitle() + " | " + d.getErrorText() + " | " + d.getSiteText() + " " + d.getSiteURL() + " | "
                        + d.getContactText() + " " + d.getContactURL();
                    edt(() -> d.btnOK.doClick());
                }
                else if (w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                {
                    final JOptionPane p = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    text = ((JDialog) w).getTitle() + " | " + p.getMessage();
                    edt(() -> p.setValue(JOptionPane.OK_OPTION));
                }
            }
        }
        thread.join(10000);
        return text;
    }

    @Test(timeout = 60000)
    public void everyEventShowsItsMessageWithTheProductLinks() throws Exception
    {
        final DefaultLicenseAdapter a = new DefaultLicenseAdapter();
        a.setProductInfo(product());
        final LicenseReader lr = new LicenseReader("/nowhere/demo.lic");
        final LicenseHost lh = new LicenseHost(lr, "Demo");
        final LicenseImpl l = Recorder.license(0, null);
        l.setLicenseLocation("/nowhere/demo.lic");
        List<String> seen = new ArrayList<String>();
        seen.add(shown(() -> a.licenseMissing(lr, "/nowhere/demo.lic")));
        seen.add(shown(() -> a.licenseCorrupted(lr, "no license number")));
        seen.add(shown(() -> a.licenseExpired(lh, l)));
        seen.add(shown(() -> a.licenseInvalid(lh, l)));
        seen.add(shown(() -> a.licenseNotActivated(lh, l)));
        seen.add(shown(() -> a.licenseAboutToExpire(lh, l, 3)));
        seen.add(shown(() -> a.licenseUseLimitAboutReach(lh, l, 5)));
        seen.add(shown(() -> a.licenseLockViolation(lh, l)));
        seen.add(shown(() -> a.numberCopiesViolation(lh, l, 2)));
        seen.add(shown(() -> a.licenseNeedActivation(lh, l, 7)));
        seen.add(shown(() -> a.licenseNotLocked(lh, l, "server refused")));
        seen.add(shown(() -> a.licenseNeedLock(lh, l, 4)));
        seen.add(shown(() -> a.licenseLockExpired(lh, l, "ticket timed out")));
        seen.add(shown(() -> a.licenseLockRevoked(lh, l, "revoked by admin")));
        String links = " | Demo site http://127.0.0.1/demo | Write to us mailto:support@demo.test";
        assertEquals("[Demo | The license file was not found: /nowhere/demo.lic" + links + ","
            + " Demo | The license is corrupted: no license number" + links + ","
            + " Demo | The license has expired: /nowhere/demo.lic" + links + ","
            + " Demo | The license is not valid: /nowhere/demo.lic" + links + ","
            + " Demo | The license is not activated." + links + ","
            + " Demo | The license expires in 3 day(s)." + links + ","
            + " Demo | The license can be used 5 more time(s)." + links + ","
            + " Demo | The license is locked to another computer." + links + ","
            + " Demo | The license allows 2 copies and they are all in use." + links + ","
            + " Demo | The license must be activated within 7 day(s)." + links + ","
            + " Demo | The license could not be locked: server refused\nPlease contact the product support.,"
            + " Demo | The license must be locked within 4 day(s).\nPlease contact the product support.,"
            + " Demo | The license lock has expired.\nReason: ticket timed out,"
            + " Demo | The license lock has been revoked.\nReason: revoked by admin]", seen.toString());
    }

    @Test(timeout = 30000)
    public void missingReasonsAndLaterProductChanges() throws Exception
    {
        final DefaultLicenseAdapter a = new DefaultLicenseAdapter();
        ProductInfo pi = product();
        a.setProductInfo(pi);
        final LicenseHost lh = new LicenseHost(new LicenseReader("/nowhere/demo.lic"), "Demo");
        assertEquals("Demo | The license could not be locked: unknown reason\nPlease contact the product support.",
            shown(() -> a.licenseNotLocked(lh, null, null)));
        assertEquals("Demo | The license lock has expired.", shown(() -> a.licenseLockExpired(lh, null, null)));
        assertEquals("Demo | The license lock has been revoked.", shown(() -> a.licenseLockRevoked(lh, null, null)));

        pi.setSiteText("New site");
        pi.setSiteURL("http://127.0.0.1/new");
        pi.setFeedbackText("Mail us");
        pi.setFeedbackURL("mailto:help@demo.test");
        assertEquals("Demo | The license expires in 12 day(s). | New site http://127.0.0.1/new | Mail us mailto:help@demo.test",
            shown(() -> a.licenseAboutToExpire(lh, null, 12)));
    }
}
