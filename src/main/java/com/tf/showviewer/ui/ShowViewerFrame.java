package com.tf.showviewer.ui;

import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.documentview.DocumentView;
import com.tf.showviewer.slideshow.SlideShowFrame;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The viewer of a presentation: its one view shows the current slide of the document, and it
 * plays the document's slide show. It need not be shown to play a show.
 */
public class ShowViewerFrame extends JFrame {

    private final ShowDocument document;
    private final DocumentView view;
    private SlideShowFrame slideShowFrame;
    private boolean disposed;

    public ShowViewerFrame(ShowDocument document) {
        super(document.getTitle());
        this.document = document;
        view = new DocumentView(this);
        // The view shows a whole slide at 100 percent.
        view.setBounds(new Rectangle(new Point(), view.toViewSize(document.getPageSetup().getSlideSize())));
    }

    public ShowDocument getShowDocument() {
        return document;
    }

    public DocumentView getView() {
        return view;
    }

    /**
     * The view that has the focus; the viewer has one view.
     */
    public DocumentView getActiveView() {
        return view;
    }

    /**
     * The pane that holds the document; the viewer's one view.
     */
    public DocumentView getDocumentPane() {
        return view;
    }

    /**
     * The panel of the current slide; the viewer's one view.
     */
    public DocumentView getSlidePanel() {
        return view;
    }

    public void setSlideShowFrame(SlideShowFrame frame) {
        slideShowFrame = frame;
    }

    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        disposed = true;
        super.dispose();
    }

    /**
     * Plays FILE as a slide show: ShowViewerFrame FILE [SLIDE [MODE [STEP]]]. SLIDE (1-based)
     * starts the show on that slide; MODE 1, 2 or 3 plays a preview of it over the view's bounds
     * (its transition, the animation of its shape at index STEP, or the slide and its steps).
     */
    public static void main(String[] args) {
        // Mode 2 plays the step of the shape at index STEP, so it takes STEP.
        if (args.length == 0 || args.length == 3 && "2".equals(args[2])) {
            System.err.println("usage: ShowViewerFrame FILE [SLIDE [MODE [STEP]]]");
            System.exit(2);
        }
        // POI logs through Log4j; its simple logger reports errors on standard error.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        ShowDocument document;
        try {
            document = new ShowDocument(new File(args[0]));
        } catch (Exception e) {
            System.err.println("Cannot read " + args[0] + " as a PowerPoint 97-2003 presentation: " + e);
            System.exit(1);
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ShowViewerFrame viewer = new ShowViewerFrame(document);
                SlideShowFrame frame;
                if (args.length == 1) {
                    frame = new SlideShowFrame(document, viewer, false);
                } else {
                    viewer.getView().showSlide(document.getSlide(Integer.parseInt(args[1]) - 1));
                    int mode = args.length > 2 ? Integer.parseInt(args[2]) : 0;
                    int step = args.length > 3 ? Integer.parseInt(args[3]) : -1;
                    frame = new SlideShowFrame(document, viewer, true, step, mode);
                }
                viewer.setSlideShowFrame(frame);
                frame.start();
            }
        });
    }
}
