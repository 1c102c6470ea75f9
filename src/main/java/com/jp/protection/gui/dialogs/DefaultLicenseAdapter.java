package com.jp.protection.gui.dialogs;

import com.jp.protection.pub.License;
import com.jp.protection.pub.LicenseAdapter;
import com.jp.protection.pub.LicenseHost;
import com.jp.protection.pub.LicenseReader;
import com.jp.protection.pub.ProductInfo;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * Swing subclass of <code>LicenseAdapter</code>. This component will display
 * an error dialog to inform the user about the problem encountered with the
 * License subsystem.
 */
public class DefaultLicenseAdapter extends LicenseAdapter implements PropertyChangeListener {

    /* string keys - for internal use only */

    private static final String[] keys = { cx("\f\u0010-\r\u001a\u0010\u00165\u001c'\u000f-<\u0010:"), cx("\u0019\u001c<\f,\u001e\u001a2<+\u0007\r"), cx("\u0019\u001c<\f,\u001e\u001a2=\u001c3"), cx("\u0019\u001c<\f,\u001e\u001a2<!\u0010\u0015-\u0001>+\u001c!\u001c"), cx("\f\u0010-\r\u001b-5"), cx("\f\u0010-\r\u001a\u001a\u0001-"), cx("\u001e\n28<\u0010\u001d,\u000b:,\f)\u0018!\r\r"), cx("\u0013\u0010:\r \f\u001c\u001c\u0010>\u0016\u000b<\f"), cx("\u0013\u0010:\r \f\u001c\u0014\u0001=\f\u00107\u000f"),
            cx("\u0013\u0016:\u0003\u000b\u0007\t0\u001a+\u001b"), cx("\u0013\u0016:\u0003\u0018\u0016\u00165\t:\u0016\u00167"), cx("\u0013\u0016:\u0003\u001c\u001a\u000f6\u0003+\u001b"), cx("\u0013\u0010:\r \f\u001c\u0010\u00068\u001e\u00150\f"), cx("\n\u00172\u0006!\b\u0017"), cx("\u0013\u0010:\r \f\u001c\u0017\u0007:>\u001a-\u00018\u001e\r<\f"), cx("\u0013\u0010:\r \f\u001c\u001a\u0007<\r\f)\u001c+\u001b"), cx("\u0011\u001c<\f\u000f\u001c\r0\u001e/\u000b\u00106\u0006"), cx("\u001c\u0016)\u0001+\f/0\u0007\"\u001e\r0\u0007 "), cx("\u0011\u001c<\f\u0002\u0010\u001a2"), cx("\r\u001c8\u001b!\u0011"), cx("\u0011\u0016-$!\u001c\u0012<\f"), cx("\n\n<$'\u0012\u0010-:+\u001e\u001a1"),
            cx("\u001e\u001b6\u001d:+\u0016\u001c\u0010>\u0016\u000b<") };

    static ResourceBundle res = ResourceBundle.getBundle(cx("\u001c\u00164F$\u000fW)\u001a!\u000b\u001c:\u001c'\u0010\u0017w\u000f;\u0016W=\u0001/\u0013\u0016>\u001b`-\u001c*"));

    /** Dialog used by this adapter to display error messages */
    protected LicenseErrorDialog fLicenseErrorDialog;

    /**
     * Answers the current value of the attribute.
     *
     * @return Dialog's title.
     */
    public String getTitle() {
        return fLicenseErrorDialog.getTitle();
    }

    /**
     * Assigns the new value for this attribute.
     * @param s Dialog's title.
     */
    public void setTitle(String s) {
        fLicenseErrorDialog.setTitle(s);
    }

    /**
     * Answers the current value of the attribute.
     *
     * @return Dialog's message.
     */
    public String getMessage() {
        return fLicenseErrorDialog.getMessage();
    }

    /**
     * Assigns the new value for this attribute.
     * @param s Dialog's message.
     */
    public void setMessage(String s) {
        fLicenseErrorDialog.setMessage(s);
    }

    /**
     * Answers the current value of the attribute.
     *
     * @return Display text for the site button.
     */
    public String getSiteText() {
        return fLicenseErrorDialog.getSiteText();
    }

    /**
     * Assigns the new value for this attribute.
     * @param s Display text for the site button
     */
    public void setSiteText(String s) {
        fLicenseErrorDialog.setSiteText(s);
    }

    public String getSiteTooltipText() {
        return fLicenseErrorDialog.getSiteTooltipText();
    }

    public void setSiteTooltipText(String s) {
        fLicenseErrorDialog.setSiteTooltipText(s);
    }

    public String getSiteURL() {
        return fLicenseErrorDialog.getSiteURL();
    }

    public void setSiteURL(String s) {
        fLicenseErrorDialog.setSiteURL(s);
    }

    /**
     * Answers the current value of the attribute.
     *
     * @return Display text for the feedback button.
     */
    public String getFeedbackText() {
        return fLicenseErrorDialog.getContactText();
    }

    /**
     * Assigns the new value for this attribute.
     * @param s Display text for the feedback button
     */
    public void setFeedbackText(String s) {
        fLicenseErrorDialog.setContactText(s);
    }

