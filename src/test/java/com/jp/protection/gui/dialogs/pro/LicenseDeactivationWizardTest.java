package com.jp.protection.gui.dialogs.pro;

import static com.jp.protection.gui.dialogs.pro.LicenseActivationWizardTest.*;
import static dev.gui.wizard.WizardDialogTest.drive;
import static dev.gui.wizard.WizardDialogTest.edt;
import static dev.gui.wizard.WizardDialogTest.join;
import static org.junit.Assert.*;

import com.jp.protection.gui.dialogs.pro.panes.LicenseDeactivationWizardPane;
import com.jp.protection.gui.dialogs.pro.panes.OfflineDeactivationWizardPane;
import com.jp.protection.pub.pro.LicenseHostPro;
import com.jp.protection.pub.pro.integration.LicensingFacadeProvider;
import com.jp.protection.pub.pro.integration.ws.LicensingFacadeStandIn;
import com.jp.protection.pub.pro.integration.ws.LicensingFacadeWS;

import dev.gui.wizard.WizardPaneHeader;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.Test;

/** LicenseDeactivationWizard deactivates through the host, is refused online by the stand-in facade, then shows the offline note. */
public class LicenseDeactivationWizardTest
{
    @Test(timeout = 60000)
    public void deactivationIsRefusedOnlineThenExplainedOffline() throws Throwable
    {
        SimpleAxisServer server = LicensingFacadeStandIn.start(0);
        LicensingFacadeProvider.registerProvider("deactivation", new LicensingFacadeWS.Provider(LicensingFacadeStandIn.getURL(server)));
        try
        {
            LicenseHostPro host = host(1, "own");
            assertEquals(1, host.getLicense().getLicenseState());
            String activationKey = host.getActivationKey();
            LicenseDeactivationWizard w = new LicenseDeactivationWizard();
            w.setLicenseHost(host);
            w.setProductInfo(product());
            w.setLicensingFacadeProviderName("deactivation");
            Throwable[] failure = {null};
            Thread steps = drive(w, () -> {
                assertTrue(w.getActiveWizardPane() instanceof LicenseDeactivationWizardPane);
                for (Component label : find(w.getActiveWizardPane(), WizardPaneHeader.class, null).getComponents())
                    assertTrue("the header text fits", label.getWidth() >= label.getPreferredSize().width);
                assertFalse("not confirmed", w.getActiveWizardPane().canNext());
                click(w, "Deactivate the license on this computer");
                assertTrue(w.getActiveWizardPane().canNext());
                int size = host.getLicenseReader().getLicenseBytes().length;
                edt(w::next);
                String refusal = closeMessage();
                assertTrue(refusal, refusal.startsWith("Unable to complete the deactivation online.\n"
                    + "Licensing facade stand-in refuses: cannot deactivate the license ("));
                assertTrue(refusal, refusal.contains(" of 'Demo'"));
                waitActive(w, OfflineDeactivationWizardPane.class);
                assertEquals(5, host.getLicense(false).getLicenseState());
                String key = w.getDeactivationKey();
                assertNotNull(key);
                assertEquals(key, host.getLicenseReader().readLicense().getProperty("deactivationKey", null));
                assertTrue(size < host.getLicenseReader().getLicenseBytes().length);

                String note = w.getOfflineDeactivationWizardPane().getMessage();
                for (String part : new String[] {"License number: <b>LN-7</b>", "Product: <b>Demo</b>",
                    "Activation key: <b>" + activationKey + "</b>", "Deactivation key: <b>" + key + "</b>",
                    "Send the deactivation by e-mail: <a href=\"mailto:support@demo.test?subject=Deactivation%20LN-7&body="})
                    assertTrue(note, note.contains(part));
                click(w, "Copy");
                try
                {
                    assertEquals("Product: Demo\nActivation key: " + activationKey + "\nDeactivation key: " + key + "\nLicense number: LN-7",
                        Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
                }
                catch (Exception e)
                {
                    throw new AssertionError(e);
                }
                edt(w::finish);
            }, failure);
            assertTrue(w.executeModal());
            join(steps, failure);
        }
        finally
        {
            LicensingFacadeProvider.unregisterProvider("deactivation");
            server.stop();
        }
    }
}
