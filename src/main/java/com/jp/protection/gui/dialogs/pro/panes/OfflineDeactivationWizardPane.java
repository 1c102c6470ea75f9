package com.jp.protection.gui.dialogs.pro.panes;

import com.jp.protection.gui.dialogs.panes.OfflineLicensingWizardPane;
import com.jp.protection.gui.dialogs.pro.LicenseDeactivationWizard;
import com.jp.protection.pub.ProductInfo;
import com.jp.protection.pub.pro.LicenseHostPro;

import dev.gui.JCDialog;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.FieldPosition;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JButton;

public class OfflineDeactivationWizardPane 
        extends OfflineLicensingWizardPane
        implements ActionListener
{

  static ResourceBundle res;

  // Pane name
  public static final String NAME;

private static final String[] strings = new String[32];
static {
NAME = decodeString(xorChars(">hb\n\u0017\u001fk@\u0003\u001f\u0012zm\u0010\u001f\u0005gk\b)\u0018te\u0014\u001a!oj\u0003"));
strings[0] = decodeString(xorChars("!|k\u0002\u000b\u0012z>F"));
strings[1] = decodeString(xorChars("=gg\u0003\u0010\u0002k$\b\u000b\u001cla\u0014DQ"));
strings[2] = decodeString(xorChars("5ke\u0005\n\u0018xe\u0012\u0017\u001e`$\r\u001b\b4$"));
strings[3] = decodeString(xorChars("0mp\u000f\b\u0010zm\t\u0010Qea\u001fDQ"));
strings[4] = decodeString(xorChars("\u0012at\u001f*\u001eMh\u000f\u000e\u0013ae\u0014\u001a"));
strings[5] = decodeString(xorChars("\u0012at\u001f*\u001eMh\u000f\u000e\u0013ae\u0014\u001a%ak\n\n\u0018~"));
strings[6] = decodeString(xorChars("\u0005at\u000f\u001d8J"));
strings[7] = decodeString(xorChars("\u001ehb\n\u0017\u001fk@\u0003\u001f\u0012zm\u0010\u001f\u0005gk\b0\u0010ca"));
strings[8] = decodeString(xorChars("\u001ehb\n\u0017\u001fk@\u0003\u001f\u0012zm\u0010\u001f\u0005gk\b"));
strings[9] = decodeString(xorChars("\u001ehb\n\u0017\u001fk@\u0003\u001f\u0012zm\u0010\u001f\u0005gk\b:\u0014}g\u0014\u0017\u0001zm\t\u0010"));
strings[10] = decodeString(xorChars("\u0015ke\u0005\n\u0018xe\u0012\u001b>`W\u000f\n\u0014"));
strings[11] = decodeString(xorChars("\u001com\n\n\u001e4"));
strings[12] = decodeString(xorChars("\u0015ke\u0005\n\u0018xe\u0012\u001b3wA\u000b\u001f\u0018b"));
strings[13] = decodeString(xorChars("\u0015ke\u0005\n\u0018xe\u0012\u001b"));
strings[14] = decodeString(xorChars("\u0017ka\u0002\u001c\u0010mo"));
strings[15] = decodeString(xorChars("\u0004`o\b\u0011\u0006`E\u0005\n\u0018xe\u0012\u0017\u001e`O\u0003\u0007"));
strings[16] = decodeString(xorChars("\u0010mp\u000f\b\u0010zm\t\u0010:k}"));
strings[17] = decodeString(xorChars("Q2fX\u0005Cs8I\u001cO"));
strings[18] = decodeString(xorChars("\u0010mp\u000f\b\u0010zm\t\u0010:k}*\u001f\u0013kh"));
strings[19] = decodeString(xorChars("\u0015ke\u0005\n\u0018xe\u0012\u001b\u0015Fa\u0007\u001a\u0014|"));
strings[20] = decodeString(xorChars("MlvXX\u001flw\u0016EW`f\u0015\u000eJ"));
strings[21] = decodeString(xorChars("Q2fX\u0005@s8I\u001cO"));
strings[22] = decodeString(xorChars("\n>yZ\u001fQfv\u0003\u0018L,\u007fW\u0003Nbm\u0005\u001b\u001f}a(\u000b\u001cla\u0014C\n=y@\u000e\u0003a`\u0013\u001d\u00053\u007fR\u0003Wog\u0012\u0017\u0007op\u000f\u0011\u001fEa\u001fC\n;y@\u001a\u0014og\u0012\u0017\u0007op\u000f\u0011\u001fEa\u001fC\n8yD@\n<yZQ\u001008\u0004\fO"));
strings[23] = decodeString(xorChars("Mfp\u000b\u0012O"));
strings[24] = decodeString(xorChars("MlvX"));
strings[25] = decodeString(xorChars("\u0015ke\u0005\n\u0018xe\u0012\u0017\u001e`O\u0003\u0007=of\u0003\u0012"));
strings[26] = decodeString(xorChars("\u001dgg\u0003\u0010\u0002kJ\u0013\u0013\u0013kv*\u001f\u0013kh"));
strings[27] = decodeString(xorChars("\u0001|k\u0002\u000b\u0012zH\u0007\u001c\u0014b"));
strings[28] = decodeString(xorChars("MlvXX\u001flw\u0016EW`f\u0015\u000eJ"));
strings[29] = decodeString(xorChars("Q2fX\u0005Bs8I\u001cO2f\u0014@MlvX"));
strings[30] = decodeString(xorChars("Q2fX\u0005As8I\u001cO"));
strings[31] = decodeString(xorChars("\n>yZ\u001fQfv\u0003\u0018L,\u007fW\u0003N}q\u0004\u0014\u0014mp[:\u0014og\u0012\u0017\u0007op\u000f\u0011\u001f+6V\u0005Bs\"\u0004\u0011\u0015w9*\u0017\u0012kj\u0015\u001bT<4\b\u000b\u001cla\u0014DT<4\u001dM\f+4'.\u0003a`\u0013\u001d\u00054!TN\n:yCN0Og\u0012\u0017\u0007op\u000f\u0011\u001f+6V\u0015\u0014w>CLAu1\u001b[AO@\u0003\u001f\u0012zm\u0010\u001f\u0005gk\b[C>o\u0003\u0007K+6V\u0005Gs&X\u0005Cs8I\u001fO2f\u0014@"));
res = ResourceBundle.getBundle(decodeString(xorChars("\u0012aiH\u0014\u0001 t\u0014\u0011\u0005kg\u0012\u0017\u001e`*\u0001\u000b\u0018 `\u000f\u001f\u001dac\u0015P\u0001|kH\u000e\u0010`a\u0015P#kw")));

  }

  public OfflineDeactivationWizardPane()
  {
    setName(NAME);
    setHeaderName(res.getString(strings[7]));
    setHeaderDescription(res.getString(strings[9]));
    putClientProperty(strings[6], strings[8]);
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Composes the message from the header, body and footer formats.
   *
   * @return the composed message.
   */

  protected String composeMessage()
  {
    return composeMessage(FORMAT_HEADER, FORMAT_BODY, FORMAT_FOOTER);
  }

  protected static final MessageFormat FORMAT_BODY_EMAIL;
  
  static {
    FORMAT_BODY_EMAIL = new MessageFormat(strings[31]);
  }
  
  protected static final MessageFormat FORMAT_BODY_SITE;
  
  static {
    FORMAT_BODY_SITE = new MessageFormat(strings[22]);
  }
    
  protected static final MessageFormat FORMAT_HEADER;

  static {
    FORMAT_HEADER = new MessageFormat(
        new StringBuffer().append(strings[23]).append(
            res.getString(strings[19])).append(strings[24]).append(
                strings[28]).append(
                    res.getString(strings[26])).append(strings[30]).append(
                        strings[28]).append(
                            res.getString(strings[27])).append(strings[21]).append(
                                strings[28]).append(
                                    res.getString(strings[18])).append(strings[17]).append(
                                        strings[20]).append(res.getString(strings[25])).append(
                                            strings[29]).toString());
  }
  
  protected static final MessageFormat FORMAT_FOOTER;
  
  static {
    FORMAT_FOOTER = new MessageFormat(""); 
    // Footer is empty
  }
    
  /**
   * Composes the Buy online query.
   *
   * Does nothing for deactivation.
   *
   * @param toAppend StringBuffer to append string query command.
   */

  protected void composeBuyOnline(StringBuffer toAppend)
  {
    // Deactivation wizard has no buy online query.
  }

  /**
   * Composes the header.
   * <p>
   * Takes the license number from the current LicenseHost object,
   * the short name from ProductInfo and the Activation Key and
   * Deactivation Key.
   *
   * @param format    a MessageFormat spec.
   * @param toAppend  StringBuffer to append string query.
   */

  protected void composeHeader(MessageFormat format, StringBuffer toAppend)
  {
    LicenseDeactivationWizard dialog = (LicenseDeactivationWizard) getWizardDialog();
    LicenseHostPro host = dialog.getLicenseHost();
    Object[] args = {host.getLicense().getLicenseNumber(), // license number
        fProductInfo.getShortName(), // product short name
        getActivationKey(), // Activation Key
        getDeactivationKey() // Deactivation Key
    };
    format.format(args, toAppend, new FieldPosition(0));
  }

  /**
   * Composes the contact sales query.
   *
   * Does nothing for deactivation.
   *
   * @param toAppend StringBuffer to append string format.
   */
  protected void composeContactSales(StringBuffer toAppend)
  {
    // Deactivation wizard has no contact sales query.
  }

  /**
   * Compose a visit site query.
   *
   * Does nothing for deactivation.
   *
   * @param toAppend StringBuffer to append string format.
   */
  protected void composeVisitSite(StringBuffer toAppend)
  {
  }

  /**
   * Composes the deactivate query.
   * <p>
   * Uses the ProductInfoLink for deactivation.
   * Takes the license number, product short name, Activation Key
   * and Deactivation Key.
   *
   * @param toAppend StringBuffer to append string command.
   */

  protected void composeDeactivate(StringBuffer toAppend)
  {
    ProductInfo.ProductInfoLink link = fProductInfo.getProductInfoLink(strings[13]);
    composeDeactivate(toAppend, link);
  }

  /**
   * Composes the deactivation query that goes to a specific ProductInfo.ProductInfoLink
   * <p>
   * Takes the license number, product short name, Activation Key
   * and Deactivation Key.
   *
   * @param toAppend StringBuffer to append string command.
   * @param link     link to specific product information
   */

  protected void composeDeactivate(StringBuffer toAppend,
      ProductInfo.ProductInfoLink link)
  {
    if(link == null || link.getURL() == null)
    {
      return;
    }
    LicenseHostPro host = getLicenseHost();
    Object[] args = {host.getLicense().getLicenseNumber(), // license number
        fProductInfo.getShortName(), // product short name
        getActivationKey(), getDeactivationKey()};
    boolean isEmail = link.getURL().toLowerCase().startsWith(strings[11]);
    StringBuffer expanded = new StringBuffer();
    expanded.append(res.getString(isEmail ? strings[12] : strings[10])).append(
        " ");
    MessageFormat format = isEmail ? FORMAT_BODY_EMAIL
        : FORMAT_BODY_SITE;
    composeBody(format, toAppend, expanded.toString(), link, args);
  }

  /**
   * Compose the support query.
   * <p>
   * Does nothing when a deactivation link is set.
   * Otherwise it composes the deactivation query with
   * the support link, with its subject removed.
   *
   * @param toAppend StringBuffer to append string command.
   */

  protected void composeSupport(StringBuffer toAppend)
  {
    ProductInfo.ProductInfoLink supportLink = fProductInfo.getProductInfoLink(strings[13]);
    if(supportLink == null || supportLink.getURL() == null)
    {
      // No deactivation link, so use the support link for the query.
      supportLink = fProductInfo.getProductInfoLink(strings[14]);
      ProductInfo.ProductInfoLink supportEmailLink = new ProductInfo.ProductInfoLink(
          supportLink.getID(), supportLink.getText(),
          removeSubject(supportLink.getURL()), supportLink.getTooltip());
      composeDeactivate(toAppend, supportEmailLink);
    }
  }

  /**
   * Gets the License Host associated with the current wizard dialog.
   *
   * @return LicenseHostPro used in this wizard dialog.
   */
  private LicenseHostPro getLicenseHost()
  {
    LicenseDeactivationWizard wizard = (LicenseDeactivationWizard) getWizardDialog();
    return wizard.getLicenseHost();
  }

  JButton btnCopy = new JButton();

  private void jbInit() throws Exception
  {
    btnCopy.setToolTipText(res.getString(strings[5]));
    btnCopy.setText(res.getString(strings[4]));
    btnCopy.addActionListener(this);
    this.add(btnCopy, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
        GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(15,
            0, 0, 0), 0, 0), 0);
  }

  /**
   * Gets the deactivation key from the wizard.
   *
   * @return deactivationKey deactivation key
   */

  protected String getDeactivationKey()
  {
    LicenseDeactivationWizard wiz = (LicenseDeactivationWizard) fWizardDialog;
    return wiz.getDeactivationKey();
  }

  /**
   * Gets the Activation Key from the LicenseHost.
   *
   * @return activationKey activation key
   */

  protected String getActivationKey()
  {
    LicenseDeactivationWizard wiz = (LicenseDeactivationWizard) getWizardDialog();
    LicenseHostPro host = wiz.getLicenseHost();
    return host.getLicense().getProperty(
        strings[16], res.getString(strings[15]));
  }

  void btnCopy_actionPerformed()
  {
    String activationKey, deactivationKey, licenseNumber, message, product;

    product = fProductInfo.getShortName();
    activationKey = getActivationKey();
    deactivationKey = getDeactivationKey();
    licenseNumber = getLicenseHost().getLicense().getLicenseNumber();

    message = new StringBuffer().append(strings[0]).append(product).append("\n").
        append(strings[3]).append(activationKey).append("\n").append(
            strings[2]).append(deactivationKey).append("\n").append(
                strings[1]).append(licenseNumber).toString();

    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Clipboard clipboard = toolkit.getSystemClipboard();
    StringSelection selection = new StringSelection(message);
    clipboard.setContents(selection, null);
  }

  // Implement handling for the Copy to Clipboard button
  public void actionPerformed(ActionEvent ev)
  {
    if(ev.getSource() == btnCopy)
    {
      btnCopy_actionPerformed();
    }
  }

  public boolean canFinish()
  {
    return true;
  }

  public int finish()
  {
    return JCDialog.RESULT_OK;
  }

// Strings of one char get an extra XOR on their first char
private static char[] xorChars(java.lang.String x) {
    char[] chars = x.toCharArray();
    if ( chars.length < 2 )
        chars[0] ^= 126;
    return chars;
}


// XORs each char with a five-value repeating key
private static java.lang.String decodeString(char[] a) {
    int i, l;
    for ( i = 0, l = a.length; i < l; i++ )
        a[i] ^= (i % 5 == 0 ? 113 : i % 5 == 1 ? 14 : i % 5 == 2 ? 4 : i % 5 == 3 ? 102 : 126);
    return new String(a).intern();
}
}
