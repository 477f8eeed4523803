package com.tf.showviewer.common;

/**
 * Constants shared by the viewer's action tables.
 */
public interface ShowViewerConstants {
}
