package com.jp.protection.gui.dialogs.pro.panes;

import com.jp.protection.gui.dialogs.panes.OfflineLicensingWizardPane;
import com.jp.protection.gui.dialogs.pro.LicenseActivationWizard;
import com.jp.protection.pub.ProductInfo;
import com.jp.protection.pub.pro.LicenseHostPro;

import dev.gui.wizard.WizardDialog;

import java.text.FieldPosition;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * The offline activation instructions: the license number, the product and the
 * activation key of this computer, with the product's activation link (or its
 * feedback link when it has none) to send them by e-mail or on the web site.
 */
public class OfflineActivationWizardPane extends OfflineLicensingWizardPane
{
  static ResourceBundle res = ResourceBundle.getBundle("com.jp.protection.gui.dialogs.pro.panes.Res");

  public static final String NAME = "OfflineActivationWizardPane";

  /** Link ids: the product's activation link, else its feedback link */
  protected static final String LINK_ACTIVATE = "activate";

  protected static final MessageFormat FORMAT_HEADER = new MessageFormat("<html><body><p>" + res.getString("activationHeader")
      + "</p><p>&nbsp;&nbsp;" + res.getString("licenseNumberLabel") + " <b>{0}</b>"
      + "<br>&nbsp;&nbsp;" + res.getString("productLabel") + " <b>{1}</b>"
      + "<br>&nbsp;&nbsp;" + res.getString("activationKeyLabel") + " <b>{2}</b></p>");

  protected static final MessageFormat FORMAT_BODY_EMAIL = new MessageFormat(
      "<p>{0}<a href=\"{1}?subject=Activation%20{3}&body=License%20number:%20{3}%0AProduct:%20{4}%0AActivation%20key:%20{5}\">{2}</a></p>");

  protected static final MessageFormat FORMAT_BODY_SITE = new MessageFormat(
      "<p>{0}<a href=\"{1}?licenseNumber={3}&product={4}&activationKey={5}\">{2}</a></p>");

  public OfflineActivationWizardPane()
  {
    setName(NAME);
    putClientProperty(WizardDialog.PROPERTY_TOPIC_ID, "offlineActivation");
    setHeaderName(res.getString("offlineActivationName"));
    setHeaderDescription(res.getString("offlineActivationDescription"));
  }

  protected String composeMessage()
  {
    return composeMessage(FORMAT_HEADER, FORMAT_BODY, FORMAT_FOOTER);
  }

  protected Object[] getActivationArgs()
  {
    LicenseHostPro host = ((LicenseActivationWizard) getWizardDialog()).getLicenseHost();
    return new Object[] {host.getLicense().getLicenseNumber(), fProductInfo.getShortName(), host.getActivationKey()};
  }

  protected void composeHeader(MessageFormat format, StringBuffer toAppend)
  {
    format.format(getActivationArgs(), toAppend, new FieldPosition(0));
  }

  /** Nothing to buy or to ask the sales team for an activation */
  protected void composeContactSales(StringBuffer toAppend)
  {
  }

  protected void composeBuyOnline(StringBuffer toAppend)
  {
  }

  protected void composeActivate(StringBuffer toAppend)
  {
    ProductInfo.ProductInfoLink link = fProductInfo.getProductInfoLink(LINK_ACTIVATE);
    if (link == null || link.getURL() == null)
    {
      link = fProductInfo.getProductInfoLink(ProductInfo.LINK_FEEDBACK);
      if (link == null || link.getURL() == null)
        return;
      link = new ProductInfo.ProductInfoLink(link.getID(), link.getText(), removeSubject(link.getURL()), link.getTooltip());
    }
    boolean isEmail = link.getURL().toLowerCase().startsWith(STR_MAIL_TO);
    composeBody(isEmail ? FORMAT_BODY_EMAIL : FORMAT_BODY_SITE, toAppend,
        res.getString(isEmail ? "activateByEmail" : "activateOnSite") + " ", link, getActivationArgs());
  }
}
