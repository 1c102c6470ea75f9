package dev.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Links handed to the external browser, the wait state, colours that follow the look and feel. */
public class LinksAndDecorationTest
{
	/** Stands in for the browser: records the URLs it is asked to open. */
	final List<String> opened = new ArrayList<String>();
	ExternalBrowser.Impl savedImpl;

	@Before
	public void recordBrowser()
	{
		savedImpl = ExternalBrowser.fImpl;
		ExternalBrowser.setImpl(url -> opened.add(url));
	}

	@After
	public void restoreBrowser()
	{
		ExternalBrowser.setImpl(savedImpl);
	}

	static void mouse(JComponent c, int id, int x, int y)
	{
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void hyperlinkLabelHandsLinkToBrowser() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				ExternalBrowser.setImpl(null);
				fail("a missing implementation is refused");
			}
			catch (IllegalArgumentException expected)
			{
			}
			HyperlinkLabel label = new HyperlinkLabel("Visit us");
			label.setHyperlinkURL("http://www.example.com/site");
			List<String> events = new ArrayList<String>();
			label.addHyperlinkListener(e -> events.add(e.getEventType() + " " + e.getURL()));

			mouse(label, MouseEvent.MOUSE_ENTERED, 2, 2);
			assertTrue(label.isMouseIn());
			assertEquals(Cursor.HAND_CURSOR, label.getCursor().getType());
			mouse(label, MouseEvent.MOUSE_CLICKED, 2, 2);
			assertFalse(label.isMouseIn());
			assertEquals("[http://www.example.com/site]", opened.toString());
			assertEquals("[ENTERED http://www.example.com/site, EXITED http://www.example.com/site, ACTIVATED http://www.example.com/site]",
				events.toString());

