package nl.peldarex.glacier.gui.administrator.action.view;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JToolBar;

import nl.peldarex.glacier.gui.administrator.MainFrame;
import nl.peldarex.glacier.gui.base.action.AbstractAction;

/**
 * The <code>ShowToolbarAction</code> action displays or hides
 * the toolbar in the main menu.
 */
public class ShowToolbarAction extends AbstractAction {
    
    /** The allowed descriptions for this menu item. */
    private static final String
                 SHOW = "Show toolbar",
                 HIDE = "Hide toolbar";
    
    /** The menu item this action is attached to. */
    private JMenuItem item;
    
    /**
     * Constructs a new show toolbar action.
     */
    public ShowToolbarAction() {
        // The initial label is HIDE, which matches a toolbar that starts visible.
        super(HIDE,
              null,
              true,
              "Show or hide the main toolbar.",
              KeyEvent.VK_T,
              'T');
        
        this.item = null;
    }
    
    /**
     * The event performer.
     */
    public void actionPerformed(final ActionEvent EVENT) {
        final MainFrame FRAME = MainFrame.getInstance();
        final JToolBar TOOLBAR = FRAME.getToolbar();
        
        // The new state is read from the toolbar itself, so the toggle stays correct even if
        // something else changed its visibility.
        final boolean VISIBLE = !TOOLBAR.isVisible();
        TOOLBAR.setVisible(VISIBLE);
        
        // Until setJMenuItem is called, only the toolbar toggles and the menu label stays as it
        // was.
        if (this.item != null) {
            this.item.setText(VISIBLE ? HIDE : SHOW);
        }
    }
    
    /**
     * Sets the JMenuItem the toggle action is set at.
     */
    public void setJMenuItem(final JMenuItem ITEM) {
        this.item = ITEM;
    }
    
}
