package com.jp.gui;

import dev.gui.HyperlinkLabel;
import dev.util.StringUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class AboutPanel extends JPanel
{
	public static final String N_A;
	public static final Color ALERT_COLOR = Color.red;
	protected JLabel lblLogo = new JLabel();
	protected JLabel lblProductName = new ProductNameLabel(this);
	protected JPanel pnlLicense = new JPanel();
	protected JLabel lblNumber = new JLabel();
	protected JLabel lblExpires = new JLabel();
	protected JLabel lblIssued = new JLabel();
	protected JLabel lblLicense = new JLabel();
	protected Border border1;
	protected JLabel lblLicenseValue = new JLabel();
	protected JLabel lblIssuedValue = new JLabel();
	protected JLabel lblExpiresValue = new JLabel();
	protected JPanel pnlWarning = new JPanel();
	protected JTextArea txtNote = new NoteTextArea(this);
	protected BorderLayout borderLayout1 = new BorderLayout();
	protected JTextField fldNumberValue = new LicenseNumberField(this);
	protected JLabel lblComments = new JLabel();
	protected HyperlinkLabel lblFeedback = new HyperlinkLabel();
	protected JPanel pnlCopyright = new JPanel();
	protected JLabel lblCopyright = new JLabel();
	protected HyperlinkLabel lblSiteURL = new HyperlinkLabel();
	protected JLabel lblRights = new JLabel();
	protected HyperlinkLabel lblShowLicense = new HyperlinkLabel();
	protected FlowLayout flowLayout1 = new FlowLayout();
	GridBagLayout gridBagLayout = new GridBagLayout();
	protected LicenseDelegate fLicenseDelegate;
	JLabel lblLicensedTo = new JLabel();
	JLabel lblLicensedToValue = new JLabel();

	public AboutPanel()
	{
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public String getNoteText()
	{
		return txtNote.getText();
	}

	public void setNoteText(String noteText)
	{
		txtNote.setText(noteText);
	}

	public int getNoteRows()
	{
		return txtNote.getRows();
	}

	public void setNoteRows(int rows)
	{
		txtNote.setRows(rows);
	}

	private void jbInit() throws Exception
	{
		border1 = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(142,142,142));
		setLayout(gridBagLayout);
		pnlLicense.setLayout(new GridBagLayout());
		lblNumber.setText(res.getString(strs[21]));
		lblExpires.setText(res.getString(strs[20]));
		lblIssued.setText(res.getString(strs[16]));
		lblLicense.setText(res.getString(strs[15]));
		pnlLicense.setVisible(false);
		pnlLicense.setBorder(BorderFactory.createEtchedBorder());
		pnlLicense.setVerifyInputWhenFocusTarget(true);
		pnlWarning.setBorder(BorderFactory.createEtchedBorder());
		pnlWarning.setLayout(borderLayout1);
		txtNote.setFont(new Font(strs[8], Font.PLAIN, 9));
		txtNote.setForeground(UIManager.getColor(strs[10]));
		txtNote.setEditable(false);
		txtNote.setMargin(new Insets(2, 2, 0, 0));
		txtNote.setText(res.getString(strs[5]));
		txtNote.setLineWrap(true);
		txtNote.setRows(4);
		txtNote.setWrapStyleWord(true);
		fldNumberValue.setEditable(false);
		fldNumberValue.setText(strs[18]);
		lblComments.setText(res.getString(strs[24]));
		lblFeedback.setForeground(Color.blue);
		lblFeedback.setToolTipText(res.getString(strs[3]));
		lblFeedback.setText(strs[11]);
		lblFeedback.setHyperlinkURL(strs[7]);
		lblFeedback.setHyperlinkColor(Color.red);
		lblCopyright.setText(res.getString(strs[17])
				+ Calendar.getInstance().get(Calendar.YEAR)
				+ strs[6]);
		lblSiteURL.setForeground(Color.blue);
		lblSiteURL.setToolTipText(res.getString(strs[19]));
		lblSiteURL.setText(strs[23]);
		lblSiteURL.setHyperlinkColor(Color.red);
		lblSiteURL.setHyperlinkURL(strs[23]);
		lblRights.setToolTipText("");
		lblRights.setText(res.getString(strs[14]));
		lblShowLicense.setForeground(Color.blue);
		lblShowLicense.setText(res.getString(strs[1]));
		lblShowLicense.setHyperlinkColor(Color.red);
		lblShowLicense.addMouseListener(new ShowLicenseMouseListener(this));
		pnlCopyright.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout1.setHgap(5);
		flowLayout1.setVgap(0);
		lblLicenseValue.setText(strs[4]);
		lblIssuedValue.setText(strs[22]);
		lblExpiresValue.setVisible(true);
		lblExpiresValue.setText(strs[22]);
		lblProductName.setText(strs[0]);
		lblLogo.setIcon(new ImageIcon((aboutPanelClass == null
				? (aboutPanelClass = classForName(strs[9])) : aboutPanelClass)
				.getResource(strs[12])));
		lblLicensedTo.setText(res.getString(strs[13]));
		lblLicensedToValue.setText(strs[25]);
		add(lblLogo,new GridBagConstraints(0,0,1,2,0.0,0.0,GridBagConstraints.LINE_START,
				GridBagConstraints.NONE,new Insets(5,5,5,5),0,0));
		add(lblProductName,new GridBagConstraints(1,0,3,1,0.0,0.0,GridBagConstraints.LINE_START,
				GridBagConstraints.NONE,new Insets(5,5,5,0),0,0));

		add(pnlLicense,new GridBagConstraints(0,2,5,1,100.0,0.0,GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL,new Insets(0,5,5,5),0,0));
		pnlLicense.add(lblLicense,new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.LINE_START,
				GridBagConstraints.NONE,new Insets(0,5,0,0),40,0));
		pnlLicense.add(lblLicenseValue,new GridBagConstraints(1,0,1,1,0.0,0.0,GridBagConstraints.LINE_START,
				GridBagConstraints.NONE,new Insets(0,5,0,0),0,0));
		pnlLicense.add(lblIssued,new GridBagConstraints(0,1,1,1,0.0,0.0,GridBagConstraints.LINE_START,
				GridBagConstraints.NONE,new Insets(5,5,0,0),27,0));
		pnlLicense.add(lblIssuedValue,new GridBagConstraints(1,1,2,1,0.0,0.0,GridBagConstraints.LINE_START,
				GridBagConstraints.HORIZONTAL,new Insets(5,5,0,0),0,0));
		pnlLicense.add(lblNumber,new GridBagConstraints(0,4,1,1,0.0,0.0,GridBagConstraints.LINE_START,
				GridBagConstraints.NONE,new Insets(5,5,0,0),0,0));
		pnlLicense.add(fldNumberValue,new GridBagConstraints(1,4,2,1,1.0,0.0,GridBagConstraints.LINE_START,
				GridBagConstraints.HORIZONTAL,new Insets(5,5,0,5),0,0));
		pnlLicense.add(lblShowLicense,new GridBagConstraints(2,0,1,1,0.0,0.0,GridBagConstraints.LINE_END,
				GridBagConstraints.NONE,new Insets(0,5,0,5),0,0));
		pnlLicense.add(lblLicensedTo,new GridBagConstraints(0,3,1,1,0.0,0.0,GridBagConstraints.LINE_START,
				GridBagConstraints.NONE,new Insets(5,5,0,0),0,0));
		pnlLicense.add(lblLicensedToValue,new GridBagConstraints(1,3,2,1,0.0,0.0,GridBagConstraints.LINE_START,
				GridBagConstraints.HORIZONTAL,new Insets(5,5,0,5),0,0));
		pnlLicense.add(lblExpires,new GridBagConstraints(0,2,1,1,0.0,0.0,GridBagConstraints.LINE_START,
				GridBagConstraints.NONE,new Insets(5,5,0,0),0,0));
		pnlLicense.add(lblExpiresValue,new GridBagConstraints(1,2,2,1,0.0,0.0,GridBagConstraints.LINE_START,
				GridBagConstraints.HORIZONTAL,new Insets(5,5,0,5),0,0));

		add(pnlWarning,new GridBagConstraints(0,4,5,1,0.0,0.0,GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL,new Insets(5,5,5,5),0,0));
		pnlWarning.add(txtNote,strs[2]);
		add(lblComments,new GridBagConstraints(1,1,1,1,0.0,0.0,GridBagConstraints.LINE_START,
				GridBagConstraints.NONE,new Insets(0,5,5,0),0,0));
		add(pnlCopyright,new GridBagConstraints(0,3,3,1,100.0,0.0,GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL,new Insets(0,5,0,5),0,0));
		pnlCopyright.add(lblCopyright,null);
		pnlCopyright.add(lblSiteURL,null);
		pnlCopyright.add(lblRights,null);
		add(lblFeedback,new GridBagConstraints(2,1,1,1,0.0,0.0,GridBagConstraints.LINE_START,
				GridBagConstraints.NONE,new Insets(0,5,5,5),0,0));
	}

	public String getProductName()
	{
		return lblProductName.getText();
	}

	public void setProductName(String product)
	{
		lblProductName.setText(product);
	}

	public String getFeedbackText()
	{
		return lblFeedback.getText();
	}

	public void setFeedbackText(String feedbackText)
	{
		lblFeedback.setText(feedbackText);
	}

	public String getFeedbackTooltipText()
	{
		return lblFeedback.getToolTipText();
	}

	public void setFeedbackTooltipText(String feedbackToolTipText)
	{
		lblFeedback.setToolTipText(feedbackToolTipText);
	}

	public String getFeedbackURL()
	{
		return lblFeedback.getHyperlinkURL();
	}

	public void setFeedbackURL(String feedbackURL)
	{
		lblFeedback.setHyperlinkURL(feedbackURL);
	}

	public String getSiteText()
	{
		return lblSiteURL.getText();
	}

	public void setSiteText(String siteText)
	{
		lblSiteURL.setText(siteText);
		if (lblSiteURL.getHyperlinkURL() == null)
		{
			lblSiteURL.setHyperlinkURL(siteText);
		}
	}

	public String getSiteTooltipText()
	{
		return lblSiteURL.getToolTipText();
	}

	public void setSiteTooltipText(String siteToolTipText)
	{
		lblSiteURL.setToolTipText(siteToolTipText);
	}

	public String getSiteURL()
	{
		return lblSiteURL.getHyperlinkURL();
	}

	public void setSiteURL(String siteURL)
	{
		lblSiteURL.setHyperlinkURL(siteURL);
		if (lblSiteURL.getText() == null)
		{
			lblSiteURL.setText(siteURL);
		}
	}

	public String getCopyright()
	{
		return lblCopyright.getText();
	}

	public void setCopyright(String copyright)
	{
		lblCopyright.setText(copyright);
	}

	public Icon getLogoIcon()
	{
		return lblLogo.getIcon();
	}

	public void setLogoIcon(Icon icon)
	{
		lblLogo.setIcon(icon);
	}

	protected Color getLabelForeground()
	{
		return UIManager.getColor(strs[10]);
	}

	public LicenseDelegate getLicenseDelegate()
	{
		return fLicenseDelegate;
	}

	public void setLicenseDelegate(LicenseDelegate licenseDelegate)
	{
		fLicenseDelegate = licenseDelegate;
		if (fLicenseDelegate != null)
		{
			pnlLicense.setVisible(true);
			if (fLicenseDelegate.isLicenseAvailable())
			{
				fldNumberValue.setText(fLicenseDelegate.getLicenseNumber());
				lblIssuedValue.setText(fLicenseDelegate.getLicenseIssueInfo());
				String strExpire = fLicenseDelegate.getLicenseExpireInfo();
				if (strExpire != null)
				{
					lblExpires.setVisible(true);
					lblExpiresValue.setVisible(true);
					lblExpiresValue.setText(strExpire);
				}
				else
				{
					lblExpires.setVisible(false);
					lblExpiresValue.setVisible(false);
				}
				if (!fLicenseDelegate.isLicenseOK() || !fLicenseDelegate.isLicenseAccepted())
				{
					lblLicenseValue.setForeground(ALERT_COLOR);
				}
				else
				{
					lblLicenseValue.setForeground(getLabelForeground());
				}
				String strLicense = fLicenseDelegate.getLicenseType();
				if (strLicense == null) strLicense = "";
				else strLicense += " ";
				if (fLicenseDelegate.getLicenseState() != null)
					strLicense += fLicenseDelegate.getLicenseState();
				lblLicenseValue.setText(strLicense);
				if (!StringUtils.noValue(fLicenseDelegate.getLicenseText()))
				{
					lblShowLicense.setText(fLicenseDelegate.isLicenseAccepted()
							? res.getString(strs[1])
							: res.getString(strs[26]));
					lblShowLicense.setEnabled(true);
				}
				else
				{
					lblShowLicense.setText(null);
					lblShowLicense.setEnabled(false);
				}
				lblLicensedToValue.setText(fLicenseDelegate.getLicenseOwner());
				boolean visibleState = !StringUtils.noValue(fLicenseDelegate.getLicenseOwner());
				lblLicensedToValue.setVisible(visibleState);
				lblLicensedTo.setVisible(visibleState);
			}
			else
			{
				fldNumberValue.setText(N_A);
				lblIssuedValue.setText(N_A);
				lblExpiresValue.setText(N_A);
				lblLicensedToValue.setText(N_A);
				lblLicenseValue.setText(res.getString(strs[27]));
				lblLicenseValue.setForeground(ALERT_COLOR);
				lblShowLicense.setText(null);
				lblShowLicense.setEnabled(false);
			}
		}
		else pnlLicense.setVisible(false);
	}

	void lblShowLicense_mouseClicked(MouseEvent e)
	{
		if (fLicenseDelegate == null) return;
		if (fLicenseDelegate.isLicenseAccepted())
		{
			LicenseAcceptanceDialog.viewLicense(this,null,fLicenseDelegate.getLicenseText());
		}
		else
		{
			if (LicenseAcceptanceDialog.acceptLicense(this,null,fLicenseDelegate.getLicenseText()))
			{
				fLicenseDelegate.acceptLicense();
				setLicenseDelegate(fLicenseDelegate);
			}
		}
	}

	static ResourceBundle res = ResourceBundle.getBundle(decode(toChars("@y%E?S8/\u001e<\rD-\u0018")));

	static
	{
		N_A = res.getString(decode(toChars("MI)")));
	}

	static Class aboutPanelClass;

	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public interface LicenseDelegate
	{
		public boolean isLicenseAvailable();

		public String getLicenseNumber();

		public String getLicenseIssueInfo();

		public boolean isLicenseOK();

		public String getLicenseState();

		public String getLicenseType();

		public String getLicenseOwner();

		public boolean isLicenseAccepted();

		public String getLicenseExpireInfo();

		public String getLicenseText();

		public void acceptLicense();
	}

	private static final String[] strs = {
		decode(toChars("sd'\u000f @bh%4Ns")),
		decode(toChars("U\u007f-\u001c\nO\u007f+\u000e;Ps")),
		decode(toChars("`s&\u001f0Q")),
		decode(toChars("Es-\u000f7Bu#4!Ly$\u001f<S")),
		decode(toChars("m9\t")),
		decode(toChars("My<\u000e")),
		decode(toChars("Z")),
		decode(toChars("Nw!\u0007!L,.\u000e0Gt)\b>cs0\n8Sz-E6L{")),
		decode(toChars("g\u007f)\u0007:D")),
		decode(toChars("@y%E?S8/\u001e<\rW*\u0004 WF)\u00050O")),
		decode(toChars("ow*\u000e9\rp'\u00190Dd'\u001e;G")),
		decode(toChars("es-\u000f7Bu#")),
		decode(toChars("J{)\f0P9$\u00042L88\u00052")),
		decode(toChars("O\u007f+\u000e;Ps,4!L")),
		decode(toChars("Q\u007f/\u0003!P")),
		decode(toChars("O\u007f+\u000e;Ps")),
		decode(toChars("Je;\u001e0G")),
		decode(toChars("@y8\u0012'Jq \u001f")),
		decode(toChars("m9\t")),
		decode(toChars("P\u007f<\u000e\nWy'\u0007!Jf")),
		decode(toChars("Fn8\u0002'Fe")),
		decode(toChars("Mc%\t0Q")),
		decode(toChars("m9\t")),
		decode(toChars("Kb<\u001bo\f9?\u001c\"\rs0\n8Sz-E6L{")),
		decode(toChars("@y%\u00060Mb;")),
		decode(toChars("m9\t")),
		decode(toChars("Bu+\u000e%WI$\u00026Fx;\u000e")),
		decode(toChars("O\u007f+\u000e;Ps\u0017\u0005:WI)\u001d4Jz)\t9F"))
	};

	// First step of restoring an obfuscated literal: single-character strings get their char masked
	private static char[] toChars(String str)
	{
		char [] chars = str.toCharArray();
		while (chars.length < 2)
		{
			if (chars.length == 0) continue;
			chars[0] ^= 0x55;
			break;
		}
		return chars;
	}

	// Second step: every char is masked with a key repeating every five positions
	private static String decode(char [] chars)
	{
		for (int i = 0; i < chars.length; i++)
		{
			chars[i] ^= (i % 5 == 0) ? '#' : ((i % 5 == 1) ? 0x16 :
					((i % 5 == 2) ? '\110' : ((i % 5 == 3) ? 'k' : 'U'))) ;
		}
		return new String(chars).intern();
	}
}
