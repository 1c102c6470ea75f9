package dev.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.swing.KeyStroke;

/**
 * Small helpers of the Swing layer: platform test, colour shading, key stroke texts, component orientation.
 */
public class UIUtils {

	/**
	 * @return true, if running on Mac OS
	 */
	public static boolean isMac() {
		String os=System.getProperty("os.name");
		return os!=null && os.toLowerCase(Locale.ENGLISH).startsWith("mac");
	}

	/**
	 * Make the color brighter: each component is divided by the factor (as Color.brighter() does with 0.7).
	 * A factor of 1 keeps the color.
	 */
	public static Color getBrighter(Color color, float factor) {
		if (factor<=0f) return color;
		int r=color.getRed();
		int g=color.getGreen();
		int b=color.getBlue();
		if (factor<1f) {
			int i=(int)(1.0/(1.0-factor));
			if (r==0 && g==0 && b==0) {
				return new Color(i, i, i, color.getAlpha());
			}
			if (r>0 && r<i) r=i;
			if (g>0 && g<i) g=i;
			if (b>0 && b<i) b=i;
		}
		return new Color(Math.min((int)(r/factor), 255), Math.min((int)(g/factor), 255),
				Math.min((int)(b/factor), 255), color.getAlpha());
	}

	/**
	 * Make the color darker: each component is multiplied by the factor (as Color.darker() does with 0.7).
	 */
	public static Color getDarker(Color color, float factor) {
		if (factor>=1f) return color;
		return new Color(Math.max((int)(color.getRed()*factor), 0), Math.max((int)(color.getGreen()*factor), 0),
				Math.max((int)(color.getBlue()*factor), 0), color.getAlpha());
	}

	/**
	 * Get the text of the key stroke as shown to the user, e.g. "Ctrl+Space".
	 */
	public static String formatKeyStroke(KeyStroke keyStroke) {
		String modifiers=InputEvent.getModifiersExText(keyStroke.getModifiers());
		String key=keyStroke.getKeyCode()!=KeyEvent.VK_UNDEFINED?
				KeyEvent.getKeyText(keyStroke.getKeyCode()):String.valueOf(keyStroke.getKeyChar());
		return modifiers.length()>0?modifiers+"+"+key:key;
	}

	/**
	 * Apply the component orientation of the default locale to the component and all its children.
	 */
	public static void applyComponentOrientation(Component component) {
		component.applyComponentOrientation(ComponentOrientation.getOrientation(Locale.getDefault()));
	}
}
