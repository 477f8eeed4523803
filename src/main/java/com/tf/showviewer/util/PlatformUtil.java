package com.tf.showviewer.util;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

/**
 * Platform facts and resource locations of the viewer.
 */
public class PlatformUtil {

    /**
     * The cursor shown once a show has completed.
     */
    public static final Cursor END_CURSOR = Cursor.getDefaultCursor();

    public static boolean isMacOS() {
        return System.getProperty("os.name").startsWith("Mac");
    }

    public static boolean isMac() {
        return isMacOS();
    }

    /**
     * A machine with a single processor counts as low performance: effects play fewer frames.
     */
    public static boolean isLowPerformance() {
        return Runtime.getRuntime().availableProcessors() < 2;
    }

    public static boolean isSlowPlatform() {
        return isLowPerformance();
    }

    public static boolean isSlowDevice() {
        return isLowPerformance();
    }

    /**
     * The folder of the viewer's resources: for a class loader when forClassLoader is true,
     * otherwise for Class.getResource, which wants a leading slash.
     */
    public static String getBasePath(boolean forClassLoader) {
        return (forClassLoader ? "" : "/") + "com/tf/showviewer/";
    }

    public static String getImagePath(boolean forClassLoader) {
        return getBasePath(forClassLoader) + "images/";
    }

    /**
     * Loads an image resource and waits until it is ready to draw on component.
     */
    public static Image loadImage(String path, Component component) {
        Image image = Toolkit.getDefaultToolkit().getImage(PlatformUtil.class.getClassLoader().getResource(path));
        MediaTracker tracker = new MediaTracker(component);
        tracker.addImage(image, 0);
        try {
            tracker.waitForID(0);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return image;
    }

    public static Cursor getWaitCursor() {
        return Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    }
}
