/*
 * Builds a dialog's content from a properties resource. loadLayout reads the resource through the
 * resource class loader and gives the content pane a BorderLayout. Each entry then either sizes
 * the dialog or creates a label, button or panel, adds it at its region and files it under its id
 * for getComponentById. setResourceClassLoader must be called before loadLayout to change where
 * the resource is found.
 */
package com.tf.common.abs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A dialog whose components are laid out from a layout resource. Each line of the layout names a
 * component id: "ID=kind,position[,text key]", kind being label, panel or button and position a
 * BorderLayout region; "size=width,height" sets the dialog's size.
 */
public class ResourceDialog extends JDialog {

    private ClassLoader resourceClassLoader = getClass().getClassLoader();
    /**
     * Maps each layout id to its component; loading again replaces the entry of any id that is
     * reused.
     */
    private final Hashtable components = new Hashtable();

    public ResourceDialog(Frame owner) {
        super(owner);
    }

    public void setResourceClassLoader(ClassLoader loader) {
        resourceClassLoader = loader;
    }

    public void loadLayout(String path, ResourceBundle bundle) {
        Properties layout = new Properties();
        try (InputStream in = resourceClassLoader.getResourceAsStream(path)) {
            layout.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        getContentPane().setLayout(new BorderLayout());
        // The ids come back in no set order, and BorderLayout keeps one component per region.
        for (String id : layout.stringPropertyNames()) {
            String[] fields = layout.getProperty(id).split(",");
            if (id.equals("size")) {
                setSize(Integer.parseInt(fields[0].trim()), Integer.parseInt(fields[1].trim()));
                continue;
            }
            // Only a third field names text, and only then is bundle read; a key it lacks throws
            // MissingResourceException.
            String text = fields.length > 2 ? bundle.getString(fields[2].trim()) : null;
            JComponent component;
            switch (fields[0].trim()) {
                case "label":
                    component = new JLabel(text);
                    break;
                case "button":
                    component = new JButton(text);
                    break;
                // Any kind but label or button gives an empty JPanel.
                default:
                    component = new JPanel();
                    break;
            }
            components.put(id, component);
            getContentPane().add(component, fields[1].trim());
        }
    }

    public Component getComponentById(String id) {
        // Null for an id that no loaded layout named.
        return (Component) components.get(id);
    }
}
