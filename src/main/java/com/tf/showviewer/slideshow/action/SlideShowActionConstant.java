/*
 * Defines the ten slide show action ids, numbered 0 to 9, and a lookup that turns an id into the
 * properties for that action. getActionProperties fills a seven-slot array for each id: slot 0
 * holds the action class name, slot 1 a command string, slot 3 a label read from ResourceStrings
 * and slot 6 a KeyEvent mnemonic code wrapped in an Integer. Slots 2, 4 and 5 are null in every
 * case. ACTION_IDS lists all ten ids in ascending order.
 */
package com.tf.showviewer.slideshow.action;

import com.tf.drawing.DrawingConstants;
import com.tf.showviewer.common.ResourceStrings;
import com.tf.showviewer.common.ShowViewerConstants;

import java.awt.event.KeyEvent;
import java.util.Vector;

/**
 * Implements two constant interfaces, so their constants are reachable here unqualified; the class
 * itself declares only static members.
 */
public class SlideShowActionConstant
    implements ShowViewerConstants, DrawingConstants {
    
    //
    // Ids
    //
    
    /**
     * The go to next slide action identifier.
     */
    public final static int NEXT_ACTION = 0;

    /**
     * The go to previous slide action identifier.
     */
    public final static int PREVIOUS_ACTION = 1;
    
    /**
     * The go to slide action identifier.
     */
    public final static int GOTO_SLIDE_ACTION = 2;
    
    /**
     * The speaker notes action identifier.
     */
    public final static int SPEAKER_NOTES_ACTION = 3;
    
    /**
     * The end show action identifier.
     */
    public final static int END_SHOW_ACTION = 4;
    
    /**
     * The pointer options action identifier.
     */
    public final static int POINTER_OPTIONS_ACTION = 5;
    
    /**
     * The arrow pen action identifier.
     */
    public final static int ARROW_PEN_ACTION = 6;
    
    /**
     * The ball pen action identifier.
     */
    public final static int BALL_PEN_ACTION = 7;
    
    /**
     * The sign pen action identifier.
     */
    public final static int SIGN_PEN_ACTION = 8;
    
    /**
     * The ink color action identifier.
     */
    public final static int INK_COLOR_ACTION = 9;
    
    /**
     * The array of all data action ids.
     */
    public final static int[] ACTION_IDS = {
        NEXT_ACTION,
        PREVIOUS_ACTION,
        GOTO_SLIDE_ACTION,                        
        SPEAKER_NOTES_ACTION,
        END_SHOW_ACTION,
        POINTER_OPTIONS_ACTION,
        ARROW_PEN_ACTION,
        BALL_PEN_ACTION,
        SIGN_PEN_ACTION,
        INK_COLOR_ACTION,};
    
    /**
     * @param id The Action ID.
     *
     * @return An array with the properties of the action, among them the
     * class name, the localized label and the mnemonic.
     */
    public static Object[] getActionProperties(int id) {
        // Every case adds exactly seven elements, so the initial capacity of 7 is never exceeded.
        Vector vector = new Vector(7);
        
        // There is no default branch, so an id outside 0 to 9 leaves the vector empty and the
        // method returns a zero-length array.
        switch(id) {
        case NEXT_ACTION:
            // Each case appends in the same order: class name, command, null, label, null, null,
            // mnemonic. A new case must follow this order so the slots line up across ids.
            vector.addElement("NextAction"); // class name.
            vector.addElement("next");
            vector.addElement(null);
            vector.addElement(ResourceStrings.getString("IDS_MENU_SLIDESHOW_NEXT")); // label.
            vector.addElement(null);
            vector.addElement(null);
            // The key code is boxed because the Vector holds only objects.
            vector.addElement(new Integer(KeyEvent.VK_N)); // mnemonics.
            break;
            
        case PREVIOUS_ACTION:
            vector.addElement("PreviousAction");
            vector.addElement("previous");
            vector.addElement(null);
            vector.addElement(ResourceStrings.getString("IDS_MENU_SLIDESHOW_PREVIOUS"));
            vector.addElement(null);
            vector.addElement(null);
            vector.addElement(new Integer(KeyEvent.VK_P));
            break;
            
        case GOTO_SLIDE_ACTION:
            // Slot 0 is null here, unlike NEXT_ACTION; the same holds for POINTER_OPTIONS_ACTION,
            // so these two ids name no action class.
            vector.addElement(null);
            vector.addElement("gotoslide");
            vector.addElement(null);
            vector.addElement(ResourceStrings.getString("IDS_MENU_SLIDESHOW_GOTOSLIDE"));
            vector.addElement(null);
            vector.addElement(null);
            vector.addElement(new Integer(KeyEvent.VK_G));
            break;
            
        case SPEAKER_NOTES_ACTION:
            vector.addElement("SpeakerNotesAction");
            vector.addElement("speakernotes");
            vector.addElement(null);
            vector.addElement(ResourceStrings.getString("IDS_MENU_SLIDESHOW_SPEAKERNOTES"));
            vector.addElement(null);
            vector.addElement(null);
            vector.addElement(new Integer(KeyEvent.VK_K));
            break;
            
        case END_SHOW_ACTION:
            vector.addElement("EndShowAction");
            vector.addElement("endshow");
            vector.addElement(null);
            vector.addElement(ResourceStrings.getString("IDS_MENU_SLIDESHOW_ENDSHOW"));
            vector.addElement(null);
            vector.addElement(null);
            vector.addElement(new Integer(KeyEvent.VK_E));
            break;
            
        case POINTER_OPTIONS_ACTION:
            // The class name is null again, as for GOTO_SLIDE_ACTION.
            vector.addElement(null);
            vector.addElement("pointeroptions");
            vector.addElement(null);
            vector.addElement(ResourceStrings.getString("IDS_MENU_SLIDESHOW_POINTEROPTION"));
            vector.addElement(null);
            vector.addElement(null);
            vector.addElement(new Integer(KeyEvent.VK_O));
            break;
            
        case ARROW_PEN_ACTION:
            // All three pen ids share PenAction; only their command strings, which are the ids as
            // text, tell them apart.
            vector.addElement("PenAction");
            // The command is the id as text, "6" for ARROW_PEN_ACTION; PenAction hands it to
            // setState.
            vector.addElement("6");
            vector.addElement(null);
            vector.addElement(ResourceStrings.getString("IDS_MENU_SLIDESHOW_ARROW"));
            vector.addElement(null);
            vector.addElement(null);
            vector.addElement(new Integer(KeyEvent.VK_A));
            break;
            
        case BALL_PEN_ACTION:
            vector.addElement("PenAction");
            // Command "7" is BALL_PEN_ACTION's id as text.
            vector.addElement("7");
            vector.addElement(null);
            vector.addElement(ResourceStrings.getString("IDS_MENU_SLIDESHOW_BALLPEN"));
            vector.addElement(null);
            vector.addElement(null);
            vector.addElement(new Integer(KeyEvent.VK_B));
            break;
            
        case SIGN_PEN_ACTION:
            vector.addElement("PenAction");
            // Command "8" is SIGN_PEN_ACTION's id as text.
            vector.addElement("8");
            vector.addElement(null);
            vector.addElement(ResourceStrings.getString("IDS_MENU_SLIDESHOW_SIGNPEN"));
            vector.addElement(null);
            vector.addElement(null);
            // The mnemonics across all ten cases are distinct: N, P, G, K, E, O, A, B, F and C.
            vector.addElement(new Integer(KeyEvent.VK_F));
            break;
            
        case INK_COLOR_ACTION:
            vector.addElement("InkColorAction");
            vector.addElement("inkcolor");
            vector.addElement(null);
            vector.addElement(ResourceStrings.getString("IDS_MENU_SLIDESHOW_INKCOLOR"));
            vector.addElement(null);
            vector.addElement(null);
            vector.addElement(new Integer(KeyEvent.VK_C));
            break;
        }
        
        // For a known id, toArray yields an Object[] of length 7 holding Strings, nulls and the
        // Integer mnemonic.
        return vector.toArray();
    }
}
