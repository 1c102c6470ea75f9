package dev.gui;

import dev.beans.beancontext.CustomBeanContextServicesSupport;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyVetoException;
import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextProxy;
import java.beans.beancontext.BeanContextServiceRevokedEvent;
import java.beans.beancontext.BeanContextServiceRevokedListener;
import java.beans.beancontext.BeanContextServices;
import java.util.Hashtable;
import java.util.TooManyListenersException;

import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.text.Keymap;

public class JCDialog extends JDialog 
		implements WindowListener, BeanContextServiceRevokedListener, BeanContextProxy {

	public final static int RESULT_NONE=0;
	public final static int RESULT_OK=1;
	public final static int RESULT_CANCEL=2;
	public final static int RESULT_HELP=3;
	public final static int RESULT_YES=4;
	public final static int RESULT_NO=5;

	protected int fModalResult;

	private Dimension fDialogMinimumSize;
	private Dimension fDialogMaximumSize;

	protected boolean fCloseOnEscape=true;

	public JCDialog() {
		super();
		init();
	}

	/**
	 * @param frame
	 */
	public JCDialog(Frame frame) {
		this(frame, null, true);
	}

	/**
	 * @param frame
	 * @param modal
	 */
	public JCDialog(Frame frame, boolean modal) {
		this(frame, null, modal);
	}

	/**
	 * @param frame
	 * @param title
	 */
	public JCDialog(Frame frame, String title) {
		this(frame, title, true);
	}

	/**
	 * @param frame
	 * @param title
	 * @param modal
	 */
	public JCDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		init();
	}

	/**
	 * @param dialog
	 */
	public JCDialog(Dialog dialog) {
		super(dialog);
		init();
	}

	/**
	 * @param dialog
	 * @param modal
	 */
	public JCDialog(Dialog dialog, boolean modal) {
		super(dialog, modal);
		init();
	}

	/**
	 * @param dialog
	 * @param title
	 */
	public JCDialog(Dialog dialog, String title) {
		super(dialog, title);
		init();
	}

	/**
	 * @param dialog
	 * @param title
	 * @param modal
	 */
	public JCDialog(Dialog dialog, String title, boolean modal) {
		super(dialog, title, modal);
		init();
	}

	/**
	 * Get the default focus owner.
	 */
	public Component getDefaultFocusOwner() {
		return fDefaultFocusOwner;
	}

	/**
	 * Set the default focus owner.
	 */
	public void setDefaultFocusOwner(Component defaultFocusOwner) {
		fDefaultFocusOwner=defaultFocusOwner;
	}

	private ComponentListener fComponentListener=new ComponentAdapter(){
		/* (non-Javadoc)
		 * @see java.awt.event.ComponentAdapter#componentResized(java.awt.event.ComponentEvent)
		 */
		public void componentResized(ComponentEvent e) {
			JCDialog.this.componentResized(e);
		}
		/* (non-Javadoc)
		 * @see java.awt.event.ComponentAdapter#componentShown(java.awt.event.ComponentEvent)
		 */
		public void componentShown(ComponentEvent e) {
			if (getDefaultFocusOwner()!=null) {
				getDefaultFocusOwner().requestFocus();
			}
		}
	};

	protected Component fDefaultFocusOwner;

	protected static boolean fInsetContentPane=false;

	protected JComponent fWatermarkComponent;

	/**
	 * @return the fInsetContentPane
	 */
	public static boolean isInsetContentPane() {
		return fInsetContentPane;
	}

	/**
	 * @param insetContentPane the fInsetContentPane to set
	 */
	public static void setInsetContentPane(boolean insetContentPane) {
		fInsetContentPane = insetContentPane;
	}

	/**
	 * Initialize the dialog.
	 */
	private void init() {
		if (fInsetContentPane) {
			if (getContentPane() instanceof JComponent) {
				((JComponent)(getContentPane())).setBorder(new EmptyBorder(10, 10, 10, 10));
			}
		}
		addWindowListener(this);
		getContentPane().addComponentListener(fContentPaneListener);
	}

	/**
	 * De-initialize the dialog.
	 */
	private void deInit() {
		removeWindowListener(this);
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(fKeyEventDispatcher);
	}

	/**
	 * Get the watermark component
	 */
	public JComponent getWatermarkComponent() {
		return fWatermarkComponent;
	}

	/**
	 * Set the watermark component
	 */
	public void setWatermarkComponent(JComponent watermarkComponent) {
		if (fWatermarkComponent!=null){
			getLayeredPane().remove(fWatermarkComponent);
		}
		fWatermarkComponent=watermarkComponent;
		if (fWatermarkComponent!=null){
			getLayeredPane().add(fWatermarkComponent,JLayeredPane.DRAG_LAYER);
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.Window#setVisible(boolean)
	 */
	public void setVisible(boolean b) {
		if (b) {
			KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(fKeyEventDispatcher);
		} else {
			KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(fKeyEventDispatcher);
		}
		if (b) {
			addComponentListener(fComponentListener);
		} else {
			removeComponentListener(fComponentListener);
		}
		super.setVisible(b);
	}

	/**
	 * Return true, if the dialog has some visible popups.
	 * @return
	 */
	protected boolean hasVisiblePopups() {
		Component[] components=getLayeredPane().getComponentsInLayer(JLayeredPane.POPUP_LAYER);
		boolean result=false;
		for (int i=0;!result && i<components.length;i++) {
			result=components[i].isVisible();
		}
		return result;
	}

	public boolean isCloseOnEscape(Component source) {
		boolean result=isCloseOnEscape();
		if (result) {
			result=!hasVisiblePopups();
		}
		if (result) {
			if (getOwnedWindows().length > 0) {
				Window[] ownedWindows=getOwnedWindows();
				for (int j = 0; j < ownedWindows.length; j++) {
					if (ownedWindows[j].isShowing()) {
						result=false;
						return result;
					}
				}
			}
		}		
		return result;
	}

	protected KeyEventDispatcher fKeyEventDispatcher=new KeyEventDispatcher(){
		public boolean dispatchKeyEvent(KeyEvent e) {
			if (SwingUtilities.getWindowAncestor((Component)e.getSource())==JCDialog.this) {
				onAnyComponentKeyPressed(e);
			}
			return false;
		}
	};

	/**
	 * Get the close on escape property
	 * @return true, if the dialog need to close when ESC pressed
	 */
	public boolean isCloseOnEscape() {
		return fCloseOnEscape;
	}

	/**
	 * Set the close on escape property
	 * @param closeOnEscape
	 */
	public void setCloseOnEscape(boolean closeOnEscape) {
		fCloseOnEscape = closeOnEscape;
	}

	/**
	 * Keep the dialog size within the allowed range when the dialog itself is resized.
	 */
	public void componentResized(ComponentEvent e) {
		if (e.getSource()!=this) return;

		updateSizeToFitRange();
	}

	private boolean fUpdatingSize=false;
	private static Hashtable fUsageHashtable;

	/**
	 * Update the size of the dialog, if it don't fit the range,
	 * specified by fDialogMaximumSize and fDialogMinimumSize.
	 */
	protected void updateSizeToFitRange() {
		Dimension size=getSize();
		int width=size.width;
		int height=size.height;
		Dimension minimumSize=getDialogMinimumSize();
		Dimension maximumSize=getDialogMaximumSize();
		if (minimumSize!=null) {
			if (width<minimumSize.width) width=minimumSize.width;
			if (height<minimumSize.height) height=minimumSize.height;
		}
		if (maximumSize!=null) {
			if (width>maximumSize.width) width=maximumSize.width;
			if (height>maximumSize.height) height=maximumSize.height;
		}
		if (size.width!=width || size.height!=height) {
			setSize(new Dimension(width, height));
		}		
	}		

	/**
	 * Get the size, adjusted to fit the interval, specified by the minimum and the maximum
	 * size of this dialog.
	 * @param size
	 * @return
	 */
	protected Dimension getAdjustedSize(Dimension size) {
		int width=size.width;
		int height=size.height;
		Dimension minimumSize=getMinimumSize();
		Dimension maximumSize=getMaximumSize();
		if (minimumSize!=null) {
			if (width<minimumSize.width) width=minimumSize.width;
			if (height<minimumSize.height) height=minimumSize.height;
		}
		if (maximumSize!=null) {
			if (width>maximumSize.width) width=maximumSize.width;
			if (height>maximumSize.height) height=maximumSize.height;
		}
		return new Dimension(width, height);
	}	

	/**
	 * Set the minimum dialog size. If the size you specify is not fit into the range,
	 * specified by the minimum and the maximum size of this dialog,
	 * it will be recomputed to fit. 
	 * @param size
	 */
	public void setDialogMinimumSize(Dimension size) {
		fDialogMinimumSize=getAdjustedSize(size);
		updateSizeToFitRange();
	}

	/**
	 * Get the minimum dialog size.
	 * @return
	 */
	public Dimension getDialogMinimumSize() {
		return fDialogMinimumSize;
	}	
	/**
	 * Set the maximum dialog size.
	 * @param size
	 */
	public void setDialogMaximumSize(Dimension size) {
		fDialogMaximumSize=getAdjustedSize(size);
		updateSizeToFitRange();
	}

	/**
	 * Get the maximum dialog size.
	 * @return
	 */
	public Dimension getDialogMaximumSize() {
		return fDialogMaximumSize;
	}	

	/**
	 * Get the modal result
	 * @return
	 */
	public int getModalResult() {
		return fModalResult;
	}

	/**
	 * Set the modal result for this dialog
	 * @param modalResult
	 */
	public void setModalResult(int modalResult) {
		fModalResult = modalResult;
	}

	/**
	 * Query if the modal dialog can the closed. This interface is needed
	 * since some panels would not allow to exit their modal cycle unless some conditions
	 * were met.
	 * The method asks every child component, which offers this interface.
	 * @return true if and only if every child component returns true for canClose().
	 */
	public boolean canClose() {
		boolean result=true;
		Container root=getContentPane();
		for (int i=0;i<root.getComponentCount();i++) {
			Component child=root.getComponent(i);
			if (child instanceof CloseController) {
				result=((CloseController)child).canClose();
				if (!result) {
					break;
				}
			}
		}		
		return result;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowOpened(java.awt.event.WindowEvent)
	 */
	public void windowOpened(WindowEvent e) {
		setModalResult(RESULT_NONE);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowClosing(java.awt.event.WindowEvent)
	 */
	public void windowClosing(WindowEvent e) {
		doCancel();
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowClosed(java.awt.event.WindowEvent)
	 */
	public void windowClosed(WindowEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowIconified(java.awt.event.WindowEvent)
	 */
	public void windowIconified(WindowEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowDeiconified(java.awt.event.WindowEvent)
	 */
	public void windowDeiconified(WindowEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowActivated(java.awt.event.WindowEvent)
	 */
	public void windowActivated(WindowEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowDeactivated(java.awt.event.WindowEvent)
	 */
	public void windowDeactivated(WindowEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.Window#dispose()
	 */
	public void dispose() {
		deInit();
		super.dispose();
	}

	/**
	 * True, if the object represented by token is currently in use
	 * @param token
	 * @return
	 */
	public static boolean isInUse(String token) {
		return !canUse(token);
	}

	/**
	 * True, if the object represented by token can be used
	 * @param token
	 * @return
	 */
	public static boolean canUse(String token) {
		boolean result=true;
		if (fUsageHashtable.containsKey(token)) {
			result=!((Boolean)fUsageHashtable.get(token)).booleanValue();
		}
		return result;
	}

	/**
	 * Acquire the usage state of the object, marked with token
	 * @param token
	 */
	public static void useBegin(String token) {
		fUsageHashtable.put(token, new Boolean(true));
	}

	/**
	 * Release the usage state of the object, marked with token
	 * @param token
	 */
	public static void useEnd(String token) {
		fUsageHashtable.put(token, new Boolean(false));
	}

	/**
	 * Set the dialog location, so that it appears in the center of the screen
	 */
	public void centerOnScreen() {
		Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
		Insets screenInsets=Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration()); 
		Dimension dialogSize=getSize();
		setLocation(screenInsets.left+(screenSize.width-dialogSize.width-screenInsets.left-screenInsets.right)/2, 
				screenInsets.top+(screenSize.height-dialogSize.height-screenInsets.top-screenInsets.bottom)/2);
	}

	/**
	 * Set the dialog location, so that it appears in the center of its owner
	 */
	public void centerOnOwner() {
		if (getOwner()!=null && getOwner().isShowing()) {
			Rectangle ownerBounds=getOwner().getBounds();
			Dimension dialogSize=getSize();

			//getting current graphics configuration(graphics device (screen+insets))
			GraphicsConfiguration configuration = getGraphicsConfiguration();

			//calculating current screen bounds (x,y,width,height) regarding its insets
			Rectangle screenRect = (configuration == null) ? new Rectangle(
                    		new Point(), Toolkit.getDefaultToolkit().getScreenSize()) :
                    			 configuration.getBounds();
			Insets insets = (configuration == null) ? new Insets(0, 0, 0, 0) :
				Toolkit.getDefaultToolkit().getScreenInsets(configuration);
			screenRect.x += insets.left;
			screenRect.y += insets.top;
			screenRect.width -=  (insets.left + insets.right);
			screenRect.height -= (insets.top + insets.bottom);

			int tx=ownerBounds.x+ownerBounds.width/2-dialogSize.width/2;
			if (tx<screenRect.x) 
				tx=screenRect.x;
			else
				if (tx+dialogSize.width>screenRect.x+screenRect.width) 
					tx=screenRect.x+screenRect.width-dialogSize.width;

			int ty=ownerBounds.y+ownerBounds.height/2-dialogSize.height/2;
			if (ty<screenRect.y) 
				ty=screenRect.y;
			else
				if (ty+dialogSize.height>screenRect.y+screenRect.height) 
					ty=screenRect.y+screenRect.height-dialogSize.height;

			setLocation(tx, ty);
		} else {
			centerOnScreen();
		}
	}

	/**
	 * Need soft resizable
	 */
	protected boolean fNeedSoftResizable=strings[2].equalsIgnoreCase(System.getProperty(strings[1]));  

	/**
	 * Flag, set up when the dialog needs to be considered as non-resizable.
	 */
	protected boolean fSoftResizable=false;

	/**
	 * Query, if dialog is soft-resizable.
	 * @return
	 */
	public boolean isSoftResizable() {
		return fSoftResizable && fNeedSoftResizable;
	}	

	/* (non-Javadoc)
	 * @see java.awt.Dialog#setResizable(boolean)
	 */
	public void setResizable(boolean resizable) {
		fSoftResizable=!resizable;
		if (resizable || !isSoftResizable()) {
			super.setResizable(resizable);
		}
	}

	protected void onAnyComponentKeyPressed(KeyEvent e) {
		if (!e.isConsumed() && e.getID()==KeyEvent.KEY_PRESSED) {
			if (e.getKeyCode()==KeyEvent.VK_ESCAPE) {
				if (isCloseOnEscape((Component)e.getSource())) {
					doCancel();
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.Window#pack()
	 */
	public void pack() {
		super.pack();
		if (isSoftResizable()) {
			fDialogMaximumSize=getAdjustedSize(getPreferredSize());
			fDialogMinimumSize=fDialogMaximumSize;
		}
	}

	public static Dialog getParentDialog(Component component) {
		Dialog result=null;
		Component currentComponent=component;
		while (currentComponent!=null) {
			if (currentComponent instanceof Dialog) {
				result=(Dialog)currentComponent;
				break;
			}
			currentComponent=currentComponent.getParent();
		}
		return result;
	}
	
	public static Frame getParentFrame(Component component) {
		Frame result=null;
		Component currentComponent=component;
		while (currentComponent!=null) {
			if (currentComponent instanceof Frame) {
				result=(Frame)currentComponent;
				break;
			}
			currentComponent=currentComponent.getParent();
		}
		return result;
	}

	/**
	 * Set the dialog default button. Enter pressed will be catched by this button.
	 * @param button
	 */
	public void setDefaultButton(JButton button) {
		if (button!=null) {
			button.setDefaultCapable(true);
			getRootPane().setDefaultButton(button);
			
			//this removes Enter press from any JTextField
	        Keymap k = new JTextField().getKeymap();
	        k.removeKeyStrokeBinding(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
			
	        //  this removes Enter from JFormattedTextField and subclasses
	        InputMap im = new JFormattedTextField().getInputMap(JComponent.WHEN_FOCUSED);  
	        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
	        while (im != null) {  
	            im.remove(enter); 
	            if (im.get(enter) == null) {
	                break;  
	            }
	            im = im.getParent();
	        } 
		}
	}

	/**
	 * @param owner
	 * @param title
	 * @param content
	 */
	public static int executeModal(Component owner, String title, JComponent content) {
		return executeModal(JOptionPane.getFrameForComponent(owner), title, content);
	}

	/**
	 * @param owner
	 * @param title
	 * @param content
	 * @return
	 */
	public static int executeModal(Frame owner, String title, JComponent content) {
		JCDialog dialog=new JCDialog(owner, title, true);
		try {
			return executeModal(dialog, content);
		} finally {
			dialog.dispose();
		}
	}

	/**
	 * @param dialog
	 * @param content
	 * @return
	 */
	public static int executeModal(JCDialog dialog, JComponent content) {
		int result=RESULT_NONE;
		try {
			ComponentListener focusHelper=null;
			if (content!=null) {
				dialog.getContentPane().add(content, strings[3]);
				focusHelper=new FocusHelper(content);
				dialog.addComponentListener(focusHelper);
			} else {
				focusHelper=new FocusHelper(dialog.getContentPane());
				dialog.addComponentListener(focusHelper);
			}
			dialog.pack();
			dialog.centerOnOwner();
			dialog.setVisible(true);
			result=dialog.getModalResult();
			if (content!=null) {
				dialog.getContentPane().remove(content);
			}
			dialog.removeComponentListener(focusHelper);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void initBeanContext(Component component) {
		try {
			if (component instanceof BeanContextProxy) {
				BeanContextChild proxy=((BeanContextProxy)component).getBeanContextProxy();
				if (proxy instanceof BeanContext) {
					setBeanContext((BeanContext)proxy);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public BeanContext getBeanContext() {
		return fBeanContextChild.getBeanContext();
	}

	public void setBeanContext(BeanContext bcc) throws PropertyVetoException {
		fBeanContextChild.setBeanContext(bcc);
	}

	/* (non-Javadoc)
	 * @see java.beans.beancontext.BeanContextProxy#getBeanContextProxy()
	 */
	protected BeanContextServices fBeanContextChild=new CustomBeanContextServicesSupport();
	public BeanContextChild getBeanContextProxy() {
		return fBeanContextChild;
	}
	
	/* (non-Javadoc)
	 * @see java.beans.beancontext.BeanContextServices#getService(java.beans.beancontext.BeanContextChild, java.lang.Object, java.lang.Class, java.lang.Object, java.beans.beancontext.BeanContextServiceRevokedListener)
	 */
	public Object getService(Class serviceClass, Object serviceSelector){
		try {
			return fBeanContextChild.getService(fBeanContextChild, this, serviceClass, serviceSelector, this);
		} catch (TooManyListenersException e) {
			e.printStackTrace();
			return null;
		}
	}
	/* (non-Javadoc)
	 * @see java.beans.beancontext.BeanContextServices#getService(java.beans.beancontext.BeanContextChild, java.lang.Object, java.lang.Class, java.lang.Object, java.beans.beancontext.BeanContextServiceRevokedListener)
	 */
	public Object getService(Class serviceClass){
			return getService(serviceClass, null);
	}
	
	/* (non-Javadoc)
	 * @see java.beans.beancontext.BeanContextServices#releaseService(java.beans.beancontext.BeanContextChild, java.lang.Object, java.lang.Object)
	 */
	public void releaseService(Object service){
		fBeanContextChild.releaseService(fBeanContextChild, this, service);
	}

	/* (non-Javadoc)
	 * @see java.beans.beancontext.BeanContextServiceRevokedListener#serviceRevoked(java.beans.beancontext.BeanContextServiceRevokedEvent)
	 */
	public void serviceRevoked(BeanContextServiceRevokedEvent event) {
		System.err.println(strings[7]+event.getServiceClass());
	}

	public boolean isWaitState() {
		return fWaitStateSupport.isWaitState();
	}

	public void setWaitState(boolean waitState) {
		fWaitStateSupport.setWaitState(waitState);
	}
	
	protected WaitStateSupport fWaitStateSupport = new WaitStateSupport(this);

	/**
	 * @param owner
	 * @param message
	 * @return
	 */
	public static int prompt(Component owner, String message) {
		String title=getMessageTitle(owner);
		return JOptionPane.showConfirmDialog(JOptionPane.getFrameForComponent(owner), 
				message, title!=null?title:strings[0], JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
	}

	/**
	 * @param owner
	 * @param message
	 * @param checkBox
	 * @return
	 */
	public static int prompt(Component owner, String message, JCheckBox checkBox) {
		String title=getMessageTitle(owner);
		return JOptionPane.showConfirmDialog(JOptionPane.getFrameForComponent(owner), 
				new Object[]{message, checkBox}, title!=null?title:strings[0], JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);
	}

	/**
	 * @param owner
	 * @param message
	 */
	public static void error(Component owner, String message) {
		String title=getMessageTitle(owner);
		JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(owner), 
				message, title!=null?title:strings[5], JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * @param owner
	 * @param message
	 */
	public static void warning(Component owner, String message) {
		String title=getMessageTitle(owner);
		JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(owner), 
				message, title!=null?title:strings[8], JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * @param owner
	 * @param message
	 */
	public static void message(Component owner, String message) {
		String title=getMessageTitle(owner);
		JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(owner), 
				message, title!=null?title:strings[6], JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Used by getMessageTitle().
	 * @param owner
	 * @return
	 */
	private static String getMessageTitleInt(Component owner) {
		String result=null;
		if (owner instanceof Dialog) {
			result=((Dialog)owner).getTitle();
		} else
			if (owner instanceof Frame) {
				result=((Frame)owner).getTitle();
			}
		return result;		
	}

	/**
	 * Get the title of the window, where the message will be placed, suitable for message titles.
	 * @param owner
	 * @return
	 */
	public static String getMessageTitle(Component owner) {
		String result=getMessageTitleInt(owner);
		if (result==null) {
			if (owner!=null) {
				result=getMessageTitleInt(SwingUtilities.getWindowAncestor(owner));
			}
		}
		return result;
	}

	/**
	 * Cancel the dialog
	 */
	protected void doCancel() {
		if (canCancel()) {
			setModalResult(RESULT_CANCEL);
			setVisible(false);
		}
	}

	/**
	 * Can be the dialog cancelled
	 * @return
	 */
	public boolean canCancel() {
		return true;
	}

	private ComponentListener fContentPaneListener=new ComponentAdapter(){
		public void componentResized(ComponentEvent e) {
			if (fWatermarkComponent!=null) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						Rectangle rect=getContentPane().getBounds();
						Dimension watermarkSize=fWatermarkComponent.getPreferredSize();
						fWatermarkComponent.setBounds(rect.x+rect.width-watermarkSize.width, rect.y, watermarkSize.width, watermarkSize.height);
					}});
			}
		}
	};

	/**
	 * The implementation of the watermark component, intended to be drawn in the right-top conner of the dialog. 
	 *
	 */
	public static class WatermarkComponent extends JComponent {
		public final static Dimension PREF_SIZE=new Dimension(96, 96);

		Dimension fBoundingSize;

		public final static int GAP_X=4;
		public final static int GAP_Y=4;

		public WatermarkComponent() {
			super();
			setForeground(Color.WHITE);
			setBackground(Color.RED);
		}

		/**
		 * @param text
		 */
		public WatermarkComponent(String text) {
			this();
			setText(text);
		}

		/* (non-Javadoc)
		 * @see java.awt.Component#getPreferredSize()
		 */
		public Dimension getPreferredSize() {
			fBoundingSize = new Dimension();
			if (fTextLines!=null) {
				Font font=getFont();
				Graphics2D graphics=(Graphics2D)getGraphics();
				FontRenderContext frc=graphics.getFontRenderContext();
				graphics.dispose();
				for (int i=0;i<fTextLines.length;i++) {
					Rectangle2D lineBounds=font.getStringBounds(fTextLines[i], frc);
					fBoundingSize.height+=lineBounds.getHeight();
					fBoundingSize.width=Math.max(fBoundingSize.width, (int)lineBounds.getWidth());
					if (i>0) {
						fBoundingSize.height+=GAP_Y;
					}
				}
				fBoundingSize.height+=8;
				fBoundingSize.width+=8;
			}				
			int side=(fTextLines!=null)?
					(int)Math.sqrt(fBoundingSize.width*fBoundingSize.width/2)+
					(int)Math.sqrt(2*fBoundingSize.height*fBoundingSize.height):0;
			return new Dimension(side, side);
		}				

		protected String fText;

		protected String[] fTextLines;

		public String getText() {
			return fText;
		}

		public void setText(String text) {
			fText=text;
			fTextLines=(fText!=null)?fText.split("\n"):null;
		}

		/* (non-Javadoc)
		 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
		 */
		protected void paintComponent(Graphics g) {
			if (fTextLines!=null) {
				int width=getWidth();
				int height=getHeight();
				Graphics2D g2d=(Graphics2D)g;
				g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
				AffineTransform transform=g2d.getTransform();
				int margin=(int)Math.sqrt(2*fBoundingSize.height*fBoundingSize.height);
				g.setColor(getForeground());
				g2d.translate(margin,0);
				g2d.transform(AffineTransform.getRotateInstance(Math.toRadians(45d)));
				Font font=getFont();
				Graphics2D graphics=(Graphics2D)getGraphics();
				FontRenderContext frc=graphics.getFontRenderContext();
				graphics.dispose();
				Color c=getBackground();
				g2d.setPaint(new GradientPaint(-fBoundingSize.height,0,new Color(c.getRed(), c.getGreen(), c.getBlue(), 16),width/2,0,new Color(c.getRed(), c.getGreen(), c.getBlue(), 92),true));
				g2d.fillRect(-fBoundingSize.height, 0, width+fBoundingSize.height+10, fBoundingSize.height);
				int yPos=GAP_Y;
				g.setColor(getForeground());
				for (int i=0;i<fTextLines.length;i++) {
					Rectangle2D lineBounds=font.getStringBounds(fTextLines[i], frc);
					LineMetrics lineMetrics=font.getLineMetrics(fTextLines[i], frc);
					g.drawString(fTextLines[i], (int)((fBoundingSize.width-lineBounds.getWidth())/2), yPos+(int)lineMetrics.getAscent());
					yPos+=lineBounds.getHeight()+GAP_Y;
				}
			}
		}				
	}

	public static class TemporaryComponentHighlighter 
		extends JComponent 
		implements ActionListener {

		protected JComponent[] fHighlightComponents;  

		/**
		 * @param highlightComponent
		 */
		public TemporaryComponentHighlighter(JComponent highlightComponent) {
			this(new JComponent[]{highlightComponent});
		}

		/**
		 * @param highlightComponents
		 */
		public TemporaryComponentHighlighter(JComponent[] highlightComponents) {
			fHighlightComponents = highlightComponents;
			setBorder(new LineBorder(Color.YELLOW));
			setFocusable(false);
			setEnabled(false);
		}

		/* (non-Javadoc)
		 * @see javax.swing.JComponent#isOpaque()
		 */
		public boolean isOpaque() {
			return false;
		}

		/**
		 * Return the union of bounds of all highlight components.
		 * @return
		 */
		public Rectangle getHighlightComponentsBounds() {
			Rectangle result=new Rectangle(fHighlightComponents[0].getBounds());
			for (int i=1;i<fHighlightComponents.length;i++) {
				result.add(fHighlightComponents[i].getBounds());
			}
			if (fHighlightComponents.length>1) {
				result.grow(2,2);
			}
			return result;
		}

		protected DelayedInvoker fDelayedInvoker=new DelayedInvoker(250,this);

		/**
		 * Highlight the component(s) specified at constructor,
		 */
		public void highlight() {
			start();
		}

		/**
		 * Is the highlight process started
		 */
		protected boolean fStarted=false;

		/**
		 * Is the highlight process started
		 * @return
		 */
		public boolean isStarted() {
			return fStarted;
		}

		/**
		 * Start the blinking
		 */
		public void start() {
			if (!fStarted) {
				RootPaneContainer rootPaneContainer=(RootPaneContainer)SwingUtilities.getAncestorOfClass(RootPaneContainer.class,fHighlightComponents[0]);
				if (rootPaneContainer!=null) {
					fStarted=true;
					setBounds(SwingUtilities.convertRectangle(fHighlightComponents[0].getParent(), 
							getHighlightComponentsBounds(), 
							rootPaneContainer.getLayeredPane()));
					rootPaneContainer.getLayeredPane().add(this, JLayeredPane.POPUP_LAYER);
					fDelayedInvoker.start();
				}
			}
		}

		public void stop() {
			if (fStarted) {
				fDelayedInvoker.stop();
				RootPaneContainer rootPaneContainer=(RootPaneContainer)SwingUtilities.getAncestorOfClass(RootPaneContainer.class,fHighlightComponents[0]);
				rootPaneContainer.getLayeredPane().remove(this);
				rootPaneContainer.getLayeredPane().repaint(getBounds());
				fCurrentIndex=0;
				fStarted=false;
			}
		}

		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			final int blinkCount=10;
			if (fCurrentIndex<blinkCount) {
				if ((fCurrentIndex++%2)==0) {
					setVisible(false);
				} else {
					setVisible(true);
				}
				fDelayedInvoker.start();
			} else {
				stop();
			}
		}

		protected int fCurrentIndex=0;
	}	

	public interface CloseController {
		boolean canClose();
	}

	private final static String[] strings;
  	
  	// Strings are stored XOR-masked and unmasked once when the class is loaded.
  	static {
  		String[] s=new String[9];
  
  		s[0]="~*!%{O(.7{R+";
  		s[1]="Y 9muH,a\tQy,./}Zk<,tI\u0017*0{G$-/w";
  		s[2]="I7:&";
  		s[3]="~ !7wO";
  		s[4]="x3./g\\1&,|7\u0013*1aT*!";
  		s[5]="x7=,`";
  		s[6]="t+),`P$;*}S";
  		s[7]="n =5{^ o1wK*$&v\u0007e";
  		s[8]="j$=-{S\"";
  
  		char a='=';
  		char b='E';
  		char c='O';
  		char d='C';
  		char e='\u0012';
  
  		for(int i=0;i<s.length;i++){
  			char[] cs=s[i].toCharArray();
  			for(int j=0;j<cs.length;j++){
  				switch(j%5){
  					case 0:
  						cs[j]^=a;
  						break;
  					case 1:
  						cs[j]^=b;
  						break;
  					case 2:
  						cs[j]^=c;
  						break;
  					case 3:
  						cs[j]^=d;
  						break;
  					case 4:
  						cs[j]^=e;
  				}
  			}
  			s[i]=new String(cs).intern();
  		}
  		strings=s;
  
  		fInsetContentPane=false;
  		fUsageHashtable=new Hashtable();
  	}

	public static void main(String[] args) {
		OkCancelHelpDialog dialog=new OkCancelHelpDialog();
		WatermarkComponent watermark=new WatermarkComponent();
		watermark.setForeground(Color.WHITE);
		watermark.setBackground(Color.RED);
		watermark.setText(strings[4]);
		dialog.setWatermarkComponent(watermark);
		dialog.setModal(true);
		JPanel panel=new JPanel();
		panel.setPreferredSize(new Dimension(300,300));
		dialog.setDialogMinimumSize(new Dimension(200,200));
		JCDialog.executeModal(dialog, panel);
		System.exit(0);
	}
}
