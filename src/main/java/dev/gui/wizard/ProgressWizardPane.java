package dev.gui.wizard;

import dev.gui.JCDialog;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A wizard pane that runs a list of operations and shows the status of each.
 * Subclasses do the work in {@link #start()} (called when the pane is shown), set the
 * status of each {@link Operation} as it goes, and end it in {@link #stop()}.
 * Operation status: 0 not started, 1 waiting, 2 running, 3 done, 4 failed.
 */
public class ProgressWizardPane extends WizardPane
{
    static ResourceBundle res = ResourceBundle.getBundle("dev.gui.wizard.Res");

    protected WizardPaneHeader pnlWizardHeader = new WizardPaneHeader();
    protected JPanel pnlOperations = new JPanel();
    protected JLabel lblDescription = new JLabel();
    protected JPanel pnlFill = new JPanel();
    protected List fOperations = new ArrayList();

    public ProgressWizardPane()
    {
        setLayout(new GridBagLayout());
        pnlOperations.setLayout(new GridBagLayout());
        lblDescription.setText(" ");
        pnlWizardHeader.setNameText(res.getString("progress_name"));
        pnlWizardHeader.setDescriptionText(res.getString("progress_description"));
        pnlFill.setMinimumSize(new Dimension(0, 0));
        pnlFill.setPreferredSize(new Dimension(0, 0));
        add(pnlWizardHeader, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        add(pnlOperations, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(15, 5, 0, 5), 0, 0));
        add(lblDescription, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(15, 5, 0, 5), 0, 0));
        add(pnlFill, new GridBagConstraints(0, 3, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
    }

    public void addOperation(Operation operation)
    {
        int row = fOperations.size();
        fOperations.add(operation);
        operation.fPane = this;
        pnlOperations.add(operation.lblStatus, new GridBagConstraints(0, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(row == 0 ? 0 : 5, 0, 0, 0), 0, 0));
        pnlOperations.add(operation.lblText, new GridBagConstraints(1, row, 1, 1, 1.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(row == 0 ? 0 : 5, 10, 0, 0), 0, 0));
        showOperation(operation);
    }

    /** Shows the pane's operations as waiting and starts them. */
    public boolean start()
    {
        for (int i = 0; i < fOperations.size(); i++)
            ((Operation) fOperations.get(i)).setStatus(1);
        update();
        return true;
    }

    /** Stops the running operations; returns whether they stopped. */
    public boolean stop()
    {
        return true;
    }

    /** The question asked before the operations are cancelled, null to cancel without asking. */
    protected String getCancelPrompt()
    {
        return res.getString("progress_cancel_prompt");
    }

    /** Asks the cancel prompt and stops the operations; returns whether the wizard may close. */
    public boolean cancel()
    {
        String prompt = getCancelPrompt();
        if (prompt != null && WizardDialog.prompt(this, prompt) != JOptionPane.YES_OPTION)
            return false;
        return stop();
    }

    public void activate(String previousPaneName)
    {
        super.activate(previousPaneName);
        start();
    }

    public boolean canNext()
    {
        return false;
    }

    public boolean canBack()
    {
        return false;
    }

    public boolean canFinish()
    {
        return false;
    }

    public int finish()
    {
        return JCDialog.RESULT_NONE;
    }

    protected void showOperation(final Operation operation)
    {
        if (!SwingUtilities.isEventDispatchThread())
        {
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    showOperation(operation);
                }
            });
            return;
        }
        int status = operation.getStatus();
        operation.lblText.setText(operation.getText());
        operation.lblText.setFont(operation.lblText.getFont().deriveFont(status == 2 ? Font.BOLD : Font.PLAIN));
        operation.lblStatus.setText(res.getString("status_" + status));
        if (status == 2)
            lblDescription.setText(operation.getDescription());
        else if (status > 2 && operation.getDescription() != null && operation.getDescription().equals(lblDescription.getText()))
            lblDescription.setText(" ");
    }

    /** One step shown by a progress pane: a text, a description shown while it runs, a status. */
    public static class Operation
    {
        protected String fText;
        protected String fDescription;
        protected int fStatus;
        ProgressWizardPane fPane;
        JLabel lblStatus = new JLabel() {
            public Dimension getPreferredSize()
            {
                Dimension dimension = super.getPreferredSize();
                dimension.width = Math.max(dimension.width, 80);
                return dimension;
            }
        };
        JLabel lblText = new JLabel();

        public Operation(String text, String description)
        {
            fText = text;
            fDescription = description;
        }

        public String getText()
        {
            return fText;
        }

        public String getDescription()
        {
            return fDescription;
        }

        public int getStatus()
        {
            return fStatus;
        }

        public void setStatus(int status)
        {
            fStatus = status;
            if (fPane != null)
                fPane.showOperation(this);
        }
    }
}
