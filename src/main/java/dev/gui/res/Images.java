package dev.gui.res;

import dev.gui.ResourceUtils;

import javax.swing.Icon;

/**
 * The icons of the dev.gui components, loaded from the images beside this class.
 */
public class Images {
	public static final Icon I18N = load("i18n.png");
	public static final Icon I18N_INSIGHT = load("i18n_insight.png");
	public static final Icon CAPS_LOCK = load("caps_lock.png");

	private static Icon load(String name) {
		return ResourceUtils.loadImageIcon(Images.class, name);
	}
}