    public String getFeedbackTooltipText() {
        return fLicenseErrorDialog.getContactTooltipText();
    }

    public void setFeedbackTooltipText(String s) {
        fLicenseErrorDialog.setContactTooltipText(s);
    }

    public String getFeedbackURL() {
        return fLicenseErrorDialog.getContactURL();
    }

    public void setFeedbackURL(String s) {
        fLicenseErrorDialog.setContactURL(s);
    }

    /**
     * Create instance of license adapter.
     */
    public DefaultLicenseAdapter() {
        this(null);
    }

    /**
     * Create instance of license adapter using <code>c</code> as a parent for the
     * dialog it will create when <code>licenseXxx</code> method is called.
     * @param c parent (owner) of the dialog.
     */
    public DefaultLicenseAdapter(Component c) {
        fLicenseErrorDialog = new LicenseErrorDialog(c);
    }

    /**
     * Called when loading the license produced a problem.
     * @param lr reader that detected the problem
     * @param reason detail description of this error.
     */

    public void licenseCorrupted(LicenseReader lr, String reason) {
        fLicenseErrorDialog.setErrorText(res.getString(Keys.licenseCorrupted) + " " + reason);
        fLicenseErrorDialog.updateUI();
        LicenseErrorDialog.execute(fLicenseErrorDialog);
    }

    /**
     * Called when the <code>license</code> has expired.
     */
    public void licenseExpired(LicenseHost lh, License license) {
        fLicenseErrorDialog.setErrorText(res.getString(Keys.licenseExpired) + " " + license.getLicenseLocation());
        fLicenseErrorDialog.updateUI();
        LicenseErrorDialog.execute(fLicenseErrorDialog);
    }

    /**
     * Called when the <code>license</code> is invalid.
     */
    public void licenseInvalid(LicenseHost lh, License license) {
        fLicenseErrorDialog.setErrorText(res.getString(Keys.licenseInvalid) + " " + license.getLicenseLocation());
        fLicenseErrorDialog.updateUI();
        LicenseErrorDialog.execute(fLicenseErrorDialog);
    }

    /**
     * Called when the license is missing.
     */
    public void licenseMissing(LicenseReader lr, String l) {
        fLicenseErrorDialog.setErrorText(res.getString(Keys.licenseMissing) + " " + l);
        fLicenseErrorDialog.updateUI();
        LicenseErrorDialog.execute(fLicenseErrorDialog);
    }

    /**
     * Called when license is not active yet.
     */
    public void licenseNotActivated(LicenseHost lh, License l) {
        fLicenseErrorDialog.setErrorText(res.getString(Keys.licenseNotActivated));
        fLicenseErrorDialog.updateUI();
        LicenseErrorDialog.execute(fLicenseErrorDialog);
    }

    public ProductInfo getProductInfo() {
        return fProductInfo;
    }

    public void setProductInfo(ProductInfo pi) {
        if (fProductInfo != null) {
            fProductInfo.removePropertyChangeListener(this);
        }
        fProductInfo = pi;
        if (fProductInfo != null) {
            fProductInfo.addPropertyChangeListener(this);
            setTitle(fProductInfo.getShortName());
            setSiteText(fProductInfo.getSiteText());
            setSiteTooltipText(fProductInfo.getSiteTooltipText());
            setSiteURL(fProductInfo.getSiteURL());
            setFeedbackText(fProductInfo.getFeedbackText());
            setFeedbackTooltipText(fProductInfo.getFeedbackTooltipText());
            setFeedbackURL(fProductInfo.getFeedbackURL());
        }
    }

