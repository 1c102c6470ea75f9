package dev.util;

import java.io.IOException;
import java.util.Locale;

/**
 * Opens a URL with the platform's browser command: the URL protocol handler on Windows,
 * "open" on Mac OS, and on other systems the first of xdg-open, sensible-browser and
 * firefox that can be started.
 */
public class BrowserLauncher {
	private static final String[] UNIX_COMMANDS = {"xdg-open", "sensible-browser", "firefox"};

	public static void openURL(String url) throws IOException {
		String os = System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH);
		if (os.startsWith("windows")) {
			Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", url});
		}
		else if (os.startsWith("mac")) {
			Runtime.getRuntime().exec(new String[] {"open", url});
		}
		else {
			IOException failure = null;
			for (int i = 0; i < UNIX_COMMANDS.length; i++) {
				try {
					Runtime.getRuntime().exec(new String[] {UNIX_COMMANDS[i], url});
					return;
				}
				catch (IOException e) {
					failure = e;
				}
			}
			throw failure;
		}
	}
}
