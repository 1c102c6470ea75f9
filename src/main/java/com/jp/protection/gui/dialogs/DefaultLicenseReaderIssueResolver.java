package com.jp.protection.gui.dialogs;

import com.jp.protection.pub.LicenseReader;
import com.jp.protection.pub.LicenseReaderIssueResolver;
import com.jp.protection.pub.ProductInfo;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.Icon;

public class DefaultLicenseReaderIssueResolver implements LicenseReaderIssueResolver {

	static ResourceBundle res = ResourceBundle.getBundle(cx("~q \u007flm0=#ii{.%orpc6st0)8gqq*\"(O{>"));

	public DefaultLicenseReaderIssueResolver(LicenseReader lr, Component c, ProductInfo pi) {
		fOwner = c;
		fLicenseReader = lr;
		fProductInfo = pi;
	}

	public DefaultLicenseReaderIssueResolver(LicenseReader lr, Component c) {
		fOwner = c;
		fLicenseReader = lr;
	}

	public DefaultLicenseReaderIssueResolver(LicenseReader lr) {
		this(lr, null);
	}

	public ProductInfo getProductInfo() {
		return fProductInfo;
	}

	public void setProductInfo(ProductInfo pi) {
		fProductInfo = pi;
		if (fLicensingWizard != null) {
			fLicensingWizard.setProductInfo(fProductInfo);
		}
	}

	public LicensingWizard getLicensingWizard() {
		if (fLicensingWizard == null) {
			fLicensingWizard = createLicensingWizard();
			fLicensingWizard.setProductInfo(fProductInfo);
			fLicensingWizard.setLicenseReader(fLicenseReader);
		}
		return fLicensingWizard;
	}

	public int getLicensingWizardOptions() {
		return getLicensingWizard().getOptions();
	}

	public void setLicensingWizardOptions(int o) {
		getLicensingWizard().setOptions(o);
	}

	/**
	 * Will set the icon displayed by the licensing wizard
	 */
	public void setLicensingWizardLogo(Icon logo) {
		getLicensingWizard().setWizardIcon(logo);
	}

	protected LicensingWizard createLicensingWizard() {
		return new com.jp.protection.gui.dialogs.pro.LicensingWizardPro(fOwner);
	}

	public boolean resolveLicenseMissing(LicenseReader lr) {
		LicensingWizard w = getLicensingWizard();
		w.setIssueName(res.getString(issueKeys[0]));
		w.setRequestExtEvaluation(false);
		return w.executeModal();
	}

	public boolean resolveLicenseCorrupted(LicenseReader lr) {
		LicensingWizard w = getLicensingWizard();
		w.setIssueName(res.getString(issueKeys[1]));
		w.setRequestExtEvaluation(false);
		return w.executeModal();
	}

	protected Component fOwner;
	protected LicensingWizard fLicensingWizard;
	protected ProductInfo fProductInfo;
	protected LicenseReader fLicenseReader;

	private static final String[] issueKeys = { cx("tm>$cQw.4hn{\u00008unw#6"),
			cx("tm>$cQw.4hn{\u000e>tok=%cy") };

	/** Reveals a masked string: single characters get an extra mask, then each character is masked by position. */
	private static String cx(String s) {
		char[] cs = s.toCharArray();
		if (cs.length < 2) {
			cs[0] ^= 6;
		}
		for (int i = 0; i < cs.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 29;
				break;
			case 1:
				mask = 30;
				break;
			case 2:
				mask = 77;
				break;
			case 3:
				mask = 81;
				break;
			default:
				mask = 6;
				break;
			}
			cs[i] = (char) (cs[i] ^ mask);
		}
		return new String(cs).intern();
	}
}
