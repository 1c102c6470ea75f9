package dev.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.beans.beancontext.BeanContextServiceProvider;
import java.beans.beancontext.BeanContextServices;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Permission;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class JCDialogTest {

	/** Waits until a window of the type shows and its opening has been handled. */
	static <T extends Window> T showing(Class<T> type) throws Exception {
		long end=System.currentTimeMillis()+10000;
		while (System.currentTimeMillis()<end) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					Thread.sleep(300);
					edt(() -> { });
					return type.cast(w);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no "+type.getSimpleName()+" shows");
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Runs the steps on a second thread; the returned array holds what they threw. */
	static Throwable[] drive(ThrowingRunnable steps) {
		Throwable[] failure=new Throwable[1];
		Thread t=new Thread(() -> {
			try {
				steps.run();
			} catch (Throwable e) {
				failure[0]=e;
				for (Window w : Window.getWindows()) {
					SwingUtilities.invokeLater(() -> w.setVisible(false));
				}
			}
		});
		t.setDaemon(true);
		t.start();
		return failure;
	}

	interface ThrowingRunnable {
		void run() throws Exception;
	}

	static void check(Throwable[] failure) throws Throwable {
		if (failure[0]!=null) throw failure[0];
	}

	@Test(timeout=20000)
	public void executeModalReturnsTheResultItsContentSets() throws Throwable {
		final JCDialog[] dialog=new JCDialog[1];
		JPanel content=new JPanel();
		JButton yes=new JButton("Yes");
		yes.addActionListener(e -> {
			dialog[0].setModalResult(JCDialog.RESULT_YES);
			dialog[0].setVisible(false);
		});
		content.add(yes);
		Throwable[] failure=drive(() -> {
			dialog[0]=showing(JCDialog.class);
			edt(() -> yes.doClick(0));
		});
		assertEquals(JCDialog.RESULT_YES, JCDialog.executeModal((Frame)null, "Modal", content));
		check(failure);
		assertFalse("the dialog the helper made is disposed", dialog[0].isDisplayable());
	}

	@Test(timeout=20000)
	public void escapeCancelsOnlyWhenCloseOnEscape() throws Throwable {
		final JCDialog dialog=new JCDialog((Frame)null, "Escape", true);
		final JTextField field=new JTextField(10);
		dialog.setCloseOnEscape(false);
		Throwable[] failure=drive(() -> {
			showing(JCDialog.class);
			edt(() -> escape(field));
			Thread.sleep(200);
			assertTrue("stays open while close on escape is off", dialog.isShowing());
			edt(() -> dialog.setCloseOnEscape(true));
			edt(() -> escape(field));
		});
		assertEquals(JCDialog.RESULT_CANCEL, JCDialog.executeModal(dialog, field));
		check(failure);
		assertFalse(dialog.isShowing());
		dialog.dispose();
	}

	@Test
	public void dialogServicesAreReleasedPerRequestAndSurviveSerialization() throws Exception {
		JCDialog dialog=new JCDialog((Frame)null, "Services", false);
		final int[] released=new int[1];
		BeanContextServiceProvider provider=new BeanContextServiceProvider() {
			public Object getService(BeanContextServices bcs, Object requestor, Class serviceClass, Object serviceSelector) {
				return "shared";
			}
			public void releaseService(BeanContextServices bcs, Object requestor, Object service) {
				released[0]++;
			}
			public Iterator getCurrentServiceSelectors(BeanContextServices bcs, Class serviceClass) {
				return null;
			}
		};
		BeanContextServices context=(BeanContextServices)dialog.getBeanContextProxy();
		context.addService(String.class, provider);
		assertEquals("shared", dialog.getService(String.class));
		assertEquals("shared", dialog.getService(String.class));
		dialog.releaseService("shared");
		dialog.releaseService("shared");
		assertEquals(2, released[0]);
		dialog.dispose();

		ByteArrayOutputStream bytes=new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(context);
		BeanContextServices read=(BeanContextServices)new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertTrue(read.addService(String.class, provider));
	}

	static void escape(Component c) {
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
				KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
	}

	@Test(timeout=20000)
	public void resizingKeepsTheSizeRange() throws Throwable {
		final JCDialog dialog=new JCDialog((Frame)null, "Sizes", false);
		try {
			edt(() -> {
				dialog.setSize(300, 250);
				dialog.setVisible(true);
				dialog.setDialogMinimumSize(new Dimension(200, 150));
				dialog.setDialogMaximumSize(new Dimension(400, 300));
				dialog.setSize(100, 100);
			});
			assertEquals(new Dimension(200, 150), settledSize(dialog, new Dimension(200, 150)));
			edt(() -> dialog.setSize(800, 700));
			assertEquals(new Dimension(400, 300), settledSize(dialog, new Dimension(400, 300)));
			edt(() -> dialog.setSize(350, 200));
			assertEquals(new Dimension(350, 200), settledSize(dialog, new Dimension(350, 200)));
		} finally {
			edt(() -> dialog.dispose());
		}
	}

	static Dimension settledSize(Window w, Dimension expected) throws Exception {
		long end=System.currentTimeMillis()+3000;
		while (!w.getSize().equals(expected) && System.currentTimeMillis()<end) {
			Thread.sleep(50);
			edt(() -> { });
		}
		return w.getSize();
	}

	@Test(timeout=30000)
	public void mainShowsItsDialogWithTheWatermark() throws Throwable {
		SecurityManager previous=System.getSecurityManager();
		// main ends with System.exit(0): refuse that exit only
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit "+status);
			}
		});
		try {
			Throwable[] ended=new Throwable[1];
			Thread main=new Thread(() -> {
				try {
					JCDialog.main(new String[0]);
				} catch (Throwable e) {
					ended[0]=e;
				}
			});
			main.setDaemon(true);
			main.start();
			OkCancelHelpDialog dialog=showing(OkCancelHelpDialog.class);
			Component[] marks=dialog.getLayeredPane().getComponentsInLayer(JLayeredPane.DRAG_LAYER);
			assertEquals(1, marks.length);
			JCDialog.WatermarkComponent watermark=(JCDialog.WatermarkComponent)marks[0];
			assertEquals("Evaluation\nVersion", watermark.getText());
			assertTrue("watermark placed", watermark.getWidth()>0 && watermark.isShowing());
			assertEquals("watermark at the top right", dialog.getContentPane().getWidth(),
					watermark.getX()+watermark.getWidth());
			assertTrue(dialog.getWidth()>=200 && dialog.getHeight()>=200);
			assertFalse("no help without a help delegate", dialog.getHelpButton().isEnabled());
			edt(() -> dialog.getCancelButton().doClick(0));
			main.join(10000);
			assertNotNull(ended[0]);
			assertEquals("exit 0", ended[0].getMessage());
			assertEquals(JCDialog.RESULT_CANCEL, dialog.getModalResult());
		} finally {
			System.setSecurityManager(previous);
		}
	}
}
