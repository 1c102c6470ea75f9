package com.jp.gui;

import static dev.gui.wizard.WizardDialogTest.edt;
import static dev.gui.wizard.WizardDialogTest.join;
import static dev.gui.wizard.WizardDialogTest.waitWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class AboutDialogTest
{
	static class Delegate implements AboutPanel.LicenseDelegate
	{
		boolean available = true, ok = true, accepted;
		String owner = "ACME Corp.", text = "You may use this program.";

		public boolean isLicenseAvailable() { return available; }
		public String getLicenseNumber() { return "1234-5678"; }
		public String getLicenseIssueInfo() { return "2026-01-02"; }
		public boolean isLicenseOK() { return ok; }
		public String getLicenseState() { return "valid"; }
		public String getLicenseType() { return "Commercial"; }
		public String getLicenseOwner() { return owner; }
		public boolean isLicenseAccepted() { return accepted; }
		public String getLicenseExpireInfo() { return "2027-01-02"; }
		public String getLicenseText() { return text; }
		public void acceptLicense() { accepted = true; }
	}

	static String shown(AboutPanel p)
	{
		return p.fldNumberValue.getText() + " | " + p.lblIssuedValue.getText() + " | " + p.lblExpiresValue.getText() + " | "
			+ p.lblLicenseValue.getText() + " | " + p.lblLicensedToValue.getText() + " | " + p.lblShowLicense.getText()
			+ (p.lblLicenseValue.getForeground().equals(AboutPanel.ALERT_COLOR) ? " | alert" : "");
	}

	static void click(AboutPanel p)
	{
		p.lblShowLicense.dispatchEvent(new MouseEvent(p.lblShowLicense, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false));
	}

	@Test(timeout = 30000)
	public void executeShowsTheLicenseAndAcceptsItsText() throws Throwable
	{
		final Delegate delegate = new Delegate();
		final List<String> seen = new ArrayList<String>();
		Throwable[] failure = new Throwable[1];
		Thread driver = new Thread(() -> {
			try
			{
				final AboutDialog dlg = waitWindow(AboutDialog.class);
				seen.add(dlg.getTitle() + " | " + shown(dlg.pnlAbout));
				new Thread(() -> edt(() -> click(dlg.pnlAbout))).start();
				final LicenseAcceptanceDialog accept = waitWindow(LicenseAcceptanceDialog.class);
				seen.add(accept.txtLicense.getText() + " | " + accept.getOkButton().isEnabled());
				edt(() -> accept.rbtnAccept.doClick());
				seen.add("ok " + accept.getOkButton().isEnabled());
				edt(() -> accept.getOkButton().doClick());
				seen.add(shown(dlg.pnlAbout));
				new Thread(() -> edt(() -> click(dlg.pnlAbout))).start();
				final LicenseAcceptanceDialog view = waitWindow(LicenseAcceptanceDialog.class);
				seen.add(view.txtLicense.getText() + " | " + view.pnlChoice.isVisible() + " | " + view.getOkButton().isEnabled());
				edt(() -> view.getOkButton().doClick());
				edt(() -> dlg.btnOk.doClick());
			}
			catch (Throwable e)
			{
				failure[0] = e;
				for (Window w : Window.getWindows())
					SwingUtilities.invokeLater(w::dispose);
			}
		});
		driver.start();
		AboutDialog.execute((Component) null, delegate);
		join(driver, failure);
		assertEquals("[About | 1234-5678 | 2026-01-02 | 2027-01-02 | Commercial valid | ACME Corp. | Accept License... | alert,"
			+ " You may use this program. | false, ok true,"
			+ " 1234-5678 | 2026-01-02 | 2027-01-02 | Commercial valid | ACME Corp. | View License,"
			+ " You may use this program. | false | true]", seen.toString());
		assertTrue(delegate.accepted);
	}

	@Test(timeout = 30000)
	public void declinedLicenseStaysUnaccepted() throws Throwable
	{
		final Delegate delegate = new Delegate();
		final AboutPanel panel = new AboutPanel();
		panel.setLicenseDelegate(delegate);
		new Thread(() -> edt(() -> click(panel))).start();
		final LicenseAcceptanceDialog accept = waitWindow(LicenseAcceptanceDialog.class);
		edt(() -> accept.getCancelButton().doClick());
		assertFalse(delegate.accepted);
		assertEquals("Accept License...", panel.lblShowLicense.getText());
	}

	@Test
	public void marksALicenseThatIsNotOkAndShowsNaWithoutOne()
	{
		Delegate delegate = new Delegate();
		delegate.ok = false;
		delegate.accepted = true;
		delegate.owner = null;
		delegate.text = null;
		AboutPanel panel = new AboutPanel();
		panel.setLicenseDelegate(delegate);
		assertEquals("1234-5678 | 2026-01-02 | 2027-01-02 | Commercial valid | null | null | alert", shown(panel));
		assertFalse(panel.lblLicensedTo.isVisible());
		assertFalse(panel.lblShowLicense.isEnabled());

		delegate.available = false;
		panel.setLicenseDelegate(delegate);
		assertEquals("N/A | N/A | N/A | No license available | N/A | null | alert", shown(panel));

		panel.setLicenseDelegate(null);
		assertFalse(panel.pnlLicense.isVisible());
	}
}
