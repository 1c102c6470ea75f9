package com.jp.comp.pane;

import dev.entities.Customer;
import dev.gui.IndicatorHolder;
import dev.gui.JTextFieldEx;
import dev.gui.combo.CountryCombobox;
import dev.gui.combo.StateCombobox;
import dev.util.StringUtils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class CustomerPane extends JPanel implements DocumentListener, ActionListener {

    static ResourceBundle res;

    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JLabel lblFirstName = new JLabel();
    JTextFieldEx edtFirstName = new JTextFieldEx();
    JLabel lblLastName = new JLabel();
    JTextFieldEx edtLastName = new JTextFieldEx();
    JLabel lblTitle = new JLabel();
    JTextFieldEx edtTitle = new JTextFieldEx();
    JLabel lblCompany = new JLabel();
    JTextFieldEx edtCompany = new JTextFieldEx();
    JLabel lblPhone = new JLabel();
    JTextFieldEx edtPhone = new JTextFieldEx();
    JLabel lblEmail = new JLabel();
    JTextFieldEx edtEmail = new JTextFieldEx();
    JLabel lblState = new JLabel();
    JLabel lblCountry = new JLabel();
    CountryCombobox cbxCountry = new CountryCombobox();
    JLabel lblAddress = new JLabel();
    JTextFieldEx edtAddress = new JTextFieldEx();
    JLabel lblZip = new JLabel();
    JTextFieldEx edtZip = new JTextFieldEx();
    JLabel lblCity = new JLabel();
    JTextFieldEx edtCity = new JTextFieldEx();
    StateCombobox cbxState = new StateCombobox();
    protected JComponent fInvalidComponent;

    public CustomerPane() {
        try {
            jbInit();
            setRequired(true);
            enableStateCombobox();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    private void jbInit() throws Exception {
        edtAddress.getDocument().addDocumentListener(this);
        edtCity.getDocument().addDocumentListener(this);
        edtCompany.getDocument().addDocumentListener(this);
        edtEmail.getDocument().addDocumentListener(this);
        edtFirstName.getDocument().addDocumentListener(this);
        edtLastName.getDocument().addDocumentListener(this);
        edtPhone.getDocument().addDocumentListener(this);
        edtTitle.getDocument().addDocumentListener(this);
        edtZip.getDocument().addDocumentListener(this);
        cbxCountry.addActionListener(this);
        cbxState.addActionListener(this);
        lblCountry.setDisplayedMnemonic(res.getString(strs[28]).charAt(0));
        lblCountry.setLabelFor(cbxCountry);
        lblState.setDisplayedMnemonic(res.getString(strs[35]).charAt(0));
        lblState.setLabelFor(cbxState);
        cbxState.setMinimumWidth(70);
        cbxState.setPreferredWidth(70);
        lblCity.setDisplayedMnemonic(res.getString(strs[26]).charAt(0));
        lblCity.setLabelFor(edtCity);
        lblZip.setDisplayedMnemonic(res.getString(strs[39]).charAt(0));
        lblZip.setLabelFor(edtZip);
        lblAddress.setDisplayedMnemonic(res.getString(strs[36]).charAt(0));
        lblAddress.setLabelFor(edtAddress);
        lblEmail.setDisplayedMnemonic(res.getString(strs[31]).charAt(0));
        lblEmail.setLabelFor(edtEmail);
        lblPhone.setDisplayedMnemonic(res.getString(strs[21]).charAt(0));
        lblPhone.setLabelFor(edtPhone);
        lblCompany.setDisplayedMnemonic(res.getString(strs[32]).charAt(0));
        lblCompany.setLabelFor(edtCompany);
        lblTitle.setDisplayedMnemonic(res.getString(strs[38]).charAt(0));
        lblTitle.setLabelFor(edtTitle);
        lblLastName.setDisplayedMnemonic(res.getString(strs[33]).charAt(0));
        lblLastName.setLabelFor(edtLastName);
        lblFirstName.setDisplayedMnemonic(res.getString(strs[34]).charAt(0));
        lblFirstName.setLabelFor(edtFirstName);
        lblFirstName.setText(res.getString(strs[37]));
        this.setLayout(gridBagLayout1);
        lblLastName.setText(res.getString(strs[22]));
        edtFirstName.setText("");
        edtFirstName.setPreferredWidth(100);
        edtFirstName.setMinimumWidth(100);
        edtLastName.setText("");
        lblTitle.setText(res.getString(strs[23]));
        edtTitle.setMinimumWidth(100);
        edtTitle.setPreferredWidth(100);
        edtTitle.setText("");
        lblCompany.setText(res.getString(strs[30]));
        edtCompany.setText("");
        lblPhone.setText(res.getString(strs[20]));
        lblEmail.setText(res.getString(strs[40]));
        edtPhone.setText("");
        edtEmail.setText("");
        lblState.setText(res.getString(strs[41]));
        lblCountry.setText(res.getString(strs[25]));
        lblAddress.setText(res.getString(strs[29]));
        edtAddress.setText("");
        lblZip.setText(res.getString(strs[24]));
        edtZip.setText("");
        edtZip.setPreferredWidth(70);
        edtZip.setMinimumWidth(70);
        lblCity.setText(res.getString(strs[42]));
        edtCity.setText("");
        edtCity.setPreferredWidth(100);
        edtCity.setMinimumWidth(100);
        cbxCountry.setPreferredWidth(150);
        lblConfirmEmail.setVisible(false);
        lblConfirmEmail.setDisplayedMnemonic('C');
        lblConfirmEmail.setLabelFor(edtConfirmEmail);
        lblConfirmEmail.setText(strs[27]);
        edtConfirmEmail.setVisible(false);
        this.add(lblFirstName,
                 new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                        , GridBagConstraints.LINE_START,
                                        GridBagConstraints.NONE,
                                        new Insets(5, 5, 0, 0), 0, 0));
        this.add(lblTitle,
                 new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                        , GridBagConstraints.LINE_START,
                                        GridBagConstraints.NONE,
                                        new Insets(5, 5, 0, 0), 0, 0));
        this.add(lblPhone,
                 new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                        , GridBagConstraints.LINE_START,
                                        GridBagConstraints.NONE,
                                        new Insets(5, 5, 0, 0), 0, 0));
        this.add(lblEmail,
                 new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                                        , GridBagConstraints.LINE_START,
                                        GridBagConstraints.NONE,
                                        new Insets(5, 5, 0, 0), 0, 0));
        this.add(lblZip,
                 new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
                                        , GridBagConstraints.LINE_START,
                                        GridBagConstraints.NONE,
                                        new Insets(5, 5, 0, 0),
                                        0, 0));
        this.add(lblCity,
                 new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
                                        , GridBagConstraints.LINE_START,
                                        GridBagConstraints.NONE,
                                        new Insets(5, 5, 0, 0), 0, 0));
        this.add(lblConfirmEmail,
                 new GridBagConstraints(0, 4, 1, 1, 0, 0,
                                        GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                                        new Insets(5, 5, 0, 0), 0, 0));
        this.add(lblAddress,
                 new GridBagConstraints(0, 5, 1, 1, 0, 0,
                                        GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                                        new Insets(5, 5, 0, 0), 0, 0));
        this.add(edtFirstName,
                 new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                                        , GridBagConstraints.LINE_START,
                                        GridBagConstraints.NONE,
                                        new Insets(5, 5, 0, 0), 0, 0));
        this.add(edtTitle,
                 new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                                        , GridBagConstraints.LINE_START,
                                        GridBagConstraints.NONE,
                                        new Insets(5, 5, 0, 0), 0, 0));
        this.add(edtZip,
                 new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0
                                        , GridBagConstraints.LINE_START,
                                        GridBagConstraints.NONE,
                                        new Insets(5, 5, 0, 0),
                                        0, 0));
        this.add(edtLastName,
                 new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0
                                        , GridBagConstraints.CENTER,
                                        GridBagConstraints.HORIZONTAL,
                                        new Insets(5, 5, 0, 5), 0, 0));
        this.add(edtCompany,
                 new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0
                                        , GridBagConstraints.CENTER,
                                        GridBagConstraints.HORIZONTAL,
                                        new Insets(5, 5, 0, 5), 0, 0));
        this.add(cbxState,
                 new GridBagConstraints(3, 6, 1, 1, 0.0, 0.0
                                        , GridBagConstraints.LINE_START,
                                        GridBagConstraints.NONE,
                                        new Insets(5, 5, 0, 5), 0, 0));
        this.add(edtPhone,
                 new GridBagConstraints(1, 2, 3, 1, 1.0, 0.0
                                        , GridBagConstraints.CENTER,
                                        GridBagConstraints.HORIZONTAL,
                                        new Insets(5, 5, 0, 5), 0, 0));
        this.add(edtEmail,
                 new GridBagConstraints(1, 3, 3, 1, 0.0, 0.0
                                        , GridBagConstraints.CENTER,
                                        GridBagConstraints.HORIZONTAL,
                                        new Insets(5, 5, 0, 5), 0, 0));
        this.add(edtConfirmEmail,
                 new GridBagConstraints(1, 4, 3, 1, 0, 0,
                                        GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                                        new Insets(5, 5, 0, 5), 0, 0));
        this.add(edtAddress,
                 new GridBagConstraints(1, 5, 3, 1, 0.0, 0.0
                                        , GridBagConstraints.CENTER,
                                        GridBagConstraints.HORIZONTAL,
                                        new Insets(5, 5, 0, 5), 0, 0));
        this.add(cbxCountry,
                 new GridBagConstraints(3, 7, 1, 1, 1.0, 0.0
                                        , GridBagConstraints.LINE_START,
                                        GridBagConstraints.NONE,
                                        new Insets(5, 5, 0, 5), 0, 0));
        this.add(edtCity,
                 new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0
                                        , GridBagConstraints.LINE_START,
                                        GridBagConstraints.NONE,
                                        new Insets(5, 5, 0, 0), 0, 0));
        this.add(lblLastName,
                 new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                                        , GridBagConstraints.LINE_START,
                                        GridBagConstraints.NONE,
                                        new Insets(5, 10, 0, 0), 0, 0));
        this.add(lblCompany,
                 new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
                                        , GridBagConstraints.LINE_START,
                                        GridBagConstraints.NONE,
                                        new Insets(5, 10, 0, 0), 0, 0));
        this.add(lblState,
                 new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0
                                        , GridBagConstraints.LINE_START,
                                        GridBagConstraints.NONE,
                                        new Insets(5, 10, 0, 0), 0, 0));
        this.add(lblCountry,
                 new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0
                                        , GridBagConstraints.LINE_START,
                                        GridBagConstraints.NONE,
                                        new Insets(5, 10, 0, 0),
                                        0, 0));

    }

    public void toForm(Customer customer) {
        edtFirstName.setText(customer.getFirstName());
        edtLastName.setText(customer.getLastName());
        edtTitle.setText(customer.getTitle());
        edtCompany.setText(customer.getCompany());
        edtPhone.setText(customer.getPhone());
        edtEmail.setText(customer.getEmail());
        edtAddress.setText(customer.getAddress());
        edtCity.setText(customer.getCity());
        edtZip.setText(customer.getZip());
        cbxState.setSelectedItem(customer.getState());
        cbxCountry.setSelectedCountry(customer.getCountry());
        enableStateCombobox();
    }

    public void fromForm(Customer customer) {
        customer.setFirstName(edtFirstName.getText());
        customer.setLastName(edtLastName.getText());
        customer.setTitle(edtTitle.getText());
        customer.setCompany(edtCompany.getText());
        customer.setPhone(edtPhone.getText());
        customer.setEmail(edtEmail.getText());
        customer.setAddress(edtAddress.getText());
        customer.setCity(edtCity.getText());
        customer.setZip(edtZip.getText());
        customer.setState((String) cbxState.getSelectedItem());
        customer.setCountry((String) cbxCountry.getSelectedItem());
    }

    protected String getMessageTitle() {
        String ret = res.getString(strs[0]);
        Component p = getParent();
        while (p != null) {
            if (p instanceof Dialog) {
                ret = ((Dialog) p).getTitle();
                break;
            }
            p = p.getParent();
        }
        return ret;
    }

    protected void error(String msg) {
        JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(this),
                                      msg, getMessageTitle(), JOptionPane.ERROR_MESSAGE);
    }

    protected boolean checkText(String value) {
        if (value != null) {
            value = value.trim();
        }
        return !fRequired || !StringUtils.noValue(value);
    }

    public void requestFocusInvalid() {
        if (fInvalidComponent != null) {
            fInvalidComponent.requestFocus();
        }
    }

    public void requestFocusInvalid(JComponent component) {
        fInvalidComponent = component;
        if (fInvalidComponent != null) {
            fInvalidComponent.requestFocus();
        }
    }

    public boolean checkValid() {
        boolean ret = true;
        if (!checkText(edtFirstName.getText())) {
            error(res.getString(strs[7]));
            ret = false;
            requestFocusInvalid(edtFirstName);
        }
        else if (!checkText(edtLastName.getText())) {
            error(res.getString(strs[13]));
            ret = false;
            requestFocusInvalid(edtLastName);
        }
        else if (!checkText(edtCompany.getText())) {
            error(res.getString(strs[15]));
            ret = false;
            requestFocusInvalid(edtCompany);
        }
        else if (!checkText(edtPhone.getText())) {
            error(res.getString(strs[8]));
            ret = false;
            requestFocusInvalid(edtPhone);
        }
        else if (!simpleCheckEmail(edtEmail.getText())) {
            ret = false;
            requestFocusInvalid(edtEmail);
        }
        else if (isConfirmEmail() &&
                 !simpleCheckEmail(edtConfirmEmail.getText())) {
            ret = false;
            requestFocusInvalid(edtConfirmEmail);
        }
        else if (isConfirmEmail() &&
                 !edtEmail.getText().equalsIgnoreCase(edtConfirmEmail.getText())) {
            error(strs[9]);
            ret = false;
            requestFocusInvalid(edtConfirmEmail);
        }
        else if (!checkText(edtAddress.getText())) {
            error(res.getString(strs[14]));
            ret = false;
            requestFocusInvalid(edtAddress);
        }
        else if (!checkText(edtCity.getText())) {
            error(res.getString(strs[10]));
            ret = false;
            requestFocusInvalid(edtCity);
        }
        else if (!checkText(edtZip.getText())) {
            error(res.getString(strs[12]));
            ret = false;
            requestFocusInvalid(edtZip);
        }
        else if (fRequired && cbxState.isEnabled() && cbxState.getSelectedItem() == null) {
            error(res.getString(strs[16]));
            ret = false;
            requestFocusInvalid(cbxState);
        }
        else if (fRequired && cbxCountry.getSelectedItem() == null) {
            error(res.getString(strs[11]));
            ret = false;
            requestFocusInvalid(cbxCountry);
        }
        return ret;
    }

    public void requestFocus() {
        edtFirstName.requestFocus();
    }

    void cbxCountry_actionPerformed(ActionEvent e) {
        enableStateCombobox();
    }

    protected void enableStateCombobox() {
        Object country = cbxCountry.getSelectedItem();
        cbxState.setEnabled(strs[18].equals(country) ||
                            strs[17].equals(country));
        if (!cbxState.isEnabled()) {
            cbxState.setSelectedItem(null);
        }
    }

    protected boolean simpleCheckEmail(String email) {
        boolean ret = true;
        if (StringUtils.noValue(email)) {
            if (fRequired) {
                error(res.getString(strs[4]));
                ret = false;
            }
        }
        else {
            String[] parts = email.split("@");
            if (parts.length != 2) {
                error(res.getString(strs[3]));
                ret = false;
            }
            else {
                if (StringUtils.noValue(parts[0])) {
                    error(res.getString(strs[2]));
                    ret = false;
                }
                else {
                    if (StringUtils.noValue(parts[1])) {
                        error(res.getString(strs[6]));
                        ret = false;
                    }
                    else {
                        parts = parts[1].split(strs[5]);
                        if (parts.length < 2) {
                            error(res.getString(strs[1]));
                            ret = false;
                        }
                    }
                }
            }
        }
        return ret;
    }

    public boolean isRequired() {
        return fRequired;
    }

    public void setRequired(boolean required) {
        fRequired = required;
        Component c;
        for (int i = 0; i < getComponentCount(); i ++) {
            c = getComponent(i);
            if (c instanceof IndicatorHolder && !(c == edtTitle)) {
                ((IndicatorHolder) c).setIndicator(fRequired ? "*" : null);
            }
        }
    }

    protected boolean fRequired = true;
    protected boolean fModified = false;

    public boolean isConfirmEmail() {
        return fConfirmEmail;
    }

    public void setConfirmEmail(boolean confirmEmail) {
        if (fConfirmEmail != confirmEmail) {
            fConfirmEmail = confirmEmail;
            lblConfirmEmail.setVisible(fConfirmEmail);
            edtConfirmEmail.setVisible(fConfirmEmail);
        }
    }

    JLabel lblConfirmEmail = new JLabel();
    JTextFieldEx edtConfirmEmail = new JTextFieldEx();
    protected boolean fConfirmEmail = false;
    
    public boolean isModified() {
        return fModified;
    }

    public void setModified(boolean modified) {
        if (fModified != modified) {
            fModified = modified;
            firePropertyChange(strs[19], !fModified, fModified);
        }
    }

    public void insertUpdate(DocumentEvent e) {
        setModified(true);
    }

    public void removeUpdate(DocumentEvent e) {
        setModified(true);
    }

    public void changedUpdate(DocumentEvent e) {

    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == cbxCountry) {
            cbxCountry_actionPerformed(e);
        }
        setModified(true);
    }

    private static final String[] strs = {decode(toChars("iW%ZtgG$qocV:K")),
                                          decode(toChars("oO7GwUF9CzcL\tGu|C:G\u007f")),
                                          decode(toChars("oO7GwUL7C~UO?]hcL1")),
                                          decode(toChars("oO7GwUK8XzfK2")),
                                          decode(toChars("oO7GwUO?]hcL1")),
                                          decode(toChars("V\f")),
                                          decode(toChars("oO7GwUF9CzcL\tCryQ?@|")),
                                          decode(toChars("lK$]oUL7C~UO?]hcL1")),
                                          decode(toChars("zJ9@~UO?]hcL1")),
                                          decode(toChars("^J3\u000e~'O7Gw*C2JioQ%\u000ezdFvGoy\u00025AulK$Cz~K9@;nK0H~x\f")),
                                          decode(toChars("iK\"WDgK%]rdE")),
                                          decode(toChars("iM#@ox[\tCryQ?@|")),
                                          decode(toChars("pK&qvcQ%Gum")),
                                          decode(toChars("fC%ZDdC;KDgK%]rdE")),
                                          decode(toChars("kF2\\~yQ\tCryQ?@|")),
                                          decode(toChars("iM;^zd[\tCryQ?@|")),
                                          decode(toChars("yV7Z~UO?]hcL1")),
                                          decode(toChars("IC8O\u007fk")),
                                          decode(toChars("_L?Z~n\u0002\u0005Zz~G%")),
                                          decode(toChars("gM2G}cG2")),
                                          decode(toChars("zJ9@~")),
                                          decode(toChars("zJ9@~UO8KveL?M")),
                                          decode(toChars("fC%ZDdC;K")),
                                          decode(toChars("~K\"B~")),
                                          decode(toChars("pK&")),
                                          decode(toChars("iM#@ox[")),
                                          decode(toChars("iK\"WDgL3CtdK5")),
                                          decode(toChars("IM8HrxOvk6gC?B!")),
                                          decode(toChars("iM#@ox[\tCuoO9@ri")),
                                          decode(toChars("kF2\\~yQ")),
                                          decode(toChars("iM;^zd[")),
                                          decode(toChars("oO7GwUO8KveL?M")),
                                          decode(toChars("iM;^zd[\tCuoO9@ri")),
                                          decode(toChars("fC%ZDdC;KDgL3CtdK5")),
                                          decode(toChars("lK$]oUL7C~UO8KveL?M")),
                                          decode(toChars("yV7Z~UO8KveL?M")),
                                          decode(toChars("kF2\\~yQ\tCuoO9@ri")),
                                          decode(toChars("lK$]oUL7C~")),
                                          decode(toChars("~K\"B~UO8KveL?M")),
                                          decode(toChars("pK&qvdG;AucA")),
                                          decode(toChars("oO7Gw")),
                                          decode(toChars("yV7Z~")),
                                          decode(toChars("iK\"W"))
                                          };

    static {
        // message bundle for labels and error texts
        res = ResourceBundle.getBundle(decode(toChars("iM;\u0000qz\f5Avz\f&Ouo\f\u0004Kh")));
    }

    // single-character strings carry an extra xor on their only char
    private static char[] toChars(String s) {

        char[] cc = s.toCharArray();
        if (cc.length == 1) {
            cc[0] ^= 0x1b;
        }
        return cc;
    }

    // xor each char with a five-value key cycling by position
    private static String decode(char[] cc) {
        for (int i = 0; i < cc.length; i ++) {
            cc[i] ^= (i % 5 == 0 ? 10 :
                      i % 5 == 1 ? 34 :
                      i % 5 == 2 ? 86 :
                      i % 5 == 3 ? 46 : 27);
        }
        return new String(cc).intern();
    }

}
