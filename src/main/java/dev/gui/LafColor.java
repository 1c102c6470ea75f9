/*
 * Acts as a Color whose value is looked up in the current UIManager defaults each time getRGB is
 * called. When the key has no entry, the fallback color is used. The result is brightened for a
 * positive coefficient, darkened by the coefficient's absolute value for a negative one, and left
 * unchanged for zero. The adjusted value is cached and recomputed only when the looked-up base
 * color changes.
 */
package dev.gui;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * LafColor class fetches a specified Color from UIManager, falling back
 * to a default color, and optionally makes it brighter or darker.
 */
public class LafColor extends java.awt.Color {

    protected String fColorKey;

    protected Color fDefaultColor;

    public LafColor() {
        // Zero is only the initial base value; getRGB does not read it.
        super(0);
    }

    public LafColor(String key, float koefficient, java.awt.Color defaultColor) {
        this();
        fColorKey = key;
        fKoefficient = koefficient;
        fDefaultColor = defaultColor;
    }

    public LafColor(String key, float koefficient) {
        this(key, koefficient, null);
    }

    public LafColor(String key) {
        this(key, 0f);
    }

    protected float fKoefficient = 0f;

    @Override
    public int getRGB() {
        Color lafColor = UIManager.getColor(fColorKey);
        if ((lafColor == null) && (fDefaultColor != null))
            lafColor = fDefaultColor;
        if (lafColor != null) {
            if ((fCachedLafColor == null) || !fCachedLafColor.equals(lafColor)) {
                fCachedColor = lafColor;
                fCachedLafColor = lafColor;
                if (fKoefficient > 0f) {
                    fCachedColor = UIUtils.getBrighter(fCachedLafColor, fKoefficient);
                } else if (fKoefficient < 0f) {
                    fCachedColor = UIUtils.getDarker(fCachedLafColor, Math.abs(fKoefficient));
                }
            }
        }
        // With no key color, no fallback and nothing cached yet, this returns 0.
        return fCachedColor != null ? fCachedColor.getRGB() : 0;
    }

    protected Color fCachedLafColor;

    protected Color fCachedColor;
}
