package com.jp.gui;

import dev.gui.FakeOwnerFrame;
import dev.gui.JCDialog;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * <p>Title: About Dialog</p>
 * <p/>
 * <p>Description: about dialog content. It is comprised as a container for the AboutPanel,
 * and lower down adds an 'ok' button.</p>
 * <p/>
 * <p>All features of the AboutPanel are passed through to this component</p>
 */
public class AboutDialog extends JCDialog {

    protected JButton btnOk = new JButton();
    protected AboutPanel pnlAbout = new AboutPanel();
    protected JPanel pnlContent = new JPanel();
    static ResourceBundle res;

    /**
     * aquire the context from the contained panel
     */
    public AccessibleContext getAccessibleContext() {
        return pnlAbout.getAccessibleContext();
    }


    /**
     * delegate for AboutPanel
     */
    public String getCopyright() {
        return pnlAbout.getCopyright();
    }

    public Icon getLogoIcon() {
        return pnlAbout.getLogoIcon();
    }

    public void setLogoIcon(Icon logoIcon) {
        pnlAbout.setLogoIcon(logoIcon);
    }

    public void setCopyright(String newCopyright) {
        pnlAbout.setCopyright(newCopyright);
    }

    public boolean areFocusTraversalKeysSet(int id) {
        return pnlAbout.areFocusTraversalKeysSet(id);
    }


    /**
     * delegate for AboutPanel
     */
    public String getFeedbackText() {
        return pnlAbout.getFeedbackText();
    }

    public String getFeedbackTooltipText() {
        return pnlAbout.getFeedbackTooltipText();
    }

    public String getFeedbackURL() {
        return pnlAbout.getFeedbackURL();
    }

    public AboutPanel.LicenseDelegate getLicenseDelegate() {
        return pnlAbout.getLicenseDelegate();
    }

    public int getNoteRows() {
        return pnlAbout.getNoteRows();
    }

    public String getNoteText() {
        return pnlAbout.getNoteText();
    }

    public String getProductName() {
        return pnlAbout.getProductName();
    }

    public String getSiteText() {
        return pnlAbout.getSiteText();
    }

    public String getSiteTooltipText() {
        return pnlAbout.getSiteTooltipText();
    }

    public String getSiteURL() {
        return pnlAbout.getSiteURL();
    }

    public void setFeedbackText(String newFeedbackText) {
        pnlAbout.setFeedbackText(newFeedbackText);
    }

    public void setFeedbackTooltipText(String newFeedbackTooltipText) {
        pnlAbout.setFeedbackTooltipText(newFeedbackTooltipText);
    }

    public void setFeedbackURL(String newFeedbackURL) {
        pnlAbout.setFeedbackURL(newFeedbackURL);
    }

    public void setLicenseDelegate(AboutPanel.LicenseDelegate newLicenseDelegate) {
        pnlAbout.setLicenseDelegate(newLicenseDelegate);
    }

    public void setNoteRows(int newNoteRows) {
        pnlAbout.setNoteRows(newNoteRows);
    }

    public void setNoteText(String newNoteText) {
        pnlAbout.setNoteText(newNoteText);
    }

    public void setProductName(String newProductName) {
        pnlAbout.setProductName(newProductName);
    }

    public void setSiteText(String newSiteText) {
        pnlAbout.setSiteText(newSiteText);
    }

    public void setSiteTooltipText(String newSiteTooltipText) {
        pnlAbout.setSiteTooltipText(newSiteTooltipText);
    }

    public void setSiteURL(String newSiteURL) {
        pnlAbout.setSiteURL(newSiteURL);
    }


    public AboutDialog() {
        this((Frame) null);
    }

    public AboutDialog(Component owner) {
        this(JOptionPane.getFrameForComponent(owner));
    }

    public AboutDialog(Frame owner) {
        super(owner);
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public AboutDialog(Dialog owner) {
        super(owner);
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        setTitle(res.getString(keys[1]));
        setResizable(false);
        setModal(true);

        btnOk.setText(res.getString(keys[0]));
        btnOk.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnOk_actionPerformed(e);
            }
        });

        {

            pnlContent.setLayout(new GridBagLayout());
            getContentPane().add(pnlContent);
            pnlContent.add(pnlAbout, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                    , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            pnlContent.add(btnOk, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                    , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
            btnOk.setDefaultCapable(true);
            getRootPane().setDefaultButton(btnOk);
            btnOk.requestFocus();
        }

    }

    /**
     * the execute method operates the about dialog.
     * <p/>
     * It will display the dialog and block until the user dismisses it
     */
    public static void execute(Component owner) {
        execute(owner, null);
    }

    /**
     * the execute method operates the about dialog.
     * <p/>
     * It will display the dialog and block until the user dismisses it
     */
    public static void execute(Component owner, AboutPanel.LicenseDelegate licenseDelegate) {
        execute(new AboutDialog(owner), licenseDelegate);
    }

    /**
     * the execute method operates the about dialog.
     * <p/>
     * It will display the dialog and block until the user dismisses it
     */
    public static void execute(AboutDialog dlg, AboutPanel.LicenseDelegate licenseDelegate) {
        try {
            dlg.setLicenseDelegate(licenseDelegate);
            dlg.pack();
            Dimension preferredSize = dlg.getPreferredSize();
            if (dlg.getWidth() != preferredSize.width) {
                dlg.setSize(preferredSize);
            }
            dlg.centerOnOwner();

            dlg.setVisible(true);
        } finally {
            dlg.dispose();
        }
    }

    void btnOk_actionPerformed(ActionEvent e) {
        setModalResult(RESULT_OK);
        setVisible(false);
    }

    /**
     * shows a hidden FakeOwnerFrame owner before the dialog appears,
     * and hides it again when the dialog is hidden.
     */
    public void setVisible(boolean b) {
        Window owner = getOwner();
        if ((owner instanceof FakeOwnerFrame) && !owner.isVisible() && b) {
            // we're about to show this dialog, and the owner to whom
            // this dialog is modal is hidden, so show the owner first.
            ((FakeOwnerFrame) owner).showFrame(getTitle());

        }
        super.setVisible(b);
        if ((owner instanceof FakeOwnerFrame) && owner.isVisible() && !b) {
            ((FakeOwnerFrame) owner).hideFrame();
        }
    }


    /**
     * component resources
     */
    private static final String[] keys = new String[]{unmask(unmask("&!")), unmask(unmask("(( {\u0010\u0016>&z\b,"))};

    static {
        res = ResourceBundle.getBundle(unmask(unmask("*%\" \u000e9d({\rg\u0018*}")));
    }

    // a single-character string gets its first char flipped; longer strings pass unchanged
    private static char[] unmask(String p) {
        char[] c = p.toCharArray();
        for (; ; ) {
            if (c.length >= 2)
                return c;
            if (c.length != 0)
                break;
        }
        c[0] ^= 'd';
        return c;
    }

    // xors every char with a key cycling over five values
    private static String unmask(char p[]) {
        int len = p.length;
        int i = 0;
        do
            switch (i % 5) {
                case 0:
                    p[i] ^= 'I';
                    break;

                case 1:
                    p[i] ^= 'J';
                    break;

                case 2:
                    p[i] ^= 'O';
                    break;

                case 3:
                    p[i] ^= '\016';
                    break;

                default:
                    p[i] ^= 'd';
                    break;
            }
        while (++i < len);
        return (new String(p)).intern();
    }

}
