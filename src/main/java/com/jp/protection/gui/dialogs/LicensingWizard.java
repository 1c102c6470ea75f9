package com.jp.protection.gui.dialogs;

import com.jp.protection.gui.dialogs.panes.LicenseLocationWizardPane;
import com.jp.protection.gui.dialogs.panes.LicensingWizardPane;
import com.jp.protection.gui.dialogs.panes.OfflineLicensingWizardPane;
import com.jp.protection.pub.LicenseReader;
import com.jp.protection.pub.ProductInfo;

import dev.gui.ResourceUtils;
import dev.gui.UIUtils;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JPanel;

public class LicensingWizard extends BasicLicenseWizard {
    static ResourceBundle res;
    public static final String NAME_REQUEST_EVALUATION_WIZARD_PANE; 
    public static final String NAME_ENTER_SERIAL_NUMBER_WIZARD_PANE;
    public static final String NAME_LICENSING_SERVER_WIZARD_PANE;
    
    
    public static final int OPTION_SKIP_CUSTOMER_INFO_S_N   = 0x00000001;
    public static final int OPTION_ALLOW_EVAL               = 0x00000002;
    public static final int OPTION_ALLOW_EXT_EVAL           = 0x00000004;
    public static final int OPTION_ALLOW_S_N                = 0x00000008;
    public static final int OPTION_ALLOW_OFFLINE            = 0x00000010;
    public static final int OPTION_ALLOW_GETTING_LS         = 0x00000020;
    public static final int DEFAULT_OPTIONS                 = OPTION_ALLOW_EVAL | OPTION_ALLOW_EXT_EVAL
                                                                | OPTION_ALLOW_S_N
                                                                | OPTION_ALLOW_OFFLINE;

    protected LicensingWizardPane fLicensingWizardPane;
    protected LicenseLocationWizardPane fLicenseLocationWizardPane;
    protected OfflineLicensingWizardPane fOfflineLicensingWizardPane;
    protected static final Icon WIZARD_ICON;

    private static final String[] wizardStrings = {
        decodeChars(toChars("8\u0007n\bT\u0007\u000bA\u0002Y\u0015\u001ad\u0002T#\u0007w\fH\u0010>l\u0003_")),
        decodeChars(toChars(" \u0006hMV\u001d\rh\u0003I\u0011N\u007f\b[\u0010\u000b\u007fMS\u0007Nc\u0002NT\u001dh\u0019")),
        decodeChars(toChars("\u0018\u0007n\bT\u0007\u0007c\nm\u001d\u0014l\u001f^ \u0007y\u0001_")),
        decodeChars(toChars("TC-")),
        decodeChars(toChars("\u0018\u0007n\bT\u0007\u0007c\ns\u0007\u001dx\bt\u0015\u0003h")),
        decodeChars(toChars("\u0018\u0007n\bT\u0007\u0007c\ns\u0007\u001dx\b~\u0011\u001dn\u001fS\u0004\u001ad\u0002T")),
        decodeChars(toChars("\u0000\u0001}\u0004Y=*")),
        decodeChars(toChars("\u0018\u0007n\bT\u0007\u0007c\nm\u001d\u0014l\u001f^")),
    };

    static {
        {
            String[] strings = {
                decodeChars(toChars("8\u0007n\bT\u0007\u0007c\ni\u0011\u001c{\bH#\u0007w\fH\u0010>l\u0003_")),
                decodeChars(toChars("&\u000b|\u0018_\u0007\u001aH\u001b[\u0018\u001bl\u0019S\u001b\u0000Z\u0004@\u0015\u001ci=[\u001a\u000b")),
                decodeChars(toChars("1\u0000y\bH'\u000b\u007f\u0004[\u0018 x\u0000X\u0011\u001cZ\u0004@\u0015\u001ci=[\u001a\u000b")),
            };
            NAME_LICENSING_SERVER_WIZARD_PANE = strings[0];
            NAME_REQUEST_EVALUATION_WIZARD_PANE = strings[1];
            NAME_ENTER_SERIAL_NUMBER_WIZARD_PANE = strings[2];
            res = ResourceBundle.getBundle(decodeChars(toChars("\u0017\u0001`CP\u0004@}\u001fU\u0000\u000bn\u0019S\u001b\u0000#\nO\u001d@i\u0004[\u0018\u0001j\u001e\u0014&\u000b~")));
            WIZARD_ICON = ResourceUtils.loadImageIcon(LicensingWizard.class, decodeChars(toChars("\u001d\u0003l\n_\u0007Aa\u0004Y\u0011\u0000~\u0004T\u00139d\u0017[\u0006\n#\u001dT\u0013")));
        }
    }

