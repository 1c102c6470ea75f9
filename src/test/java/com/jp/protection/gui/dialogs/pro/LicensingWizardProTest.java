package com.jp.protection.gui.dialogs.pro;

import static com.jp.protection.gui.dialogs.LicensingWizardTest.choices;
import static com.jp.protection.gui.dialogs.LicensingWizardTest.choose;
import static com.jp.protection.gui.dialogs.LicensingWizardTest.driver;
import static com.jp.protection.gui.dialogs.LicensingWizardTest.fillCustomer;
import static com.jp.protection.gui.dialogs.LicensingWizardTest.finishWithError;
import static dev.gui.wizard.WizardDialogTest.edt;
import static dev.gui.wizard.WizardDialogTest.join;
import static dev.gui.wizard.WizardDialogTest.waitWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jp.protection.gui.dialogs.DefaultLicenseReaderIssueResolver;
import com.jp.protection.gui.dialogs.LicensingWizard;
import com.jp.protection.pub.LicenseReader;
import com.jp.protection.pub.ProductInfo;
import com.jp.protection.pub.Recorder;
import com.jp.protection.pub.pro.LicenseHostPro;
import com.jp.protection.pub.pro.integration.LicensingFacadeProvider;
import com.jp.protection.pub.pro.integration.ws.LicensingFacadeStandIn;
import com.jp.protection.pub.pro.integration.ws.LicensingFacadeWS;
import com.jp.protection.pub.pro.lserver.LicensingServiceProviderFactory;
import com.jp.protection.pub.pro.lserver.rmi.RmiLicensingServiceProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.Test;

public class LicensingWizardProTest
{
    @Test(timeout = 90000)
    public void expiredLicenseAsksForAnExtendedEvaluationThatIsRefused() throws Throwable
    {
        SimpleAxisServer server = LicensingFacadeStandIn.start(0);
        LicensingFacadeProvider.registerProvider("other", new LicensingFacadeWS.Provider(new java.net.URL("http://127.0.0.1:1/none")));
        LicensingFacadeProvider.registerProvider("standin", new LicensingFacadeWS.Provider(LicensingFacadeStandIn.getURL(server)));
        try
        {
            Recorder r = new Recorder();
            LicenseReader lr = Recorder.reader(r);
            lr.saveLicense(Recorder.license(0, new Date(System.currentTimeMillis() - 24L * 3600 * 1000)));
            LicenseHostPro host = new LicenseHostPro(lr, "Demo");
            host.setLicenseAdapter(r);
            DefaultLicenseHostIssueResolver resolver = new DefaultLicenseHostIssueResolver(host, null);
            ProductInfo pi = new ProductInfo();
            pi.setShortName("Demo");
            resolver.setProductInfo(pi);
            resolver.setLicensingFacadeProviderName("standin");
            host.setIssueResolver(resolver);
            final List<String> seen = new ArrayList<String>();
            Throwable[] failure = new Throwable[1];
            Thread driver = driver(() -> {
                final LicensingWizardPro w = waitWindow(LicensingWizardPro.class);
                edt(() -> { });
                seen.add(w.getIssueName() + " | " + choices(w));
                seen.add(choose(w, "Request an extended evaluation license"));
                fillCustomer(w);
                seen.add(finishWithError(w));
                edt(() -> w.getCancelButton().doClick());
            }, failure);
            assertNull(host.getLicense());
            join(driver, failure);
            assertEquals("[The license has expired | [I have a serial number, I have a license file,"
                + " Request an extended evaluation license, Request a license offline (by e-mail or on the web site)],"
                + " RequestEvaluationWizardPane, Unable to get a license.\nLicensing facade stand-in refuses:"
                + " no license of template 'extendedEvaluation' for product 'Demo' for John Smith.]", seen.toString());
            assertEquals(Arrays.asList("expired"), r.events);
            assertEquals(2, lr.getLicense().getLicenseState());
        }
        finally
        {
            LicensingFacadeProvider.unregisterProvider("other");
            LicensingFacadeProvider.unregisterProvider("standin");
            server.stop();
        }
    }

    /** The licensing server choice asks the RMI stand-in for the license, which refuses; Cancel leaves it missing */
    @Test(timeout = 60000)
    public void licenseFromTheLicensingServerIsRefused() throws Throwable
    {
        LicensingServiceProviderFactory.getInstance().registerProvider("rmi", RmiLicensingServiceProvider.class, null, true);
        Recorder r = new Recorder();
        LicenseReader lr = Recorder.reader(r);
        ProductInfo pi = new ProductInfo();
        pi.setShortName("Demo");
        DefaultLicenseReaderIssueResolver resolver = new DefaultLicenseReaderIssueResolver(lr, null, pi);
        resolver.setLicensingWizardOptions(LicensingWizard.DEFAULT_OPTIONS | LicensingWizard.OPTION_ALLOW_GETTING_LS);
        lr.setIssueResolver(resolver);
        final List<String> seen = new ArrayList<String>();
        Throwable[] failure = new Throwable[1];
        Thread driver = driver(() -> {
            final LicensingWizardPro w = waitWindow(LicensingWizardPro.class);
            edt(() -> { });
            seen.add(choose(w, "Get a license from a licensing server"));
            seen.add(finishWithError(w).replaceAll(", client [^)]*", ""));
            edt(() -> w.getCancelButton().doClick());
        }, failure);
        assertNull(lr.getLicense());
        join(driver, failure);
        assertEquals("[LicensingServerWizardPane, Unable to get a license.\nLicense refused for license null of Demo"
            + " (0 copies, licensing model 0): this server grants nothing]", seen.toString());
        assertEquals(Arrays.asList("missing true"), r.events);
    }
}
