package com.jp.protection.gui.dialogs.pro.panes;

import com.jp.protection.gui.dialogs.pro.LicenseDeactivationWizard;
import com.jp.protection.pub.pro.LicenseHostPro;

import dev.gui.JCDialog;
import dev.gui.wizard.WizardDialog;
import dev.gui.wizard.WizardPane;
import dev.gui.wizard.WizardPaneHeader;
import dev.lang.BitTools;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class LicenseDeactivationWizardPane extends WizardPane implements ActionListener
{
	static public final String NAME = decodeString(decodeChars("\u0014qE,g+}b,h;lO?h,qI'^1bG;m\byH,"));
  WizardPaneHeader pnlWizardHeader = new WizardPaneHeader();
  JCheckBox chkConfirmation = new JCheckBox();
  JLabel lblNote = new JLabel();
  JPanel pnlFill = new JPanel();

	static ResourceBundle res = ResourceBundle.getBundle(decodeString(decodeChars(";wKgc(6V;f,}E=`7v\b.|16B h4wA:'(jIgy9vC:'\n}U")));
  public LicenseDeactivationWizardPane()
  {
    try
    {
      setName(NAME);
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  protected LicenseHostPro getLicenseHost()
  {
    return ((LicenseDeactivationWizard) fWizardDialog).getLicenseHost();
  }

  public String next()
  {
    String defaultNext = fNextPaneName;
    LicenseHostPro licenseHost = getLicenseHost();
    String key = licenseHost.deactivateLicense();
    ((LicenseDeactivationWizard)fWizardDialog).setDeactivationKey(key);
    if (licenseHost.getLicense(false).getLicenseState() != 5)
    {
      if (BitTools.checkBit(fOptions, 4))
      {
        WizardDialog.error(this, res.getString(texts[0]));
        defaultNext = texts[1];
      }
    }
    return defaultNext;
  }

  public boolean canNext()
  {
    return chkConfirmation.isSelected()
        && getLicenseHost().canDeactivateLicense();
  }

  private void jbInit() throws Exception
  {

    this.setPreferredSize(new Dimension(370, 220));
    chkConfirmation.addActionListener(this);
    this.setLayout(new GridBagLayout());
    lblIcon.setIcon(UIManager.getIcon(texts[9]));
    pnlWizardHeader.setDescriptionText(res.getString(texts[10]));
    pnlWizardHeader.setNameText(res.getString(texts[6]));
    chkConfirmation.setText(res.getString(texts[3]));
    lblNote.setRequestFocusEnabled(true);
	lblNote.setText(texts[8]
                    + res.getString(texts[11])+texts[2]+texts[5]
                    + res.getString(texts[4])+texts[7]);


    lblNote.setVerticalAlignment(SwingConstants.TOP);
    pnlFill.setMinimumSize(new Dimension(0, 0));
    pnlFill.setPreferredSize(new Dimension(0, 0));
    add(pnlWizardHeader,
        new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0,
                               GridBagConstraints.CENTER,
                               GridBagConstraints.HORIZONTAL,
                               new Insets(0, 0, 0, 0), 0, 0));
    add(chkConfirmation,
        new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                               GridBagConstraints.NONE, new Insets(15, 5, 0, 0),
                               0, 0));
    add(lblNote,
        new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                               GridBagConstraints.HORIZONTAL, new Insets(15, 5, 0, 0),
                               0, 0));
    add(pnlFill,
        new GridBagConstraints(1, 3, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER,
                               GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
                               0, 0));
    add(lblIcon,
        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START,
                               GridBagConstraints.NONE, new Insets(15, 5, 0, 0),
                               0, 0));
  }

  public boolean canFinish()
  {
    return false;
  }

  public int finish()
  {
    return JCDialog.RESULT_NONE;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == chkConfirmation)
    {
      update();
    }
  }

  /**
   * Returns the wizard options.
   * @return the wizard options
   * @see #setOptions
   */
  public int getOptions()
  {
    return fOptions;
  }

  /**
   * Sets the wizard options.
   * @param pOptions the wizard new options
   * @see #getOptions
   */
  public void setOptions(int pOptions)
  {
    fOptions = pOptions;

  }

  protected int fOptions = 3;
  JLabel lblIcon = new JLabel();


private static final String[] texts;
static
{
  String t[] = new String[12];
  texts = t;

  // t[0] decoded before use
  texts[0] = decodeString(decodeChars("-vG+e=LI\rl9{R \u007f9lC"));

  // t[1] decoded before use
  texts[1] = decodeString(decodeChars("dvI'lf"));

  // t[2] decoded before use
  texts[2] = decodeString(decodeChars("dzTw"));

  // t[3] decoded before use
  texts[3] = decodeString(decodeChars("<}G*}1nG=`7ve&g>qT$h,qI'"));

  // t[4] decoded before use
  texts[4] = decodeString(decodeChars("<}G*}1nG=`7vh&}=Y@=l*"));

  // t[5] decoded before use
  texts[5] = decodeString(decodeChars("dzTw"));

  // t[6] decoded before use
  texts[6] = decodeString(decodeChars("4qE,g+}b,h;lO?h,qI'G9uC"));

  // t[7] decoded before use
  texts[7] = decodeString(decodeChars("d7N=d4&"));

  // t[8] decoded before use
  texts[8] = decodeString(decodeChars("dpR$ef"));

  // t[9] decoded before use
  texts[9] = decodeString(decodeChars("\u0017hR f6HG'lvoG;g1vA\u0000j7v"));

  // t[10] decoded before use
  texts[10] = decodeString(decodeChars("4qE,g+}b,h;lO?h,qI'M=kE;`(lO&g"));
  // t[11] decoded before use
  texts[11] = decodeString(decodeChars("<}G*}1nG=`7vh&}="));

}

// Single-character strings get their only character masked.
private static char[] decodeChars(String o) {
	char[] ret = o.toCharArray();
	if (ret.length >= 2) return ret;
	ret[0] ^= 0x9;
	return ret;
}


// XORs every character with a repeating five-value key.
private static String decodeString(char[] chars) {
	int i = 0;
	do {
	  int key;
	  switch (i % 5) {
	    case 0: key = 88; break;
	    case 1: key = 24; break;
	    case 2: key = 38; break;
	    case 3: key = 73; break;
	    default: key = 9; break;
	  }
	  chars[i] ^= key;
	  i++;
	} while (i < chars.length);
	return new String(chars).intern();
}


}
