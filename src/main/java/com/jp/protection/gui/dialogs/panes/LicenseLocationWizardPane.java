package com.jp.protection.gui.dialogs.panes;

import com.jp.protection.gui.dialogs.BasicLicenseWizard;

import dev.gui.JCDialog;
import dev.gui.field.FileChooserField;
import dev.gui.wizard.WizardDialog;
import dev.gui.wizard.WizardPane;
import dev.gui.wizard.WizardPaneHeader;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The wizard pane choosing a license file: finishing it loads the file through
 * the wizard's license reader, which saves it as the license.
 */
public class LicenseLocationWizardPane extends WizardPane {
	static ResourceBundle res = ResourceBundle.getBundle("com.jp.protection.gui.dialogs.panes.Res");

	public static final String NAME = "LicenseLocationWizardPane";

	protected WizardPaneHeader pnlHeader = new WizardPaneHeader();
	protected JLabel lblLicenseFile = new JLabel();
	protected FileChooserField fldLicenseFile = new FileChooserField();
	protected JPanel pnlFill = new JPanel();

	public LicenseLocationWizardPane() {
		setName(NAME);
		setLayout(new GridBagLayout());
		pnlHeader.setNameText(res.getString("licenseLocationName"));
		pnlHeader.setDescriptionText(res.getString("licenseLocationDescription"));
		lblLicenseFile.setText(res.getString("licenseFile"));
		lblLicenseFile.setLabelFor(fldLicenseFile);
		pnlFill.setMinimumSize(new Dimension(0, 0));
		add(pnlHeader, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		add(lblLicenseFile, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(15, 5, 0, 0), 0, 0));
		add(fldLicenseFile, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(15, 5, 0, 5), 0, 0));
		add(pnlFill, new GridBagConstraints(0, 2, 2, 1, 0.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
		putClientProperty(WizardDialog.PROPERTY_TOPIC_ID, "licenseLocationWizardPane");
	}

	/** @return the chosen license file, null if none */
	public File getLicenseFile() {
		String value = fldLicenseFile.getValue();
		return value == null || value.trim().length() == 0 ? null : new File(value.trim());
	}

	public boolean canNext() {
		return false;
	}

	public boolean canFinish() {
		return true;
	}

	/** Loads the chosen file through the license reader; stays on this pane if it holds no license */
	public int finish() {
		File file = getLicenseFile();
		if (file == null) {
			WizardDialog.error(this, res.getString("noLicenseFile"));
			return JCDialog.RESULT_NONE;
		}
		if (!file.isFile()) {
			WizardDialog.error(this, res.getString("licenseFileNotFound") + " " + file);
			return JCDialog.RESULT_NONE;
		}
		try {
			((BasicLicenseWizard) getWizardDialog()).getLicenseReader().saveLicense(Files.readAllBytes(file.toPath()));
		} catch (IOException e) {
			WizardDialog.error(this, res.getString("unableToLoadLicense") + " " + file + ": " + e.getMessage());
			return JCDialog.RESULT_NONE;
		}
		return JCDialog.RESULT_OK;
	}

	public void activate(String previousPaneName) {
		super.activate(previousPaneName);
		fldLicenseFile.requestFocus();
	}
}
