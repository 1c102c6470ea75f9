/*
 * A Swing password field that adds several extras to JPasswordField. It limits input length
 * through FixedCharsDocument and lets callers override the preferred and minimum sizes. It can
 * return null for an empty password, draws an indicator through a compound border, and accepts a
 * pluggable painter that may also supply tooltips. It can poll the caps lock state and show an
 * icon painter while the key is on. The polling timer is restarted by addNotify and stopped by
 * removeNotify. Font changes pass through ComponentFontSupport, which applies stored style,
 * increment and size settings.
 */
package dev.gui;

import dev.gui.border.IndicatorBorder;
import dev.gui.res.Images;
import dev.util.StringUtils;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPasswordField;
import javax.swing.border.Border;

public class JPasswordFieldEx extends JPasswordField implements FocusListener, IndicatorHolder {
	protected boolean fReturnEmptyValue = true;

	public JPasswordFieldEx() {
		addFocusListener(this);
		// Installing FixedCharsDocument here is what makes the max-chars accessors work.
		setDocument(new FixedCharsDocument());
	}

	public int getMaxChars() {
		// Returns -1 once the document has been replaced by another type, and setMaxChars then
		// does nothing.
		return getDocument() instanceof FixedCharsDocument ? ((FixedCharsDocument)getDocument()).getMaxChars() : -1;
	}

	public void setMaxChars(int maxChars) {
		if (getDocument() instanceof FixedCharsDocument) {
			((FixedCharsDocument)getDocument()).setMaxChars(maxChars);
		}
	}

	public void focusGained(FocusEvent e) {
		// Selecting everything on focus lets typing replace the existing password instead of
		// appending to it.
		selectAll();
	}

	public void focusLost(FocusEvent e) {
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		// A value of -1 keeps the computed size; for example, width 200 with height -1 gives width
		// 200 and the superclass height.
		if (fPreferredWidth != -1) size.width = fPreferredWidth;
		if (fPreferredHeight != -1) size.height = fPreferredHeight;
		return size;
	}

	protected int fPreferredHeight = -1;
	protected int fPreferredWidth = -1;

	public int getPreferredHeight() {
		return fPreferredHeight;
	}

	public void setPreferredHeight(int preferredHeight) {
		fPreferredHeight = preferredHeight;
	}

	public int getPreferredWidth() {
		return fPreferredWidth;
	}

	public void setPreferredWidth(int preferredWidth) {
		fPreferredWidth = preferredWidth;
	}

	protected int fMinimumHeight = -1;
	protected int fMinimumWidth = -1;

	@Override
	public Dimension getMinimumSize() {
		Dimension size = super.getMinimumSize();
		Insets insets = getInsets();
		// The height is rebuilt from the font's line height plus the vertical insets, so a font
		// height of 16 with insets of 3 and 3 gives 22; an explicit minimum then overrides it.
		size.height = getFontMetrics(getFont()).getHeight() + insets.top + insets.bottom;
		if (fMinimumWidth != -1) size.width = fMinimumWidth;
		if (fMinimumHeight != -1) size.height = fMinimumHeight;
		return size;
	}

	public int getMinimumHeight() {
		return fMinimumHeight;
	}

	public void setMinimumHeight(int minimumHeight) {
		fMinimumHeight = minimumHeight;
	}

	public int getMinimumWidth() {
		return fMinimumWidth;
	}

	public void setMinimumWidth(int minimumWidth) {
		fMinimumWidth = minimumWidth;
	}

	// An empty password is returned as null unless empty values are allowed
	@Override
	public char[] getPassword() {
		char[] password = super.getPassword();
		// A non-empty password is returned as is; an empty one comes back as the empty array when
		// fReturnEmptyValue is true (the default), else as null.
		return password.length == 0 ? fReturnEmptyValue ? password : null : password;
	}

	public String getPasswordAsString() {
		char[] chars = getPassword();
		// Null passes through, so the string form follows the same empty-value rule.
		return chars == null ? null : String.valueOf(chars);
	}

	public boolean isReturnEmptyValue() {
		return fReturnEmptyValue;
	}

	public void setReturnEmptyValue(boolean returnEmptyValue) {
		fReturnEmptyValue = returnEmptyValue;
	}

	protected IndicatorBorder fIndicatorBorder;

	protected Border fOriginalBorder;

	@Override
	public void updateUI() {
		super.updateUI();
		// The current border becomes the base border unless it is already the indicator compound,
		// which keeps a compound from being wrapped inside another.
		if (!(getBorder() instanceof IndicatorBorder.CompoundBorder)) {
			fOriginalBorder = getBorder();
		}
		updateBorder();
	}

	private void updateBorder() {
		if (!StringUtils.noValue(getIndicator())) {
			setBorder(new IndicatorBorder.CompoundBorder(fIndicatorBorder, fOriginalBorder));
		}
		else {
			setBorder(fOriginalBorder);
		}
	}

	public String getIndicator() {
		return getIndicatorBorder().getIndicator();
	}

	public void setIndicator(String indicator) {
		// This is a reference comparison, so an equal but distinct string still resets the
		// indicator and rebuilds the border.
		if (indicator != getIndicator()) {
			getIndicatorBorder().setIndicator(indicator);
			updateBorder();
		}
	}

