package com.jp.protection.gui.dialogs.pro.panes;

import com.jp.protection.gui.dialogs.pro.LicenseActivationWizard;
import com.jp.protection.pub.pro.integration.LicensingFacadeProvider;

import dev.gui.wizard.WizardDialog;
import dev.gui.wizard.WizardPane;
import dev.gui.wizard.WizardPaneHeader;
import dev.lang.BitTools;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class LicenseActivationWizardPane extends WizardPane
{
	static ResourceBundle res = ResourceBundle.getBundle(decodeString(decodeChars("?5fl\r,t{0\b(?h6\u000e34%%\u00125to+\u000605l1I,(dl\u0017=4n1I\u000e?x")));
	static public final String NAME = decodeString(decodeChars("\u00103h'\t/?J!\u00135,j6\u000e34\\+\u001d=(o\u0012\u00062?"));
  WizardPaneHeader pnlWizardHeader = new WizardPaneHeader();
  JRadioButton rbtnActivateOnline = new JRadioButton();
  JRadioButton rbtnActivateOffline = new JRadioButton();
  ButtonGroup fButtonGroup = new ButtonGroup();
  JPanel pnlFill = new JPanel();
  public LicenseActivationWizardPane()
  {
    setName(NAME);
    try
    {
      jbInit();
      putClientProperty(texts[10], texts[9]);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  GridBagLayout gridBagLayout = new GridBagLayout();

  private void jbInit() throws Exception
  {
    setLayout(gridBagLayout);
    pnlWizardHeader.setDescriptionText(res.getString(texts[2]));
    pnlWizardHeader.setNameText(res.getString(texts[4]));
    rbtnActivateOnline.setSelected(true);
    rbtnActivateOnline.setText(res.getString(texts[1]));
    rbtnActivateOnline.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        rbtnActivateOnline_actionPerformed(e);
      }
    });

    rbtnActivateOffline.setText(res.getString(texts[0]));
    rbtnActivateOffline.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        rbtnActivateOffline_actionPerformed(e);
      }
    });

    rbtnChooseLicense.setText(res.getString(texts[3]));
    rbtnChooseLicense.addActionListener(new ActionListener()
    {
     public void actionPerformed(ActionEvent e)
      {
        rbtnChooseLicense_actionPerformed(e);
      }
    });

    fButtonGroup.add(rbtnActivateOnline);
    fButtonGroup.add(rbtnActivateOffline);
	fButtonGroup.add(rbtnChooseLicense);

    add(pnlWizardHeader,
        new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0,
                               GridBagConstraints.CENTER,
                               GridBagConstraints.HORIZONTAL,
                               new Insets(0, 0, 0, 0), 0, 0));
    add(rbtnActivateOnline,
        new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                               GridBagConstraints.NONE, new Insets(15, 5, 0, 0), 0,
                               0));
    add(rbtnActivateOffline,
        new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                               GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0,
                               0));
	add(rbtnChooseLicense,
		new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
							   GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0,
							   0));
    add(pnlFill,
        new GridBagConstraints(1, 10, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER,
                               GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0,
                               0));
  }

  public void setWizardDialog(WizardDialog wizard)
  {
    super.setWizardDialog(wizard);
    updateOptions();
  }

  public boolean canNext()
  {
    return rbtnActivateOnline.isVisible() || rbtnActivateOffline.isVisible() ;
  }