			// without browser call, or without URL, only the event goes out; a disabled label does nothing
			events.clear();
			label.setCallBrowser(false);
			mouse(label, MouseEvent.MOUSE_CLICKED, 2, 2);
			label.setCallBrowser(true);
			label.setHyperlinkURL(null);
			mouse(label, MouseEvent.MOUSE_CLICKED, 2, 2);
			label.setEnabled(false);
			mouse(label, MouseEvent.MOUSE_CLICKED, 2, 2);
			assertEquals(1, opened.size());
			assertEquals("[ACTIVATED http://www.example.com/site, ACTIVATED http://localhost/]", events.toString());
		});
	}

	@Test(timeout = 20000)
	public void hyperlinkSupportHandsActivatedLinkToBrowser() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = new JFrame();
			try
			{
				JLabel label = new JLabel("<html><a href=\"http://www.example.com/a\">link</a> and more plain text</html>");
				List<String> events = new ArrayList<String>();
				// as MessageWizardPane joins them
				new HyperlinkSupport(label, e -> {
					events.add(e.getEventType() + " " + e.getURL());
					if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
						ExternalBrowser.callBrowser(e.getURL(), label);
				});
				frame.add(label);
				frame.pack();
				frame.setVisible(true);
				int y = label.getHeight() / 2;
				int plainX = label.getWidth() - label.getInsets().right - 5;

				mouse(label, MouseEvent.MOUSE_CLICKED, plainX, y);
				mouse(label, MouseEvent.MOUSE_MOVED, plainX, y);
				assertTrue(events.isEmpty());
				assertEquals(Cursor.DEFAULT_CURSOR, label.getCursor().getType());

				mouse(label, MouseEvent.MOUSE_MOVED, label.getInsets().left + 3, y);
				assertEquals(Cursor.HAND_CURSOR, label.getCursor().getType());
				mouse(label, MouseEvent.MOUSE_CLICKED, label.getInsets().left + 3, y);
				assertEquals("[http://www.example.com/a]", opened.toString());
				assertEquals("[ENTERED http://www.example.com/a, ACTIVATED http://www.example.com/a, EXITED http://www.example.com/a]",
					events.toString());
				assertEquals(Cursor.DEFAULT_CURSOR, label.getCursor().getType());
			}
			finally
			{
				frame.dispose();
			}
		});
	}

	@Test
	public void hyperlinkSupportTracksLinksOfOtherComponents() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			JButton button = new JButton("<html><a href=\"http://www.example.com/b\">link</a> and more plain text</html>");
			List<String> events = new ArrayList<String>();
			new HyperlinkSupport(button, e -> events.add(e.getEventType() + " " + e.getURL()));
			// away from its parent's origin: the mouse is in the button's own coordinates
			button.setBounds(300, 20, button.getPreferredSize().width, button.getPreferredSize().height);
			int y = button.getHeight() / 2;
			mouse(button, MouseEvent.MOUSE_MOVED, button.getWidth() - button.getInsets().right - 5, y);
			assertTrue(events.isEmpty());
			mouse(button, MouseEvent.MOUSE_MOVED, button.getInsets().left + 3, y);
			assertEquals("[ENTERED http://www.example.com/b]", events.toString());
			assertEquals(Cursor.HAND_CURSOR, button.getCursor().getType());
		});
	}

	@Test
	public void waitStateNestsAndRefusesUnbalancedEnd()
	{
		JPanel panel = new JPanel();
		JLabel child = new JLabel();
		Cursor text = Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR);
		child.setCursor(text);
		panel.add(child);
		WaitStateSupport support = new WaitStateSupport(panel);

		support.setWaitState(true);
		support.setWaitState(true);
		assertEquals(Cursor.WAIT_CURSOR, child.getCursor().getType());
		support.setWaitState(false);
		assertTrue(support.isWaitState());
		assertEquals(Cursor.WAIT_CURSOR, panel.getCursor().getType());
		support.setWaitState(false);
		assertFalse(support.isWaitState());
		assertSame(text, child.getCursor());
		assertFalse(panel.isCursorSet());
		try
		{
			support.setWaitState(false);
			fail("an end without a start is refused");
		}
		catch (IllegalStateException expected)
		{
			assertEquals("Unbalanced end of the wait state: it was not set", expected.getMessage());
		}
		assertFalse(support.isWaitState());
	}

	@Test
	public void lafColorFollowsLookAndFeel() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				UIManager.setLookAndFeel(new MetalLookAndFeel());
				DividerLabel divider = new DividerLabel("Options");
				Color control = new LafColor("control");
				Color darker = new LafColor("control", -0.5f);
				Color brighter = new LafColor("control", 0.5f);
				Color metal = UIManager.getColor("control");
				assertEquals(metal.getRGB(), control.getRGB());
				assertEquals(UIUtils.getDarker(metal, 0.5f).getRGB(), darker.getRGB());
				assertEquals(UIUtils.getBrighter(metal, 0.5f).getRGB(), brighter.getRGB());
				assertEquals(UIUtils.getDarker(UIManager.getColor("textHighlight"), 0.3f).getRGB(), divider.getForeground().getRGB());

				UIManager.setLookAndFeel(new NimbusLookAndFeel());
				Color nimbus = UIManager.getColor("control");
				assertFalse(nimbus.getRGB() == metal.getRGB());
				assertEquals(nimbus.getRGB(), control.getRGB());
				assertEquals(UIUtils.getDarker(nimbus, 0.5f).getRGB(), darker.getRGB());
				assertEquals(UIUtils.getDarker(UIManager.getColor("textHighlight"), 0.3f).getRGB(), divider.getForeground().getRGB());

				assertEquals(Color.ORANGE.getRGB(), new LafColor("no.such.color", 0f, Color.ORANGE).getRGB());
				assertNull(UIManager.getColor("no.such.color"));
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
			finally
			{
				try
				{
					UIManager.setLookAndFeel(new MetalLookAndFeel());
				}
				catch (Exception e)
				{
					throw new RuntimeException(e);
				}
			}
		});
	}
}
