package dev.gui;

import java.awt.Toolkit;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Forces that a number of characters can be put into a PlainDocument
 * 
 */
public class FixedCharsDocument extends PlainDocument {

    /**
     * The max characters that allowed to enter into the Document. If the
     * document is empty and the maxChars is set to 20 then only 20 characters
     * can be enteren into the Document.
     */
    protected int fMaxChars = -1;

    /**
     * Indicates if an overload of chars can be trancated of if nothing
     * is put into the document exceeding the maxChars.
     */
    protected boolean fTrancate = false;
    
    /**
     * Creates a new Document with the specified maximum characters.
     * 
     * @param maxChars
     */
    public FixedCharsDocument(int maxChars) {
        this(maxChars, false);
    }

    /**
     * Creates a new Document with the specified maximum characters.
     * 
     * @param maxChars
     */
    public FixedCharsDocument(int maxChars, boolean trancate) {
        super();
        setMaxChars(maxChars);
        setTrancate(trancate);
    }

    /**
     * Creates a Document with the default content operations and no text. Each
     * DocumentEvent fired off by this model will have a type value of
     * DocumentEvent.EventType.CHANGE.
     */
    public FixedCharsDocument() {
        super();
    }

    /**
     * Constructs a document with the given storage system and a single element
     * that has the startOffset 0 and endOffset 1.
     * 
     * @param c
     *            the container for the content
     */
    public FixedCharsDocument(AbstractDocument.Content c) {
        super(c);
    }

    /**
     * Creates a Document with the specified content storage and the specified
     * maximum characters.
     * 
     * @param c
     *            storage system
     * @param maxChars
     *            Maximum characters that are allowed to be put into the
     *            Document.
     */
    public FixedCharsDocument(AbstractDocument.Content c, int maxChars) {
        super(c);
        setMaxChars(maxChars);
    }

    /**
     * @return Returns the maxChars on demand.
     */
    public int getMaxChars() {
        return fMaxChars;
    }

    /**
     * @param maxChars
     *            The max number of characters that can be put into the
     *            document
     */
    public void setMaxChars(int maxChars) {
        fMaxChars = maxChars;
    }

    public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
        if (fMaxChars > 0) {
            String newStr = str;
            if (str.length() > fMaxChars) {
                newStr = str.substring(0, fMaxChars);
            }
            if (getLength() + newStr.length() <= fMaxChars) {
                super.insertString(offset, newStr, a);
            } else {
                if (isTrancate()) {
                    int fillableChars = fMaxChars - getLength();
                    if (fillableChars > 0) {
                        super.insertString(offset, newStr.substring(0, fillableChars), a);
                    }
                }
                Toolkit.getDefaultToolkit().beep();
            }
        } else {
            super.insertString(offset, str, a);
        }
    }

    /**
     * @return Returns if an overload of chars is trancated to fit into the document.
     */
    public boolean isTrancate() {
        return fTrancate;
    }

    /**
     * @param pTrancate Set to true if a ovverload of string should be trancated when they do no fit into doc.
     */
    public void setTrancate(boolean pTrancate) {
        fTrancate = pTrancate;
    }

}