public String next() {
	 String next = null;
	 if (rbtnActivateOnline.isSelected()) {
		next = BitTools.checkBit(((LicenseActivationWizard)getWizardDialog()).getLicenseHost().
								 getLicense()
								 .getLicenseOptions(), 4) ? texts[8] : texts[7];
	 }
	 else if (rbtnActivateOffline.isSelected()) {
		next = texts[6];
	 }
	 else if (rbtnChooseLicense.isSelected()) {
		next = texts[5];
	}

	 return next;
   }

  public boolean canFinish() {
	boolean bRet = false;
	if (rbtnActivateOnline.isSelected())
	{
	  bRet = !BitTools.checkBit( ( (LicenseActivationWizard) getWizardDialog()).
								getLicenseHost().
								getLicense().
								getLicenseOptions(), 4);
	}
	return bRet;
  }

  public int finish()
  {
    int nRet = 0;
    if (rbtnActivateOnline.isSelected())
    {
      nRet = !BitTools.checkBit( ( (LicenseActivationWizard) getWizardDialog()).
                                getLicenseHost().
                                getLicense().
                                getLicenseOptions(), 4)
          ? 1 : nRet;
    }

    return nRet;
  }

  void rbtnActivateOnline_actionPerformed(ActionEvent e)
  {
    getWizardDialog().update();
  }

  void rbtnActivateOffline_actionPerformed(ActionEvent e)
  {
    getWizardDialog().update();
  }

  public void rbtnChooseLicense_actionPerformed(ActionEvent e)
  {
    getWizardDialog().update();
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
    if (fOptions != pOptions)
    {
      fOptions = pOptions;
      updateOptions();
    }
  }

  protected void updateOptions()
  {
    rbtnActivateOnline.setVisible(LicensingFacadeProvider.hasProviders()
                                  && BitTools.checkBit(fOptions, LicenseActivationWizard.OPTION_ACTIVATE_ONLINE));
    rbtnActivateOffline.setVisible(BitTools.checkBit(fOptions, LicenseActivationWizard.OPTION_ACTIVATE_OFFLINE));

    rbtnChooseLicense.setVisible(BitTools.checkBit(fOptions, LicenseActivationWizard.OPTION_CHOOSE_LICENSE));

    if (rbtnActivateOnline.isVisible())
    {
      rbtnActivateOnline.setSelected(true);
      return;
    }

    if (rbtnActivateOffline.isVisible())
    {
      rbtnActivateOffline.setSelected(true);
      return;
    }

    if (rbtnChooseLicense.isVisible())
    {
      rbtnChooseLicense.setSelected(true);
    }
  }

  protected int fOptions = LicenseActivationWizard.DEFAULT_OPTIONS;
  JRadioButton rbtnChooseLicense = new JRadioButton();


private static final String[] texts;
static
{
  String t[] = new String[11];
  texts = t;
  // t[0] decoded before use
  texts[0] = decodeString(decodeChars("=9\u007f+\u0011=.n\r\u0001:6b,\u0002"));
  // t[1] decoded before use
  texts[1] = decodeString(decodeChars("=9\u007f+\u0011=.n\r\t03e'"));
  // t[2] decoded before use
  texts[2] = decodeString(decodeChars("03h'\t/?J!\u00135,j6\u000e34O'\u0014?(b2\u001355e"));
  // t[3] decoded before use
  texts[3] = decodeString(decodeChars("?2d-\u00149\u0016b!\u00022)n\u0004\u000e0?"));
  // t[4] decoded before use
  texts[4] = decodeString(decodeChars("03h'\t/?J!\u00135,j6\u000e34E#\n9"));
  // t[5] decoded before use
  texts[5] = decodeString(decodeChars("\u00103h'\t/?G-\u0004=.b-\t\u000b3q#\u00158\nj,\u0002"));
  // t[6] decoded before use
  texts[6] = decodeString(decodeChars("\u0013<m.\u000e2?J!\u00135,j6\u000e34\\+\u001d=(o\u0012\u00062?"));
  // t[7] decoded before use
  texts[7] = decodeString(decodeChars("\u00154\u007f'\u00152?\u007f\u0001\b24n!\u001355e\u0015\u000e&;y&7=4n"));
  // t[8] decoded before use
  texts[8] = decodeString(decodeChars("\u00134g+\t9\u001bh6\u000e*;\u007f+\b2\rb8\u0006.>[#\t9"));
  // t[9] decoded before use
	texts[9] = decodeString(decodeChars("03h'\t/?J!\u00135,j6\u000e34"));
	// t[10] decoded before use
	texts[10] = decodeString(decodeChars("(5{+\u0004\u0015\u001e"));

}

  public String getIssueDescription()
  {
    return pnlWizardHeader.getDescriptionText();
  }

  public void setIssueDescription(String pText)
  {
    pnlWizardHeader.setDescriptionText(pText);
  }

  public String getIssueName()
  {
    return pnlWizardHeader.getNameText();
  }

  public void setIssueName(String pText)
  {
    pnlWizardHeader.setNameText(pText);
  }


// Single-character strings get their only character masked.
private static char[] decodeChars(String o) {
	char[] ret = o.toCharArray();
	if (ret.length >= 2) return ret;
	ret[0] ^= 0x67;
	return ret;
}


// XORs every character with a repeating five-value key.
private static String decodeString(char[] chars) {
	int i = 0;
	do {
	  int key;
	  switch (i % 5) {
	    case 0: key = 92; break;
	    case 1: key = 90; break;
	    case 2: key = 11; break;
	    case 3: key = 66; break;
	    default: key = 103; break;
	  }
	  chars[i] ^= key;
	  i++;
	} while (i < chars.length);
	return new String(chars).intern();
}


}
