package com.tf.showviewer.slideshow;

import com.tf.showviewer.common.ResourceStrings;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.ShowSlide;
import com.tf.showviewer.documentview.DocumentView;
import com.tf.showviewer.filter.binary.record.SlideInfoRecord;
import com.tf.showviewer.slideshow.animation.AnimationEffect;
import com.tf.showviewer.slideshow.transition.Transition;
import com.tf.showviewer.slideshow.transition.TransitionFactory;
import com.tf.showviewer.ui.ShowViewerFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * Slide show view that paints slides, transitions and animation steps through an offscreen image
 * and reports each finished step to SlideStepListeners.
 */
public class SlideShowView2 extends DocumentView {
    
    public SlideShowView2(SlideShowFrame slideshowframe, ShowViewerFrame showviewerframe, ShowDocument showdocument) {
        super(showviewerframe);
        
        showCompleted = false;
        offscreenImage = null;
        frame = slideshowframe;
        document = showdocument;
    }

    public void fitToPage() {
        // Slide 0's page size is used for every slide; it is clamped to the preferred size and
        // centred, e.g. 800x600 inside 1024x768 sits at 112,84.
        Dimension mainPageSize = toViewSize(document.getSlide(0).getPageSize());
        Dimension dimension1 = getPreferredSize();
        
        mainPageSize.width = mainPageSize.width <= dimension1.width ? mainPageSize.width : dimension1.width;
        mainPageSize.height = mainPageSize.height <= dimension1.height ? mainPageSize.height : dimension1.height;

        int xoffset = (dimension1.width - mainPageSize.width) / 2;
        int yoffset = (dimension1.height - mainPageSize.height) / 2;
        setViewPreferredSize(dimension1);
        setBounds(xoffset, yoffset, mainPageSize.width, mainPageSize.height);
    }

    public void paintComponent(Graphics g) {
        // Once showCompleted is set, the end message replaces the slide image; before any image
        // exists nothing is drawn.
        if(showCompleted) {
            paintCompletedMessage(g);
        } else {
            if(offscreenImage != null)
                g.drawImage(offscreenImage, 0, 0, null);
        }
    }

    public void createOffscreenImage() {
        // Type 1 is BufferedImage.TYPE_INT_RGB, an opaque image the size of the view.
        offscreenImage = new BufferedImage(getSize().width, getSize().height, 1);
    }

    public void renderDocument(ShowSlide showslide, Vector vector) {
        offscreenImage = new BufferedImage(getSize().width, getSize().height, 1);
        showDocument(showslide, vector, true);
    }

    public void setDocument(ShowSlide showslide) {
        renderer = new SlideShowView(showslide, this);
    }

    public void renderWithTransition(ShowSlide showslide, Vector vector) {
        renderer = new SlideShowView(showslide, this);
        offscreenImage = new BufferedImage(getSize().width, getSize().height, 1);
        SlideInfoRecord slideinforecord = showslide.getSlideInfo();
        boolean flag = slideinforecord.hasTransition();
        if(flag) {
            playTransition(slideinforecord, vector);
        }
        repaint();
        // The first flag is true only when a transition was played.
        notifyListeners(flag, true);
    }

    public void renderAnimation(ShowSlide showslide, AnimationStep animationstep, Vector vector, Vector vector1) {
        renderer = new SlideShowView(showslide, this);
        offscreenImage = new BufferedImage(getSize().width, getSize().height, 1);
        playAnimation(animationstep, vector, vector1, true);
    }

    public void renderSlide(ShowSlide showslide, Vector vector, boolean flag) {
        // renderToOffscreen draws into the existing offscreenImage, so one must have been created
        // before this call.
        renderer = new SlideShowView(showslide, this);
        renderToOffscreen(vector);
        notifyListeners(true, flag);
    }

    void renderToOffscreen(Vector vector) {
        // Background, master and listed shapes go onto a scratch image first and are then copied
        // over the offscreen image in one draw.
        BufferedImage bufferedimage = new BufferedImage(getSize().width, getSize().height, 1);
        Graphics g = offscreenImage.getGraphics();
        Graphics g1 = bufferedimage.getGraphics();
        ((Graphics2D)g1).setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        renderer.paintBackground(g1, false);
        if(renderer.getSlideSettings().isMasterVisible())
            renderer.paintMaster(g1);
        renderer.paintListedShapes(g1, vector);
        g.drawImage(bufferedimage, 0, 0, null);
        repaint();
    }

    public void showDocument(ShowSlide showslide, Vector vector, boolean flag) {
        renderer = new SlideShowView(showslide, this);
        SlideInfoRecord slideinforecord = showslide.getSlideInfo();
        if(slideinforecord.hasTransition()) {
            playTransition(slideinforecord, vector);
        } else {
            renderSlideContent(vector);
        }
        repaint();
        notifyListeners(true, flag);
    }

