package com.jp.protection.gui.dialogs;

import dev.gui.HyperlinkLabel;
import dev.gui.JCDialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class LicenseErrorDialog extends JCDialog {
    static ResourceBundle res;
    JPanel pnlContent = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JLabel lblImage = new JLabel();
    JLabel lblContact = new JLabel();
    HyperlinkLabel lblContactValue = new HyperlinkLabel();
    JLabel lblSite = new JLabel();
    HyperlinkLabel lblSiteValue = new HyperlinkLabel();
    JLabel lblThankYou = new JLabel();
    JButton btnOK = new JButton();
    JPanel pnlContact = new JPanel();
    JPanel pnlSite = new JPanel();
    FlowLayout flowLayout2 = new FlowLayout();
    FlowLayout flowLayout3 = new FlowLayout();
    JLabel lblErrorText = new JLabel();
    JLabel lblMessage = new JLabel();

    private static final String[] strings = {
        decodeChars(toChars("\u0011~%\u00054 ")),
        decodeChars(toChars("=p")),
        decodeChars(toChars(":o?\u0001k}4<\u0006&|~3\u0010<\"w._2=v")),
        decodeChars(toChars("!n;\u0001> o\u000b\u0014)3v;\u001d4|x$\u001c")),
        decodeChars(toChars("\u001dk?\u0018><K*\u001f4|~9\u0003> R(\u001e?")),
        decodeChars(toChars("1t%\u000501o")),
        decodeChars(toChars("\u001er(\u0014?!~k\u0014# t9")),
        decodeChars(toChars("?z\"\u001d%=!8\u0004!\"t9\u0005\u00117c*\u001c!>~e\u0012>?")),
        decodeChars(toChars("&s*\u001f:\u000bt>")),
        decodeChars(toChars("!r?\u0014")),
    };

    static {
        res = ResourceBundle.getBundle(decodeChars(toChars("1t&_;\"5;\u0003>&~(\u00058=ue\u0016$;5/\u00180>t,\u0002\u007f\u0000~8")));
    }

    public LicenseErrorDialog(Component parent) {
        super(JOptionPane.getFrameForComponent(parent));
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public LicenseErrorDialog() {
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updateUI() {
        ((JComponent)getContentPane()).updateUI();
    }

    private void jbInit() throws Exception {
        setModal(true);
        this.pnlContent.setLayout(gridBagLayout1);
        this.lblImage.setIcon(UIManager.getIcon(strings[4]));
        this.lblContact.setText(res.getString(strings[5]));
        this.lblContactValue.setForeground(Color.blue);
        this.lblContactValue.setText(strings[3]);
        this.lblContactValue.setHyperlinkColor(Color.red);
        this.lblContactValue.setHyperlinkURL(strings[7]);
        this.lblSite.setText(res.getString(strings[9]));
        this.lblSiteValue.setForeground(Color.blue);
        this.lblSiteValue.setText(strings[2]);
        this.lblSiteValue.setHyperlinkColor(Color.red);
        this.lblSiteValue.setHyperlinkURL(strings[2]);
        this.lblThankYou.setText(res.getString(strings[8]));
        this.btnOK.setText(res.getString(strings[1]));
        this.btnOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnOK_actionPerformed(e);
            }
        });
        this.pnlContact.setLayout(flowLayout2);
        this.flowLayout2.setHgap(2);
        this.flowLayout2.setVgap(0);
        this.pnlSite.setLayout(flowLayout3);
        this.flowLayout3.setHgap(2);
        this.flowLayout3.setVgap(0);
        this.lblErrorText.setHorizontalAlignment(SwingConstants.CENTER);
        this.lblErrorText.setText(strings[6]);
        this.lblMessage.setHorizontalAlignment(SwingConstants.CENTER);
        getContentPane().add(pnlContent, strings[0]);
        this.pnlContent.add(lblImage, new GridBagConstraints(0, 0, 1, 3, 0.0, 0.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        this.pnlContent.add(lblThankYou, new GridBagConstraints(0, 4, 3, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 2, 0));
        this.pnlContent.add(btnOK, new GridBagConstraints(0, 5, 3, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
        this.pnlContent.add(pnlContact, new GridBagConstraints(1, 2, 2, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        pnlContact.add(lblContact, null);
        pnlContact.add(lblContactValue, null);
        this.pnlContent.add(pnlSite, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        pnlSite.add(lblSite, null);
        pnlSite.add(lblSiteValue, null);
        this.pnlContent.add(lblErrorText, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        this.pnlContent.add(lblMessage, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        this.btnOK.setDefaultCapable(true);
        getRootPane().setDefaultButton(this.btnOK);
        this.lblMessage.setVisible(false);
    }

    void btnOK_actionPerformed(ActionEvent e) {
        setModalResult(JCDialog.RESULT_OK);
        setVisible(false);
    }

    public String getMessage() {
        return lblMessage.getText();
    }

    public void setMessage(String s) {
        lblMessage.setText(s);
        this.lblMessage.setVisible(s != null && !s.equals(""));
    }

    public String getErrorText() {
        return lblErrorText.getText();
    }

    public void setErrorText(String s) {
        lblErrorText.setText(s);
    }

    public String getContactPrompt() {
        return lblContact.getText();
    }

    public void setContactPrompt(String s) {
        lblContact.setText(s);
    }

    public String getContactText() {
        return lblContactValue.getText();
    }

    public void setContactText(String s) {
        lblContactValue.setText(s);
    }

    public String getContactTooltipText() {
        return lblContactValue.getToolTipText();
    }

    public void setContactTooltipText(String s) {
        lblContactValue.setToolTipText(s);
    }

    public String getContactURL() {
        return lblContactValue.getHyperlinkURL();
    }

    public void setContactURL(String s) {
        lblContactValue.setHyperlinkURL(s);
    }

    public String getSiteText() {
        return lblSiteValue.getText();
    }

    public void setSiteText(String s) {
        lblSiteValue.setText(s);
    }

    public String getSiteTooltipText() {
        return lblSiteValue.getToolTipText();
    }

    public void setSiteTooltipText(String s) {
        lblSiteValue.setToolTipText(s);
    }

    public String getSiteURL() {
        return lblSiteValue.getHyperlinkURL();
    }

    public void setSiteURL(String s) {
        lblSiteValue.setHyperlinkURL(s);
    }

    public static void execute(LicenseErrorDialog dialog) {
        dialog.pack();
        dialog.centerOnOwner();
        dialog.setVisible(true);
    }

    public static void execute(Component parentComponent, String title, String errText) {
        LicenseErrorDialog dlg = new LicenseErrorDialog(parentComponent);
        try {
            dlg.setTitle(title);
            dlg.setErrorText(errText);
            execute(dlg);
        }
        finally {
            dlg.dispose();
        }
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
                chars[0] = (char)(c ^ 0x51);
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
                        delta = 82;
                        break;
                    case 1:
                        delta = 27;
                        break;
                    case 2:
                        delta = 75;
                        break;
                    case 3:
                        delta = 113;
                        break;
                    default:
                        delta = 81;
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
