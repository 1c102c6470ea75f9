package dev.gui;

import java.net.URL;

import javax.swing.ImageIcon;

public class ResourceUtils {

    public static ImageIcon loadImageIcon(String path) {
        return loadImageIcon(String.class, path);
    }

    public static ImageIcon loadImageIcon(Class referencedClass, String path) {
        URL imgURL = referencedClass.getResource(path);
        ImageIcon icon = null;
        if (imgURL != null) {
            icon = new ImageIcon(imgURL);
        } else {
            System.err.println(errorPrefix + path);
            (new Exception()).printStackTrace();
        }
        return icon;
    }
    private static final String errorPrefix;
 
    static {
        String s = "\u0004`Ex\rga_`I!f^pI5jC{\u001c5lU.I";
        char ac[] = s.toCharArray();
        int j = ac.length;
        for (int k = 0; k < j; k++) {
            char c = ac[k];
            int i;
            switch (k % 5) {
            case 0: // '\0'
                i = 71;
                break;
            case 1: // '\001'
                i = 15;
                break;
            case 2: // '\002'
                i = 48;
                break;
            case 3: // '\003'
                i = 20;
                break;
            default:
                i = 105;
                break;
            }
            ac[k] = (char)(c ^ i);
        }

        errorPrefix = (new String(ac)).intern();
    }
}
