package com.jp.protection.gui.dialogs.pro;

import com.jp.protection.gui.dialogs.BasicLicenseWizard;
import com.jp.protection.gui.dialogs.panes.LicenseLocationWizardPane;
import com.jp.protection.gui.dialogs.pro.panes.LicenseActivationProgressPane;
import com.jp.protection.gui.dialogs.pro.panes.LicenseActivationWizardPane;
import com.jp.protection.gui.dialogs.pro.panes.OfflineActivationWizardPane;
import com.jp.protection.gui.dialogs.pro.panes.OnlineActivationWizardPane;
import com.jp.protection.pub.LicenseReader;
import com.jp.protection.pub.ProductInfo;
import com.jp.protection.pub.pro.LicenseHostPro;
import com.jp.protection.pub.pro.integration.LicensingFacade;
import com.jp.protection.pub.pro.integration.LicensingFacadeResult;

import dev.entities.Customer;
import dev.gui.JCDialog;
import dev.gui.ResourceUtils;
import dev.gui.UIUtils;
import dev.gui.wizard.InternetConnectionWizardPane;
import dev.gui.wizard.MessageWizardPane;
import dev.gui.wizard.ProgressWizardPane;
import dev.gui.wizard.WizardPane;
import dev.lang.NestedException;

import java.awt.Component;
import java.net.ConnectException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JPanel;

public class LicenseActivationWizard extends BasicLicenseWizard
{
    //--- strings

    static ResourceBundle res = ResourceBundle.getBundle(decodeText(toKeyChars("%(%\u001f*6i8C/2\"+E)))fV5/i,X!*(/Bn65'\u001f\u0012#4")));

    private static final String[] strings = {decodeText(toKeyChars("'$<X6'3!^.\u0011.2P2\"\u0013!E,#")),
        decodeText(toKeyChars("fjh")), decodeText(toKeyChars("\n.+T.5\"\u0004^#'3!^.\u0011.2P2\"\u0017)_%")), decodeText(toKeyChars("\u000f)<T2(\"<r/()-R4/(&f)<&:U\u0010')-")),
        decodeText(toKeyChars("'$<X6'3-~0#5)E)))\fT3%5!A4/(&")), decodeText(toKeyChars("2(8X#\u000f\u0003")),
        decodeText(toKeyChars("'$<X6'3-~0#5)E)))")), decodeText(toKeyChars("*.+T.5\"\tR4/1)E)))\u001fX:'5,"))};

    //--- wizard panes

    protected LicenseLocationWizardPane fLicenseLocationWizardPane;

    protected LicenseActivationWizardPane fLicenseActivationWizardPane;
    protected OfflineActivationWizardPane fOfflineActivationWizardPane;
    protected OnlineActivationWizardPane fOnlineActivationWizardPane;
    protected InternetConnectionWizardPane fInternetConnectionWizardPane;

    protected MessageWizardPane fMessageWizardPane;

    //--- activation progress wizard pane

    protected ProgressWizardPane.Operation fActivateOperation = new ProgressWizardPane.Operation(res.getString(strings[6]), res.getString(strings[4]));
    protected LicenseActivationProgressPane fLicenseActivationProgressPane;

    //--- wizard messages

    protected static final Icon WIZARD_ICON = ResourceUtils.loadImageIcon(LicenseActivationWizard.wizardClass == null
        ? (wizardClass = loadClass(decodeText(toKeyChars("%(%\u001f*6i8C/2\"+E)))fV5/i,X!*(/Bn65'\u001f\f/$-_3#\u0006+E)0&<X/(\u0010!K!4#")))) : LicenseActivationWizard.wizardClass, decodeText(toKeyChars("/*)V%5h$X##);T\u0001%3!G!2.'_\u0017/=)C$h7&V")));

    protected static final String MSG_UNABLE_TO_ACTIVATE = res.getString(decodeText(toKeyChars("3))S,#\u0013'p#2.>P4#")));
    protected static final String MSG_TRY_AGAIN = res.getString(decodeText(toKeyChars("251p''.&")));
    protected static final String MSG_UNABLE_TO_ACTIVATE_TRY_AGAIN = new StringBuffer().append(MSG_UNABLE_TO_ACTIVATE).append("\n").append(MSG_TRY_AGAIN).toString();

    //--- finish data

    protected WizardPane fFinishWizardPane;

    //--- options

    public static final int OPTION_ACTIVATE_ONLINE = 1 << 0;
    public static final int OPTION_ACTIVATE_OFFLINE = 1 << 1;

    public static final int OPTION_CHOOSE_LICENSE = 1 << 2;

    public static final int DEFAULT_OPTIONS = OPTION_ACTIVATE_ONLINE | OPTION_ACTIVATE_OFFLINE | OPTION_CHOOSE_LICENSE;

    //------ Activation data

