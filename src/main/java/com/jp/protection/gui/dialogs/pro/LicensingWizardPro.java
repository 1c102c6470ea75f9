package com.jp.protection.gui.dialogs.pro;

import com.jp.protection.gui.dialogs.LicensingWizard;
import com.jp.protection.gui.dialogs.panes.LicensingWizardPane;
import com.jp.protection.gui.dialogs.pro.panes.LicensingServerWizardPane;
import com.jp.protection.gui.dialogs.pro.panes.RequestEvaluationWizardPane;
import com.jp.protection.gui.dialogs.pro.panes.SerialNumberCustomerWizardPane;
import com.jp.protection.pub.License;
import com.jp.protection.pub.pro.LicenseHostPro;
import com.jp.protection.pub.pro.integration.LicenseDescr;
import com.jp.protection.pub.pro.integration.LicensingFacade;
import com.jp.protection.pub.pro.integration.LicensingFacadeResult;
import com.jp.protection.pub.pro.lserver.LicenseDataImpl;
import com.jp.protection.pub.pro.lserver.LicensingServiceProvider;
import com.jp.protection.pub.pro.lserver.LicensingServiceProviderFactory;
import com.jp.protection.pub.pro.lserver.LicensingServiceResult;

import dev.gui.JCDialog;
import dev.gui.UIUtils;
import dev.gui.wizard.InternetConnectionWizardPane;
import dev.gui.wizard.WizardDialog;
import dev.gui.wizard.WizardPane;
import dev.gui.wizard.WizardPaneHeader;
import dev.lang.BitTools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The licensing wizard that also gets a license from the licensing facade: an
 * evaluation (or an extended one) for the customer, or the license of a serial
 * number; or the license from a licensing server. What comes back is saved
 * through the license reader.
 */
public class LicensingWizardPro extends LicensingWizard {
    static ResourceBundle res = ResourceBundle.getBundle("com.jp.protection.gui.dialogs.pro.Res");

    /** License template and type asked of the facade for an evaluation */
    public static final String LICENSE_TYPE_EVALUATION = "evaluation";
    public static final String LICENSE_TYPE_EXT_EVALUATION = "extendedEvaluation";

    /** Flag shared with the activation wizard; false */
    public static boolean z;

    protected RequestEvaluationWizardPane fRequestEvaluationWizardPane;
    protected SerialNumberWizardPane fSerialNumberWizardPane;
    protected SerialNumberCustomerWizardPane fSerialNumberCustomerWizardPane;
    protected InternetConnectionWizardPane fInternetConnectionWizardPane;
    protected LicensingServerWizardPane fLicensingServerWizardPane;

    protected LicenseHostPro fLicenseHost;
    protected String fLogin;
    protected String fPassword;

    public LicensingWizardPro(Component parent) {
        super(parent);
        fRequestEvaluationWizardPane = new RequestEvaluationWizardPane();
        addWizardPane(fRequestEvaluationWizardPane);
        fSerialNumberWizardPane = new SerialNumberWizardPane();
        fSerialNumberWizardPane.setNextPaneName(SerialNumberCustomerWizardPane.NAME);
        addWizardPane(fSerialNumberWizardPane);
        fSerialNumberCustomerWizardPane = new SerialNumberCustomerWizardPane();
        addWizardPane(fSerialNumberCustomerWizardPane);
        fInternetConnectionWizardPane = createInternetConnectionWizardPane();
        addWizardPane(fInternetConnectionWizardPane);
        fLicensingServerWizardPane = new LicensingServerWizardPane();
        addWizardPane(fLicensingServerWizardPane);
        UIUtils.applyComponentOrientation(this);
    }

    public LicensingWizardPro() {
        this(null);
    }

    public void setLicenseHost(LicenseHostPro host) {
        fLicenseHost = host;
    }

    public void setLogin(String login) {
        fLogin = login;
    }

    public void setPassword(String password) {
        fPassword = password;
    }

    /** The panes that end in a request to the facade finish by asking it for the license */
    protected int doFinish() {
        WizardPane pane = fActiveWizardPane;
        if (pane == fRequestEvaluationWizardPane || pane == fSerialNumberWizardPane
                || pane == fSerialNumberCustomerWizardPane || pane == fInternetConnectionWizardPane) {
            int action = pane.finish();
            if (action == JCDialog.RESULT_OK && !requestLicense()) {
                action = JCDialog.RESULT_NONE;
            }
            return action;
        }
        if (pane == fLicensingServerWizardPane) {
            return getLicenseFromServer() ? JCDialog.RESULT_OK : JCDialog.RESULT_NONE;
        }
        return super.doFinish();
    }

