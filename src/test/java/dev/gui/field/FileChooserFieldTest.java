package dev.gui.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import dev.gui.GenericFileFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The file chooser field takes the chosen path (with the filter's extension) as its value. */
public class FileChooserFieldTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static JFileChooser find(Container c)
	{
		for (Component child : c.getComponents())
		{
			if (child instanceof JFileChooser)
				return (JFileChooser) child;
			JFileChooser found = child instanceof Container ? find((Container) child) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	static JFileChooser waitChooser() throws InterruptedException
	{
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
				if (w.isShowing() && find(w) != null)
					return find(w);
			Thread.sleep(50);
		}
		throw new AssertionError("no file chooser shown");
	}

	@Test(timeout = 30000)
	public void chosenPathBecomesValue() throws Exception
	{
		File dir = folder.newFolder("licenses");
		BlockingQueue<String> values = new LinkedBlockingQueue<String>();
		FileChooserField[] field = new FileChooserField[1];
		SwingUtilities.invokeAndWait(() -> {
			field[0] = new FileChooserField();
			field[0].setChoosableFileFilters(new String[][] {{"License files", "*.lic"}});
			field[0].addPropertyChangeListener(FileChooserField.PROPERTY_VALUE, e -> values.add(String.valueOf(e.getNewValue())));
		});
		// the button opens the chooser; the chosen name gets the filter's extension
		SwingUtilities.invokeLater(() -> field[0].fButton.doClick());
		JFileChooser chooser = waitChooser();
		SwingUtilities.invokeLater(() -> {
			chooser.setSelectedFile(new File(dir, "mylicense"));
			chooser.approveSelection();
		});
		String expected = new File(dir, "mylicense.lic").getAbsolutePath();
		assertEquals(expected, values.poll(10, TimeUnit.SECONDS));
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(expected, field[0].getValue());
			assertEquals(expected, field[0].getFile().getPath());
			assertEquals(dir.getPath(), field[0].getDefaultFolder());
		});
		String typed = values.poll(3, TimeUnit.SECONDS);
		assertEquals("the text change is told again once the field is quiet", expected, typed);

		// cancelling keeps the value
		SwingUtilities.invokeLater(() -> field[0].fButton.doClick());
		JFileChooser again = waitChooser();
		SwingUtilities.invokeLater(() -> again.cancelSelection());
		for (int i = 0; i < 100 && again.isShowing(); i++)
			Thread.sleep(50);
		SwingUtilities.invokeAndWait(() -> assertEquals(expected, field[0].getValue()));

		// a path typed into the field is told after a quiet second
		SwingUtilities.invokeAndWait(() -> ((javax.swing.JTextField) field[0].fField).setText("typed.txt"));
		assertEquals("typed.txt", values.poll(5, TimeUnit.SECONDS));
		assertTrue(values.isEmpty());
	}

	@Test
	public void defaultFilterWithoutFilterListTakesTheChosenName()
	{
		FileChooserField field = new FileChooserField();
		GenericFileFilter licenses = new GenericFileFilter("License files", "*.lic");
		field.setDefaultChoosableFileFilter(licenses);
		File chosen = new File(folder.getRoot(), "mylicense");
		assertEquals(chosen, field.appendDefaultExtension(chosen, licenses));
	}
}
