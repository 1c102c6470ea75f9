package dev.util;

import static org.junit.Assert.*;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class StringUtilsTest {

	private static Map macros(String... keyValues) {
		Map m = new HashMap();
		for (int i = 0; i < keyValues.length; i += 2) {
			m.put(keyValues[i], keyValues[i + 1]);
		}
		return m;
	}

	@Test
	public void expandsNestedMacros() {
		Map m = macros("product", "${name} ${version}", "name", "Security", "version", "${major}.0", "major", "2");
		assertEquals("About Security 2.0!", StringUtils.expandMacro("About ${product}!", m));
		assertEquals("${a}", StringUtils.toMacro(new String[] {"a"})[0]);
	}

	@Test
	public void missingMacroIsEmptyOrFails() {
		assertEquals("[]", StringUtils.expandMacro("[${missing}]", macros()));
		try {
			StringUtils.expandMacro("[${missing}]", macros(), false);
			fail();
		} catch (IllegalStateException e) {
			assertTrue(e.getMessage().endsWith("${missing}"));
		}
	}

	@Test(expected = IllegalStateException.class)
	public void cyclicMacroFails() {
		StringUtils.expandMacro("${a}", macros("a", "x${b}", "b", "${a}"));
	}

	@Test
	public void likePatterns() {
		assertTrue(StringUtils.like("license.key", "lic%.k_y"));
		assertTrue(StringUtils.like("a", "%a%"));
		assertFalse(StringUtils.like("licenseXkey", "license.key"));
		assertFalse(StringUtils.like("key", "k_"));
		assertFalse(StringUtils.like(null, "%"));
		assertTrue(StringUtils.likeIgnoreCase("README.TXT", "read%.txt"));
		assertFalse(StringUtils.like("README.TXT", "read%.txt"));
	}

	@Test
	public void htmlCleanup() {
		String html = "<html><b>Visit</b> <a href=\"http://x\">our site</a> <abbr>now</abbr>\n</html>";
		assertEquals("Visit our site now\n", StringUtils.cleanupHTML(html));
		assertEquals("<html><b>Visit</b> our site <abbr>now</abbr>\n</html>", StringUtils.removeHTMLATags(html));
		assertEquals("a<br>\nb", StringUtils.removeHTMLStartEndTags(" <HTML>a<br>\nb</HTML>\n"));
	}

	@Test
	public void smartFormatSkipsMissingArguments() {
		assertEquals("John Smith", StringUtils.smartFormat(new MessageFormat("{0} {1} {2}"), new Object[] {"John", null, "Smith"}));
	}

	@Test
	public void parsingAndTrimming() {
		assertArrayEquals(new String[] {"a", "b", ""}, StringUtils.parseString(" a ; b;", ';'));
		assertArrayEquals(new String[] {"a b"}, StringUtils.parseString("a b", ';'));
		assertNull(StringUtils.parseString("", ';'));
		assertEquals("ab ", StringUtils.trimLeading(" \tab "));
		assertEquals(" ab", StringUtils.trimTrailing(" ab \n"));
		assertEquals("abc", StringUtils.trim("abcdef", 3));
		assertTrue(StringUtils.noValue("  "));
		assertTrue(StringUtils.equalsIgnoreEmpty("", null));
		assertEquals(2, StringUtils.indexOf("a.key".toCharArray(), "key"));
	}

	@Test
	public void hexAndLists() {
		assertEquals("a\\u416b", StringUtils.toHex("a\u0416b"));
		byte[] bytes = {0, -128, 127, 5};
		assertEquals("0,-128,127,5", StringUtils.toString(bytes));
		assertTrue(Arrays.equals(bytes, StringUtils.toBytes(StringUtils.toString(bytes))));
		assertEquals("1, , x", StringUtils.toString(new Object[] {1, null, "x"}));
	}
}
