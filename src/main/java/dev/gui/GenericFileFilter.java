package dev.gui;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

/**
 * A file filter for a file chooser (and a file dialog) that accepts directories and the files
 * with one of the given extensions. The extensions are given in one string, separated by
 * commas, semicolons or blanks, with or without "*." ("lic", "*.lic;*.txt").
 */
public class GenericFileFilter extends FileFilter implements FilenameFilter {
	protected String fDescription;
	protected String[] fExtensions;

	public GenericFileFilter(String description, String extensions) {
		fDescription = description;
		fExtensions = extensions.trim().split("[,; ]+");
		for (int i = 0; i < fExtensions.length; i++) {
			String extension = fExtensions[i];
			if (extension.startsWith("*")) extension = extension.substring(1);
			if (extension.startsWith(".")) extension = extension.substring(1);
			fExtensions[i] = extension;
		}
	}

	public String[] getAcceptableExtensions() {
		return fExtensions;
	}

	public boolean accept(File file) {
		return file.isDirectory() || accept(file.getParentFile(), file.getName());
	}

	public boolean accept(File dir, String name) {
		String lowerName = name.toLowerCase(Locale.ENGLISH);
		for (int i = 0; i < fExtensions.length; i++) {
			if (lowerName.endsWith("." + fExtensions[i].toLowerCase(Locale.ENGLISH))) return true;
		}
		return false;
	}

	public String getDescription() {
		return fDescription;
	}
}
