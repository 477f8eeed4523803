/*
 * Dialog for a slide's speaker notes, built from a layout resource: the label, centre panel and
 * close button come from that layout by id, and a line-wrapped text area in a scroll pane is added
 * to the panel. The owner sets the slide number and the text. Clicks on the close button go to
 * PageTextAction, and edits to the text go to PageTextDocumentListener.
 */
package com.tf.showviewer.slideshow;

import com.tf.common.abs.ResourceDialog;
import com.tf.showviewer.common.ResourceStrings;
import com.tf.showviewer.util.PlatformUtil;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

class SpeakerNotesDialog extends ResourceDialog {

    public SpeakerNotesDialog(SlideNavigator navigator, Frame frame) {
        super(frame);
        this.navigator = navigator;
        dialogOwner = frame;
        initialize();
    }

    private void initialize() {
        setResourceClassLoader(getClass().getClassLoader());
        // The layout must be loaded before createComponents looks up its components by id.
        loadLayout((new StringBuilder()).append(PlatformUtil.getBasePath(true)).append("resources/SpeakerNotesDlg.ui").toString(), ResourceStrings.getBundle());
        createComponents();
        setTitle(ResourceStrings.getString("IDS_SPEAKERNOTES_TITLE"));
    }

    private void createComponents() {
        slideNumberLabel = (JLabel)getComponentById("IDC_DLG_SPEAKERNOTES_SLIDENUMBER");
        centerPanel = (JPanel)getComponentById("IDC_DLG_SPEAKERNOTES_CENTERPANEL");
        closeButton = (JButton)getComponentById("IDC_DLG_SPEAKERNOTES_CLOSEBUTTON");
        // A bare "1" shows until setSlideNumber replaces it with the labelled form.
        slideNumberLabel.setText("1");
        scrollPane = new JScrollPane();
        notesArea = new JTextArea();
        notesArea.setLineWrap(true);
        scrollPane.setViewportView(notesArea);
        // Together with line wrap, long notes wrap instead of scrolling sideways.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        centerPanel.setLayout(new BorderLayout());
        centerPanel.add(scrollPane, "Center");
        closeButton.addActionListener(new PageTextAction(this));
        notesArea.getDocument().addDocumentListener(new PageTextDocumentListener(this));
    }

    /**
     * slideIndex is zero-based, so index 0 is shown as the slide label followed by ":1".
     */
    public void setSlideNumber(int slideIndex) {
        // Slide index 4, for example, shows as the localized slide label followed by ":5".
        slideNumberLabel.setText((new StringBuilder()).append(ResourceStrings.getString("IDS_SPEAKERNOTES_SLIDE")).append(":").append(String.valueOf(slideIndex + 1)).toString());
    }

    public void setNotes(String notes) {
        notesArea.setText(notes);
    }

    JLabel slideNumberLabel;
    JPanel centerPanel;
    JButton closeButton;
    JScrollPane scrollPane;
    JTextArea notesArea;
    Frame dialogOwner;
    final SlideNavigator navigator;
}