    /** Creates new LicensingWizard */
    public LicensingWizard(Component parent) {
        super(parent);
        init();
        ((JPanel)getContentPane()).putClientProperty(
                wizardStrings[6], wizardStrings[7]);
    }

    public LicensingWizard() {
        this(null);
    }

    public String getIssueDescription() {
        return fLicensingWizardPane.getIssueDescription();
    }

    public void setIssueDescription(String descr) {
        fLicensingWizardPane.setIssueDescription(descr);
    }

    public String getIssueName() {
        return fLicensingWizardPane.getIssueName();
    }

    public boolean isRequestExtEvaluation() {
        return fLicensingWizardPane.isRequestExtEvaluation();
    }

    public void setRequestExtEvaluation(boolean b) {
        fLicensingWizardPane.setRequestExtEvaluation(b);
    }

    public boolean isRequestEvalEnabled() {
        return fLicensingWizardPane.isRequestEvalEnabled();
    }

    public void setRequestEvalEnabled(boolean b) {
        fLicensingWizardPane.setRequestEvalEnabled(b);
    }

    public void setIssueName(String issue) {
        fLicensingWizardPane.setIssueName(issue);
    }

    public int getOptions() {
        return fLicensingWizardPane.getOptions();
    }

    public void setOptions(int options) {
        fLicensingWizardPane.setOptions(options);
    }

    public LicensingWizardPane getLicensingWizardPane() {
        return fLicensingWizardPane;
    }

    public LicenseLocationWizardPane getLicenseLocationWizardPane() {
        return fLicenseLocationWizardPane;
    }

    public OfflineLicensingWizardPane getOfflineLicensingWizardPane() {
        return fOfflineLicensingWizardPane;
    }

    private void init() {
        setWizardIcon(WIZARD_ICON);
        fLicensingWizardPane = new LicensingWizardPane();
        addWizardPane(fLicensingWizardPane);
        fLicenseLocationWizardPane = new LicenseLocationWizardPane();
        addWizardPane(fLicenseLocationWizardPane);
        fOfflineLicensingWizardPane = new OfflineLicensingWizardPane();        
        fOfflineLicensingWizardPane.setProductInfo(getProductInfo());
        fOfflineLicensingWizardPane.setNextPaneName(wizardStrings[0]);
        addWizardPane(fOfflineLicensingWizardPane);
        UIUtils.applyComponentOrientation(this);
    }

    public void setProductInfo(ProductInfo pi) {
        super.setProductInfo(pi);
        if (pi != null) {
            setTitle(pi.getShortName() + wizardStrings[3] + res.getString(wizardStrings[2]));
            fLicensingWizardPane.setProductInfo(pi);
            fOfflineLicensingWizardPane.setProductInfo(pi);
        }
    }

    public void setVisible(boolean b) {
        if (b && fLicenseReader == null) {
            throw new IllegalStateException(wizardStrings[1]);
        }
        super.setVisible(b);
    }

    public boolean executeModal() {
        setActiveWizardPane(fLicensingWizardPane);
        return super.executeModal();
    }

    public void init(LicenseReader lr, ProductInfo pi) {
        setLicenseReader(lr);
        setProductInfo(pi);
        setIssueName(res.getString(wizardStrings[4]));
        setIssueDescription(res.getString(wizardStrings[5]));
    }

    // Flips the only char of a one-char string; longer strings pass through unchanged.
    private static char[] toChars(String str) {
    char[] chars = str.toCharArray();
    char[] cs = chars;
    do {
        int len = cs.length;
        if (len < 2) {
            if (len == 0) continue;
            char c = chars[0];
            chars[0] = (char)(c ^ 58);
            return chars;
        }
        return chars;
    } while (true);
}

// XOR-decodes the chars with a repeating five-value key and interns the result.
private static String decodeChars(char[] chars) {
    boolean b;
    int j = 0;
    int len = chars.length;
    char[] cs = chars;
    if (len <= 1) {
        b = false;
    } else {
        b = true;
    }
    do {
        if (!b) {
            char[] carr = cs;
            int i = j;
            do {
                char c = carr[i];
                int delta;
                switch (j % 5) {
                case 0:
                    delta = 116;
                    break;
                case 1:
                    delta = 110;
                    break;
                case 2:
                    delta = 13;
                    break;
                case 3:
                    delta = 109;
                    break;
                default:
                    delta = 58;
                    break;
                }
                carr[i] = (char)(c ^ delta);
                j++;
                if (len != 0) break;
                carr = cs;
                i = len;
            } while (true);
            b = true;
        } else {
            if (len <= j) return new String(cs).intern();
            b = false;
        }
    } while (true);
}
}
