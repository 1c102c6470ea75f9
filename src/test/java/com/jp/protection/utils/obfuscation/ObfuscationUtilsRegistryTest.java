package com.jp.protection.utils.obfuscation;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class ObfuscationUtilsRegistryTest {

	/** Reads a change log of "class|package original obfuscated" lines. */
	static class ChangeLogUtils extends BasicObfuscationUtils {
		ChangeLogUtils(File logFile) {
			super(logFile);
		}

		protected void parseImpl() {
			try {
				for (String line : Files.readAllLines(fChangeLogFile.toPath(), StandardCharsets.UTF_8)) {
					String[] f = line.split(" ");
					if (f[0].equals("class")) {
						fClassMap.put(f[1], f[2]);
					} else {
						fPackageMap.put(f[1], f[2]);
					}
				}
			} catch (Exception e) {
				error(e);
			}
		}
	}

	static final ObfuscationUtils.Provider PROVIDER = new ObfuscationUtils.Provider() {
		public String getID() {
			return "changelog";
		}

		public ObfuscationUtils create(File input) {
			return new ChangeLogUtils(input);
		}
	};

	@Test
	public void registeredProviderMapsClassAndResourceNames() throws Exception {
		File log = File.createTempFile("changelog", ".txt");
		log.deleteOnExit();
		Files.write(log.toPath(), Arrays.asList("class com.acme.app.Main a.b", "package com.acme.app a", "package com.acme.app.res a.c"));
		ObfuscationUtilsRegistry.register(PROVIDER);
		try {
			assertTrue(ObfuscationUtilsRegistry.getAvailable().contains(PROVIDER));
			ObfuscationUtils utils = ObfuscationUtilsRegistry.getInstance("changelog", log);
			assertEquals("a.b", utils.getClassName("com/acme/app/Main.class"));
			assertEquals("a.b", utils.getClassName("com\\acme\\app\\Main"));
			assertEquals("com.other.Util", utils.getClassName("com/other/Util.class"));
			assertEquals("com.acme.app.Main", utils.getOriginalClassName("a.b"));
			assertEquals("/a/c/icon.png", utils.getResourceName("/com/acme/app/res/icon.png"));
			assertEquals("/a/Res.properties", utils.getResourceName("com\\acme\\app\\Res.properties"));
			assertEquals("/com/other/x.png", utils.getResourceName("com/other/x.png"));
			assertEquals("plain.txt", utils.getResourceName("plain.txt"));
		} finally {
			ObfuscationUtilsRegistry.unRegister(PROVIDER);
		}
		try {
			ObfuscationUtilsRegistry.getInstance("changelog", log);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Unknown obfuscation provider: changelog", e.getMessage());
		}
	}
}
