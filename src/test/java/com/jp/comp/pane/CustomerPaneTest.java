package com.jp.comp.pane;

import static dev.gui.wizard.WizardDialogTest.edt;
import static dev.gui.wizard.WizardDialogTest.waitOptionPane;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dev.entities.Customer;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class CustomerPaneTest
{
	public static Customer customer()
	{
		Customer c = new Customer();
		c.setFirstName("John");
		c.setLastName("Smith");
		c.setTitle("Mr.");
		c.setCompany("ACME Corp.");
		c.setPhone("+1 555 0100");
		c.setEmail("john.smith@acme.example");
		c.setAddress("1 Main Street");
		c.setCity("Springfield");
		c.setZip("12345");
		c.setState("IL");
		c.setCountry("United States");
		return c;
	}

	static String fields(Customer c)
	{
		return c.getFirstName() + "|" + c.getLastName() + "|" + c.getTitle() + "|" + c.getCompany() + "|" + c.getPhone() + "|"
			+ c.getEmail() + "|" + c.getAddress() + "|" + c.getCity() + "|" + c.getZip() + "|" + c.getState() + "|" + c.getCountry();
	}

	/** Runs checkValid on the event thread; returns the message it showed (answered with OK) or null. */
	static String check(final CustomerPane pane, final boolean[] valid)
	{
		final boolean[] done = new boolean[1];
		SwingUtilities.invokeLater(() -> { valid[0] = pane.checkValid(); done[0] = true; });
		edt(() -> { });
		if (done[0])
			return null;
		JOptionPane option = waitOptionPane();
		String message = String.valueOf(option.getMessage());
		edt(() -> option.setValue(Integer.valueOf(JOptionPane.OK_OPTION)));
		assertTrue(done[0]);
		return message;
	}

	static void assertInvalid(CustomerPane pane, String message, JComponent field)
	{
		boolean[] valid = new boolean[1];
		assertEquals(message, check(pane, valid));
		assertFalse(valid[0]);
		assertSame(field, pane.fInvalidComponent);
	}

	@Test(timeout = 30000)
	public void formRoundTripsACustomerAndChecksIt()
	{
		CustomerPane pane = new CustomerPane();
		pane.toForm(customer());
		Customer back = new Customer();
		pane.fromForm(back);
		assertEquals(fields(customer()), fields(back));
		boolean[] valid = new boolean[1];
		assertNull(check(pane, valid));
		assertTrue(valid[0]);

		// a form that is not required takes the empty fields its indicators show as optional
		CustomerPane optional = new CustomerPane();
		optional.setRequired(false);
		assertNull(check(optional, valid));
		assertTrue(valid[0]);
	}

	@Test(timeout = 30000)
	public void checkValidReportsTheFirstWrongField()
	{
		CustomerPane pane = new CustomerPane();
		assertInvalid(pane, "Please enter your first name.", pane.edtFirstName);

		pane.toForm(customer());
		pane.edtEmail.setText("john.smith.acme.example");
		assertInvalid(pane, "The e-mail address must have the form name@domain.", pane.edtEmail);
		pane.edtEmail.setText("@acme.example");
		assertInvalid(pane, "The e-mail address has no name before the @.", pane.edtEmail);
		pane.edtEmail.setText("john@ ");
		assertInvalid(pane, "The e-mail address has no domain after the @.", pane.edtEmail);
		pane.edtEmail.setText("john@acme");
		assertInvalid(pane, "The domain of the e-mail address is not valid.", pane.edtEmail);

		pane.toForm(customer());
		pane.setConfirmEmail(true);
		pane.edtConfirmEmail.setText("john@other.example");
		assertInvalid(pane, "The e-mail address and its confirmation differ.", pane.edtConfirmEmail);

		pane.toForm(customer());
		pane.setConfirmEmail(false);
		pane.cbxState.setSelectedItem(null);
		assertInvalid(pane, "Please choose your state.", pane.cbxState);
		pane.cbxCountry.setSelectedCountry(null);
		assertInvalid(pane, "Please choose your country.", pane.cbxCountry);
	}

	@Test
	public void stateListFollowsTheCountry()
	{
		CustomerPane pane = new CustomerPane();
		assertFalse("no country, no state list", pane.cbxState.isEnabled());
		pane.cbxCountry.setSelectedCountry("Canada");
		assertTrue(pane.cbxState.isEnabled());
		pane.cbxState.setSelectedItem("QC");
		pane.cbxCountry.setSelectedCountry("France");
		assertFalse(pane.cbxState.isEnabled());
		assertNull(pane.cbxState.getSelectedItem());
		pane.cbxCountry.setSelectedCountry("united states");
		assertEquals("United States", pane.cbxCountry.getSelectedItem());
		assertTrue(pane.cbxState.isEnabled());
		assertTrue(pane.isModified());
	}
}
