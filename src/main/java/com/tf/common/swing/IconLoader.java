package com.tf.common.swing;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconLoader {

    /**
     * Loads the image resource name, relative to clazz, scaled to size by size pixels, and
     * returns it as three icons: normal, rollover (brighter) and disabled (grey).
     */
    public static Icon[] getIcons(String name, int size, Class clazz) {
        Image image = new ImageIcon(clazz.getResource(name)).getImage()
            .getScaledInstance(size, size, Image.SCALE_SMOOTH);
        RGBImageFilter brighter = new RGBImageFilter() {
            public int filterRGB(int x, int y, int rgb) {
                // Halves the distance of each colour component to white.
                return (rgb & 0xFF000000) | (((rgb & 0xFEFEFE) >> 1) + 0x7F7F7F);
            }
        };
        Image rollover = Toolkit.getDefaultToolkit().createImage(
            new FilteredImageSource(image.getSource(), brighter));
        return new Icon[] {new ImageIcon(image), new ImageIcon(rollover),
            new ImageIcon(GrayFilter.createDisabledImage(image))};
    }
}
