package dev.gui.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dev.gui.JCDialog;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class WizardDialogTest
{
    /** Runs the steps on a second thread once the window shows; join() rethrows what they threw. (Also used by the com.jp.gui and com.jp.comp.pane tests.) */
    public static Thread drive(final Window window, final Runnable steps, final Throwable[] failure)
    {
        Thread thread = new Thread() {
            public void run()
            {
                try
                {
                    waitFor(window);
                    flush();
                    steps.run();
                }
                catch (Throwable e)
                {
                    failure[0] = e;
                    SwingUtilities.invokeLater(() -> window.setVisible(false));
                }
            }
        };
        thread.start();
        return thread;
    }

    public static void waitFor(Window window)
    {
        long end = System.currentTimeMillis() + 10000;
        while (!window.isShowing() && System.currentTimeMillis() < end)
            sleep(50);
        assertTrue("window shows", window.isShowing());
    }

    public static void sleep(long ms)
    {
        try
        {
            Thread.sleep(ms);
        }
        catch (InterruptedException e)
        {
            throw new RuntimeException(e);
        }
    }

    /** Runs r on the event thread and lets the events it posted be handled. */
    public static void edt(Runnable r)
    {
        try
        {
            SwingUtilities.invokeAndWait(r);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
        flush();
    }

    public static void flush()
    {
        try
        {
            for (int i = 0; i < 3; i++)
                SwingUtilities.invokeAndWait(() -> { });
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public static JOptionPane waitOptionPane()
    {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end)
        {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
                    && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                    return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
            sleep(50);
        }
        throw new AssertionError("no option pane shows");
    }

    public static <T extends Window> T waitWindow(Class<T> type)
    {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end)
        {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return type.cast(w);
            sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shows");
    }

    public static void join(Thread thread, Throwable[] failure) throws Throwable
    {
        thread.join(10000);
        if (failure[0] != null)
            throw failure[0];
    }

    static WizardPane pane(String name, String next, boolean canFinish)
    {
        WizardPane pane = new WizardPane() {
            public boolean canFinish()
            {
                return canFinish;
            }
        };
        pane.setName(name);
        pane.setNextPaneName(next);
        return pane;
    }

    static String state(WizardDialog dlg)
    {
        return dlg.getActiveWizardPane().getName() + " back=" + dlg.btnBack.isEnabled() + " next=" + dlg.btnNext.isEnabled()
            + " finish=" + dlg.getOkButton().isEnabled();
    }

    @Test(timeout = 30000)
    public void movesByPaneNamesAndFinishes() throws Throwable
    {
        final WizardDialog dlg = new WizardDialog();
        final WizardPane a = pane("A", "C", false);
        dlg.addWizardPane(a);
        dlg.addWizardPane(pane("B", null, false));
        dlg.addWizardPane(pane("C", null, true));
        final List<String> seen = new ArrayList<String>();
        Throwable[] failure = new Throwable[1];
        Thread driver = drive(dlg, () -> {
            seen.add(state(dlg));
            edt(() -> dlg.btnNext.doClick());
            seen.add(state(dlg));
            edt(() -> dlg.btnBack.doClick());
            seen.add(state(dlg));
            edt(() -> { a.setNextPaneName(null); dlg.btnNext.doClick(); });
            seen.add(state(dlg));
            edt(() -> dlg.btnNext.doClick());
            edt(() -> dlg.getOkButton().doClick());
        }, failure);
        try
        {
            assertTrue(dlg.executeModal());
            join(driver, failure);
        }
        finally
        {
            dlg.dispose();
        }
        assertEquals("[A back=false next=true finish=false, C back=true next=false finish=true, "
            + "A back=false next=true finish=false, B back=true next=true finish=false]", seen.toString());
        assertEquals(JCDialog.RESULT_OK, dlg.getModalResult());
    }

    @Test(timeout = 30000)
    public void cancelsAProgressPaneOnlyWhenTheUserStopsIt() throws Throwable
    {
        final WizardDialog dlg = new WizardDialog();
        dlg.addWizardPane(new ProgressWizardPane());
        Throwable[] failure = new Throwable[1];
        Thread driver = drive(dlg, () -> {
            for (int answer : new int[] {JOptionPane.NO_OPTION, JOptionPane.YES_OPTION})
            {
                assertTrue("the wizard stays open while the operations go on", dlg.isShowing());
                SwingUtilities.invokeLater(() -> dlg.getCancelButton().doClick());
                final JOptionPane prompt = waitOptionPane();
                assertEquals("Do you want to stop the operations in progress?", prompt.getMessage());
                edt(() -> prompt.setValue(Integer.valueOf(answer)));
            }
        }, failure);
        try
        {
            assertFalse(dlg.executeModal());
            join(driver, failure);
        }
        finally
        {
            dlg.dispose();
        }
        assertEquals(JCDialog.RESULT_CANCEL, dlg.getModalResult());
    }

    @Test(timeout = 30000)
    public void messagePaneNeedsConfirmationAndAsksBeforeBack() throws Throwable
    {
        final WizardDialog dlg = new WizardDialog();
        final MessageWizardPane message = new MessageWizardPane();
        message.setNextPaneName("C");
        message.setNeedConfirmation(true);
        message.setBackConfirmation("Go back?");
        dlg.addWizardPane(pane("A", MessageWizardPane.NAME, false));
        dlg.addWizardPane(message);
        dlg.addWizardPane(pane("C", null, true));
        final List<String> seen = new ArrayList<String>();
        Throwable[] failure = new Throwable[1];
        Thread driver = drive(dlg, () -> {
            edt(() -> dlg.btnNext.doClick());
            seen.add(state(dlg));
            edt(() -> message.chkConfirmation.doClick());
            seen.add(state(dlg));
            SwingUtilities.invokeLater(() -> dlg.btnBack.doClick());
            final JOptionPane prompt = waitOptionPane();
            seen.add(String.valueOf(prompt.getMessage()));
            edt(() -> prompt.setValue(Integer.valueOf(JOptionPane.NO_OPTION)));
            seen.add(dlg.getActiveWizardPane().getName());
            edt(() -> dlg.btnNext.doClick());
            seen.add(dlg.getActiveWizardPane().getName());
            edt(() -> dlg.getCancelButton().doClick());
        }, failure);
        try
        {
            dlg.executeModal();
            join(driver, failure);
        }
        finally
        {
            dlg.dispose();
        }
        assertEquals("[MessageWizardPane back=true next=false finish=false, MessageWizardPane back=true next=true finish=false, "
            + "Go back?, MessageWizardPane, C]", seen.toString());
    }

    @Test(timeout = 30000)
    public void progressPaneRunsItsOperations() throws Throwable
    {
        final WizardDialog dlg = new WizardDialog();
        final ProgressWizardPane.Operation connect = new ProgressWizardPane.Operation("Connect", "Connecting to the server");
        final ProgressWizardPane.Operation send = new ProgressWizardPane.Operation("Send", "Sending the request");
        final Object[] running = new Object[2];
        final ProgressWizardPane progress = new ProgressWizardPane() {
            public boolean start()
            {
                super.start();
                new Thread(() -> {
                    connect.setStatus(2);
                    flush();
                    running[0] = lblDescription.getText() + " / " + connect.lblStatus.getText() + " / " + send.lblStatus.getText();
                    connect.setStatus(3);
                    send.setStatus(2);
                    send.setStatus(4);
                    flush();
                    running[1] = connect.lblStatus.getText() + " / " + send.lblStatus.getText();
                    SwingUtilities.invokeLater(() -> dlg.finish());
                }).start();
                return true;
            }
        };
        progress.setName("Progress");
        progress.addOperation(connect);
        progress.addOperation(send);
        dlg.addWizardPane(pane("A", "Progress", false));
        dlg.addWizardPane(progress);
        final String[] during = new String[1];
        Throwable[] failure = new Throwable[1];
        Thread driver = drive(dlg, () -> {
            edt(() -> dlg.btnNext.doClick());
            during[0] = state(dlg);
            edt(() -> dlg.setVisible(false));
        }, failure);
        try
        {
            dlg.executeModal();
            join(driver, failure);
        }
        finally
        {
            dlg.dispose();
        }
        assertEquals("Progress back=false next=false finish=false", during[0]);
        long end = System.currentTimeMillis() + 5000;
        while (running[1] == null && System.currentTimeMillis() < end)
            sleep(50);
        assertEquals("Connecting to the server / Running... / Waiting", running[0]);
        assertEquals("Done / Failed", running[1]);
    }

    @Test(timeout = 30000)
    public void mainOpens() throws Throwable
    {
        Thread main = new Thread(() -> WizardDialog.main(new String[0]));
        main.start();
        final WizardDialog dlg = waitWindow(WizardDialog.class);
        assertEquals("< Back", dlg.btnBack.getText());
        assertEquals("Finish", dlg.getOkButton().getText());
        edt(() -> dlg.getCancelButton().doClick());
        main.join(10000);
        assertFalse(main.isAlive());
        dlg.dispose();
    }
}
