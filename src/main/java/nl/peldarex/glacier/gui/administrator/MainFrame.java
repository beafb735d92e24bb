package nl.peldarex.glacier.gui.administrator;

import com.jgoodies.looks.LookUtils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.tree.TreePath;

import nl.peldarex.glacier.gui.administrator.action.Actions;
import nl.peldarex.glacier.gui.administrator.event.ActionEnabler;
import nl.peldarex.glacier.gui.administrator.menu.MainMenuBar;
import nl.peldarex.glacier.gui.administrator.popup.ConfigurationPopupMenu;
import nl.peldarex.glacier.gui.administrator.toolbar.MainToolbar;
import nl.peldarex.glacier.gui.base.popup.PopupListener;
import nl.peldarex.glacier.gui.base.treetable.ConfigurationTreeTable;
import nl.peldarex.glacier.gui.base.treetable.common.JTreeTable;
import nl.peldarex.glacier.gui.base.util.JarResources;
import nl.peldarex.glacier.model.Configuration;
import nl.peldarex.glacier.net.comm.ClientCommunicationHandler;

/**
 * Main-frame of the Administrator GUI.
 * It keeps track of the current configuration name,
 * the current configuration (if any) and the shared
 * JFileChooser instance.
 * 
 * The JFrame holds the MainMenu and toolbar of the GUI and has a shared
 * ActionEnabler instance to enable or disable GUI components depending
 * on the current selection.
 */
public final class MainFrame extends JFrame implements WindowListener {

  /*
   * View modes for the configuration view.
   */
  public static final int ALL     = 0;
  /**
   * View modes passed to setViewMode and ConfigurationTreeTable; RUNNING also refreshes statistics
   * first.
   */
  public static final int HOSTS   = 1;
  public static final int USERS   = 2;
  public static final int RUNNING = 3;

  /*
   * The name of the Application.
   */
  public static final String APP_NAME = "Glacier Administrator 1.0.0";

  /* Border to scale the MainFrame by. */
  private static final int BORDER = 200;

  /** The name of the resource-jarfile. */
  private static final String JAR_NAME = "glacier-administrator.jar";

  /** The JarResources instance of the Administrator. */
  public static final JarResources JAR = new JarResources(JAR_NAME);

  /** The MainFrame singleton instance. */
  private static MainFrame instance;

  /** The ActionEnabler listening for changes on the treetable. */
  private final ActionEnabler enabler = new ActionEnabler();

  /** The JToolbar of the MainFrame. */
  private final MainToolbar toolbar = new MainToolbar();

  /** The current configuration, null indicates that no configuration is loaded. */
  private Configuration configuration = null;

  /** The communication handler of the remote host, if any. */
  private ClientCommunicationHandler handler = null;

  /** A flag indicating whether some part of the configuration in editing is edited. */
  private boolean dirty = false;

  /** The file the contains the current configuration, if any. */
  private File file = null;

  /** The JScrollPane containing the current view, if any. */
  private JScrollPane pane = null;

  /** The JTreeTable showing the current configuration, if any. */
  private JTreeTable treeTable = null;

  /** Mode with which the configuration is displayed. */
  private int show;

  /** The file chooser shared by all actions. */
  private JFileChooser chooser = new JFileChooser();

  /** The object on the clipboard for copy/paste actions. */
  private Object clipboard = null;

  /**
   * Constructs a new MainFrame.
   * The MainFrame is simply the topmost Window of the Glacier GUI.
   */
  private MainFrame() {
    super(MainFrame.APP_NAME);

    // Add the menubar.
    setJMenuBar(new MainMenuBar());

    // Set the contentpane.
    Container pane = getContentPane();
    pane.setLayout(new BorderLayout());

    // Add the toolbar.
    pane.add(toolbar, BorderLayout.NORTH);

    if (LookUtils.IS_OS_MAC) {
      // A floating toolbar is disabled on Mac.
      toolbar.setFloatable(false);
    }

    // Add the window listener
    addWindowListener(this);

    // Don't close on default
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    // Set the default size of the mainframe.
    setSize();
    // Centres the restored window; the maximize below only changes the current state.
    setLocationRelativeTo(null);

    // Force max.
    setExtendedState(Frame.MAXIMIZED_BOTH);

    // The file chooser to use by all action.
    chooser.setMultiSelectionEnabled(false);
  }

