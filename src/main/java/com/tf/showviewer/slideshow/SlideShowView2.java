/*
 * Slide-show view that draws slides off screen and paints the result. Each render call builds a
 * SlideShowView renderer for the slide, usually allocates a fresh BufferedImage the size of the
 * component, and then draws into it directly or through a transition or animation effect that also
 * draws frames on the screen graphics. paintComponent copies that image, or paints a completion
 * message once showCompleted is set. After a step is drawn, notifyListeners finishes the renderer
 * and passes a StepRequest to every SlideStepListener. Many of the DocumentView hooks here are
 * empty or return fixed values.
 */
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

public class SlideShowView2 extends DocumentView {
    
    public SlideShowView2(SlideShowFrame frame, ShowViewerFrame viewer, ShowDocument document) {
        super(viewer);
        
        showCompleted = false;
        offscreenImage = null;
        this.frame = frame;
        this.document = document;
    }

    public void fitToPage() {
        // Only slide 0's page size is used; it is clipped to the preferred size and centred, so an
        // 800x600 page in a 1024x768 view sits at (112, 84). viewPreferredSize must be set before
        // this call.
        Dimension mainPageSize = toViewSize(document.getSlide(0).getPageSize());
        Dimension preferredSize = getPreferredSize();
        
        mainPageSize.width = mainPageSize.width <= preferredSize.width ? mainPageSize.width : preferredSize.width;
        mainPageSize.height = mainPageSize.height <= preferredSize.height ? mainPageSize.height : preferredSize.height;

        int xoffset = (preferredSize.width - mainPageSize.width) / 2;
        int yoffset = (preferredSize.height - mainPageSize.height) / 2;
        setViewPreferredSize(preferredSize);
        setBounds(xoffset, yoffset, mainPageSize.width, mainPageSize.height);
    }

    public void paintComponent(Graphics g) {
        // showCompleted takes priority; otherwise nothing is drawn until an offscreen image
        // exists.
        if(showCompleted) {
            paintCompletedMessage(g);
        } else {
            if(offscreenImage != null)
                g.drawImage(offscreenImage, 0, 0, null);
        }
    }

    public void createOffscreenImage() {
        // Only allocates an image sized to the component; nothing is drawn into it here.
        offscreenImage = new BufferedImage(getSize().width, getSize().height, BufferedImage.TYPE_INT_RGB);
    }

    public void renderDocument(ShowSlide slide, Vector indices) {
        offscreenImage = new BufferedImage(getSize().width, getSize().height, BufferedImage.TYPE_INT_RGB);
        showDocument(slide, indices, true);
    }

    /**
     * Swaps the renderer only; nothing is drawn or announced.
     */
    public void setDocument(ShowSlide slide) {
        renderer = new SlideShowView(slide, this);
    }

    public void renderWithTransition(ShowSlide slide, Vector indices) {
        renderer = new SlideShowView(slide, this);
        offscreenImage = new BufferedImage(getSize().width, getSize().height, BufferedImage.TYPE_INT_RGB);
        SlideInfoRecord infoRecord = slide.getSlideInfo();
        // Listeners get current as true only when a transition was played into the image.
        boolean transitionPlayed = infoRecord.hasTransition();
        if(transitionPlayed) {
            playTransition(infoRecord, indices);
        }
        repaint();
        notifyListeners(transitionPlayed, true);
    }

    public void renderAnimation(ShowSlide slide, AnimationStep step, Vector indices, Vector extraIndices) {
        renderer = new SlideShowView(slide, this);
        offscreenImage = new BufferedImage(getSize().width, getSize().height, BufferedImage.TYPE_INT_RGB);
        playAnimation(step, indices, extraIndices, true);
    }

    public void renderSlide(ShowSlide slide, Vector indices, boolean autoAdvance) {
        renderer = new SlideShowView(slide, this);
        // Unlike the other render paths, this reuses the existing offscreenImage, so
        // createOffscreenImage or an earlier render must come first.
        renderToOffscreen(indices);
        notifyListeners(true, autoAdvance);
    }

    void renderToOffscreen(Vector indices) {
        // The slide is composed in a scratch image and copied with one drawImage, so
        // offscreenImage receives the finished frame.
        BufferedImage scratchImage = new BufferedImage(getSize().width, getSize().height, BufferedImage.TYPE_INT_RGB);
        Graphics g = offscreenImage.getGraphics();
        Graphics scratchG = scratchImage.getGraphics();
        ((Graphics2D)scratchG).setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        renderer.paintBackground(scratchG, false);
        if(renderer.getSlideSettings().isMasterVisible())
            renderer.paintMaster(scratchG);
        renderer.paintListedShapes(scratchG, indices);
        g.drawImage(scratchImage, 0, 0, null);
        repaint();
    }