    protected ProductInfo fProductInfo;

    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getSource() instanceof ProductInfo) {
            String n = evt.getPropertyName();
            if (n.equals(Keys.siteText)) {
                setSiteText((String) evt.getNewValue());
            } else if (n.equals(Keys.siteTooltipText)) {
                setSiteTooltipText((String) evt.getNewValue());
            } else if (n.equals(Keys.siteURL)) {
                setSiteURL((String) evt.getNewValue());
            } else if (n.equals(Keys.feedbackText)) {
                setFeedbackText((String) evt.getNewValue());
            } else if (n.equals(Keys.feedbackTooltipText)) {
                setFeedbackTooltipText((String) evt.getNewValue());
            } else if (n.equals(Keys.feedbackURL)) {
                setFeedbackURL((String) evt.getNewValue());
            }
        }
    }

    protected static final MessageFormat FMT_ABOUT_EXPIRE = new MessageFormat(res.getString(Keys.aboutToExpire));

    public void licenseAboutToExpire(LicenseHost lh, License license, int n) {
        fLicenseErrorDialog.setErrorText(FMT_ABOUT_EXPIRE.format(new Object[] { new Integer(n) }));
        fLicenseErrorDialog.updateUI();
        LicenseErrorDialog.execute(fLicenseErrorDialog);
    }

    protected static final MessageFormat FMT_USE_LIMIT = new MessageFormat(res.getString(Keys.useLimitReach));

    public void licenseUseLimitAboutReach(LicenseHost lh, License license, int n) {
        fLicenseErrorDialog.setErrorText(FMT_USE_LIMIT.format(new Object[] { new Integer(n) }));
        fLicenseErrorDialog.updateUI();
        LicenseErrorDialog.execute(fLicenseErrorDialog);
    }

    public void licenseLockViolation(LicenseHost lh, License lic) {
        fLicenseErrorDialog.setErrorText(res.getString(Keys.lockViolation));
        fLicenseErrorDialog.updateUI();
        LicenseErrorDialog.execute(fLicenseErrorDialog);
    }

    protected static final MessageFormat FMT_NUMBER_COPIES_VIOLATION = new MessageFormat(res
            .getString(Keys.copiesViolation));

    public void numberCopiesViolation(LicenseHost lh, License lic, int nc) {
        fLicenseErrorDialog.setErrorText(FMT_NUMBER_COPIES_VIOLATION.format(new Object[] { new Integer(nc) }));
        fLicenseErrorDialog.updateUI();
        LicenseErrorDialog.execute(fLicenseErrorDialog);
    }

    protected static final MessageFormat FMT_NEED_ACTIVATION = new MessageFormat(res.getString(Keys.needActivation));

    public void licenseNeedActivation(LicenseHost lh, License li, int nd) {
        fLicenseErrorDialog.setErrorText(FMT_NEED_ACTIVATION.format(new Object[] { new Integer(nd) }));
        fLicenseErrorDialog.updateUI();
        LicenseErrorDialog.execute(fLicenseErrorDialog);
    }

    protected static final MessageFormat FMT_REASON = new MessageFormat(res.getString(Keys.reason));

    protected static final MessageFormat FMT_NOT_LOCKED = new MessageFormat(res.getString(Keys.notLocked));

    public void licenseNotLocked(LicenseHost lh, License li, String reason) {
        JOptionPane.showMessageDialog(fLicenseErrorDialog.getOwner(), FMT_NOT_LOCKED.format(new Object[] { reason != null ? reason : res
                .getString(Keys.unknown) })
                + "\n" + res.getString(Keys.askProductSupport), fLicenseErrorDialog.getTitle(), JOptionPane.ERROR_MESSAGE);
    }

    protected static final MessageFormat FMT_NEED_LOCK = new MessageFormat(res.getString(Keys.needLock));

    public void licenseNeedLock(LicenseHost lh, License li, int nd) {
        JOptionPane.showMessageDialog(fLicenseErrorDialog.getOwner(), FMT_NEED_LOCK.format(new Object[] { new Integer(nd) })
                + "\n" + res.getString(Keys.askProductSupport), fLicenseErrorDialog.getTitle(), JOptionPane.ERROR_MESSAGE);
    }

    public void licenseLockExpired(LicenseHost lh, License li, String reason) {
        String r = reason != null ? "\n" + FMT_REASON.format(new Object[] { reason }) : null;
        JOptionPane.showMessageDialog(fLicenseErrorDialog.getOwner(), res.getString(Keys.lockExpired)
                + (r != null ? r : ""), fLicenseErrorDialog.getTitle(), JOptionPane.ERROR_MESSAGE);
    }

    public void licenseLockRevoked(LicenseHost lh, License li, String reason) {
        String r = reason != null ? "\n" + FMT_REASON.format(new Object[] { reason }) : null;
        JOptionPane.showMessageDialog(fLicenseErrorDialog.getOwner(), res.getString(Keys.lockRevoked)
                + (r != null ? r : ""), fLicenseErrorDialog.getTitle(), JOptionPane.ERROR_MESSAGE);
    }

    /** Reveals a masked string: single characters get an extra mask, then each character is masked by position. */
    private static String cx(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2) {
            cs[0] ^= 0x4e;
        }
        for (int i = 0; i < cs.length; i++) {
            int mask;
            switch (i % 5) {
            case 0:
                mask = 127;
                break;
            case 1:
                mask = 121;
                break;
            case 2:
                mask = 89;
                break;
            case 3:
                mask = 104;
                break;
            default:
                mask = 78;
                break;
            }
            cs[i] = (char) (cs[i] ^ mask);
        }
        return new String(cs).intern();
    }

    static class Keys {
        static String siteTooltipText = keys[0];
        static String feedbackText = keys[1];
        static String feedbackURL = keys[2];
        static String feedbackTooltipText = keys[3];
        static String siteURL = keys[4];
        static String siteText = keys[5];
        static String askProductSupport = keys[6];
        static String licenseExpired = keys[7];
        static String licenseMissing = keys[8];
        static String lockExpired = keys[9];
        static String lockViolation = keys[10];
        static String lockRevoked = keys[11];
        static String licenseInvalid = keys[12];
        static String unknown = keys[13];
        static String licenseNotActivated = keys[14];
        static String licenseCorrupted = keys[15];
        static String needActivation = keys[16];
        static String copiesViolation = keys[17];
        static String needLock = keys[18];
        static String reason = keys[19];
        static String notLocked = keys[20];
        static String useLimitReach = keys[21];
        static String aboutToExpire = keys[22];
    }
}
