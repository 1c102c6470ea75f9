package com.jp.protection.gui.dialogs;

import static dev.gui.wizard.WizardDialogTest.edt;
import static dev.gui.wizard.WizardDialogTest.join;
import static dev.gui.wizard.WizardDialogTest.waitOptionPane;
import static dev.gui.wizard.WizardDialogTest.waitWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jp.comp.pane.CustomerPane;
import com.jp.comp.pane.CustomerPaneTest;
import com.jp.protection.pub.License;
import com.jp.protection.pub.LicenseReader;
import com.jp.protection.pub.ProductInfo;
import com.jp.protection.pub.Recorder;
import com.jp.protection.pub.pro.integration.LicensingFacadeProvider;
import com.jp.protection.pub.pro.integration.ws.LicensingFacadeStandIn;
import com.jp.protection.pub.pro.integration.ws.LicensingFacadeWS;

import dev.gui.field.FileChooserField;
import dev.gui.wizard.WizardDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.Test;

public class LicensingWizardTest
{
    /** The components of a type inside a container, in their order */
    public static <T> List<T> find(Container c, Class<T> type)
    {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents())
        {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(find((Container) child, type));
        }
        return found;
    }

    /** The texts of the visible choices of the active pane */
    public static String choices(WizardDialog w)
    {
        List<String> texts = new ArrayList<String>();
        for (JRadioButton b : find(w.getActiveWizardPane(), JRadioButton.class))
            if (b.isVisible())
                texts.add(b.getText());
        return texts.toString();
    }

    /** Selects the choice with that text on the active pane and goes to the next pane */
    public static String choose(final WizardDialog w, String text)
    {
        for (final JRadioButton b : find(w.getActiveWizardPane(), JRadioButton.class))
            if (b.getText().equals(text))
                edt(() -> b.doClick());
        edt(w::next);
        return w.getActiveWizardPane().getName();
    }

    public static void fillCustomer(final WizardDialog w)
    {
        edt(() -> find(w.getActiveWizardPane(), CustomerPane.class).get(0).toForm(CustomerPaneTest.customer()));
    }

    /** Presses finish and answers the error it shows (its text, without the host the stand-in names) */
    public static String finishWithError(final WizardDialog w)
    {
        new Thread(() -> edt(w::finish)).start();
        final JOptionPane p = waitOptionPane();
        edt(() -> p.setValue(JOptionPane.OK_OPTION));
        return String.valueOf(p.getMessage()).replaceAll(" on [^ ]+\\.$", ".");
    }

    public static Thread driver(final Runnable steps, final Throwable[] failure)
    {
        Thread t = new Thread(() -> {
            try
            {
                steps.run();
            }
            catch (Throwable e)
            {
                failure[0] = e;
                for (Window w : Window.getWindows())
                    SwingUtilities.invokeLater(w::dispose);
            }
        });
        t.start();
        return t;
    }

    static ProductInfo product()
    {
        ProductInfo pi = DefaultLicenseAdapterTest.product();
        pi.setProductInfoLink(new ProductInfo.ProductInfoLink("sales", null, "mailto:sales@demo.test?subject=${product} license", null));
        return pi;
    }

    static LicenseReader reader(Recorder r)
    {
        try
        {
            LicenseReader lr = Recorder.reader(r);
            lr.setIssueResolver(new DefaultLicenseReaderIssueResolver(lr, null, product()));
            return lr;
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    static File file(byte[] bytes) throws Exception
    {
        File f = File.createTempFile("license", ".lic");
        f.deleteOnExit();
        FileOutputStream out = new FileOutputStream(f);
        out.write(bytes);
        out.close();
        return f;
    }

    @Test(timeout = 60000)
    public void missingLicenseResolvedByChoosingAFile() throws Throwable
    {
        Recorder r = new Recorder();
        final LicenseReader lr = reader(r);
        File valid = File.createTempFile("valid", ".lic");
        valid.deleteOnExit();
        new LicenseReader(valid.getPath()).saveLicense(Recorder.license(0, null));
        final String validPath = valid.getPath(), badPath = file("no license here".getBytes()).getPath();
        final List<String> seen = new ArrayList<String>();
        Throwable[] failure = new Throwable[1];
        Thread driver = driver(() -> {
            final LicensingWizard w = waitWindow(LicensingWizard.class);
            edt(() -> { });
            seen.add(w.getTitle() + " | " + w.getIssueName() + " | " + choices(w));
            seen.add(choose(w, "I have a license file"));
            final FileChooserField field = find(w.getActiveWizardPane(), FileChooserField.class).get(0);
            edt(() -> field.setValue(badPath));
            String error = finishWithError(w);
            seen.add(error.substring(0, error.indexOf(": ", error.indexOf(": ") + 2)).replace(badPath, "<chosen file>") + " | " + w.isVisible());
            edt(() -> field.setValue(validPath));
            edt(w::finish);
        }, failure);
        License l = lr.getLicense();
        join(driver, failure);
        assertEquals("[Demo - Licensing Wizard | The license is missing | [I have a license file,"
            + " Request a license offline (by e-mail or on the web site)], LicenseLocationWizardPane,"
            + " Unable to load the license: <chosen file> | true]", seen.toString());
        assertEquals("LN-7", l.getLicenseNumber());
        assertTrue(new File(lr.getLicenseLocation()).isFile());
        assertEquals(0, r.events.size());
    }

    @Test(timeout = 60000)
    public void offlineChoiceListsTheProductLinks() throws Throwable
    {
        Recorder r = new Recorder();
        final LicenseReader lr = reader(r);
        final List<String> seen = new ArrayList<String>();
        Throwable[] failure = new Throwable[1];
        Thread driver = driver(() -> {
            final LicensingWizard w = waitWindow(LicensingWizard.class);
            edt(() -> { });
            seen.add(choose(w, "Request a license offline (by e-mail or on the web site)"));
            seen.add(w.getOfflineLicensingWizardPane().getMessage());
            edt(w::next);
            seen.add(w.getActiveWizardPane().getName());
            edt(() -> w.getCancelButton().doClick());
        }, failure);
        assertNull(lr.getLicense());
        join(driver, failure);
        assertEquals("[OfflineLicensingWizardPane, <html><body><p>You can get a license for this product in one of these ways:</p>"
            + "<p>Visit the web site: <a href=\"http://127.0.0.1/demo\">Demo site</a></p>"
            + "<p>Contact the sales team: <a href=\"mailto:sales@demo.test?subject=Demo license\">sales@demo.test?subject=Demo license</a></p>"
            + "<p>When you receive the license file, press Next to choose it.</p></body></html>, LicenseLocationWizardPane]",
            seen.toString());
        assertEquals(Arrays.asList("missing true"), r.events);
    }

    @Test(timeout = 90000)
    public void evaluationAndSerialNumberEndInTheFacadeRefusal() throws Throwable
    {
        SimpleAxisServer server = LicensingFacadeStandIn.start(0);
        LicensingFacadeProvider.registerProvider("standin", new LicensingFacadeWS.Provider(LicensingFacadeStandIn.getURL(server)));
        try
        {
            Recorder r = new Recorder();
            final LicenseReader lr = reader(r);
            final List<String> seen = new ArrayList<String>();
            Throwable[] failure = new Throwable[1];
            Thread driver = driver(() -> {
                final LicensingWizard w = waitWindow(LicensingWizard.class);
                edt(() -> { });
                seen.add(choices(w));
                seen.add(choose(w, "Request an evaluation license"));
                fillCustomer(w);
                seen.add(finishWithError(w));
                edt(w::back);
                seen.add(choose(w, "I have a serial number"));
                edt(() -> find(w.getActiveWizardPane(), JTextField.class).get(0).setText("SN-42"));
                edt(w::next);
                seen.add(w.getActiveWizardPane().getName());
                fillCustomer(w);
                seen.add(finishWithError(w));
                edt(() -> w.getCancelButton().doClick());
            }, failure);
            assertNull(lr.getLicense());
            join(driver, failure);
            assertEquals("[[I have a serial number, I have a license file, Request an evaluation license,"
                + " Request a license offline (by e-mail or on the web site)], RequestEvaluationWizardPane,"
                + " Unable to get a license.\nLicensing facade stand-in refuses: no license of template 'evaluation' for product 'Demo' for John Smith.,"
                + " EnterSerialNumberWizardPane, SerialNumberCustomerWizardPane,"
                + " Unable to get a license.\nLicensing facade stand-in refuses: no license for the key 'SN-42' for John Smith.]",
                seen.toString());
            assertEquals(Arrays.asList("missing true"), r.events);
        }
        finally
        {
            LicensingFacadeProvider.unregisterProvider("standin");
            server.stop();
        }
    }
}
