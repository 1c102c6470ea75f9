package dev.gui.wizard;

import dev.gui.ExternalBrowser;
import dev.gui.HyperlinkSupport;
import dev.gui.JCDialog;
import dev.util.StringUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class MessageWizardPane extends WizardPane implements ActionListener
{

    static ResourceBundle res;

    public static final String NAME;

    WizardPaneHeader fWizardPaneHeader = new WizardPaneHeader();
    JLabel lblMessage = new JLabel() {

        public Dimension getPreferredSize()
        {
            Dimension dimension = super.getPreferredSize();
            dimension.width = 200;
            return dimension;
        }


    }
;
    protected HyperlinkSupport fHyperlinkSupport;
    JPanel pnlFill;
    protected String fMessage;
    protected String fHeaderName;
    protected String fHeaderDescription;

    public MessageWizardPane()
    {
        fHyperlinkSupport = new HyperlinkSupport(lblMessage, new HyperlinkListener() {

            public void hyperlinkUpdate(HyperlinkEvent hyperlinkevent)
            {
                if(hyperlinkevent.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
                    ExternalBrowser.callBrowser(hyperlinkevent.getURL(), MessageWizardPane.this);
                else
                if(hyperlinkevent.getEventType() == HyperlinkEvent.EventType.ENTERED)
                    lblMessage.setToolTipText(!StringUtils.noValue(hyperlinkevent.getDescription()) ? hyperlinkevent.getDescription() : null);
                else
                if(hyperlinkevent.getEventType() == HyperlinkEvent.EventType.EXITED)
                    lblMessage.setToolTipText(null);
            }


        }
);
        pnlFill = new JPanel();
        setName(NAME);
        try
        {
            jbInit();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        setLayout(new GridBagLayout());
        chkConfirmation.setVisible(false);
        chkConfirmation.setText("");
        chkConfirmation.addActionListener(this);
        fWizardPaneHeader.setDescriptionText(strings[0]);
        fWizardPaneHeader.setNameText(strings[1]);
        pnlFill.setMinimumSize(new Dimension(0, 0));
        pnlFill.setPreferredSize(new Dimension(0, 0));
        lblMessage.setText("");
        lblIcon.setText("");
        add(fWizardPaneHeader, new GridBagConstraints(0, 0, 3, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        add(lblMessage, new GridBagConstraints(1, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(15, 5, 0, 5), 0, 0));
        add(pnlFill, new GridBagConstraints(0, 21, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        add(chkConfirmation, new GridBagConstraints(0, 3, 2, 1, 0.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(15, 5, 0, 0), 0, 0));
        add(lblIcon, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(15, 5, 0, 5), 0, 0));
    }

    public String getMessage()
    {
        return fMessage;
    }

    public void setMessage(String message)
    {
        fMessage = message;
        lblMessage.setText(fMessage);
    }

    public String getHeaderDescription()
    {
        return fWizardPaneHeader.getDescriptionText();
    }

    public void setHeaderDescription(String description)
    {
        fWizardPaneHeader.setDescriptionText(description);
    }

    public String getHeaderName()
    {
        return fWizardPaneHeader.getNameText();
    }

    public void setHeaderName(String name)
    {
        fWizardPaneHeader.setNameText(name);
    }

    public boolean canNext()
    {
        boolean canNext = fNextPaneName != null;
        if(canNext && isNeedConfirmation())
            canNext = chkConfirmation.isSelected();
        return canNext;
    }

    public String next()
    {
        return fNextPaneName;
    }

    public String back()
    {
        String paneName = super.back();
        if(fBackConfirmation != null && WizardDialog.prompt(this, fBackConfirmation) != JOptionPane.YES_OPTION)
            paneName = strings[2];
        return paneName;
    }

    public Icon getMessageIcon()
    {
        return lblIcon.getIcon();
    }

    public void setMessageIcon(Icon icon)
    {
        lblIcon.setIcon(icon);
    }

    protected JCheckBox chkConfirmation;
    JLabel lblIcon;
    protected String fBackConfirmation;
    private static final String strings[];

    static 
    {
        String s[] = new String[3];
        NAME = toStr(toChars("h\u001d\u001a0qB\u001d>*jD\n\r\u0013qK\u001d"));
        s[0] = toStr(toChars("h\u001d\u001a0qB\u001dI'uV\u001b\u001b*`Q\u0011\u0006-"));
        s[1] = toStr(toChars("h\u001d\u001a0qB\u001d"));
        s[2] = toStr(toChars("\u0019\u0016\u0006-u\u001b"));
        strings = s;
        res = ResourceBundle.getBundle(toStr(toChars("A\u001d\u001fmwP\u0011G4y_\u0019\u001b'>w\u001d\u001a")));
    }

    {
        chkConfirmation = new JCheckBox();
        lblIcon = new JLabel();
    }



    public boolean isNeedConfirmation()
    {
        return chkConfirmation.isVisible();
    }

    public void setNeedConfirmation(boolean needConfirmation)
    {
        chkConfirmation.setVisible(needConfirmation);
        if(needConfirmation)
            chkConfirmation.setSelected(false);
        update();
    }

    public String getConfirmation()
    {
        return chkConfirmation.getText();
    }

    public void setConfirmation(String confirmation)
    {
        chkConfirmation.setText(confirmation);
    }

    public String getBackConfirmation()
    {
        return fBackConfirmation;
    }

    public void setBackConfirmation(String backConfirmation)
    {
        fBackConfirmation = backConfirmation;
    }

    public boolean canFinish()
    {
        return false;
    }

    public int finish()
    {
        return JCDialog.RESULT_NONE;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        if(actionevent.getSource() == chkConfirmation)
            update();
    }


    // Prepares an encoded string constant for decoding
    private static char[] toChars(String s)
    {
        char ac[] = s.toCharArray();
        int length;
        do
        {
            length = ac.length;
            if(length >= 2)
                return ac;
        } while(length == 0);
        ac[0] ^= 0x10;
        return ac;
    }

    // Decodes an encoded string constant with a rotating XOR key
    private static String toStr(char ac[])
    {
        int i = 0;
        do
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 37;
                break;
            case 1:
                key = 120;
                break;
            case 2:
                key = 105;
                break;
            case 3:
                key = 67;
                break;
            default:
                key = 16;
                break;
            }
            ac[i] ^= key;
            i++;
        } while(i < ac.length);
        return (new String(ac)).intern();
    }

}
