package dev.gui.wizard;

import dev.gui.DividerLabel;
import dev.gui.FakeOwnerFrame;
import dev.gui.OkCancelHelpDialog;
import dev.gui.ResourceUtils;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class WizardDialog extends OkCancelHelpDialog
{

    static ResourceBundle res;

    public static final String NEXT_PANE_NONE;
    public static final String PROPERTY_TOPIC_ID;
    public static final ImageIcon ICON_WIZARD;
  
    public WizardDialog()
    {
        try
        {
            jbInit();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public WizardDialog(Frame frame)
    {
        super(frame, true);
        try
        {
            jbInit();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public WizardDialog(Frame frame, String title)
    {
        super(frame, title, true);
        try
        {
            jbInit();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public WizardDialog(Dialog dialog)
    {
        super(dialog, true);
        try
        {
            jbInit();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public WizardDialog(Dialog dialog, String title)
    {
        super(dialog, title, true);
        try
        {
            jbInit();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public Icon getWizardIcon()
    {
        return lblWizardImage.getIcon();
    }

    public void setWizardIcon(Icon icon)
    {
        lblWizardImage.setIcon(icon);
    }

    public boolean isWizardIconVisible()
    {
        return lblWizardImage.isVisible();
    }

    public void setWizardIconVisible(boolean visible)
    {
        lblWizardImage.setVisible(visible);
    }

    protected JButton btnBack;
    protected JButton btnNext;
    protected JPanel pnlContent;
    protected DividerLabel lblDivider;
    protected JLabel lblWizardImage;
    JPanel pnlWizardPanes;
    CardLayout fWizardPanesLayout;
    private static final String strings[];

    static 
    {
        String as[] = new String[10];
        NEXT_PANE_NONE = toStr(toChars("\u0015Q~0\b\u0017"));
        PROPERTY_TOPIC_ID = toStr(toChars("]Pa7\u000e`{"));
        as[0] = toStr(toChars("^Vk?\u001fM`e7\u0019EZ"));
        as[1] = toStr(toChars("K^r52DQt3\u0002GVr"));
        as[2] = toStr(toChars("~Zb*"));
        as[3] = toStr(toChars("GZi*2DQt3\u0002GVr"));
        as[4] = toStr(toChars("K^r5"));
        as[5] = toStr(toChars("jZ\u007f*\b["));
        as[6] = toStr(toChars("OV\u007f7\u001eA"));
        as[7] = toStr(toChars("zPd*\u0005"));
        as[8] = toStr(toChars("OV\u007f7\u001eA`|0\bDP\u007f7\u000e"));
        as[9] = toStr(toChars("GZi*"));
        strings = as;
        res = ResourceBundle.getBundle(toStr(toChars("MZgp\n\\V?)\u0004S^c:C{Zb")));
        ICON_WIZARD = ResourceUtils.loadImageIcon(WizardDialog.class, toStr(toChars("@Rp9\bZ\u0010f7\u0017HMup\u001dGX")));
    }

    {
        btnBack = new JButton();
        btnNext = new JButton();
        pnlContent = new JPanel();
        lblDivider = new DividerLabel();
        lblWizardImage = new JLabel();
        pnlWizardPanes = new JPanel();
        fWizardPanesLayout = new CardLayout();
    }



    private void jbInit() throws Exception
    {
        lblWizardImage.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
        lblWizardImage.setIcon(ICON_WIZARD);
        lblWizardImage.setVerticalAlignment(SwingConstants.TOP);
        pnlContent.setLayout(new BorderLayout());
        btnBack.setMnemonic(res.getString(strings[1]).charAt(0));
        btnBack.setText(res.getString(strings[4]));
        btnBack.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                btnBack_actionPerformed(actionevent);
            }


        }
);
        btnNext.setMnemonic(res.getString(strings[3]).charAt(0));
        btnNext.setText(res.getString(strings[9]));
        btnNext.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent)
            {
                btnNext_actionPerformed(actionevent);
            }


        }
);
        btnOk.setText(res.getString(strings[6]));
        btnOk.setMnemonic(res.getString(strings[8]).charAt(0));
        pnlContent.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        pnlWizardPanes.setLayout(fWizardPanesLayout);
        pnlButtons.add(btnBack, new GridBagConstraints(9, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
        pnlButtons.add(btnNext, new GridBagConstraints(10, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        getContentPane().add(pnlContent, strings[5]);
        pnlContent.add(lblDivider, strings[7]);
        pnlContent.add(lblWizardImage, strings[2]);
        pnlContent.add(pnlWizardPanes, strings[5]);
    }

    public static void main(String args[])
    {
        new WizardDialog().executeModal();
    }

    void btnBack_actionPerformed(ActionEvent actionevent)
    {
        back();
    }

    void btnNext_actionPerformed(ActionEvent actionevent)
    {
        next();
    }

    protected boolean fIsNextOperation = false;

    public void next()
    {
        if(canNext())
        {
            String paneName = doNext();
            if(paneName != null)
            {
                if(!NEXT_PANE_NONE.equals(paneName))
                {
                    fIsNextOperation = true;
                    fWizardPanesLayout.show(pnlWizardPanes, paneName);
                }
            } else
            {
                fWizardPanesLayout.next(pnlWizardPanes);
            }
        }
    }

    protected String doNext()
    {
        return fActiveWizardPane.next();
    }

    public void back()
    {
        if(canBack())
        {
            String paneName = doBack();
            if(paneName != null)
                fWizardPanesLayout.show(pnlWizardPanes, paneName);
            else
                fWizardPanesLayout.previous(pnlWizardPanes);
        }
    }

    protected void first()
    {
        fWizardPanesLayout.first(pnlWizardPanes);
    }

    protected void updateSize()
    {
        pack();
    }

    protected String doBack()
    {
        return fActiveWizardPane.back();
    }

    protected void onButtonOkActionPerformed(ActionEvent actionevent)
    {
        finish();
    }

    public void finish()
    {
        if(canFinish())
        {
            setModalResult(doFinish());
            if(getModalResult() == RESULT_OK || getModalResult() == RESULT_CANCEL)
                setVisible(false);
        }
    }

    protected String getMessageTitle()
    {
        String title = res.getString(strings[0]);
        for(Component component = getParent(); component != null; component = component.getParent())
            if(component instanceof Dialog)
            {
                title = ((Dialog)component).getTitle();
                break;
            }

        return title;
    }

    protected void error(String message)
    {
        JOptionPane.showMessageDialog(this, message, getMessageTitle(), JOptionPane.ERROR_MESSAGE);
    }

    protected int doFinish()
    {
        return fActiveWizardPane.finish();
    }

    public void update()
    {
        btnBack.setEnabled(canBack());
        btnNext.setEnabled(canNext());
        btnOk.setEnabled(canFinish());
    }

    protected boolean canBack()
    {
        return fActiveWizardPane != null && fActiveWizardPane.canBack() && getWizardPaneIndex(fActiveWizardPane) > 0;
    }

    protected boolean canNext()
    {
        return fActiveWizardPane != null && fActiveWizardPane.canNext() && (getWizardPaneIndex(fActiveWizardPane) < getWizardPaneCount() - 1 || fActiveWizardPane.getNextPaneName() != null);
    }

    protected boolean canFinish()
    {
        return fActiveWizardPane != null && fActiveWizardPane.canFinish();
    }

    protected ComponentAdapter fComponentAdapter = new ComponentAdapter() {

        public void componentShown(ComponentEvent componentevent)
        {
            WizardPane previousPane = fActiveWizardPane;
            fActiveWizardPane = (WizardPane)componentevent.getComponent();
            fActiveWizardPane.activate(previousPane == null || !fIsNextOperation ? null : previousPane.getName());
            fIsNextOperation = false;
            updateSize();
            update();
        }
    };
    protected WizardPane fActiveWizardPane;

    public void addWizardPane(WizardPane wizardpane)
    {
        wizardpane.addComponentListener(fComponentAdapter);
        wizardpane.setWizardDialog(this);
        wizardpane.setVisible(false);
        pnlWizardPanes.add(wizardpane, wizardpane.getName());
    }

    public void removeWizardPane(WizardPane wizardpane)
    {
        pnlWizardPanes.remove(wizardpane);
        wizardpane.removeComponentListener(fComponentAdapter);
    }

    public int getWizardPaneCount()
    {
        return pnlWizardPanes.getComponentCount();
    }

    public WizardPane getWizardPane(int index)
    {
        return (WizardPane)pnlWizardPanes.getComponent(index);
    }

    public int getWizardPaneIndex(WizardPane wizardpane)
    {
        int index = -1;
        Component panes[] = pnlWizardPanes.getComponents();
        for(int j = 0; j < panes.length; j++)
        {
            if(panes[j] != wizardpane)
                continue;
            index = j;
            break;
        }

        return index;
    }

    public WizardPane getActiveWizardPane()
    {
        return fActiveWizardPane;
    }

    public void setActiveWizardPane(WizardPane wizardpane)
    {
        if(fActiveWizardPane != wizardpane)
            fWizardPanesLayout.show(pnlWizardPanes, wizardpane.getName());
        else
        if(fActiveWizardPane != null)
            fActiveWizardPane.activate(null);
    }

    protected boolean hasActiveWizardPane()
    {
        boolean found = false;
        int count = getWizardPaneCount();
        for(int j = 0; j < count; j++)
        {
            if(!getWizardPane(j).isVisible())
                continue;
            found = true;
            break;
        }

        return found;
    }

    public boolean executeModal()
    {
        setModal(true);
        if(!hasActiveWizardPane())
            first();
        pack();
        centerOnOwner();
        setVisible(true);
        return getModalResult() == RESULT_OK;
    }

    protected void doCancel()
    {
        if(getActiveWizardPane() instanceof ProgressWizardPane && ((ProgressWizardPane)getActiveWizardPane()).cancel())
            super.doCancel();
        else if(!(getActiveWizardPane() instanceof ProgressWizardPane))
            super.doCancel();
    }

    public void setVisible(boolean visible)
    {
        Window window = getOwner();
        if(window instanceof FakeOwnerFrame && !window.isVisible() && visible)
            ((FakeOwnerFrame)window).showFrame(getTitle());
        super.setVisible(visible);
        if(window instanceof FakeOwnerFrame && window.isVisible() && !visible)
            ((FakeOwnerFrame)window).hideFrame();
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
        ac[0] ^= 0x6d;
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
                key = 41;
                break;
            case 1:
                key = 63;
                break;
            case 2:
                key = 17;
                break;
            case 3:
                key = 94;
                break;
            default:
                key = 109;
                break;
            }
            ac[i] ^= key;
            i++;
        } while(i < ac.length);
        return (new String(ac)).intern();
    }

}
