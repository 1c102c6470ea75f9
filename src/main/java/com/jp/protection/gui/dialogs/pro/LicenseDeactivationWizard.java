package com.jp.protection.gui.dialogs.pro;

import com.jp.protection.gui.dialogs.BasicLicenseWizard;
import com.jp.protection.gui.dialogs.pro.panes.LicenseDeactivationProgressPane;
import com.jp.protection.gui.dialogs.pro.panes.LicenseDeactivationWizardPane;
import com.jp.protection.gui.dialogs.pro.panes.OfflineDeactivationWizardPane;
import com.jp.protection.pub.ProductInfo;
import com.jp.protection.pub.pro.LicenseHostPro;
import com.jp.protection.pub.pro.integration.LicensingFacadeProvider;

import dev.gui.ResourceUtils;
import dev.gui.UIUtils;
import dev.gui.wizard.ProgressWizardPane;
import dev.gui.wizard.WizardDialog;
import dev.lang.BitTools;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * Deactivates the license of a host on this computer: asks for confirmation,
 * deactivates the license through the host (which gives the deactivation key),
 * then sends the deactivation to the licensing facade, or shows how to send it
 * offline.
 */
public class LicenseDeactivationWizard extends BasicLicenseWizard
{
    static ResourceBundle res = ResourceBundle.getBundle("com.jp.protection.gui.dialogs.pro.Res");

    protected static final Icon WIZARD_ICON = ResourceUtils.loadImageIcon(LicenseDeactivationWizard.class, "images/licenseDeactivationWizard.png");

    //--- options

    public static final int OPTION_DEACTIVATE_ONLINE = 1 << 0;
    public static final int OPTION_DEACTIVATE_OFFLINE = 1 << 1;

    //--- wizard panes

    protected LicenseDeactivationWizardPane fLicenseDeactivationWizardPane;
    protected LicenseDeactivationProgressPane fLicenseDeactivationProgressPane;
    protected OfflineDeactivationWizardPane fOfflineDeactivationWizardPane;

    protected ProgressWizardPane.Operation fDeactivateOperation = new ProgressWizardPane.Operation(res.getString("deactivateOperation"), res.getString("deactivateOperationDescription"));

    //--- deactivation data

    protected LicenseHostPro fLicenseHost;
    protected String fDeactivationKey;

    public LicenseDeactivationWizard(Component parent)
    {
        super(parent);
        init();
        ((JPanel) getContentPane()).putClientProperty(WizardDialog.PROPERTY_TOPIC_ID, "licenseDeactivationWizard");
    }

    public LicenseDeactivationWizard()
    {
        this(null);
    }

    private void init()
    {
        setTitle(res.getString("deactivationWizardTitle"));
        setWizardIcon(WIZARD_ICON);

        fLicenseDeactivationWizardPane = new LicenseDeactivationWizardPane();
        addWizardPane(fLicenseDeactivationWizardPane);

        fLicenseDeactivationProgressPane = new LicenseDeactivationProgressPane();
        fLicenseDeactivationProgressPane.addOperation(fDeactivateOperation);
        addWizardPane(fLicenseDeactivationProgressPane);

        fOfflineDeactivationWizardPane = new OfflineDeactivationWizardPane();
        addWizardPane(fOfflineDeactivationWizardPane);

        UIUtils.applyComponentOrientation(this);
    }

    public void setProductInfo(ProductInfo productInfo)
    {
        super.setProductInfo(productInfo);
        if (productInfo != null)
            setTitle(productInfo.getShortName() + " - " + res.getString("deactivationWizardTitle"));
        fOfflineDeactivationWizardPane.setProductInfo(productInfo);
    }

    public LicenseHostPro getLicenseHost()
    {
        return fLicenseHost;
    }

    public void setLicenseHost(LicenseHostPro licenseHost)
    {
        fLicenseHost = licenseHost;
    }

    public String getDeactivationKey()
    {
        return fDeactivationKey;
    }

    public void setDeactivationKey(String deactivationKey)
    {
        fDeactivationKey = deactivationKey;
    }

    public ProgressWizardPane.Operation getDeactivateOperation()
    {
        return fDeactivateOperation;
    }

    public OfflineDeactivationWizardPane getOfflineDeactivationWizardPane()
    {
        return fOfflineDeactivationWizardPane;
    }

    public int getOptions()
    {
        return fLicenseDeactivationWizardPane.getOptions();
    }

    public void setOptions(int options)
    {
        fLicenseDeactivationWizardPane.setOptions(options);
    }

    /** Online when the options allow it and a licensing facade is registered, offline otherwise */
    public boolean executeModal()
    {
        fLicenseDeactivationWizardPane.setNextPaneName(BitTools.checkBit(getOptions(), OPTION_DEACTIVATE_ONLINE)
            && LicensingFacadeProvider.hasProviders() ? LicenseDeactivationProgressPane.NAME : OfflineDeactivationWizardPane.NAME);
        setActiveWizardPane(fLicenseDeactivationWizardPane);
        return super.executeModal();
    }
}