    protected LicenseHostPro fLicenseHost;
    protected LicensingFacadeResult fActivateResult;

    protected String fLogin;
    protected String fPassword;

    //------ constructors

    public LicenseActivationWizard(Component parent)
    {
        super(parent);
        init();
        ((JPanel) getContentPane()).putClientProperty(strings[5], strings[7]);
    }

    public LicenseActivationWizard()
    {
        this(null);
    }

    //------ properties

    @Override
    public void setProductInfo(ProductInfo productInfo)
    {
        super.setProductInfo(productInfo);
        setTitle(new StringBuffer().append(productInfo.getShortName()).append(strings[1]).append(res.getString(strings[0])).toString());
        fOfflineActivationWizardPane.setProductInfo(productInfo);
    }

    public LicenseLocationWizardPane getLicenseLocationWizardPane()
    {
        return fLicenseLocationWizardPane;
    }

    public LicenseActivationWizardPane getLicenseActivationWizardPane()
    {
        return fLicenseActivationWizardPane;
    }

    public OfflineActivationWizardPane getOfflineActivationWizardPane()
    {
        return fOfflineActivationWizardPane;
    }

    public OnlineActivationWizardPane getOnlineActivationWizardPane()
    {
        return fOnlineActivationWizardPane;
    }

    public InternetConnectionWizardPane getInternetConnectionWizardPane()
    {
        return fInternetConnectionWizardPane;
    }

    //------ init

    @SuppressWarnings({"MagicConstant"})
    private void init()
    {
        setTitle(res.getString(strings[0]));
        setWizardIcon(WIZARD_ICON);

        fLicenseActivationWizardPane = new LicenseActivationWizardPane();
        addWizardPane(fLicenseActivationWizardPane);
        
        fLicenseLocationWizardPane = new LicenseLocationWizardPane();
        addWizardPane(fLicenseLocationWizardPane);

        fOfflineActivationWizardPane = new OfflineActivationWizardPane();
        fOfflineActivationWizardPane.setProductInfo(getProductInfo());
        fOfflineActivationWizardPane.setNextPaneName(strings[2]);
        addWizardPane(fOfflineActivationWizardPane);

        fOnlineActivationWizardPane = new OnlineActivationWizardPane();
        fOnlineActivationWizardPane.setNextPaneName(strings[3]);
        addWizardPane(fOnlineActivationWizardPane);

        fInternetConnectionWizardPane = createInternetConnectionWizardPane();
        addWizardPane(fInternetConnectionWizardPane);

        fMessageWizardPane = new MessageWizardPane();
        addWizardPane(fMessageWizardPane);

        fLicenseActivationProgressPane = new LicenseActivationProgressPane();
        addWizardPane(fLicenseActivationProgressPane);

        fLicenseActivationProgressPane.addOperation(fInitOperation);
        fLicenseActivationProgressPane.addOperation(fActivateOperation);
        fLicenseActivationProgressPane.addOperation(fSaveLicenseOperation);

        UIUtils.applyComponentOrientation(this);
    }

    //------ Activation properties

    public LicenseHostPro getLicenseHost()
    {
        return fLicenseHost;
    }

    public void setLicenseHost(LicenseHostPro licenseHost)
    {
        fLicenseHost = licenseHost;
    }

    @Override
    public LicenseReader getLicenseReader()
    {
        return fLicenseHost != null ? fLicenseHost.getLicenseReader() : super.getLicenseReader();
    }

    //----- Activation data

    public LicensingFacadeResult getActivationResult()
    {
        return fActivateResult;
    }

    //----- dynamic

    @Override
    protected byte[] getLicenseBytes()
    {
        return fLicenseHost.getLicenseReader().getLicenseBytes();
    }

    public String getLogin()
    {
        return fLogin;
    }

    public void setLogin(String login)
    {
        fLogin = login;
    }

    public String getPassword()
    {
        return fPassword;
    }

    public void setPassword(String password)
    {
        fPassword = password;
    }

    //----- processing

    public boolean activateLicense()
    {
        return activateLicense(true);
    }