    public void playAnimation(AnimationStep animationstep, Vector vector, Vector vector1, boolean flag) {
        int i = animationstep.index;
        AnimationEffect animationeffect = com.tf.showviewer.slideshow.animation.TransitionFactory.createTransition(animationstep.getRecord(), offscreenImage);
        Graphics g = getGraphics();
        Dimension dimension = getSize();
        // Without a graphics context, as when the view is not displayable, nothing is drawn and no
        // listener is notified.
        if(dimension == null || g == null)
            return;
        ((Graphics2D)g).setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        g.setClip(new Rectangle(0, 0, dimension.width, dimension.height));
        // The effect's returned image becomes the new offscreen content shown by paintComponent.
        offscreenImage = animationeffect.render(g, renderer, i, renderer.getShapeBounds(i), vector, vector1);
        repaint();
        notifyListeners(false, flag);
    }

    void playTransition(SlideInfoRecord slideinforecord, Vector vector) {
        // The transition is built from the current offscreen image, and its returned image
        // replaces it.
        Transition transition = TransitionFactory.create(slideinforecord, offscreenImage);
        Graphics g = getGraphics();
        // Without a graphics context, as when the view is not displayable, the slide is drawn at
        // once, with no frames.
        if(g == null) {
            renderSlideContent(vector);
            return;
        }
        ((Graphics2D)g).setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        offscreenImage = transition.render(g, renderer, vector);
    }

    void renderSlideContent(Vector vector) {
        Graphics g = offscreenImage.getGraphics();
        ((Graphics2D)g).setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        renderer.paintBackground(g, false);
        renderer.paintSlide(g, vector);
        repaint();
    }

    void paintCompletedMessage(Graphics g) {
        String s = ResourceStrings.getString("IDS_MSG_SHOWCOMPLETED");
        // Style 1 is Font.BOLD. The message is centred horizontally with its baseline one line
        // height below the top, on a black fill.
        g.setFont(new Font("Dialog", 1, 15));
        FontMetrics fontmetrics = g.getFontMetrics();
        int i = (getSize().width - fontmetrics.stringWidth(s)) / 2;
        int j = fontmetrics.getHeight();
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, getSize().width, getSize().height);
        g.setColor(Color.WHITE);
        g.drawString(s, i, j);
    }

    public void addListener(SlideStepListener slidesteplistener) {
        listeners.add(slidesteplistener);
    }

    public void notifyListeners(boolean flag, boolean flag1) {
        if(renderer != null) {
            // The renderer is finished before listeners hear of the step; StepRequest carries both
            // flags unchanged.
            renderer.finish();
        }
        StepRequest stepreqeust = new StepRequest(flag, flag1);
        for(int i = 0; i < listeners.size(); i++)
            ((SlideStepListener)listeners.get(i)).onStep(stepreqeust);
    }

    public Dimension getPreferredSize() {
        return viewPreferredSize;
    }

    public void setViewPreferredSize(Dimension dimension) {
        viewPreferredSize = dimension;
    }

    public void setSlideIndex(int i) {
        currentPage = i;
        // Current and last page are kept equal.
        lastPage = currentPage;
    }

    public int getTransitionDuration() {
        return 0;
    }

    public int getAnimationDuration() {
        return 0;
    }

    public void onShowStart() {
    }

    public void onShowEnd() {
    }

    public void onPause() {
    }

    public void refreshView() {
    	super.refreshView();
    }

    public int getSlideWidth() {
        return 0;
    }

    public int getSlideHeight() {
        return 0;
    }

    public void onBeforeRender() {
    }

    public void handleDrop(Transferable transferable) {
    }

    public void onActivate() {
    }

    public void onDeactivate() {
    }

    public void onFocusGained() {
    }

    public void onFocusLost() {
    }

    public boolean isAnimating() {
        return false;
    }

    public SlideShowFrame getFrame() {
        return frame;
    }

    public void gotoSlide(int i) {
        // Jumps the active view only for a real index (-1 means none) that differs from its
        // current slide; the frame is disposed in every case.
        if(i != -1 && !getViewer().isDisposed() && document != null && getViewer().getActiveView().getCurrentSlideIndex() != i)
            getViewer().getActiveView().showSlide(document.getSlide(i));
        frame.dispose();
    }

    SlideShowFrame frame;
    SlideShowView renderer;
    ShowDocument document;
    public boolean showCompleted;
    BufferedImage offscreenImage;
    Vector listeners = new Vector();
    Dimension viewPreferredSize;
}
