package com.jp.protection.gui.dialogs.panes;

import com.jp.protection.gui.dialogs.LicensingWizard;
import com.jp.protection.pub.ProductInfo;
import com.jp.protection.pub.pro.integration.LicensingFacadeProvider;
import com.jp.protection.pub.pro.lserver.LicensingServiceProviderFactory;

import dev.gui.JCDialog;
import dev.gui.wizard.WizardPane;
import dev.gui.wizard.WizardPaneHeader;
import dev.lang.BitTools;
import dev.util.StringUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

public class LicensingWizardPane extends WizardPane {
	
	public static final String NAME = fromXorChars(toXorChars("iK\u0017\"rVK\u001a KLX\u00155xuC\u001a\""));
	protected WizardPaneHeader pnlHeader = new WizardPaneHeader();
	protected JRadioButton rbtnGetLS = new JRadioButton();
	protected JRadioButton rbtnSpecifyFile = new JRadioButton();
	protected JRadioButton rbtnRequestOffline = new JRadioButton();
	protected JRadioButton rbtnRequestEvaluation = new JRadioButton();
	protected ButtonGroup fButtonGroup = new ButtonGroup();

	public LicensingWizardPane() {
		this.setName(NAME);
		try {
			jbInit();
			this.putClientProperty(strings[13], strings[14]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean canFinish() {
		return false;
	}

	public int finish() {
		return JCDialog.RESULT_NONE;
	}

	public boolean canNext() {
		return true;
	}

	public static boolean flag = false;

	public int getSelectedOperation() {
		int operation = OPERATION_NONE;
		boolean b = flag;
		if (rbtnSpecifyFile.isSelected()) {
			operation = OPERATION_CHOOSE_FILE;
			if (!b)
				return operation;
		}
		if (rbtnRequestEvaluation.isSelected()) {
			operation = OPERATION_GET_EVAL;
			if (!b)
				return operation;
		}
		if (rbtnRequestOffline.isSelected()) {
			operation = OPERATION_GET_OFFLINE;
			if (!b)
				return operation;
		}
		if (rbtnEnterSerialNumber.isSelected()) {
			operation = OPERATION_GET_BY_S_N;
			if (!b)
				return operation;
		}
		if (rbtnGetLS.isSelected()) {
			operation = OPERATION_GET_FROM_LS;
		}
		return operation;
	}


	public String next() {
		String next = null;
		if (rbtnSpecifyFile.isSelected()) {
			next = strings[2];
		} else if (rbtnRequestEvaluation.isSelected()) {
			next = strings[1];
		} else if (rbtnRequestOffline.isSelected()) {
			next = strings[4];
		} else if (rbtnEnterSerialNumber.isSelected()) {
			next = strings[3];
		} else if (rbtnGetLS.isSelected()) {
			next = strings[0];
		}

		return next;
	}

	public String getIssueDescription() {
		return pnlHeader.getDescriptionText();
	}

	public void setIssueDescription(String issueDescription) {
		pnlHeader.setDescriptionText(issueDescription);
	}

	public String getIssueName() {
		return pnlHeader.getNameText();
	}

	public void setIssueName(String nameIssue) {
		pnlHeader.setNameText(nameIssue);
	}

	public boolean isRequestEvalEnabled() {
		return BitTools.checkBit(fOptions, LicensingWizard.OPTION_ALLOW_EVAL);
	}

	public void setRequestEvalEnabled(boolean enabled) {
		setOptions(BitTools.toggleBit(fOptions, LicensingWizard.OPTION_ALLOW_EVAL, enabled));
	}

	public boolean isEnterSerialNumberEnabled() {
		return BitTools.checkBit(fOptions, LicensingWizard.OPTION_ALLOW_S_N);
	}

	public void setEnterSerialNumberEnabled(boolean enabled) {
		setOptions(BitTools.toggleBit(fOptions, LicensingWizard.OPTION_ALLOW_S_N, enabled));
	}


	GridBagLayout gridBagLayout = new GridBagLayout();
	protected JComponent fSelected;

	private void jbInit() throws Exception {
		this.setLayout(gridBagLayout);
		pnlHeader.setDescriptionText(res.getString(strings[10]));
		pnlHeader.setNameText(res.getString(strings[12]));
		rbtnGetLS.setText(res.getString(strings[9]));
		rbtnGetLS.setVisible(false);
		rbtnGetLS.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rbtnGetLS_actionPerformed(e);
			}
		});
		rbtnRequestOffline.setText(res.getString(strings[7]));
		rbtnRequestOffline.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rbtnRequestOffline_actionPerformed(e);
			}
		});
		rbtnSpecifyFile.setSelected(true);
		rbtnSpecifyFile.setText(res.getString(strings[11]));
		rbtnSpecifyFile.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rbtnSpecifyFile_actionPerformed(e);
			}
		});
		rbtnRequestEvaluation.setVisible(false);
		rbtnRequestEvaluation.setText(res.getString(strings[6]));
		rbtnRequestEvaluation.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rbtnRequestEvaluation_actionPerformed(e);
			}
		});
		pnlFill.setMinimumSize(new Dimension(0, 0));
		rbtnEnterSerialNumber.setVisible(false);
		rbtnEnterSerialNumber.setText(res.getString(strings[8]));
		rbtnEnterSerialNumber.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rbtnEnterSerialNumber_actionPerformed(e);
			}
		});
		pnlGap.setMinimumSize(new Dimension(0, 0));
		pnlGap.setPreferredSize(new Dimension(1, 15));
		this.add(pnlHeader, new GridBagConstraints(0, 0, 3, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		this.add(rbtnGetLS, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		this.add(rbtnEnterSerialNumber, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		this.add(rbtnSpecifyFile, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		this.add(rbtnRequestEvaluation, new GridBagConstraints(0, 11, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		this.add(rbtnRequestOffline, new GridBagConstraints(0, 12, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		fButtonGroup.add(rbtnRequestOffline);
		fButtonGroup.add(rbtnSpecifyFile);
		fButtonGroup.add(rbtnRequestEvaluation);
		fButtonGroup.add(rbtnGetLS);
		this.add(pnlFill, new GridBagConstraints(2, 21, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
		fButtonGroup.add(rbtnEnterSerialNumber);
		this.add(pnlGap, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	}

	public boolean isRequestExtEvaluation() {
		return fRequestExtEvaluation;
	}

	public void setRequestExtEvaluation(boolean fRequestExtEvaluation) {
		if (this.fRequestExtEvaluation != fRequestExtEvaluation) {
			this.fRequestExtEvaluation = fRequestExtEvaluation;
			rbtnRequestEvaluation.setText(this.fRequestExtEvaluation ? res.getString(strings[5]) : res.getString(strings[6]));
		}
	}

	protected boolean fRequestExtEvaluation = false;

	protected ProductInfo fProductInfo;
	
	public int getOptions() {
		return fOptions;
	}

	public void setOptions(int options) {
		if (fOptions != options) {
			fOptions = options;
			updateOptions();
		}
	}

	// Option bits: 2 evaluation, 4 extended evaluation, 8 serial number, 16 offline request, 32 licensing server
	protected int fOptions = LicensingWizard.DEFAULT_OPTIONS;

	protected void updateOptions() {
		boolean b = flag;
		boolean bLicenseManagerProviderExists = LicensingFacadeProvider.hasProviders();
		rbtnGetLS.setVisible(LicensingServiceProviderFactory.getInstance().hasProviders() && BitTools.checkBit(fOptions, LicensingWizard.OPTION_ALLOW_GETTING_LS));
		rbtnEnterSerialNumber.setVisible(bLicenseManagerProviderExists && BitTools.checkBit(fOptions, LicensingWizard.OPTION_ALLOW_S_N));
		rbtnRequestOffline.setVisible(BitTools.checkBit(fOptions, LicensingWizard.OPTION_ALLOW_OFFLINE));
		if (fRequestExtEvaluation) {
			rbtnRequestEvaluation.setVisible(bLicenseManagerProviderExists && BitTools.checkBit(fOptions, LicensingWizard.OPTION_ALLOW_EXT_EVAL));
			rbtnRequestEvaluation.setText(res.getString(strings[6]));
			if (b) {
				rbtnRequestEvaluation.setVisible(bLicenseManagerProviderExists && BitTools.checkBit(fOptions, LicensingWizard.OPTION_ALLOW_EVAL));
				rbtnRequestEvaluation.setText(res.getString(strings[5]));
			}
		} else {
			rbtnRequestEvaluation.setVisible(bLicenseManagerProviderExists && BitTools.checkBit(fOptions, LicensingWizard.OPTION_ALLOW_EVAL));
			rbtnRequestEvaluation.setText(res.getString(strings[5]));
		}
		if (StringUtils.skipFlag) {
			flag = !b;
		}
	}

	public static final int OPERATION_NONE = 0;
	public static final int OPERATION_CHOOSE_FILE = 1;
	public static final int OPERATION_GET_EVAL = 2;
	public static final int OPERATION_GET_BY_S_N = 3;
	public static final int OPERATION_GET_OFFLINE = 4;
	public static final int OPERATION_GET_FROM_LS = 5;

	void rbtnRequestOffline_actionPerformed(ActionEvent e) {
		update();
		fSelected = rbtnRequestOffline;
	}

	void rbtnSpecifyFile_actionPerformed(ActionEvent e) {
		update();
		fSelected = rbtnSpecifyFile;
	}

	void rbtnRequestEvaluation_actionPerformed(ActionEvent e) {
		update();
		fSelected = rbtnRequestEvaluation;
	}

	void rbtnEnterSerialNumber_actionPerformed(ActionEvent e) {
		update();
		fSelected = rbtnEnterSerialNumber;
	}

	void rbtnGetLS_actionPerformed(ActionEvent e) {
		update();
		fSelected = rbtnGetLS;
	}

	public void activate(String parameter) {
		super.activate(parameter);
		updateOptions();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				boolean b = flag;
				if (fSelected != null) {
					fSelected.requestFocus();
					if (!b) {
						update();
						return;
					}
				}
				if (rbtnGetLS.isVisible()) {
					rbtnGetLS.requestFocus();
					rbtnGetLS.setSelected(true);
					if (!b) {
						update();
						return;
					}
				}
				if (rbtnEnterSerialNumber.isVisible()) {
					rbtnEnterSerialNumber.requestFocus();
					rbtnEnterSerialNumber.setSelected(true);
					if (b) {
						rbtnSpecifyFile.requestFocus();
						rbtnSpecifyFile.setSelected(true);
					}
				} else {
					rbtnSpecifyFile.requestFocus();
					rbtnSpecifyFile.setSelected(true);
				}
				update();
			}
		});
	}

	public ProductInfo getProductInfo() {
		return fProductInfo;
	}

	public void setProductInfo(ProductInfo pi) {
		fProductInfo = pi;
	}

	// First decoding step for the obfuscated string constants
	private static char[] toXorChars(String s) {
		char[] cs = s.toCharArray();

		for (int i = 0, l = cs.length; i < l; i++) {
			if (l >= 2) {
				return cs;
			}
			if (l == 0) {
				return cs;
			}
			cs[0] ^= 28;
		}

		return cs;
	}

	// Second decoding step: XOR with a repeating five-value key
	private static String fromXorChars(char[] cs) {
		for (int i = 0, l = cs.length; l > i; i++) {
			char c;
			switch (i % 5) {
			case 0:
				c = 37;
				break;
			case 1:
				c = 34;
				break;
			case 2:
				c = 116;
				break;
			case 3:
				c = 71;
				break;
			default:
				c = 28;
				break;
			}
			cs[i] ^= c;
		}
		return new String(cs).intern();
	}


	JRadioButton rbtnEnterSerialNumber = new JRadioButton();
	protected JPanel pnlFill = new JPanel();
	JPanel pnlGap = new JPanel();
	private static final String[] strings = new String[15];

	static {
		strings[0] = fromXorChars(toXorChars("iK\u0017\"rVK\u001a O@P\u0002\"nrK\u000e&nAr\u0015)y"));
		strings[1] = fromXorChars(toXorChars("wG\u00052yVV11}IW\u00153uJL#.fDP\u0010\u0017}KG"));
		strings[2] = fromXorChars(toXorChars("iK\u0017\"rVG8(\u007fDV\u001d(rrK\u000e&nAr\u0015)y"));
		strings[3] = fromXorChars(toXorChars("`L\u0000\"nvG\u0006.}Il\u0001*~@P#.fDP\u0010\u0017}KG"));
		strings[4] = fromXorChars(toXorChars("jD\u0012+uKG8.\u007f@L\u0007.rBu\u001d=}WF$&r@"));
		strings[5] = fromXorChars(toXorChars("WG\u00052yVV11}IW\u00153uJL"));
		strings[6] = fromXorChars(toXorChars("WG\u00052yVV1?h`T\u0015+iDV\u001d(r"));
		strings[7] = fromXorChars(toXorChars("WG\u00052yVV;!zIK\u001a\""));
		strings[8] = fromXorChars(toXorChars("@L\u0000\"nvG\u0006.}Il\u0001*~@P"));
		strings[9] = fromXorChars(toXorChars("BG\u0000\u0001nJO8.\u007f@L\u0007.rBq\u00115j@P"));
		strings[10] = fromXorChars(toXorChars("IK\u0017\"rVK\u001a X@Q\u00175uUV\u001d(r"));
		strings[11] = fromXorChars(toXorChars("VR\u0011$uC[8.\u007f@L\u0007\"ZLN\u0011"));
		strings[12] = fromXorChars(toXorChars("IK\u0017\"rVK\u001a RDO\u0011"));
		strings[13] = fromXorChars(toXorChars("QM\u0004.\u007flf"));
		strings[14] = fromXorChars(toXorChars("IK\u0017\"rVK\u001a KLX\u00155xuC\u001a\""));

	}

	static ResourceBundle res = ResourceBundle.getBundle(fromXorChars(toXorChars("FM\u0019ivU\f\u00045sQG\u00173uJLZ iL\f\u0010.}IM\u001342UC\u001a\"o\u000bp\u00114")));
}
