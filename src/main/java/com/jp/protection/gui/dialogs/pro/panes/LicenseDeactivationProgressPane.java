/*
 * Shows a wizard progress step that runs license deactivation on a background thread. The
 * constructor sets the pane name, header texts and a client property from the bundle and the
 * decoded text table. start begins the base progress display and then launches a
 * LicenseDeactivationThread bound to this pane; stop halts that thread.
 */
package com.jp.protection.gui.dialogs.pro.panes;

import dev.gui.wizard.ProgressWizardPane;

import java.util.ResourceBundle;

public class LicenseDeactivationProgressPane extends ProgressWizardPane
{
	static ResourceBundle res = ResourceBundle.getBundle(decodeString(decodeChars("f5Qi\\utL5Yq?_3_j4\u0012 CltX.Wi5[4\u0018u(SiFd4Y4\u0018W?O")));
	static public final String NAME = decodeString(decodeChars("I3_\"Xv?x\"Wf.U1Wq3S)fw5[5Sv)l&X`"));
  protected Thread fThread;
  public LicenseDeactivationProgressPane()
  {
    setName(NAME);
    pnlWizardHeader.setDescriptionText(res.getString(texts[3]));
    pnlWizardHeader.setNameText(res.getString(texts[1]));
    putClientProperty(texts[0], texts[2]);
  }

  public boolean start()
  {
    super.start();

    // Each start creates a new thread and replaces any earlier reference.
    fThread = new LicenseDeactivationThread(this);

    fThread.start();

    return true;
  }

  public boolean stop()
  {
    boolean bRet = true;
    if (fThread != null)
    {
      fThread.stop();
      // The result is the thread's interrupt flag. If start was never called, stop returns true.
      bRet = fThread.isInterrupted();
    }
    return bRet;
  }

  protected String getCancelPrompt()
  {
    return null;
  }




private static final String[] texts;
static
{
  String t[] = new String[4];
  texts = t;
  // t[0] decoded before use
  texts[0] = decodeString(decodeChars("q5L.UL\u001e"));
  // t[1] decoded before use
  texts[1] = decodeString(decodeChars("a?]$Bl,]3_j4l5Yb(Y4EK;Q\""));
  // t[2] decoded before use
  texts[2] = decodeString(decodeChars("i3_\"Xv?x\"Wf.U1Wq3S)fw5[5Sv)"));
  // t[3] decoded before use
  texts[3] = decodeString(decodeChars("a?]$Bl,]3_j4l5Yb(Y4EA?O$Dl*H.Yk"));

}

// Single-character strings get their only character masked.
private static char[] decodeChars(String o) {
	char[] ret = o.toCharArray();
	if (ret.length >= 2) return ret;
	ret[0] ^= 0x36;
	return ret;
}


// XORs every character with a repeating five-value key.
private static String decodeString(char[] chars) {
	int i = 0;
	do {
	  int key;
	  // The key repeats every five characters, so index 7 uses 7 % 5 = 2 and takes key 60.
	  switch (i % 5) {
	    case 0: key = 5; break;
	    case 1: key = 90; break;
	    case 2: key = 60; break;
	    case 3: key = 71; break;
	    default: key = 54; break;
	  }
	  chars[i] ^= key;
	  i++;
	} while (i < chars.length);
	// Interning makes equal decoded strings share one pooled instance.
	return new String(chars).intern();
}


}
