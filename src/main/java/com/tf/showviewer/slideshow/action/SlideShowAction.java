package com.tf.showviewer.slideshow.action;

import com.tf.common.swing.IconLoader;
import com.tf.showviewer.slideshow.SlideShowFrame;

import java.awt.Component;
import java.awt.Cursor;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * Base for the slide show actions; each subclass finds its SlideShowFrame from the event source
 * and acts on it.
 */
abstract public class SlideShowAction extends AbstractAction {
    
    
    public static Cursor crosshairCursor = null;
    public static Cursor defaultCursor = null;
    
    static {
        crosshairCursor = new Cursor(Cursor.CROSSHAIR_CURSOR);
        defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    }
    
    
    /** The key for the rolloverIcon property of the action. */
    public final static String rolloverIconKey = "RolloverIcon";
    
    /** The key for the disabledIcon property of the action. */
    public final static String disabledIconKey = "DisabledIcon";
    
    /** Icon size. */
    public final static int iconSize = 18;
    
    
    /** 
     * Get the icon from icons resource by the specified name and load them like small, rollover and disabled icons. 
     * @param resIconName The name of icon resource.  
     */
    public void loadIcons(String resIconName, int boundsSize) {
        Icon[] icons = IconLoader.getIcons(resIconName, boundsSize, getClass());
        
        // The icon array is read by position: 0 is the small icon, 1 the rollover icon, 2 the
        // disabled icon. Fewer than three entries throws.
        putValue(Action.SMALL_ICON, icons[0]);
        putValue(rolloverIconKey, icons[1]);
        putValue(disabledIconKey, icons[2]);
        
        icons = null;
    }
    
    
    public SlideShowFrame getSlideShowFrame(EventObject e) {
        // Get the root component.
        Component comp = (Component)e.getSource();
        
        // Walks up from the source until a SlideShowFrame is found; popup menus continue from
        // their invoker, the component that opened them.
        while(!(comp instanceof SlideShowFrame)) {
            if (comp instanceof JPopupMenu) {
                comp = ((JPopupMenu)comp).getInvoker();
                continue;
            } else if (comp instanceof JToolBar) {
                comp = ((JToolBar)comp).getParent();
                continue;
            } else if (comp == null) {
                return null;
            }
            comp = comp.getParent();
        }
        
        return ((SlideShowFrame)comp);
    }
}
