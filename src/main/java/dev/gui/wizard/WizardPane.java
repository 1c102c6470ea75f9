package dev.gui.wizard;

import dev.gui.JCDialog;

import javax.swing.JPanel;

/**
 * One page of a {@link WizardDialog}. A pane is known to the dialog by its name
 * ({@link #getName()}); {@link #next()} and {@link #back()} return the name of the pane
 * to show, or null for the following (previous) pane in the order they were added.
 */
public class WizardPane extends JPanel
{
    protected WizardDialog fWizardDialog;
    protected String fNextPaneName;
    protected String fBackPaneName;

    public WizardPane()
    {
    }

    public WizardDialog getWizardDialog()
    {
        return fWizardDialog;
    }

    public void setWizardDialog(WizardDialog wizardDialog)
    {
        fWizardDialog = wizardDialog;
    }

    public String getNextPaneName()
    {
        return fNextPaneName;
    }

    public void setNextPaneName(String nextPaneName)
    {
        fNextPaneName = nextPaneName;
    }

    public String getBackPaneName()
    {
        return fBackPaneName;
    }

    public void setBackPaneName(String backPaneName)
    {
        fBackPaneName = backPaneName;
    }

    /**
     * Called when the pane is shown.
     * @param previousPaneName the name of the pane whose next() led here, null otherwise
     */
    public void activate(String previousPaneName)
    {
        if (previousPaneName != null)
            fBackPaneName = previousPaneName;
    }

    public boolean canNext()
    {
        return true;
    }

    public boolean canBack()
    {
        return true;
    }

    public boolean canFinish()
    {
        return false;
    }

    public String next()
    {
        return fNextPaneName;
    }

    public String back()
    {
        return fBackPaneName;
    }

    /**
     * @return the modal result of the wizard: {@link JCDialog#RESULT_OK} closes it with OK,
     * {@link JCDialog#RESULT_CANCEL} cancels it, {@link JCDialog#RESULT_NONE} keeps it open
     */
    public int finish()
    {
        return JCDialog.RESULT_OK;
    }

    /** Updates the wizard buttons after a change of this pane. */
    public void update()
    {
        if (fWizardDialog != null)
            fWizardDialog.update();
    }
}
