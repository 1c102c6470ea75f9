package com.jp.gui;

import dev.gui.OkCancelHelpDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Shows a license text, either only to be read or to be accepted or declined.
 */
public class LicenseAcceptanceDialog extends OkCancelHelpDialog
{
	static ResourceBundle res = ResourceBundle.getBundle("com.jp.gui.Res");

	protected JPanel pnlContent = new JPanel(new BorderLayout(0, 5));
	protected JTextArea txtLicense = new JTextArea();
	protected JPanel pnlChoice = new JPanel(new GridLayout(0, 1));
	protected JRadioButton rbtnAccept = new JRadioButton(res.getString("license_accept"));
	protected JRadioButton rbtnDecline = new JRadioButton(res.getString("license_decline"));

	protected LicenseAcceptanceDialog(Frame owner, String title)
	{
		super(owner, title, true);
		init();
	}

	protected LicenseAcceptanceDialog(Dialog owner, String title)
	{
		super(owner, title, true);
		init();
	}

	private void init()
	{
		txtLicense.setEditable(false);
		txtLicense.setLineWrap(true);
		txtLicense.setWrapStyleWord(true);
		JScrollPane scrollPane = new JScrollPane(txtLicense);
		scrollPane.setPreferredSize(new Dimension(480, 320));
		ButtonGroup group = new ButtonGroup();
		group.add(rbtnAccept);
		group.add(rbtnDecline);
		rbtnDecline.setSelected(true);
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				btnOk.setEnabled(rbtnAccept.isSelected());
			}
		};
		rbtnAccept.addActionListener(listener);
		rbtnDecline.addActionListener(listener);
		pnlChoice.add(rbtnAccept);
		pnlChoice.add(rbtnDecline);
		pnlContent.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		pnlContent.add(scrollPane, BorderLayout.CENTER);
		pnlContent.add(pnlChoice, BorderLayout.SOUTH);
		getContentPane().add(pnlContent, BorderLayout.CENTER);
		getHelpButton().setVisible(false);
	}

	/** Shows the text; in accept mode OK is enabled only once the user accepts it. */
	protected boolean execute(String text, boolean accept)
	{
		txtLicense.setText(text);
		txtLicense.setCaretPosition(0);
		pnlChoice.setVisible(accept);
		getCancelButton().setVisible(accept);
		btnOk.setEnabled(!accept);
		if (!accept)
			btnOk.setText(res.getString("license_close"));
		try
		{
			pack();
			centerOnOwner();
			setVisible(true);
			return getModalResult() == RESULT_OK;
		}
		finally
		{
			dispose();
		}
	}

	protected static LicenseAcceptanceDialog create(Component owner, String title)
	{
		Window window = owner == null || owner instanceof Window ? (Window) owner : SwingUtilities.getWindowAncestor(owner);
		if (title == null)
			title = res.getString("license_agreement_title");
		return window instanceof Dialog ? new LicenseAcceptanceDialog((Dialog) window, title)
			: new LicenseAcceptanceDialog(window instanceof Frame ? (Frame) window : null, title);
	}

	public static void viewLicense(Component owner, String title, String text)
	{
		create(owner, title).execute(text, false);
	}

	/** @return whether the user accepted the license */
	public static boolean acceptLicense(Component owner, String title, String text)
	{
		return create(owner, title).execute(text, true);
	}
}
