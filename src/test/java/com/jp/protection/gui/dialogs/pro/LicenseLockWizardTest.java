package com.jp.protection.gui.dialogs.pro;

import static com.jp.protection.gui.dialogs.pro.LicenseActivationWizardTest.*;
import static dev.gui.wizard.WizardDialogTest.edt;
import static dev.gui.wizard.WizardDialogTest.flush;
import static dev.gui.wizard.WizardDialogTest.waitWindow;
import static org.junit.Assert.*;

import com.jp.protection.gui.dialogs.pro.panes.LicenseLockProgressPane;
import com.jp.protection.pub.License;
import com.jp.protection.pub.pro.LicenseHostPro;
import com.jp.protection.pub.pro.lserver.BasicLicensingServiceProvider;
import com.jp.protection.pub.pro.lserver.LicensingServiceProvider;
import com.jp.protection.pub.pro.lserver.LicensingServiceProviderFactory;
import com.jp.protection.pub.pro.lserver.rmi.RemoteLicensingServiceImpl;
import com.jp.protection.pub.pro.lserver.rmi.RmiLicensingServiceProvider;

import dev.gui.wizard.MessageWizardPane;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** resolveLicenseNotLocked runs LicenseLockWizard, which asks the stand-in RMI licensing server for the lock. */
public class LicenseLockWizardTest
{
    @Test(timeout = 60000)
    public void lockWizardAsksTheServerAndShowsItsRefusal() throws Exception
    {
        LicensingServiceProviderFactory factory = LicensingServiceProviderFactory.getInstance();
        factory.registerProvider("rmi", RmiLicensingServiceProvider.class, null, true);
        LicensingServiceProvider provider = factory.createProvider("rmi",
            Collections.singletonMap(BasicLicensingServiceProvider.ATTRIBUTE_ADDRESS, RemoteLicensingServiceImpl.start(0, 60000)));
        try
        {
            LicenseHostPro host = host(2, null);
            host.getLicensingServiceSupport().setLicensingServiceProvider(provider);
            resolver(host);
            FutureTask<License> got = getLicense(host);
            LicenseLockWizard w = waitWindow(LicenseLockWizard.class);
            flush();
            assertTrue(w.getActiveWizardPane() instanceof MessageWizardPane);
            edt(w::next);
            assertTrue(w.getActiveWizardPane() instanceof LicenseLockProgressPane);
            String refusal = closeMessage();
            assertTrue(refusal, refusal.startsWith("The licensing server did not lock the license: Lock refused for license LN-7 of Demo"));
            waitActive(w, MessageWizardPane.class);
            assertEquals(4, w.getLockOperation().getStatus());
            edt(() -> w.getCancelButton().doClick());
            assertNull(got.get(10, TimeUnit.SECONDS));
            assertEquals(Arrays.asList("notLocked"), recorder(host).events);
        }
        finally
        {
            provider.release();
        }
    }

    @Test
    public void withoutProviderNotLockedIsLeftUnresolved() throws Exception
    {
        LicenseHostPro host = host(2, null);
        assertFalse(resolver(host).resolveLicenseNotLocked(host));
    }
}
