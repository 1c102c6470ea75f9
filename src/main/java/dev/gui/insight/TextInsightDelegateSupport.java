package dev.gui.insight;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
 * Insight for a text component: while enabled and shown, Ctrl+Space runs the primary action,
 * which asks a new instance of the insight delegate class for texts and puts the first one in
 * place of the selection.
 */
public class TextInsightDelegateSupport {
	/**
	 * What an insight delegate class implements (with a public no-argument constructor).
	 */
	public interface InsightDelegate {
		/**
		 * @return the texts offered for the component, the chosen one first, or null
		 */
		public String[] getInsight(JTextComponent component);
	}

	private static final KeyStroke KEY_STROKE = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.CTRL_MASK);
	private static final String ACTION_KEY = "insight";

	protected JTextComponent fComponent;
	protected boolean fEnabled = false;
	protected Class fInsightDelegateClass;
	protected boolean fInstalled = false;

	protected Action fAction = new AbstractAction() {
		public void actionPerformed(ActionEvent e) {
			doPrimaryAction();
		}
	};

	public TextInsightDelegateSupport(JTextComponent component) {
		fComponent = component;
	}

	public boolean isEnabled() {
		return fEnabled;
	}

	public void setEnabled(boolean enabled) {
		if (fEnabled != enabled) {
			fEnabled = enabled;
			if (fComponent.isDisplayable()) {
				if (fEnabled) install();
				else uninstall();
			}
			fComponent.repaint();
		}
	}

	public Class getInsightDelegateClass() {
		return fInsightDelegateClass;
	}

	public void setInsightDelegateClass(Class insightDelegateClass) {
		fInsightDelegateClass = insightDelegateClass;
	}

	public void onAddNotify() {
		if (fEnabled) install();
	}

	public void onRemoveNotify() {
		uninstall();
	}

	protected void install() {
		if (!fInstalled) {
			fComponent.getInputMap(JComponent.WHEN_FOCUSED).put(KEY_STROKE, ACTION_KEY);
			fComponent.getActionMap().put(ACTION_KEY, fAction);
			fInstalled = true;
		}
	}

	protected void uninstall() {
		if (fInstalled) {
			fComponent.getInputMap(JComponent.WHEN_FOCUSED).remove(KEY_STROKE);
			fComponent.getActionMap().remove(ACTION_KEY);
			fInstalled = false;
		}
	}

	/**
	 * Asks the insight delegate for texts and puts the first one in place of the selection.
	 * @return the texts the delegate offered, or null
	 */
	protected String[] doPrimaryAction() {
		if (fInsightDelegateClass == null) return null;
		InsightDelegate delegate;
		try {
			delegate = (InsightDelegate) fInsightDelegateClass.newInstance();
		}
		catch (Exception e) {
			throw new IllegalStateException("Cannot create the insight delegate " + fInsightDelegateClass.getName(), e);
		}
		String[] texts = delegate.getInsight(fComponent);
		if (texts != null && texts.length > 0 && fComponent.isEditable()) fComponent.replaceSelection(texts[0]);
		return texts;
	}
}
