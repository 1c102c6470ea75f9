/*
 * Builds a dialog on top of JCDialog with a right-aligned row of OK, Cancel and Help buttons.
 * Static executeModal helpers create one for a content component, run it modally and dispose it.
 * Every constructor calls jbInit, which labels the buttons from a resource bundle using keys held
 * in texts, lays them out in pnlButtons and makes OK the default button. Clicks reach
 * actionPerformed, which routes OK through canClose to set RESULT_OK, Cancel to doCancel and Help
 * to the ComponentHelpDelegate; F1 takes the same help path. Help is shown only when a delegate is
 * set.
 */
package dev.gui;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class OkCancelHelpDialog extends JCDialog implements ActionListener {

  protected JPanel pnlButtons = new JPanel();

  protected JButton btnOk = new JButton();

  protected JButton btnCancel = new JButton();

  protected JButton btnHelp = new JButton();

  /**
   * Every constructor runs jbInit after the superclass setup; if jbInit throws, the exception is
   * printed and the dialog is still returned with whatever buttons were built so far.
   */
  public OkCancelHelpDialog(java.awt.Frame parent) {
    super(parent);
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public OkCancelHelpDialog(java.awt.Frame parent, boolean modal) {
    super(parent, modal);
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public OkCancelHelpDialog(java.awt.Frame parent, String title) {
    super(parent, title);
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public OkCancelHelpDialog(java.awt.Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

   public OkCancelHelpDialog(java.awt.Dialog parent) {
    super(parent);
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public OkCancelHelpDialog(java.awt.Dialog parent, boolean modal) {
    super(parent, modal);
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public OkCancelHelpDialog(java.awt.Dialog parent, String title) {
    super(parent, title);
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public OkCancelHelpDialog(java.awt.Dialog parent, String title, boolean modal) {
    super(parent, title, modal);
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Default constructor
  public OkCancelHelpDialog() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Empty border that adds a right gap on Mac for resizable dialogs
   * (a smaller one when the content pane is inset) and a top inset
   * when the content pane is inset.
   */
   protected class RightGapBorder extends EmptyBorder {
    /**
     * Right inset in pixels for resizable dialogs on Mac; the small value applies when the content
     * pane is already inset.
     */
    final static int RIGHT_GAP = 16;
    final static int RIGHT_GAP_SMALL = 6;

    public RightGapBorder() {
      super(0,0,0,0);
    }

    /**
     * Starts from the zero insets given in the constructor. On Mac with a resizable dialog and no
     * inset content pane this yields right 16 and top 0; with an inset content pane it yields
     * right 6 and top 10. The other two overloads repeat the same rule, so every way Swing asks
     * for insets gets the same answer.
     */
    public Insets getBorderInsets(java.awt.Component c) {
      Insets insets = super.getBorderInsets(c);
      if (UIUtils.isMac() && OkCancelHelpDialog.this.isResizable()) {
        insets.right = JCDialog.isInsetContentPane() ? RIGHT_GAP_SMALL : RIGHT_GAP;
      }
      if (JCDialog.isInsetContentPane())
        insets.top = 10;
      return insets;
    }

    public Insets getBorderInsets(java.awt.Component c, Insets insets) {
      Insets i = super.getBorderInsets(c, insets);
      if (UIUtils.isMac() && OkCancelHelpDialog.this.isResizable()) {
        i.right = JCDialog.isInsetContentPane() ? RIGHT_GAP_SMALL : RIGHT_GAP;
      }
      if (JCDialog.isInsetContentPane())
        i.top = 10;
      return i;
    }

    public Insets getBorderInsets() {
      Insets i = super.getBorderInsets();
      if (UIUtils.isMac() && OkCancelHelpDialog.this.isResizable()) {
        i.right = JCDialog.isInsetContentPane() ? RIGHT_GAP_SMALL : RIGHT_GAP;
      }
      if (JCDialog.isInsetContentPane())
        i.top = 10;
      return i;
    }
  }

  // Component initialization
  private void jbInit() throws Exception {
    // Initialize
    btnOk.setText(res.getString(texts[2]));
    btnOk.addActionListener(this);
    btnCancel.setText(res.getString(texts[1]));
    btnCancel.addActionListener(this);
    // Help stays disabled until setComponentHelpDelegate installs a delegate that reports help as
    // available.
    btnHelp.setEnabled(false);
    btnHelp.setText(res.getString(texts[3]));
    btnHelp.addActionListener(this);

    // Layout
    pnlButtons.setLayout(new GridBagLayout());
    pnlButtons.setBorder(new RightGapBorder());

    // The buttons panel is added to the content pane with the first decoded string in texts as its
    // layout constraint.
    this.getContentPane().add(pnlButtons, texts[0]);

    // OK, Cancel and Help take grid columns 11, 12 and 13, in that order.
    pnlButtons.add(btnOk,
        new GridBagConstraints(11, 0, 1, 1, 0.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(DEFAULT_INSET, DEFAULT_INSET, DEFAULT_INSET, DEFAULT_INSET), 0, 0));

    // A left inset of -DEFAULT_INSET / 2 (-2 with the default 5, by integer division) pulls Cancel
    // and Help toward the button before them.
    pnlButtons.add(btnCancel,
        new GridBagConstraints(12, 0, 1, 1, 0.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(DEFAULT_INSET, -DEFAULT_INSET / 2, DEFAULT_INSET, DEFAULT_INSET), 0, 0));

    pnlButtons.add(btnHelp,
        new GridBagConstraints(13, 0, 1, 1, 0.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(DEFAULT_INSET, -DEFAULT_INSET / 2, DEFAULT_INSET, DEFAULT_INSET), 0, 0));

    // The filler panel sits at column DEFAULT_INSET (5 by default), left of the buttons, and is
    // the only cell with weightx 1.0, so it takes all spare width and pushes the buttons to the
    // right edge; a DEFAULT_INSET above 10 would place it among or after the buttons.
    pnlButtons.add(jPanel1,
        new GridBagConstraints(DEFAULT_INSET, 0, 1, 1, 1.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

    /**
     * Common rule - BUTTON_OK is default for the dialog
     */
    setDefaultButton(btnOk);
  }

  /**
   * Closes only when canClose allows it, recording RESULT_OK before hiding the dialog.
   */
  protected void onButtonOkActionPerformed(ActionEvent e) {
    if (canClose()) {
      setModalResult(RESULT_OK);
      setVisible(false);
    }
  }

  protected void onButtonHelpActionPerformed(ActionEvent e) {
    showHelp((Component) e.getSource());
  }

  /**
   * Does nothing without a delegate; F1 is still consumed in that case.
   */
  protected void showHelp(Component invoker) {
    if (fComponentHelpDelegate != null) {
      fComponentHelpDelegate.showHelp(invoker);
    }
  }

  protected void onAnyComponentKeyPressed(KeyEvent e) {
    super.onAnyComponentKeyPressed(e);
    // Only the pressed event for F1 is handled here; the superclass handler runs first for every
    // key.
    if (e.getKeyCode() == KeyEvent.VK_F1 && e.getID() == KeyEvent.KEY_PRESSED) {
      showHelp(e.getComponent());
      e.consume();
    }
  }

  public JPanel getButtonsPanel() {
    return pnlButtons;
  }

  public JButton getHelpButton() {
    return btnHelp;
  }

  public JButton getCancelButton() {
    return btnCancel;
  }

  public JButton getOkButton() {
    return btnOk;
  }

  public static int executeModal(Component parent, String title, JComponent content) {
    return executeModal(parent, title, content, null);
  }

  /**
   * Finds the owner window from parent. A Dialog owner uses the Dialog constructor; anything else
   * uses the Frame from JOptionPane.getFrameForComponent, which supplies a shared frame when the
   * window is null.
   */
  public static int executeModal(Component parent, String title, JComponent content, ComponentHelpDelegate help) {
    Window window;
    if (parent != null) {
      if (parent instanceof Window) {
        window = (Window) parent;
      } else {
        window = SwingUtilities.getWindowAncestor(parent);
      }
    } else {
      window = null;
    }

    OkCancelHelpDialog dialog;
    if (window instanceof Dialog)
      dialog = new OkCancelHelpDialog((Dialog) window, title, true);
    else
      dialog = new OkCancelHelpDialog(JOptionPane.getFrameForComponent(window), title, true);

    // An explicit delegate wins; otherwise the factory instance, if one exists, builds one for
    // this dialog and content. With no delegate, the Help button is hidden rather than only
    // disabled.
    ComponentHelpDelegate delegate = help;
    if (delegate == null && ComponentHelpDelegateFactory.getInstance() != null)
      delegate = ComponentHelpDelegateFactory.getInstance().create(dialog, content);
    if (delegate != null) {
      dialog.setComponentHelpDelegate(delegate);
    }
    else {
      dialog.getHelpButton().setVisible(false);
    }

    // Disposing in finally frees the dialog even when executeModal throws.
    try {
      return executeModal(dialog, content);
    } finally {
      dialog.dispose();
    }
  }

  public static int executeModal(Frame parent, String title, JComponent content) {
    return executeModal(parent, title, content, null);
  }

  /**
   * Unlike the Component overload, the Frame and Dialog overloads never ask
   * ComponentHelpDelegateFactory for a delegate, so without help the Help button is hidden.
   */
  public static int executeModal(Frame parent, String title, JComponent content, ComponentHelpDelegate help) {
    OkCancelHelpDialog dialog = new OkCancelHelpDialog(parent, title, true);
    if (help != null) {
      dialog.setComponentHelpDelegate(help);
    } else {
      dialog.getHelpButton().setVisible(false);
    }
    try {
      return executeModal(dialog, content);
    } finally {
      dialog.dispose();
    }
  }

  public static int executeModal(Dialog parent, String title, JComponent content, ComponentHelpDelegate help) {
    OkCancelHelpDialog dialog = new OkCancelHelpDialog(parent, title, true);
    if (help != null) {
      dialog.setComponentHelpDelegate(help);
    } else {
      dialog.getHelpButton().setVisible(false);
    }
    try {
      return executeModal(dialog, content);
    } finally {
      dialog.dispose();
    }
  }

  public ComponentHelpDelegate getComponentHelpDelegate() {
    return fComponentHelpDelegate;
  }

  /**
   * Setting a delegate also refreshes the Help button's enabled state; passing null disables it.
   */
  public void setComponentHelpDelegate(ComponentHelpDelegate delegate) {
    fComponentHelpDelegate = delegate;
    btnHelp.setEnabled(fComponentHelpDelegate != null && fComponentHelpDelegate.isHelpAvailable());
  }

  /**
   * Each source is matched by identity in its own if, so events from any other component are
   * ignored.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == btnOk) {
      onButtonOkActionPerformed(e);
    }
    if (e.getSource() == btnCancel) {
      doCancel();
    }
    if (e.getSource() == btnHelp) {
      onButtonHelpActionPerformed(e);
    }
  }

  // A single character gets an extra XOR before the common decoding
  private static char[] toChars(String s) {
    char[] ac = s.toCharArray();
    if (ac.length == 1)
      ac[0] ^= 0x47;
    return ac;
  }

  /**
   * XORs each character in place with a key chosen by its index modulo 5 and returns the interned
   * result; the array passed in is overwritten.
   */
  private static String decode(char[] ac) {
    for (int k = 0; k < ac.length; k++) {
      int key;
      switch (k % 5) {
      case 0:
        key = 60;
        break;
      case 1:
        key = 27;
        break;
      case 2:
        key = 76;
        break;
      case 3:
        key = 35;
        break;
      default:
        key = 71;
        break;
      }
      ac[k] = (char) (ac[k] ^ key);
    }
    return new String(ac).intern();
  }
  
  protected ComponentHelpDelegate fComponentHelpDelegate = null;
  JPanel jPanel1 = new JPanel();

  /**
   * jbInit uses index 0 as the content-pane constraint and indexes 1 to 3 as the resource keys for
   * the Cancel, OK and Help labels.
   */
  static private final String[] texts = {
      decode(toChars("ot9W/"))
      , decode(toChars("^n8W(R5/B)_~ "))
      , decode(toChars("^n8W(R5#H"))
      , decode(toChars("^n8W(R5$F+L"))
  };

  /**
   * Loaded once during class initialization, after texts; if the bundle is missing, class
   * initialization fails.
   */
  static ResourceBundle res = ResourceBundle.getBundle(decode(toChars("X~:\r Irbq\"O")));
  /**
   * Public and non-final; a change affects only dialogs constructed afterwards, both their insets
   * and the filler panel's column.
   */
  public static int DEFAULT_INSET = 5;

  /**
   * Common OK Action for Dialog buttons
   */
  public final static Action OK_ACTION = new AbstractAction() {
    // Finds the OkCancelHelpDialog enclosing the event source, which must be a Component, and runs
    // the same OK path as the button; it does nothing when the source is not inside such a dialog.
    public void actionPerformed(ActionEvent e) {
      OkCancelHelpDialog dialog = (OkCancelHelpDialog)
          SwingUtilities.getAncestorOfClass(OkCancelHelpDialog.class,
              (Component) e.getSource());
      if (dialog != null) {
        dialog.onButtonOkActionPerformed(e);
      }
    }
  };
}
