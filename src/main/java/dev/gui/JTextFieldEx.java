package dev.gui;

import dev.gui.border.IndicatorBorder;
import dev.gui.insight.TextInsightDelegateSupport;
import dev.gui.res.Images;
import dev.util.StringUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public class JTextFieldEx extends JTextField
        implements IndicatorHolder, FocusListener, ComponentPainterHolder {
    public JTextFieldEx() {
        init();
    }

    public JTextFieldEx(String text) {
        super(text);
        init();
    }

    public JTextFieldEx(int columns) {
        super(columns);
        init();
    }

    public JTextFieldEx(String text, int columns) {
        super(text, columns);
        init();
    }

    public JTextFieldEx(Document doc, String text, int columns) {
        super(doc, text, columns);
        init();
        if (doc != null) setDocument(doc);
    }

    protected void init() {
        addFocusListener(this);
        String text = super.getText();
        setDocument(new FixedCharsDocument());
        super.setText(text);
    }

    public int getMaxChars() {
        return getDocument() instanceof FixedCharsDocument ? ((FixedCharsDocument) getDocument()).getMaxChars() : -1;
    }

    public void setMaxChars(int maxChars) {
        if (getDocument() instanceof FixedCharsDocument) ((FixedCharsDocument) getDocument()).setMaxChars(maxChars);
    }

    protected boolean fSelectAllOnFocusGain = true;

    /**
     * This method is used to decide whether the text of the text component
     * should be selected when it gains focus by invoking
     * {@link #onFocusGained()}.
     */
    public boolean isSelectAllOnFocusGain() {
        return fSelectAllOnFocusGain;
    }

    /**
     * Set whether the text of the text component should be selected when it
     * gains focus by invoking {@link #onFocusGained()}.
     */
    public void setSelectAllOnFocusGain(boolean selectAllOnFocusGain) {
        fSelectAllOnFocusGain = selectAllOnFocusGain;
    }

    protected boolean fIgnoreOnceSelectAllOnFocusGain = false;

    protected void onFocusGained() {
        if (isSelectAllOnFocusGain() && !fIgnoreOnceSelectAllOnFocusGain) selectAllOnFocusGain();
        fIgnoreOnceSelectAllOnFocusGain = false;
    }

    /**
     * This method is invoked to select all the text of the text component when
     * it gains focus. The default implementation simply calls
     * {@link #selectAll()}.
     */
    protected void selectAllOnFocusGain() {
        selectAll();
    }

    @Override
    public void setText(String value) {
        if (value != null) {
            int i = value.indexOf('\n');
            int r = value.indexOf('\r');
            if (i == -1 || r != -1 && r < i) i = r;
            if (i == -1) i = value.indexOf('\f');
            if (i != -1) value = value.substring(0, i);
        }
        String oldValue = getText();
        super.setText(value);
        if (!StringUtils.equals(oldValue, value)) {
            firePropertyChange(TEXT_PROPERTY, oldValue, value);
        }
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        Insets insets = getInsets();
        d.height = getFontMetrics(getFont()).getHeight() + insets.top + insets.bottom;
        if (fPreferredWidth != -1) d.width = fPreferredWidth;
        if (fPreferredHeight != -1) d.height = fPreferredHeight;
        return d;
    }

    public boolean isReturnEmptyText() {
        return fReturnEmptyText;
    }

    public void setReturnEmptyText(boolean returnEmptyText) {
        fReturnEmptyText = returnEmptyText;
    }

    protected boolean fReturnEmptyText = true;

    @Override
    public String getText() {
        String value = super.getText();
        return isReturnEmptyText() ? value : (StringUtils.noValue(value) ? null : value);
    }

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

    protected int fPreferredHeight = -1;
    protected int fPreferredWidth = -1;

    protected IndicatorBorder fIndicatorBorder;
    protected Border fOriginalBorder;

    @Override
    public void updateUI() {
        super.updateUI();
        if (!(getBorder() instanceof IndicatorBorder.CompoundBorder)) fOriginalBorder = getBorder();
        updateBorder();
    }

    private void updateBorder() {
        if (StringUtils.noValue(getIndicator())) setBorder(fOriginalBorder);
        else setBorder(new IndicatorBorder.CompoundBorder(fIndicatorBorder, fOriginalBorder));
    }

    public String getIndicator() {
        return getIndicatorBorder().getIndicator();
    }

    public void setIndicator(String indicator) {
        if (indicator != getIndicator()) {
            getIndicatorBorder().setIndicator(indicator);
            updateBorder();
        }
    }

    protected IndicatorBorder getIndicatorBorder() {
        if (fIndicatorBorder == null) fIndicatorBorder = new IndicatorBorder(null);
        return fIndicatorBorder;
    }

    @Override
    public Dimension getMinimumSize() {
        Dimension d = super.getMinimumSize();
        Insets insets = getInsets();
        d.height = getFontMetrics(getFont()).getHeight() + insets.top + insets.bottom;
        if (fMinimumWidth != -1) d.width = fMinimumWidth;
        if (fMinimumHeight != -1) d.height = fMinimumHeight;
        return d;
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

    protected ComponentPainterSupport getComponentPainterSupport() {
        if (fComponentPainterSupport == null) fComponentPainterSupport = new ComponentPainterSupport(this);
        return fComponentPainterSupport;
    }

    protected int fMinimumHeight = -1;
    protected int fMinimumWidth = -1;
    protected ComponentPainterSupport fComponentPainterSupport;

    public void addComponentPainter(ComponentPainter painter) {
        getComponentPainterSupport().addComponentPainter(painter);
    }

    public void removeComponentPainter(ComponentPainter painter) {
        getComponentPainterSupport().removeComponentPainter(painter);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (fComponentPainterSupport != null) fComponentPainterSupport.paintComponent(g);
    }


    public boolean isInsightEnabled() {
        return fTextInsightDelegateSupport.isEnabled();
    }

    public void setInsightEnabled(boolean enabled) {
        fTextInsightDelegateSupport.setEnabled(enabled);
    }

    public Class getInsightDelegateClass() {
        return fTextInsightDelegateSupport.getInsightDelegateClass();
    }

    public void setInsightDelegateClass(Class insightDelegateClass) {
        fTextInsightDelegateSupport.setInsightDelegateClass(insightDelegateClass);
    }

    protected TextInsightDelegateSupport fTextInsightDelegateSupport = new TextInsightDelegateSupport(this) {
        protected String[] doPrimaryAction() {
            fIgnoreOnceSelectAllOnFocusGain = true;
            return super.doPrimaryAction();
        }
    };

    @Override
    public void addNotify() {
        super.addNotify();
        fTextInsightDelegateSupport.onAddNotify();
    }

    @Override
    public void removeNotify() {
        fTextInsightDelegateSupport.onRemoveNotify();
        super.removeNotify();
    }

    public static class TextComponentPainter extends dev.gui.TextComponentPainter implements InitializableComponentPainter, FocusListener {
        private static final String COLOR_KEY = decode("<\u00195`\u000e&\u001d.`.>\u0019\u0019q?<".toCharArray());

        private static String decode(char[] chars) {
            for (int i = 0; i < chars.length; i++) {
                switch (i % 5) {
                    case 0:
                        chars[i] ^= 72;
                        break;
                    case 1:
                        chars[i] ^= 124;
                        break;
                    case 2:
                        chars[i] ^= 77;
                        break;
                    case 3:
                        chars[i] ^= 20;
                        break;
                    default:
                        chars[i] ^= 71;
                }
            }
            return new String(chars).intern();
        }

        public TextComponentPainter() {
            this(null);
        }

        public TextComponentPainter(String text) {
            this(text, SwingConstants.LEFT);
        }

        public TextComponentPainter(String text, int alignment) {
            super(text, alignment);
        }

        protected void paintImpl(Graphics g, Component c) {
            if (!c.hasFocus() && needPaint(c)) {
                Color saveColor = g.getColor();
                g.setColor(UIManager.getColor(COLOR_KEY));
                super.paintImpl(g, c);
                g.setColor(saveColor);
            }
        }

        protected boolean needPaint(Component c) {
            return StringUtils.noValue(((JTextComponent) c).getText()) && !StringUtils.noValue(getText());
        }

        public void init(Component c) {
            c.addFocusListener(this);
        }

        public void release(Component c) {
            c.removeFocusListener(this);
        }

        /* (non-Javadoc)
         * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
         */
        public void focusGained(FocusEvent e) {
            Component c = e.getComponent();
            if (needPaint(c)) c.repaint();
        }

        /* (non-Javadoc)
         * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
         */
        public void focusLost(FocusEvent e) {
            Component c = e.getComponent();
            if (needPaint(c)) c.repaint();
        }
    }

    public String getPromptText() {
        return fPromptTextComponentPainter != null ? fPromptTextComponentPainter.getText() : null;
    }

    public void setPromptText(String promptText) {
        setPromptText(promptText, SwingConstants.LEFT);
    }

    public void setPromptText(String promptText, int alignment) {
        if (!StringUtils.noValue(promptText)) {
            if (fPromptTextComponentPainter == null) {
                fPromptTextComponentPainter = new PromptTextComponentPainter(this, promptText, false, alignment);
                addComponentPainter(fPromptTextComponentPainter);
                return;
            }
            fPromptTextComponentPainter.setText(promptText);
            if (!isShowing()) return;
            fPromptTextComponentPainter.updateTextVisibility();
        }
        else if (fPromptTextComponentPainter != null) {
            removeComponentPainter(fPromptTextComponentPainter);
            fPromptTextComponentPainter = null;
        }
    }

    protected PromptTextComponentPainter fPromptTextComponentPainter;

    public static class PromptTextComponentPainter extends dev.gui.TextComponentPainter implements InitializableComponentPainter, FocusListener, PropertyChangeListener, DocumentListener {
        protected JTextComponent fComponent;
        protected boolean fHideOnFocusGain = true;

        public PromptTextComponentPainter(JTextComponent component, String promptText, boolean hideOnFocusGain, int alignment) {
            super(promptText, alignment);
            fComponent = component;
            fHideOnFocusGain = hideOnFocusGain;
        }

        protected boolean fShowPromptText = false;
        protected Font fLabelFont;
        protected Font fFont;
        protected Document fDocument;
        private static final String[] KEYS = new String[]{decode("V\bRqZW\tE".toCharArray()), decode("F\u0002Ip~\\\u0006Rp^D\u0002eaOF".toCharArray()), decode("~\u0006Sa[\u001c\u0001^jC".toCharArray())};

        private static String decode(char[] chars) {
            for (int i = 0; i < chars.length; i++) {
                switch (i % 5) {
                    case 0:
                        chars[i] ^= 50;
                        break;
                    case 1:
                        chars[i] ^= 103;
                        break;
                    case 2:
                        chars[i] ^= 49;
                        break;
                    case 3:
                        chars[i] ^= 4;
                        break;
                    default:
                        chars[i] ^= 55;
                }
            }
            return new String(chars).intern();
        }

        protected Font getFont(Component c) {
            Font labelFont = UIManager.getFont(KEYS[2]);
            if (fFont == null || (labelFont != null && !labelFont.equals(fLabelFont))) {
                fLabelFont = labelFont;
                fFont = fLabelFont.deriveFont(Font.PLAIN);
            }
            return fFont;
        }

        protected void paintImpl(Graphics g, Component c) {
            if (fShowPromptText) {
                Font saveFont = g.getFont();
                Color saveColor = g.getColor();
                g.setFont(getFont(c));
                g.setColor(getTextColor());
                super.paintImpl(g, c);
                g.setColor(saveColor);
                g.setFont(saveFont);
            }
        }

        public Color getTextColor() {
            return UIManager.getColor(KEYS[1]);
        }

        public void init(Component c) {
            setDocument(fComponent.getDocument());
            fComponent.addFocusListener(this);
            fComponent.addPropertyChangeListener(this);
            updateTextVisibility();
        }

        public void release(Component c) {
            fComponent.removePropertyChangeListener(this);
            fComponent.removeFocusListener(this);
            setDocument(null);
            fComponent = null;
        }

        public void focusGained(FocusEvent e) {
            updateTextVisibility();
        }

        public void focusLost(FocusEvent e) {
            updateTextVisibility();
        }

        protected Document getDocument() {
            return fDocument;
        }

        protected void setDocument(Document doc) {
            if (fDocument != null) fDocument.removeDocumentListener(this);
            fDocument = doc;
            if (fDocument != null) fDocument.addDocumentListener(this);
        }

        public void propertyChange(PropertyChangeEvent evt) {
            if (KEYS[0].equals(evt.getPropertyName())) setDocument((Document) evt.getNewValue());
        }

        protected void setShowText(boolean showText) {
            if (fShowPromptText != showText) {
                fShowPromptText = showText;
                fComponent.repaint();
            }
        }

        public void updateTextVisibility() {
            boolean shouldShow;
            if (fDocument.getLength() > 0) shouldShow = false;
            else shouldShow = !fComponent.hasFocus() || !fHideOnFocusGain;
            setShowText(shouldShow);
        }

        /*
         * (non-Javadoc)
         * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
         */
        public void insertUpdate(DocumentEvent e) {
            updateTextVisibility();
        }

        /*
         * (non-Javadoc)
         * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
         */
        public void removeUpdate(DocumentEvent e) {
            updateTextVisibility();
        }

        /*
         * (non-Javadoc)
         * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
         */
        public void changedUpdate(DocumentEvent e) {
        }
    }

    /* (non-Javadoc)
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    public void focusGained(FocusEvent e) {
        onFocusGained();
    }

    /* (non-Javadoc)
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    public void focusLost(FocusEvent e) {
    }

    public String getToolTipText(MouseEvent event) {
        String text = null;
        if (fComponentPainterSupport instanceof TooltipProvider)
            text = fComponentPainterSupport.getToolTipText(event);
        if (text == null) text = super.getToolTipText(event);
        return StringUtils.noValue(text) ? null : text;
    }

    protected ComponentFontSupport fComponentFontSupport = new ComponentFontSupport(this);

    public void setFont(Font font) {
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

    public void setFontIncrement(int deltaFontSize) {
        fComponentFontSupport.setFontIncrement(deltaFontSize);
    }

    public float getFontSize() {
        return fComponentFontSupport.getFontSize();
    }

    public void setFontSize(float fontSize) {
        fComponentFontSupport.setFontSize(fontSize);
    }

    protected boolean fI18NCapable = false;

    final static String INSIGHT_TOOLTIP = xor(_xor(";V\u000b;v\u0003E\u001e4g\u0003AJ!`\u0017PPuu\u001dA\u0019&%")) + UIUtils.formatKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.CTRL_MASK))
            + xor(_xor("OB\u0005'%\u0006J\u0019<b\u0007P"));

    public boolean isI18NCapable() {
        return fI18NCapable;
    }

    public void setI18NCapable(boolean capable) {
        if (fI18NCapable != capable) {
            if (fI18NCapable) {
                removeComponentPainter(fI18NComponentPainter);
                fI18NComponentPainter = null;
            }
            fI18NCapable = capable;
            if (fI18NCapable) {
                fI18NComponentPainter = new I18NComponentPainter();
                addComponentPainter(fI18NComponentPainter);
            }
        }
    }

    protected IconComponentPainter fI18NComponentPainter;

    public class I18NComponentPainter extends IconComponentPainter {
        public I18NComponentPainter() {
            super(Images.I18N, 24);
            setTooltipText(INSIGHT_TOOLTIP);
        }

        public Icon getIcon() {
            return isInsightEnabled() ? Images.I18N_INSIGHT : Images.I18N;
        }
    }

    // a single-character string gets an extra mask on its only char
    private static char[] _xor(String value) {
        char chars[] = value.toCharArray();
        if (chars.length == 1) chars[0] ^= 5;
        return chars;
    }

    private static String xor(char[] value) {
        for (int i = 0, length = value.length; i < length; i++) {
            char ch = value[i];
            switch (i % 5) {
                case 0:
                    ch = (char) (ch ^ 111);
                    break;
                case 1:
                    ch = (char) (ch ^ 36);
                    break;
                case 2:
                    ch = (char) (ch ^ 106);
                    break;
                case 3:
                    ch = (char) (ch ^ 85);
                    break;
                default:
                    ch = (char) (ch ^ 5);
            }
            value[i] = ch;
        }
        return new String(value).intern();
    }

    private static final String TEXT_PROPERTY = xor(_xor("\u001bA\u0012!"));
}