  /** 
   * Checks if there are some unsaved changes
   * in the current configuration.
   * @return false when the operation is aborted, true when the dirty-flag is reset.
   */
  public boolean clearDirty(String action) {
    // Cancel or closing the dialog leaves the flag set, so the caller aborts. After YES, the
    // result depends on whether FILE_SAVE cleared the flag.
    if (isDirty()) {
      int r = JOptionPane.showConfirmDialog(
          this,
          "There are some unsaved changes in the current configuration.\n" +
          "Do you want to save these changes before " + action + "?",
          "Save changes?",
          JOptionPane.YES_NO_CANCEL_OPTION);

      // Save and continue
      if (r == JOptionPane.YES_OPTION) {
        invokeAction(Actions.FILE_SAVE);
      }

      // Just continue
      else if (JOptionPane.NO_OPTION == r) {
        setDirty(false);
      }
    }

    return !isDirty();
  }

  /**
   * Updates the content of the MainFrame to contain
   * the JTreeTable based on the current configuration.
   * @param show the type of view to set. One of MainFrame.[ALL,HOSTS,USERS,RUNNING].
   */
  private void setViewMode(int show) {
    // Save show mode.
    this.show = show;

    // With a remote host but no configuration, it is fetched first; on failure the view is left
    // unchanged.
    if (configuration == null && handler != null) {
      if (!requestConfiguration()) {
        return;
      }
    }

    // Remove the pane if necessary.
    if (pane != null) {
      // The old pane is removed so that CENTER only ever holds the newest view.
      remove(pane);
    }
    
    // Update statistics when mode is RUNNING.
    if (MainFrame.RUNNING == show) {
      configuration.updateStatistics();
    }
    
    // Create a treetable for the current configuration.
    treeTable = new ConfigurationTreeTable(configuration, show);
    pane = new JScrollPane(treeTable);

    // Add the pane.
    Container c = getContentPane();
    c.add(pane, BorderLayout.CENTER);

    // The Edit accelerators run their actions from the table instead of the table's own bindings.
    Action[] edits = { Actions.EDIT_CUT, Actions.EDIT_COPY, Actions.EDIT_PASTE, Actions.EDIT_MOVEUP, Actions.EDIT_MOVEDOWN };
    for (int i = 0; i < edits.length; i++) {
      treeTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put((KeyStroke) edits[i].getValue(Action.ACCELERATOR_KEY), edits[i]);
      treeTable.getActionMap().put(edits[i], edits[i]);
    }

    // The popup menu for the treetable.
    treeTable.addMouseListener(new PopupListener(new ConfigurationPopupMenu()));

    // The action enabler and listener.
    enabler.setTable(treeTable);
    // Each rebuild makes a new table, so the enabler is pointed at it and registered on it again;
    // the old table is dropped with its listeners.
    enabler.setConfiguration(configuration);
    enabler.updateActions();

    treeTable.addMouseListener(enabler);
    treeTable.addKeyListener(enabler);

    // Make sure the tree is fully expanded.
    treeTable.expandAll();

    // Reset the title.
    updateTitle();

    // Apply changes.
    validate();
  }

  /**
   * Updates the content of the MainFrame on the basis
   * of the current show-mode and the actual configuration
   * of this MainFrame instance.
   */
  private void reloadView() {
    setViewMode(show);
  }
  
  
  /**
   * Delete the current configuration and request
   * it from the remote host again.
   */
  public void reloadConfiguration() {
    Configuration current = this.configuration;
    this.configuration = null;
    // With the configuration cleared, setViewMode fetches it again from the handler before
    // rebuilding.
    setViewMode(show); // Only request the configuration and update.

    // On failure the connection is closed: the view keeps the configuration shown, without Refresh.
    if (this.configuration == null) {
      this.configuration = current;
      enabler.updateActions();
    }
  }
  
  /**
   * Request the current configuration from the remote host
   * and store the configuration in MainFrame.
   * @return whether the configuration was updated.
   */
  private boolean requestConfiguration() {
    if (handler != null) {
      Configuration configuration = handler.requestConfiguration();
      
      if (configuration != null) {
        this.configuration = configuration;
        return true;
      }
      else {
        JOptionPane.showMessageDialog(
            this,
            "An error occurred while requesting the configuration from the remote host.",
            "Communication error",
            JOptionPane.ERROR_MESSAGE);
      }
    }

    handler.close();
    handler = null;
    
    return false;
  }

