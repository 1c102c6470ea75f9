package dev.gui;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

public class Java6ExternalBrowser extends ExternalBrowser {

  private static final String className;

  public Java6ExternalBrowser() {
  }

  static {
      String s = "qRP\u0004czDRK\t~@M\u0011\"k";
      char ac[] = s.toCharArray();
      int j = ac.length;
      for (int k = 0; k < j; k++) {
          char c = ac[k];
          int i;
          switch (k % 5) {
          case 0: // '\0'
              i = 27;
              break;
          case 1: // '\001'
              i = 51;
              break;
          case 2: // '\002'
              i = 38;
              break;
          case 3: // '\003'
              i = 101;
              break;
          default:
              i = 77;
              break;
          }
          ac[k] = (char)(c ^ i);
      }

      className = (new String(ac)).intern();
  }

  public static void init()
  {
    try
    {
      Class.forName(className);
      setImpl(new Java6ExternalBrowserImpl());
    } catch (Exception ignored)  // leave the current implementation in place
    {
    }
  }

  static class Java6ExternalBrowserImpl extends ExternalBrowser.DefaultImpl
  {
    public void openURL(String urlStr) throws IOException
    {
      try {
        if (Desktop.isDesktopSupported() &&
          Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
        {
          Desktop.getDesktop().browse(new URI(urlStr));
          return;
        }
        // Fall back to default
        super.openURL(urlStr);
      } catch (Exception e) {
        throw e instanceof IOException ? (IOException) e : new IOException(e);
      }
    }
  }
}