	protected IndicatorBorder getIndicatorBorder() {
		if (fIndicatorBorder == null) {
			// Created on first use, so a border exists whenever updateBorder asks for the
			// indicator.
			fIndicatorBorder = new IndicatorBorder(null);
		}
		return fIndicatorBorder;
	}

	protected ComponentPainter fComponentPainter;

	public ComponentPainter getComponentPainter() {
		return fComponentPainter;
	}

	public void setComponentPainter(ComponentPainter componentPainter) {
		if (fComponentPainter != componentPainter) {
			fComponentPainter = componentPainter;
			repaint();
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The painter draws after the standard painting, so it appears on top of the field.
		if (fComponentPainter != null) fComponentPainter.paint(g, this);
	}

	@Override
	public String getToolTipText(MouseEvent event) {
		String tooltip = null;
		// The painter's tooltip takes priority, then the component's own; a tooltip without a
		// value becomes null, so none is shown.
		if (fComponentPainter instanceof TooltipProvider) tooltip = ((TooltipProvider)fComponentPainter).getToolTipText(event);
		if (tooltip == null) tooltip = super.getToolTipText(event);
		return StringUtils.noValue(tooltip) ? null : tooltip;
	}

	public boolean testCapsLockOn() {
		boolean capsLockOn = false;
		try {
			// getLockingKeyState may throw where the platform cannot report the key state; that
			// case counts as off.
			capsLockOn = Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK);
		}
		catch (Exception swallow) {
		}
		return capsLockOn;
	}

	protected boolean fCapsLockOn = false;

	protected boolean isCapsLockOn() {
		return fCapsLockOn;
	}

	protected void setCapsLockOn(boolean capsLockOn) {
		// Acting only on a change keeps the icon from being added twice to a compound painter.
		// Without a compound painter, the icon replaces the single painter, and turning it off
		// clears the painter to null.
		if (fCapsLockOn != capsLockOn) {
			fCapsLockOn = capsLockOn;
			if (fCapsLockOn) {
				if (getComponentPainter() instanceof CompoundComponentPainter) {
					((CompoundComponentPainter)getComponentPainter()).addComponentPainter(fCapsLockComponentPainter);
				}
				else {
					setComponentPainter(fCapsLockComponentPainter);
				}
			}
			else {
				if (getComponentPainter() instanceof CompoundComponentPainter) {
					((CompoundComponentPainter)getComponentPainter()).removeComponentPainter(fCapsLockComponentPainter);
				}
				else {
					setComponentPainter(null);
				}
			}
		}
	}

	protected boolean fTrackCapsLock = false;

	public boolean isTrackCapsLock() {
		return fTrackCapsLock;
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// The timer is restarted on re-display because removeNotify stops it.
		if (fCapsLockDelayedInvoker != null) {
			fCapsLockDelayedInvoker.start();
		}
	}

	@Override
	public void removeNotify() {
		if (fCapsLockDelayedInvoker != null) {
			fCapsLockDelayedInvoker.stop();
		}
		super.removeNotify();
	}

	public void setTrackCapsLock(boolean trackCapsLock) {
		if (fTrackCapsLock != trackCapsLock) {
			fTrackCapsLock = trackCapsLock;
			if (fTrackCapsLock) {
				fCapsLockComponentPainter = new IconComponentPainter(Images.CAPS_LOCK, 24);
				fCapsLockComponentPainter.setTooltipText(capsLockTooltip);
				// The state is read immediately so the icon appears without waiting for the first
				// poll.
				setCapsLockOn(testCapsLockOn());
				// Polls the caps lock state periodically
				fCapsLockDelayedInvoker = new DelayedInvoker(250, new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						setCapsLockOn(testCapsLockOn());
					}
				});
				// Repeating with coalescing keeps polling continuously without queuing backed-up
				// calls.
				fCapsLockDelayedInvoker.setCoalesce(true);
				fCapsLockDelayedInvoker.setRepeats(true);
				fCapsLockDelayedInvoker.start();
			}
			else {
				if (fCapsLockDelayedInvoker != null) {
					fCapsLockDelayedInvoker.stop();
					fCapsLockDelayedInvoker = null;
				}
				// The icon is switched off while fCapsLockComponentPainter still refers to it, so
				// it can be removed from a compound painter before the reference is cleared.
				setCapsLockOn(false);
				fCapsLockComponentPainter = null;
			}
		}
	}

	protected IconComponentPainter fCapsLockComponentPainter;

	protected DelayedInvoker fCapsLockDelayedInvoker;

	protected ComponentFontSupport fComponentFontSupport = new ComponentFontSupport(this);

	@Override
	public void setFont(Font font) {
		// The null check covers setFont calls made during superclass construction, before this
		// field's initializer has run.
		super.setFont(fComponentFontSupport != null ? fComponentFontSupport.getFont(font) : font);
	}

	public int getFontStyle() {
		return fComponentFontSupport.getFontStyle();
	}

	public void setFontStyle(int fontStyle) {
		fComponentFontSupport.setFontStyle(fontStyle);
	}

	public int getFontIncrement() {
		return fComponentFontSupport.getFontIncrement();
	}

	public void setFontIncrement(int fontIncrement) {
		fComponentFontSupport.setFontIncrement(fontIncrement);
	}

	public float getFontSize() {
		return fComponentFontSupport.getFontSize();
	}

	public void setFontSize(float fontSize) {
		fComponentFontSupport.setFontSize(fontSize);
	}

	private static final String capsLockTooltip = "Caps Lock is on";
}
