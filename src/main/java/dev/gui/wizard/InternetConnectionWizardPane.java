package dev.gui.wizard;

import dev.gui.JCDialog;

/**
 * The last pane before a wizard goes on line: it asks the user to connect to the Internet,
 * and finishing it starts the on-line operation.
 */
public class InternetConnectionWizardPane extends MessageWizardPane
{

    public static final String NAME = "InternetConnectionWizardPane";

    public InternetConnectionWizardPane()
    {
        setName(NAME);
        setHeaderName(res.getString("internet_connection_name"));
        setHeaderDescription(res.getString("internet_connection_description"));
        setMessage(res.getString("internet_connection_message"));
        putClientProperty(WizardDialog.PROPERTY_TOPIC_ID, "internet_connection");
    }

    public boolean canFinish()
    {
        return true;
    }

    public int finish()
    {
        return JCDialog.RESULT_OK;
    }
}
