package dev.gui;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.UIResource;

/**
 * Derives the font of a component from the font set on it (by the look and feel or by the
 * program): another style, a size increment or a fixed size. -1 (style, size) and 0
 * (increment) keep the font's own.
 */
public class ComponentFontSupport {
	protected JComponent fComponent;
	protected Font fBaseFont;
	protected int fFontStyle = -1;
	protected int fFontIncrement = 0;
	protected float fFontSize = -1f;

	public ComponentFontSupport(JComponent component) {
		fComponent = component;
	}

	public Font getFont(Font font) {
		fBaseFont = font;
		if (font == null || (fFontStyle == -1 && fFontIncrement == 0 && fFontSize <= 0f)) return font;
		float size = fFontSize > 0f ? fFontSize : font.getSize2D() + fFontIncrement;
		Font derived = font.deriveFont(fFontStyle != -1 ? fFontStyle : font.getStyle(), size);
		// a look and feel font stays one, so that a change of look and feel replaces it
		return font instanceof UIResource ? new FontUIResource(derived) : derived;
	}

	protected void update() {
		// before any font went through getFont, the component's own font is the base
		fComponent.setFont(fBaseFont != null ? fBaseFont : fComponent.getFont());
	}

	public int getFontStyle() {
		return fFontStyle;
	}

	public void setFontStyle(int fontStyle) {
		fFontStyle = fontStyle;
		update();
	}

	public int getFontIncrement() {
		return fFontIncrement;
	}

	public void setFontIncrement(int fontIncrement) {
		fFontIncrement = fontIncrement;
		update();
	}

	public float getFontSize() {
		return fFontSize;
	}

	public void setFontSize(float fontSize) {
		fFontSize = fontSize;
		update();
	}
}