  /** Updates the title to contain the correct filename. */
  private void updateTitle() {
    // A leading "*" marks unsaved changes, e.g. "* /tmp/a.xml - Glacier Administrator 1.0.0".
    setTitle((dirty ? "* " : "") +
                      (file == null ? "" : file.getPath() + " - ") +
                      MainFrame.APP_NAME);
  }

  /** Sets the default size of the MainFrame. */
  private void setSize() {
    // The window is 200 pixels smaller than the screen in each dimension, e.g. 1280x1024 gives
    // 1080x824.
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

      dim.width -= BORDER;
      dim.height -= BORDER;

    setSize(dim);
  }

  /** Returns the initialized MainFrame singleton. */
  public static MainFrame getInstance() {
    // Lazily created on first call; later calls return the same frame.
    if (instance == null) {
      instance = new MainFrame();
    }

    return instance;
  }

  public void invokeAction(Action action) {
    // The action's NAME becomes the command string, so every action passed here needs a NAME
    // value.
    action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, action.getValue(Action.NAME).toString()));
  }

  /** Returns the object in the selected row, or null if no row is selected. */
  public Object getSelectedItem() {
    int selected = treeTable.getSelectedRow();

    // -1 means no row is selected.
    if (selected == -1) {
      return null;
    }

    return treeTable.getValueAt(selected, 0);
  }

  /** Returns the parent-element of the selected object in the tree, if any. */
  public Object getSelectedParent() {
    int selected = treeTable.getSelectedRow();

    if (selected != -1) {
      TreePath path = treeTable.getJTree().getPathForRow(selected);

      // A path of length 1 is the root row, which has no parent.
      if (path.getPathCount() > 1) {
        return path.getParentPath().getLastPathComponent();
      }
    }

    return null;
  }

  /** Returns the ActionEnabler of this MainFrame instance. */
  public ActionEnabler getEnabler() {
    return enabler;
  }

  /** Sets the dirty-flag of the MainFrame instance; reloads the view when set. */
  public void setDirty(boolean dirty) {
    this.dirty = dirty;
    updateTitle();

    // Marking dirty rebuilds the whole view, so edits show up right away; clearing it only updates
    // the title.
    if (dirty) reloadView();
  }

  /** Returns whether the MainFrame is currently dirty. */
  public boolean isDirty() {
    return dirty;
  }

  /** Returns the current configuration. */
  public Configuration getConfiguration() {
    return configuration;
  }

  /** Returns an (empty) new configuration. */
  public Configuration getNewConfiguration() {
    return new Configuration("Empty Glacier configuration.");
  }

  /** 
   * Sets the Configuration of the MainFrame.
   * Sets the current configuration to null if
   * the configuration param is null.
   */
  public void setConfiguration(Configuration configuration) {
    setConfiguration(configuration, ALL, null);
  }

  public void setConfiguration(Configuration configuration, int mode, ClientCommunicationHandler handler) {
    // The previous remote connection is closed before being replaced, even when the same handler
    // is passed again.
    if (this.handler != null) {
      this.handler.close();
    }
    
    this.configuration = configuration;
    this.handler = handler;
    setViewMode(mode);
  }

  /** Returns the file the configuration is linked with. */
  public File getFile() {
    return file;
  }

  /** Sets the file the configuration is linked with; can be null. */
  public void setFile(File file) {
    this.file = file;
  }

  /** Returns the singleton JFileChooser instance of this Administrator. */
  public JFileChooser getChooser() {
    return chooser;
  }

  /** Returns the clipboard for copy/paste action to work. */
  public Object getClipboard() {
    return clipboard;
  }

  /** Sets the object to clipboard for copy/paste action to work. */
  public void setClipboard(Object clip) {
    clipboard = clip;
  }

  /** Returns the communication handler of the remote host, if any. */
  public ClientCommunicationHandler getHandler() {
    return handler;
  }

  /* Overwritten WindowListener methods to detect window-closing. */

  /** Invokes the exit-action when the window is closed. */
  public void windowClosing(WindowEvent e) {
    // The default close does nothing, so closing always goes through FILE_EXIT.
    invokeAction(Actions.FILE_EXIT);
  }

  public void windowOpened(WindowEvent e) {}
  public void windowClosed(WindowEvent e) {}
  public void windowIconified(WindowEvent e) {}
  public void windowDeiconified(WindowEvent e) {}
  public void windowActivated(WindowEvent e) {}
  public void windowDeactivated(WindowEvent e) {}

  public MainToolbar getToolbar() {
    return toolbar;
  }

}
