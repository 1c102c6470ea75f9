package com.jp.protection.gui.dialogs.pro;

import com.jp.protection.gui.dialogs.BasicLicenseWizard;
import com.jp.protection.gui.dialogs.pro.panes.LicenseLockProgressPane;
import com.jp.protection.pub.ProductInfo;
import com.jp.protection.pub.pro.LicenseHostPro;

import dev.gui.ResourceUtils;
import dev.gui.UIUtils;
import dev.gui.wizard.MessageWizardPane;
import dev.gui.wizard.ProgressWizardPane;
import dev.gui.wizard.WizardDialog;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * Locks the license of a host through the licensing service provider registered
 * on the host: a message pane, then the progress pane that asks the licensing
 * server for the lock.
 */
public class LicenseLockWizard extends BasicLicenseWizard
{
    static ResourceBundle res = ResourceBundle.getBundle("com.jp.protection.gui.dialogs.pro.Res");

    protected static final Icon WIZARD_ICON = ResourceUtils.loadImageIcon(LicenseLockWizard.class, "images/licenseLockWizard.png");

    protected MessageWizardPane fMessageWizardPane;
    protected LicenseLockProgressPane fLicenseLockProgressPane;

    protected ProgressWizardPane.Operation fLockOperation = new ProgressWizardPane.Operation(res.getString("lockOperation"), res.getString("lockOperationDescription"));

    protected LicenseHostPro fLicenseHost;
    protected int fOptions;

    public LicenseLockWizard(Component parent)
    {
        super(parent);
        init();
        ((JPanel) getContentPane()).putClientProperty(WizardDialog.PROPERTY_TOPIC_ID, "licenseLockWizard");
    }

    public LicenseLockWizard()
    {
        this(null);
    }

    private void init()
    {
        setTitle(res.getString("lockWizardTitle"));
        setWizardIcon(WIZARD_ICON);

        fMessageWizardPane = new MessageWizardPane();
        fMessageWizardPane.setHeaderName(res.getString("lockName"));
        fMessageWizardPane.setHeaderDescription(res.getString("lockDescription"));
        fMessageWizardPane.setMessage(res.getString("lockMessage"));
        fMessageWizardPane.setNextPaneName(LicenseLockProgressPane.NAME);
        addWizardPane(fMessageWizardPane);

        fLicenseLockProgressPane = new LicenseLockProgressPane();
        fLicenseLockProgressPane.addOperation(fLockOperation);
        addWizardPane(fLicenseLockProgressPane);

        UIUtils.applyComponentOrientation(this);
    }

    public void setProductInfo(ProductInfo productInfo)
    {
        super.setProductInfo(productInfo);
        if (productInfo != null)
            setTitle(productInfo.getShortName() + " - " + res.getString("lockWizardTitle"));
    }

    public LicenseHostPro getLicenseHost()
    {
        return fLicenseHost;
    }

    public void setLicenseHost(LicenseHostPro licenseHost)
    {
        fLicenseHost = licenseHost;
    }

    public int getOptions()
    {
        return fOptions;
    }

    public void setOptions(int options)
    {
        fOptions = options;
    }

    public ProgressWizardPane.Operation getLockOperation()
    {
        return fLockOperation;
    }

    public boolean executeModal()
    {
        setActiveWizardPane(fMessageWizardPane);
        return super.executeModal();
    }
}