    public boolean activateLicense(boolean reportErrors)
    {
        boolean success = false;
        fActivateResult = null;
        byte[] licenseBytes = null;

        try
        {
            Customer customer = fOnlineActivationWizardPane.getCustomer();
            LicensingFacade licensingFacade = getLicensingFacade();
            fActivateOperation.setStatus(2);

            try
            {
                fActivateResult = licensingFacade.activateLicense(getLicenseBytes(), customer, getLicenseHost().getActivationKey(),
                    fLogin, fPassword, null);
                fActivateOperation.setStatus(3);
            }
            catch(Throwable e)
            {
                fActivateOperation.setStatus(4);
                throw e;
            }

            if(fActivateResult != null)
            {
                if(fActivateResult.getResult() == 1)
                {
                    licenseBytes = fActivateResult.getLicenseBytes();
                }
                else if(reportErrors)
                {
                    error(new StringBuffer().append(MSG_UNABLE_TO_ACTIVATE).append("\n").append(fActivateResult.getMessage()).toString());
                    if(LicensingWizardPro.z) error(MSG_UNABLE_TO_ACTIVATE_TRY_AGAIN);
                }
            }
            else error(MSG_UNABLE_TO_ACTIVATE_TRY_AGAIN);
        }
        catch(NestedException e)
        {
            error(e);
            if(reportErrors)
            {
                if(e.getNestedException() instanceof ConnectException || e.getNestedException() instanceof java.rmi.ConnectException)
                {
                    error(new StringBuffer().append(MSG_UNABLE_TO_ACTIVATE).append("\n").append(e.getMessage()).append("\n").append(MSG_TRY_AGAIN).toString());
                    if (LicensingWizardPro.z) error(MSG_UNABLE_TO_ACTIVATE_TRY_AGAIN);
                }
                else error(MSG_UNABLE_TO_ACTIVATE_TRY_AGAIN);
            }
        }
        catch(Throwable e)
        {
            error(e);
            if(reportErrors) error(MSG_UNABLE_TO_ACTIVATE_TRY_AGAIN);
        }

        if(licenseBytes != null) success = saveLicense(licenseBytes);
        return success;
    }

    protected boolean saveLicense(byte[] licenseBytes)
    {
        boolean success = super.saveLicense(licenseBytes);
        if(!success) fActivateResult = null;

        return success;
    }

    @Override
    protected int doFinish()
    {
        int action;

        if(fActiveWizardPane instanceof LicenseActivationWizardPane
            || fActiveWizardPane instanceof OnlineActivationWizardPane
            || fActiveWizardPane instanceof InternetConnectionWizardPane)
        {
            action = fActiveWizardPane.finish();

            if(action == JCDialog.RESULT_OK)
            {
                fFinishWizardPane = fActiveWizardPane;
                fLicenseActivationProgressPane.setBackPaneName(fActiveWizardPane.getName());
                setActiveWizardPane(fLicenseActivationProgressPane);

                action = JCDialog.RESULT_NONE;
                if (LicensingWizardPro.z) action = super.doFinish();
            }
        }
        else action = super.doFinish();

        return action == JCDialog.RESULT_OK ? JCDialog.RESULT_OK : JCDialog.RESULT_NONE;
    }

    public void processActivationResult()
    {
        LicensingFacadeResult activateResult = getActivationResult();
        if(activateResult != null && activateResult.getResult() == 1)
        {
            byte[] licenseBytes = activateResult.getLicenseBytes();
            if(licenseBytes == null)
            {
                initMessagePane(fMessageWizardPane, activateResult);
                fMessageWizardPane.setBackPaneName(fActiveWizardPane.getBackPaneName());
                setActiveWizardPane(fMessageWizardPane);

                if (!LicensingWizardPro.z) return;
            }

            setModalResult(JCDialog.RESULT_OK);
            setVisible(false);

            if (!LicensingWizardPro.z) return;
        }

        if(fFinishWizardPane != null) setActiveWizardPane(fFinishWizardPane);
    }

    public boolean executeModal()
    {
        setActiveWizardPane(fLicenseActivationWizardPane);
        return super.executeModal();
    }

    public int getOptions()
    {
        return fLicenseActivationWizardPane.getOptions();
    }

    public void setOptions(int options)
    {
        fLicenseActivationWizardPane.setOptions(options);
    }

    public String getIssueDescription()
    {
        return fLicenseActivationWizardPane.getIssueDescription();
    }

    public void setIssueDescription(String issueFileDescription)
    {
        fLicenseActivationWizardPane.setIssueDescription(issueFileDescription);
    }

    public String getIssueName()
    {
        return fLicenseActivationWizardPane.getIssueName();
    }

    public void setIssueName(String issueFileName)
    {
        fLicenseActivationWizardPane.setIssueName(issueFileName);
    }

    //------ class initialization

    static Class wizardClass;

    @SuppressWarnings({"unchecked"})
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // strings shorter than two characters get their first character pre-masked
    private static char[] toKeyChars(String text)
    {
        char[] chars = text.toCharArray();
        int length;
        do
        {
            length = chars.length;
            if (length >= 2) return chars;
        }
        while (length == 0);
        chars[0] ^= '@';
        return chars;
    }

    // XOR with a repeating five-character key
    private static String decodeText(char[] chars)
    {
        int i = 0;
        do
        {
            chars[i] ^= i % 5 == 0 ? 'F' : i % 5 == 1 ? 'G' : i % 5 == 2 ? 'H' : i % 5 == 3 ? '1' : '@';
            i++;
        }
        while (i < chars.length);
        return new String(chars).intern();
    }
}