    /**
     * Asks the facade for the license chosen on the first pane and saves it.
     * @return whether a license came back and was saved; a refusal is shown to the user
     */
    protected boolean requestLicense() {
        LicensingFacadeResult result;
        try {
            LicensingFacade facade = getLicensingFacade();
            if (getLicensingWizardPane().getSelectedOperation() == LicensingWizardPane.OPERATION_GET_EVAL) {
                result = facade.getLicense(createLicenseDescr(), fRequestEvaluationWizardPane.getCustomer(), fLogin,
                        fPassword, null);
            } else {
                result = facade.getLicense(fSerialNumberWizardPane.getSerialNumber(),
                        fSerialNumberCustomerWizardPane.getCustomer(), fLogin, fPassword, null);
            }
        } catch (Throwable e) {
            error(e);
            error(res.getString("unableToGetLicense") + "\n" + e.getMessage());
            return false;
        }
        if (result != null && result.getResult() == 1 && result.getLicenseBytes() != null) {
            return saveLicense(result.getLicenseBytes());
        }
        error(res.getString("unableToGetLicense")
                + (result != null && result.getMessage() != null ? "\n" + result.getMessage() : ""));
        return false;
    }

    /**
     * Asks the licensing servers of the registered providers in turn for the product's
     * license, releasing each service afterwards, and saves the first license granted.
     * @return whether a license came back and was saved; else the last answer is shown to the user
     */
    protected boolean getLicenseFromServer() {
        LicenseDataImpl.RequestImpl request = new LicenseDataImpl.RequestImpl();
        request.setProduct(getProductInfo() != null ? getProductInfo().getShortName() : null);
        LicensingServiceProviderFactory factory = LicensingServiceProviderFactory.getInstance();
        String[] ids = factory.getProviderIds();
        String message = null;
        for (int i = 0; i < ids.length; i++) {
            LicensingServiceResult.LicenseResult result = null;
            try {
                LicensingServiceProvider provider = factory.createProvider(ids[i], null);
                try {
                    result = provider.createLicensingService(null).getLicense(request, null);
                } finally {
                    provider.release();
                }
                message = result != null ? result.getMessage() : null;
            } catch (Throwable e) {
                error(e);
                message = e.getMessage();
            }
            if (result != null && result.getResult() == LicensingServiceResult.RESULT_SUCCESS && result.getLicenseBytes() != null) {
                return saveLicense(result.getLicenseBytes());
            }
        }
        error(res.getString("unableToGetLicense") + (message != null ? "\n" + message : ""));
        return false;
    }

    /** Describes the evaluation asked for: the product (of the held license, if any) and the evaluation type */
    protected LicenseDescr createLicenseDescr() {
        LicenseDescr descr = new LicenseDescr();
        License license = fLicenseHost != null ? fLicenseHost.getLicense(false) : null;
        if (license != null) {
            descr.setProductId(license.getProduct());
            descr.setProductVersion(license.getProductMajorVersion() + "." + license.getProductMinorVersion());
        } else if (getProductInfo() != null) {
            descr.setProductId(getProductInfo().getShortName());
        }
        String evaluation = isRequestExtEvaluation() ? LICENSE_TYPE_EXT_EVALUATION : LICENSE_TYPE_EVALUATION;
        descr.setLicenseTemplate(evaluation);
        descr.setLicenseType(evaluation);
        descr.setDescription(getIssueName());
        return descr;
    }

    /** The pane to enter a serial number; it goes on to the customer unless the options skip that */
    protected class SerialNumberWizardPane extends WizardPane implements DocumentListener {
        protected WizardPaneHeader pnlHeader = new WizardPaneHeader();
        protected JLabel lblSerialNumber = new JLabel();
        protected JTextField edtSerialNumber = new JTextField();
        protected JPanel pnlFill = new JPanel();

        public SerialNumberWizardPane() {
            setName(NAME_ENTER_SERIAL_NUMBER_WIZARD_PANE);
            setLayout(new GridBagLayout());
            pnlHeader.setNameText(res.getString("enterSerialNumberName"));
            pnlHeader.setDescriptionText(res.getString("enterSerialNumberDescription"));
            lblSerialNumber.setText(res.getString("serialNumber"));
            lblSerialNumber.setLabelFor(edtSerialNumber);
            edtSerialNumber.getDocument().addDocumentListener(this);
            pnlFill.setMinimumSize(new Dimension(0, 0));
            add(pnlHeader, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            add(lblSerialNumber, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(15, 5, 0, 0), 0, 0));
            add(edtSerialNumber, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(15, 5, 0, 5), 0, 0));
            add(pnlFill, new GridBagConstraints(0, 2, 2, 1, 0.0, 1.0, GridBagConstraints.CENTER,
                    GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
            putClientProperty(WizardDialog.PROPERTY_TOPIC_ID, "serialNumberWizardPane");
        }

        public String getSerialNumber() {
            return edtSerialNumber.getText().trim();
        }

        protected boolean isSkipCustomerInfo() {
            return BitTools.checkBit(getOptions(), OPTION_SKIP_CUSTOMER_INFO_S_N);
        }

        public boolean canNext() {
            return getSerialNumber().length() > 0 && !isSkipCustomerInfo();
        }

        public boolean canFinish() {
            return getSerialNumber().length() > 0 && isSkipCustomerInfo();
        }

        public void activate(String previousPaneName) {
            super.activate(previousPaneName);
            edtSerialNumber.requestFocus();
        }

        public void insertUpdate(DocumentEvent e) {
            update();
        }

        public void removeUpdate(DocumentEvent e) {
            update();
        }

        public void changedUpdate(DocumentEvent e) {
            update();
        }
    }
}
