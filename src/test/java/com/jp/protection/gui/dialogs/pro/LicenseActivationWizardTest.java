package com.jp.protection.gui.dialogs.pro;

import static dev.gui.wizard.WizardDialogTest.edt;
import static dev.gui.wizard.WizardDialogTest.flush;
import static dev.gui.wizard.WizardDialogTest.sleep;
import static dev.gui.wizard.WizardDialogTest.waitOptionPane;
import static dev.gui.wizard.WizardDialogTest.waitWindow;
import static org.junit.Assert.*;

import com.jp.comp.pane.CustomerPane;
import com.jp.comp.pane.CustomerPaneTest;
import com.jp.protection.gui.dialogs.pro.panes.LicenseActivationWizardPane;
import com.jp.protection.gui.dialogs.pro.panes.OfflineActivationWizardPane;
import com.jp.protection.gui.dialogs.pro.panes.OnlineActivationWizardPane;
import com.jp.protection.pub.License;
import com.jp.protection.pub.LicenseImpl;
import com.jp.protection.pub.LicenseReader;
import com.jp.protection.pub.ProductInfo;
import com.jp.protection.pub.Recorder;
import com.jp.protection.pub.pro.LicenseHostPro;
import com.jp.protection.pub.pro.LicenseHostProTest;
import com.jp.protection.pub.pro.integration.LicensingFacadeProvider;
import com.jp.protection.pub.pro.integration.ws.LicensingFacadeStandIn;
import com.jp.protection.pub.pro.integration.ws.LicensingFacadeWS;

import dev.gui.field.FileChooserField;
import dev.gui.wizard.InternetConnectionWizardPane;
import dev.gui.wizard.WizardDialog;
import dev.gui.wizard.WizardPane;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Activation through DefaultLicenseHostIssueResolver and LicenseActivationWizard, against the stand-in facade. */
public class LicenseActivationWizardTest
{
    static SimpleAxisServer server;

    @BeforeClass
    public static void startFacade() throws Exception
    {
        server = LicensingFacadeStandIn.start(0);
        LicensingFacadeProvider.registerProvider("activation", new LicensingFacadeWS.Provider(LicensingFacadeStandIn.getURL(server)));
    }

    @AfterClass
    public static void stopFacade()
    {
        LicensingFacadeProvider.unregisterProvider("activation");
        server.stop();
    }

    static ProductInfo product()
    {
        ProductInfo pi = new ProductInfo();
        pi.setShortName("Demo");
        pi.setSiteText("Demo site");
        pi.setSiteURL("http://127.0.0.1/demo");
        pi.setFeedbackURL("mailto:support@demo.test?subject=Demo");
        return pi;
    }

    /** A host (with a Recorder as adapter) of a saved license; activationKey "own" is this machine's */
    static LicenseHostPro host(int options, String activationKey) throws Exception
    {
        return LicenseHostProTest.host(new Recorder(), Recorder.license(options, null), activationKey);
    }

    static DefaultLicenseHostIssueResolver resolver(LicenseHostPro host)
    {
        DefaultLicenseHostIssueResolver resolver = new DefaultLicenseHostIssueResolver(host, null);
        resolver.setProductInfo(product());
        resolver.setActivationFacadeProviderName("activation");
        host.setIssueResolver(resolver);
        return resolver;
    }

    static FutureTask<License> getLicense(LicenseHostPro host)
    {
        FutureTask<License> task = new FutureTask<License>(host::getLicense);
        new Thread(task).start();
        return task;
    }

