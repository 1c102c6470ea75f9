package com.jp.protection.gui.dialogs;

import com.jp.protection.pub.LicenseReader;
import com.jp.protection.pub.ProductInfo;
import com.jp.protection.pub.pro.integration.LicensingFacade;
import com.jp.protection.pub.pro.integration.LicensingFacadeProvider;
import com.jp.protection.pub.pro.integration.LicensingFacadeResult;

import dev.gui.wizard.InternetConnectionWizardPane;
import dev.gui.wizard.MessageWizardPane;
import dev.gui.wizard.ProgressWizardPane;
import dev.gui.wizard.WizardDialog;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * Base of the wizards that get a license: the license reader and the product
 * they work for, the licensing facade they ask, and saving the license that comes
 * back through the reader.
 */
public class BasicLicenseWizard extends WizardDialog {
    static ResourceBundle res = ResourceBundle.getBundle("com.jp.protection.gui.dialogs.Res");

    /** Macro names of {@link #getMacroContext()}, usable as ${name} in the product's links */
    public static final String MACRO_PRODUCT = "product";

    protected LicenseReader fLicenseReader;
    protected ProductInfo fProductInfo;
    protected String fLicensingFacadeProviderName;

    protected ProgressWizardPane.Operation fInitOperation = new ProgressWizardPane.Operation(res.getString("initOperation"),
            res.getString("initOperationDescription"));
    protected ProgressWizardPane.Operation fSaveLicenseOperation = new ProgressWizardPane.Operation(
            res.getString("saveLicenseOperation"), res.getString("saveLicenseOperationDescription"));

    public BasicLicenseWizard(Component parent) {
        super(JOptionPane.getFrameForComponent(parent));
    }

    public LicenseReader getLicenseReader() {
        return fLicenseReader;
    }

    public void setLicenseReader(LicenseReader lr) {
        fLicenseReader = lr;
    }

    public ProductInfo getProductInfo() {
        return fProductInfo;
    }

    public void setProductInfo(ProductInfo pi) {
        fProductInfo = pi;
    }

    /** @return the name of the facade provider asked, null for the first one registered */
    public String getLicensingFacadeProviderName() {
        return fLicensingFacadeProviderName;
    }

    public void setLicensingFacadeProviderName(String name) {
        fLicensingFacadeProviderName = name;
    }

    /** @return the facade of the named provider; fails when there is no such provider */
    public LicensingFacade getLicensingFacade() {
        LicensingFacadeProvider provider = LicensingFacadeProvider.getProvider(fLicensingFacadeProviderName);
        if (provider == null) {
            throw new IllegalStateException(res.getString("noLicensingFacade"));
        }
        return provider.getLicensingFacade();
    }

    /** @return the bytes of the current license */
    protected byte[] getLicenseBytes() {
        return getLicenseReader().getLicenseBytes();
    }

    /**
     * Saves license bytes through the license reader, reporting a failure to the user.
     * @return whether they were saved
     */
    protected boolean saveLicense(byte[] licenseBytes) {
        fSaveLicenseOperation.setStatus(2);
        try {
            getLicenseReader().saveLicense(licenseBytes);
            fSaveLicenseOperation.setStatus(3);
            return true;
        } catch (Throwable e) {
            fSaveLicenseOperation.setStatus(4);
            error(res.getString("unableToSaveLicense") + "\n" + e.getMessage());
            return false;
        }
    }

    /** @return the macros the product's links may use: the product's short name */
    public Map getMacroContext() {
        Map context = new HashMap();
        if (fProductInfo != null && fProductInfo.getShortName() != null) {
            context.put(MACRO_PRODUCT, fProductInfo.getShortName());
        }
        return context;
    }

    /** Logs a failure; what the user is told goes through {@link #error(String)} */
    protected void error(Throwable e) {
        e.printStackTrace();
    }

    protected InternetConnectionWizardPane createInternetConnectionWizardPane() {
        return new InternetConnectionWizardPane();
    }

    /** Shows the answer of the licensing facade in a message pane */
    protected void initMessagePane(MessageWizardPane pane, LicensingFacadeResult result) {
        pane.setHeaderName(res.getString("licensingResultName"));
        pane.setHeaderDescription(res.getString("licensingResultDescription"));
        pane.setMessage(result.getMessage());
    }
}
