package dev.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboBoxEditor;

import org.junit.Test;

/** The text field with indicator and prompt text, and the document that limits its length. */
public class InputComponentsTest
{
	/** Counts the pixels of the color in the columns from x0 to x1 of the painted component. */
	static int count(JTextFieldEx field, Color color, int x0, int x1)
	{
		BufferedImage image = new BufferedImage(field.getWidth(), field.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		field.paint(g);
		g.dispose();
		int n = 0;
		for (int x = x0; x < x1; x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) == color.getRGB())
					n++;
		return n;
	}

	@Test
	public void textFieldPaintsIndicatorAndPromptAndReportsText() throws Exception
	{
		Color prompt = new Color(0, 200, 0);
		Object saved = UIManager.get("textInactiveText");
		UIManager.put("textInactiveText", prompt);
		try
		{
			SwingUtilities.invokeAndWait(() -> {
				// the text given to the constructor survives the field's own document, up to the first line break
				JTextFieldEx field = new JTextFieldEx("first line\nsecond line");
				assertEquals("first line", field.getText());
				List<String> changes = new ArrayList<String>();
				field.addPropertyChangeListener("text", e -> changes.add(e.getOldValue() + ">" + e.getNewValue()));
				field.setText("");
				field.setReturnEmptyText(false);
				assertNull(field.getText());
				field.setSize(200, 28);
				int inner = field.getWidth() - field.getInsets().right;
				assertEquals(0, count(field, Color.RED, 0, field.getWidth()));

				field.setIndicator("*");
				assertTrue(field.getInsets().right > 0 && field.getWidth() - field.getInsets().right < inner);
				assertTrue(count(field, Color.RED, field.getWidth() - field.getInsets().right, field.getWidth()) > 0);

				assertEquals(0, count(field, prompt, 0, field.getWidth()));
				field.setPromptText("Your name");
				assertEquals("Your name", field.getPromptText());
				assertTrue(count(field, prompt, 0, field.getWidth()) > 0);
				// typed text hides the prompt and is reported
				field.setText("Smith");
				assertEquals(0, count(field, prompt, 0, field.getWidth()));
				assertEquals("Smith", field.getText());
				field.setText("");
				assertTrue(count(field, prompt, 0, field.getWidth()) > 0);
				field.setPromptText(null);
				assertEquals(0, count(field, prompt, 0, field.getWidth()));
				assertEquals("[first line>, null>Smith, Smith>]", changes.toString());
				field.setFontStyle(Font.BOLD);
				assertTrue("the style applies to the look and feel's font", field.getFont().isBold());
			});
		}
		finally
		{
			UIManager.put("textInactiveText", saved);
		}
	}

	@Test
	public void fixedCharsDocumentRefusesOrTruncates() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			JTextFieldEx field = new JTextFieldEx();
			field.setMaxChars(5);
			field.setText("abc");
			field.replaceSelection("defg");
			assertEquals("refused whole past the maximum", "abc", field.getText());
			field.setText("abcdefgh");
			assertEquals("one text longer than the maximum is cut to it", "abcde", field.getText());

			FixedCharsDocument doc = (FixedCharsDocument) field.getDocument();
			doc.setTrancate(true);
			field.setText("abc");
			field.setCaretPosition(1);
			field.replaceSelection("XYZ");
			assertEquals("truncated to what fits", "aXYbc", field.getText());
			field.replaceSelection("Q");
			assertEquals("aXYbc", field.getText());

			field.setMaxChars(-1);
			field.replaceSelection("no limit");
			assertEquals("aXYno limitbc", field.getText());
			JTextFieldEx view = new JTextFieldEx(doc, null, 0);
			field.setText("shared");
			assertEquals("a field on the same document shows its text", "shared", view.getText());
		});
	}

	@Test
	public void comboPromptTextStaysCleared() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			JComboBoxEx combo = new JComboBoxEx(new Object[] {"a"});
			combo.setPromptText("Choose");
			combo.setPromptText(null);
			combo.setEditor(new BasicComboBoxEditor());
			assertNull(combo.getPromptText());
			assertNull("the new editor gets no prompt", combo.fPromptTextComponentPainter);
		});
	}
}
