package dev.gui.field;

import dev.gui.GenericFileFilter;
import dev.gui.JTextFieldEx;

import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FilenameFilter;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

/**
 * Implementation of a FileChooser field
 * 
 * Text field with a button to browse files and directories
 * @see ButtonField
 */
public class FileChooserField extends ButtonField implements DocumentListener
{
	public static final String PROPERTY_DEFAULT_FOLDER = decode("p\u001c!T\u0007x\r\u0001Z\u001ep\u001c5");
	public static final String PROPERTY_VALUE = decode("b\u0018+@\u0017");
	
	public FileChooserField()
	{
		this(new JTextFieldEx());
	}
	
	/* (non-Javadoc)
	 * @see java.awt.Component#requestFocus()
	 */
	@Override
	public void requestFocus()
	{
		if(fField != null)
		{
			fField.requestFocus();
		}
		else
		{
			super.requestFocus();
		}
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JComponent#requestFocusInWindow()
	 */
	@Override
	public boolean requestFocusInWindow()
	{
		if(fField != null)
		{
			return(fField.requestFocusInWindow());
		}
		else
		{
			return(super.requestFocusInWindow());
		}
	}

	/**
	 * Constructor for the filechooser panel
	 * @param inputField the JComponent which holds the current setting
	 */
	public FileChooserField(JComponent inputField)
	{
		super(inputField);
		addActionListener(this);
		fUpdateTimer.setRepeats(false);
	}
	
	/**
	 * Opens a file choosing dialog for the current value and stores the
	 * chosen path, if any, as the new value
	 */
	public void chooseFile()
	{
		String fileName = chooseFile(getValue());
		if(fileName != null)
		{
			setValue(fileName);
		}
	}
	
	/* (non-Javadoc)
	 * @see dev.gui.field.ButtonField#setField(javax.swing.JComponent)
	 */
	@Override
	public void setField(JComponent field)
	{
		if(fField != null && fField instanceof JTextComponent)
		{
			((JTextComponent) fField).getDocument().removeDocumentListener(this);
		}
		
		super.setField(field);
		
		if(fField != null && fField instanceof JTextComponent)
		{
			((JTextComponent) fField).getDocument().addDocumentListener(this);
		}
	}
	
	/**
	 * get the current file
	 * @return the file for the current setting
	 */
	public File getFile()
	{
		final String value = getValue();
		return(value != null ? new File(value) : null);
	}
	
	/**
	 * Callback for getting a path string from the input field
	 */
	public String getValue()
	{
		return(((JTextField)fField).getText());
	}
	
	/**
	 * Callback for setting a path string in the input field
	 */
	public void setValue(String path)
	{
		final JTextField inputField = (JTextField)fField;
		final String oldValue = inputField.getText();
		inputField.setText(path);
		firePropertyChange(PROPERTY_VALUE, oldValue, path);
	}
	
	protected String fDefaultFolder;
	public String getDefaultFolder()
	{
		return(fDefaultFolder);
	}
	
	public void setDefaultFolder(String path)
	{
		final String oldDefaultFolder = fDefaultFolder;
		fDefaultFolder = path;
		firePropertyChange(PROPERTY_DEFAULT_FOLDER, oldDefaultFolder, fDefaultFolder);
	}
	
	/**
	 * Sets the path of the given file as the current value.
	 * @param file the file to be selected
	 */
	public void setFile(File file)
	{
		setValue(file != null ? file.getPath() : null);
	}

	
	protected FileFilter fChoosableFileFilters[];
	protected FileFilter fDefaultChoosableFileFilter;
	
	public FileFilter getDefaultChoosableFileFilter()
	{
		return(fDefaultChoosableFileFilter);
	}
	
	public void setDefaultChoosableFileFilter(FileFilter defaultFilter)
	{
		fDefaultChoosableFileFilter = defaultFilter;
	}

	public FileFilter[] getChoosableFileFilters()
	{
		return(fChoosableFileFilters);
	}

	public void setChoosableFileFilters(String[][] descriptionAndExtensions)
	{
		FileFilter fileFilters[] = new FileFilter[descriptionAndExtensions.length];
		for(int index = 0; index < descriptionAndExtensions.length; index++)
		{
			fileFilters[index] = new GenericFileFilter(descriptionAndExtensions[index][0], descriptionAndExtensions[index][1]);
		}
		setChoosableFileFilters(fileFilters);
	}
	
	public void setChoosableFileFilters(FileFilter[] choosableFileFilters)
	{
		fChoosableFileFilters = choosableFileFilters;
		if(fFileChooser != null)
		{
			fFileChooser.resetChoosableFileFilters();
			
			for(int index = 0; fChoosableFileFilters != null && index < fChoosableFileFilters.length; index++)
			{
				fFileChooser.addChoosableFileFilter(fChoosableFileFilters[index]);
			}
		}
	}
	
	protected JFileChooser fFileChooser;
	public JFileChooser getFileChooser()
	{
		if(fFileChooser == null) 
		{
			fFileChooser = new JFileChooser();
			for(int index = 0; fChoosableFileFilters != null && index < fChoosableFileFilters.length; index++)
			{
				fFileChooser.addChoosableFileFilter(fChoosableFileFilters[index]);
			}
		}
		return(fFileChooser);
	}
	
	public boolean fUseNativeFileChooser = false;

	public boolean isUseNativeFileChooser()
	{
		return(fUseNativeFileChooser);
	}

	public void setUseNativeFileChooser(boolean useNativeFileChooser)
	{
		if(fUseNativeFileChooser != useNativeFileChooser)
		{
			fUseNativeFileChooser = useNativeFileChooser;
			fFileChooser = null;
			if(fFileDialog != null)
			{
				fFileDialog.dispose();
				fFileDialog = null;
			}
		}
	}
	
	protected FileDialog fFileDialog;
	public FileDialog getFileDialog()
	{
		final Window parentWindow = SwingUtilities.getWindowAncestor(this);
		if((fFileDialog == null) || (fFileDialog.getOwner() != parentWindow))
		{
			if(fFileDialog != null)
			{
				fFileDialog.dispose();
				fFileDialog = null;
			}
			
			fFileDialog = (parentWindow instanceof Frame) ?
				new FileDialog((Frame)parentWindow, getTitle(), FileDialog.LOAD) :
				new FileDialog((parentWindow instanceof Dialog) ? (Dialog)parentWindow : null, getTitle(), FileDialog.LOAD);
		}
		
		return(fFileDialog);
	}

	protected boolean isAcceptAllFileFilter(FileFilter fileFilter)
	{
		boolean acceptAll = true;

		for(int index = 0; fChoosableFileFilters != null && index < fChoosableFileFilters.length; index++)
		{
			if(fChoosableFileFilters[index].equals(fileFilter))
			{
				acceptAll = false;
				break;
			}
		}
			
		return(acceptAll);
	}
	
	/**
	 * Opens the native or the Swing file choosing dialog, depending on the
	 * native file chooser setting
	 * @param fileName a file or directory name
	 * @return the chosen path or null if nothing was chosen
	 */
	public String chooseFile(String fileName)
	{
		return(isUseNativeFileChooser() ? 
				chooseFile_FileDialog(fileName) : chooseFile_FileChooser(fileName));
	}

	protected String chooseFile_FileDialog(String fileName)
	{
		String chosenDirectoryAndFileName = null;
		FileDialog fileDialog = getFileDialog();
		fileDialog.applyComponentOrientation(getComponentOrientation());
		if((getChoosableFileFilters() != null) && (getChoosableFileFilters().length > 0) && 
			(getChoosableFileFilters()[0] instanceof FilenameFilter))
		{
			fileDialog.setFilenameFilter((FilenameFilter)getChoosableFileFilters()[0]);
		}
		
		if(fileName != null && !"".equals(fileName))
		{
			fileDialog.setFile((new File(fileName)).getName());
			fileDialog.setDirectory((new File(fileName)).getParent());
		}
		else
		{
			fileDialog.setFile(null);
			if(getDefaultFolder() != null)
			{
				fileDialog.setDirectory(getDefaultFolder());
			}
		}
		
		if(getTitle() != null)
		{
			fileDialog.setTitle(getTitle());
		}
		
		fileDialog.setVisible(true);
		
		if(fileDialog.getFile() != null)
		{
			chosenDirectoryAndFileName = (new File(fileDialog.getDirectory(), fileDialog.getFile())).getAbsolutePath();
			setDefaultFolder(fileDialog.getDirectory());
		}
		
		return(chosenDirectoryAndFileName);
	}
	
	protected int fFileSelectionMode = JFileChooser.FILES_ONLY;
	
	public int getFileSelectionMode()
	{
		return(fFileSelectionMode);
	}
	
	public void setFileSelectionMode(int fileSelectionMode)
	{
		fFileSelectionMode = fileSelectionMode;
	}

	protected String chooseFile_FileChooser(String fileName) throws HeadlessException
	{
		String chosenDirectoryAndFileName = null;
		JFileChooser fileChooser = getFileChooser();
		fileChooser.updateUI();
		fileChooser.applyComponentOrientation(getComponentOrientation());
		fileChooser.setFileSelectionMode(getFileSelectionMode());
		if(getDefaultChoosableFileFilter() != null)
		{
			fileChooser.setFileFilter(getDefaultChoosableFileFilter());
		}
		else if((getChoosableFileFilters() != null) && (getChoosableFileFilters().length > 0))
		{
			fileChooser.setFileFilter(getChoosableFileFilters()[0]);
		}
		
		if(fileName != null && !"".equals(fileName))
		{
			fileChooser.setSelectedFile((new File(fileName)).getAbsoluteFile());
		}
		else
		{
			fileChooser.setSelectedFile(null);
			if(getDefaultFolder() != null)
			{
				fileChooser.setCurrentDirectory(new File(getDefaultFolder()));
			}
		}
		
		if(getTitle() != null)
		{
			fileChooser.setDialogTitle(getTitle());
		}
		
		int chosenOption = fileChooser.showOpenDialog(this);
		if(chosenOption == JFileChooser.APPROVE_OPTION)
		{
			File file = appendDefaultExtension(fileChooser.getSelectedFile(), fileChooser.getFileFilter());
			chosenDirectoryAndFileName = file.getAbsolutePath();
			setDefaultFolder(fileChooser.getSelectedFile().getParent());
		}
		
		return(chosenDirectoryAndFileName);
	}
	
	protected String fTitle;

	public String getTitle()
	{
		return(fTitle);
	}

	public void setTitle(String title)
	{
		fTitle = title;
	}

	protected File appendDefaultExtension(File file, FileFilter fileFilter)
	{
		File chosenFile = file;
		if(!chosenFile.isDirectory() && fileFilter instanceof GenericFileFilter)
		{
			String fileName = chosenFile.getAbsolutePath();
			if(chosenFile.getName().indexOf(".") == -1)
			{
				if(!isAcceptAllFileFilter(fileFilter))
				{
					chosenFile = new File(fileName + "." + 
						((GenericFileFilter)fileFilter).getAcceptableExtensions()[0]);
				}
			}
		}
		return(chosenFile);
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent)
	{
		if(actionEvent.getSource() == this && actionEvent.getActionCommand().equals(ACTION_CHOOSE))
		{
			chooseFile();
		}
		else if(actionEvent.getSource() == fUpdateTimer)
		{
			firePropertyChange(PROPERTY_VALUE, null, getValue());
		}
		else
		{
			super.actionPerformed(actionEvent);
		}
	}
	
	protected Timer fUpdateTimer = new Timer(1000, this);
	@Override
	public void removeNotify()
	{
		fUpdateTimer.stop();
		super.removeNotify();
	}
	
	public void insertUpdate(DocumentEvent de) 
	{
		fUpdateTimer.restart();
	}

	public void removeUpdate(DocumentEvent de) 
	{
		fUpdateTimer.restart();
	}

	public void changedUpdate(DocumentEvent de) 
	{
		fUpdateTimer.restart();
	}
	private static final String ACTION_CHOOSE = decode("w\u0011(Z\u0001q");
	
	/**
	 * Unmasks a string constant stored XOR-encoded with a repeating five value key
	 */
	private static String decode(String encoded)
	{
		char chars[] = encoded.toCharArray();
		for(int index = 0; index < chars.length; index++)
		{
			int key;
			switch(index % 5)
			{
				case 0:
					key = 20;
					break;
				case 1:
					key = 121;
					break;
				case 2:
					key = 71;
					break;
				case 3:
					key = 53;
					break;
				default:
					key = 114;
					break;
			}
			chars[index] = (char)(chars[index] ^ key);
		}
		return(new String(chars).intern());
	}
	
	public String getPromptText()
	{
		return(((JTextFieldEx)fField).getPromptText());
	}

	public void setPromptText(String promptText)
	{
		((JTextFieldEx)fField).setPromptText(promptText);
	}

	public void setPromptText(String promptText, int position)
	{
		((JTextFieldEx)fField).setPromptText(promptText, position);
	}
}