    /**
     * autoAdvance is passed through to the listeners, and current is always true here.
     */
    public void showDocument(ShowSlide slide, Vector indices, boolean autoAdvance) {
        renderer = new SlideShowView(slide, this);
        SlideInfoRecord infoRecord = slide.getSlideInfo();
        if(infoRecord.hasTransition()) {
            playTransition(infoRecord, indices);
        } else {
            renderSlideContent(indices);
        }
        repaint();
        notifyListeners(true, autoAdvance);
    }

    public void playAnimation(AnimationStep step, Vector indices, Vector extraIndices, boolean autoAdvance) {
        int index = step.index;
        // The effect starts from the current offscreen image and returns the image to keep after
        // drawing the step for shape index step.index on screen.
        AnimationEffect effect = com.tf.showviewer.slideshow.animation.TransitionFactory.createTransition(step.getRecord(), offscreenImage);
        Graphics g = getGraphics();
        Dimension dimension = getSize();
        // Without a size or a graphics context the step is skipped and the listeners hear nothing.
        if(dimension == null || g == null)
            return;
        ((Graphics2D)g).setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        g.setClip(new Rectangle(0, 0, dimension.width, dimension.height));
        offscreenImage = effect.render(g, renderer, index, renderer.getShapeBounds(index), indices, extraIndices);
        repaint();
        // current is false for animation steps, unlike the slide render paths.
        notifyListeners(false, autoAdvance);
    }

    void playTransition(SlideInfoRecord infoRecord, Vector indices) {
        Transition transition = TransitionFactory.create(infoRecord, offscreenImage);
        Graphics g = getGraphics();
        // Without a graphics context, as when the view is not displayable, the slide is drawn at
        // once, with no frames.
        if(g == null) {
            renderSlideContent(indices);
            return;
        }
        ((Graphics2D)g).setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        // The transition draws its frames on the screen graphics and returns the final image,
        // which replaces offscreenImage.
        offscreenImage = transition.render(g, renderer, indices);
    }

    void renderSlideContent(Vector indices) {
        // Draws background and shapes straight into offscreenImage, with no scratch copy.
        Graphics g = offscreenImage.getGraphics();
        ((Graphics2D)g).setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        renderer.paintBackground(g, false);
        renderer.paintSlide(g, indices);
        repaint();
    }

    void paintCompletedMessage(Graphics g) {
        String message = ResourceStrings.getString("IDS_MSG_SHOWCOMPLETED");
        // The message is centred horizontally with its baseline one line
        // height below the top, on a black fill.
        g.setFont(new Font("Dialog", Font.BOLD, 15));
        FontMetrics metrics = g.getFontMetrics();
        // For a 1024-pixel-wide view and a 200-pixel message, x is (1024 - 200) / 2 = 412.
        int x = (getSize().width - metrics.stringWidth(message)) / 2;
        int y = metrics.getHeight();
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, getSize().width, getSize().height);
        g.setColor(Color.WHITE);
        g.drawString(message, x, y);
    }

    public void addListener(SlideStepListener listener) {
        listeners.add(listener);
    }

    public void notifyListeners(boolean current, boolean autoAdvance) {
        if(renderer != null) {
            // The renderer is finished first; then every listener gets the same StepRequest.
            renderer.finish();
        }
        StepRequest request = new StepRequest(current, autoAdvance);
        for(int i = 0; i < listeners.size(); i++)
            ((SlideStepListener)listeners.get(i)).onStep(request);
    }

    public Dimension getPreferredSize() {
        return viewPreferredSize;
    }

    public void setViewPreferredSize(Dimension dimension) {
        viewPreferredSize = dimension;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
        // The current and last zoom are kept equal.
        lastZoom = zoom;
    }

    /**
     * This view reports no transition or animation time and no slide size; these values are fixed.
     */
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

    public void gotoSlide(int index) {
        // The main viewer switches only for a real index (-1 means none), a live viewer, a loaded
        // document and a slide not already shown; the frame is disposed in every case.
        if(index != -1 && !getViewer().isDisposed() && document != null && getViewer().getActiveView().getCurrentSlideIndex() != index)
            getViewer().getActiveView().showSlide(document.getSlide(index));
        frame.dispose();
    }

    SlideShowFrame frame;
    SlideShowView renderer;
    ShowDocument document;
    /**
     * Set from outside; while true, paintComponent shows only the completion message.
     */
    public boolean showCompleted;
    BufferedImage offscreenImage;
    Vector listeners = new Vector();
    Dimension viewPreferredSize;
}
