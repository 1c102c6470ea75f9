package dev.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.util.HashMap;

public class WaitStateSupport {

    protected Container fOwner;

    public WaitStateSupport(Container owner) {
        fOwner = owner;
    }

    public boolean isWaitState() {
        return fWaitState > 0;
    }

    public void setWaitState(boolean waitState) {
        if (waitState) {
            fWaitState++;
        } else {
            if (fWaitState == 0) {
                throw new IllegalStateException(WaitStateSupport.message);
            }
            fWaitState--;
        }
        if ((fWaitState == 1 && waitState) || (fWaitState == 0 && !waitState)) {
            synchronized (fOwner.getTreeLock()) {
                setWaitState(fOwner, waitState);
            }
        }
        if (!isWaitState()) {
            fComponentCursorMap.clear();
        }
    }

    protected void setWaitState(Container cont, boolean waitState) {
        setWaitState((Component) cont, waitState);
        for (int i = 0; i < cont.getComponentCount(); i++) {
            Component comp = cont.getComponent(i);
            if (comp instanceof Container) {
                setWaitState((Container) comp, waitState);
            } else {
                setWaitState(comp, waitState);
            }
        }
    }

    protected void setWaitState(Component comp, boolean waitState) {
        if (waitState) {
            fComponentCursorMap.put(comp, comp.isCursorSet() ? comp.getCursor() : null);
            comp.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        } else {
            comp.setCursor((Cursor) fComponentCursorMap.remove(comp));
        }
    }

    protected HashMap fComponentCursorMap = new HashMap();

    protected int fWaitState = 0;
    private static final String message = decode("\u000etcN+:tbJ#{\u007foKg4|![/>:vN./:r[&/\u007f;\u000f./:vN4{tn[g(\u007fu");

    // Strings are stored XOR-masked with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int[] key = { 91, 26, 1, 47, 71 };
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key[i % 5]);
        }
        return new String(chars).intern();
    }

}