    static <T extends Component> T find(Container c, Class<T> type, String text)
    {
        for (Component child : c.getComponents())
        {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
                return type.cast(child);
            T found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    static void click(Container c, String text)
    {
        AbstractButton b = find(c, AbstractButton.class, text);
        assertNotNull(text, b);
        edt(b::doClick);
    }

    /** Reads the message of the option pane that shows, and closes it */
    static String closeMessage()
    {
        JOptionPane p = waitOptionPane();
        String message = String.valueOf(p.getMessage());
        edt(() -> p.setValue(JOptionPane.OK_OPTION));
        return message;
    }

    static void waitActive(WizardDialog w, Class<? extends WizardPane> type)
    {
        for (long end = System.currentTimeMillis() + 10000; !type.isInstance(w.getActiveWizardPane()) && System.currentTimeMillis() < end;)
            sleep(50);
        flush();
        assertTrue(String.valueOf(w.getActiveWizardPane()), type.isInstance(w.getActiveWizardPane()));
    }

    static Recorder recorder(LicenseHostPro host)
    {
        return (Recorder) host.getLicenseAdapter();
    }

    @Test(timeout = 60000)
    public void onlineActivationWithCustomerIsRefusedAndLeavesTheLicenseNotActivated() throws Exception
    {
        LicenseHostPro host = host(1 | 4, null);
        DefaultLicenseHostIssueResolver resolver = resolver(host);
        FutureTask<License> got = getLicense(host);
        LicenseActivationWizard w = waitWindow(LicenseActivationWizard.class);
        flush();
        assertSame(resolver.getLicenseActivationWizard(), w);
        assertFalse(w.getLicenseActivationWizardPane().canFinish());
        edt(w::next);
        waitActive(w, OnlineActivationWizardPane.class);
        edt(() -> find(w, CustomerPane.class, null).toForm(CustomerPaneTest.customer()));
        edt(w::finish);
        assertEquals("Unable to activate the license.\nLicensing facade stand-in refuses: cannot activate the license ("
            + host.getLicenseReader().getLicenseBytes().length + " bytes) of '" + host.getActivationKey() + "' for John Smith on ",
            closeMessage().replaceAll(" on .*", " on "));
        waitActive(w, OnlineActivationWizardPane.class);
        edt(() -> w.getCancelButton().doClick());
        assertNull(got.get(10, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("notActivated"), recorder(host).events);
        assertNull(host.getLicenseReader().readLicense().getProperty("activationKey", null));
    }

    @Test(timeout = 60000)
    public void silentActivationFirstThenOfflineKeyAndLicenseFile() throws Exception
    {
        LicenseHostPro host = host(1, null);
        resolver(host).setSilentActivation(true);
        FutureTask<License> got = getLicense(host);
        LicenseActivationWizard w = waitWindow(LicenseActivationWizard.class);
        flush();
        // tried without the wizard, with no error shown
        assertTrue(w.getActivationResult().getMessage(), w.getActivationResult().getMessage().contains("cannot activate"));
        // no customer needed: online goes straight to the Internet connection, or finishes at once
        assertTrue(w.getLicenseActivationWizardPane().canFinish());
        assertEquals(InternetConnectionWizardPane.NAME, w.getLicenseActivationWizardPane().next());

        click(w, "Activate the license offline (by e-mail or on the web site)");
        edt(w::next);
        waitActive(w, OfflineActivationWizardPane.class);
        String key = host.getActivationKey();
        String message = w.getOfflineActivationWizardPane().getMessage();
        for (String part : new String[] {"License number: <b>LN-7</b>", "Product: <b>Demo</b>", "Activation key: <b>" + key + "</b>",
            "<a href=\"http://127.0.0.1/demo\">Demo site</a>",
            "Send the activation by e-mail: <a href=\"mailto:support@demo.test?subject=Activation%20LN-7&body=License%20number:%20LN-7"})
            assertTrue(message, message.contains(part));

        LicenseImpl activated = Recorder.license(1, null);
        activated.putProperty("activationKey", key);
        File file = File.createTempFile("activated", ".lic");
        file.deleteOnExit();
        new LicenseReader(file.getPath()).saveLicense(activated);
        edt(w::next);
        waitActive(w, com.jp.protection.gui.dialogs.panes.LicenseLocationWizardPane.class);
        edt(() -> find(w, FileChooserField.class, null).setValue(file.getPath()));
        edt(w::finish);
        License license = got.get(10, TimeUnit.SECONDS);
        assertEquals(1, license.getLicenseState());
        assertEquals(key, license.getProperty("activationKey", null));
        assertTrue(recorder(host).events.isEmpty());
    }

    @Test(timeout = 60000)
    public void unreachableFacadeAsksToTryAgain() throws Exception
    {
        ServerSocket socket = new ServerSocket(0);
        URL dead = new URL("http://127.0.0.1:" + socket.getLocalPort() + LicensingFacadeStandIn.SERVICE_PATH);
        socket.close();
        LicensingFacadeProvider.registerProvider("dead", new LicensingFacadeWS.Provider(dead));
        try
        {
            LicenseHostPro host = host(1, null);
            resolver(host).setActivationFacadeProviderName("dead");
            FutureTask<License> got = getLicense(host);
            LicenseActivationWizard w = waitWindow(LicenseActivationWizard.class);
            flush();
            edt(w::finish);
            String message = closeMessage();
            assertTrue(message, message.startsWith("Unable to activate the license.\n")
                && message.endsWith("\nPlease check your Internet connection and try again, or activate the license offline."));
            waitActive(w, LicenseActivationWizardPane.class);
            edt(() -> w.getCancelButton().doClick());
            assertNull(got.get(10, TimeUnit.SECONDS));
        }
        finally
        {
            LicensingFacadeProvider.unregisterProvider("dead");
        }
    }

    @Test(timeout = 60000)
    public void foreignActivationOpensTheActivationWizard() throws Exception
    {
        LicenseHostPro host = host(1, "0BADC0DE");
        resolver(host);
        FutureTask<License> got = getLicense(host);
        LicenseActivationWizard w = waitWindow(LicenseActivationWizard.class);
        flush();
        edt(() -> w.getCancelButton().doClick());
        assertNull(got.get(10, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("lockViolation"), recorder(host).events);
    }
}
