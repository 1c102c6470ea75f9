package dev.gui;

import static dev.gui.JCDialogTest.check;
import static dev.gui.JCDialogTest.drive;
import static dev.gui.JCDialogTest.edt;
import static dev.gui.JCDialogTest.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JWindow;

import org.junit.Test;

public class OkCancelHelpDialogTest {

	@Test(timeout=20000)
	public void okWithoutHelpButton() throws Throwable {
		JLabel content=new JLabel("content");
		JLabel parent=new JLabel();
		new JWindow().add(parent); // a plain window, neither frame nor dialog
		final OkCancelHelpDialog[] shown=new OkCancelHelpDialog[1];
		Throwable[] failure=drive(() -> {
			OkCancelHelpDialog dialog=shown[0]=showing(OkCancelHelpDialog.class);
			assertEquals("Title", dialog.getTitle());
			assertEquals("OK", dialog.getOkButton().getText());
			assertEquals("Cancel", dialog.getCancelButton().getText());
			assertFalse("no help button without a help delegate", dialog.getHelpButton().isVisible());
			edt(() -> dialog.getOkButton().doClick(0));
		});
		assertEquals(JCDialog.RESULT_OK, OkCancelHelpDialog.executeModal(parent, "Title", content));
		check(failure);
		assertFalse(shown[0].isDisplayable());
	}

	@Test(timeout=20000)
	public void helpFromTheInstalledFactoryThenCancel() throws Throwable {
		final Component[] helped=new Component[1];
		final JComponent[] helpedContent=new JComponent[1];
		final int[] helpCount=new int[1];
		ComponentHelpDelegateFactory.setInstance(new ComponentHelpDelegateFactory() {
			public ComponentHelpDelegate create(Dialog dialog, final JComponent content) {
				return new ComponentHelpDelegate() {
					public boolean isHelpAvailable() {
						return true;
					}

					public void showHelp(Component invoker) {
						helpCount[0]++;
						helped[0]=invoker;
						helpedContent[0]=content;
					}
				};
			}
		});
		try {
			JLabel content=new JLabel("content");
			Throwable[] failure=drive(() -> {
				OkCancelHelpDialog dialog=showing(OkCancelHelpDialog.class);
				assertTrue(dialog.getHelpButton().isShowing());
				assertTrue(dialog.getHelpButton().isEnabled());
				assertEquals("Help", dialog.getHelpButton().getText());
				edt(() -> dialog.getHelpButton().doClick(0));
				assertSame(dialog.getHelpButton(), helped[0]);
				assertSame(content, helpedContent[0]);
				assertTrue("help keeps the dialog open", dialog.isShowing());
				edt(() -> {
					for (int id : new int[] {KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED}) {
						dialog.fKeyEventDispatcher.dispatchKeyEvent(new KeyEvent(dialog.getOkButton(), id, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
					}
				});
				assertEquals("one F1 press, one help", 2, helpCount[0]);
				edt(() -> dialog.getCancelButton().doClick(0));
			});
			assertEquals(JCDialog.RESULT_CANCEL, OkCancelHelpDialog.executeModal((Component)null, "Help", content));
			check(failure);
		} finally {
			ComponentHelpDelegateFactory.setInstance(null);
		}
	}
}
