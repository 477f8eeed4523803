/*
 * A frame that plays a slide show over a document. The constructor sets the shared mode flags and
 * builds the action map by reflection. It sizes the frame to the screen or to the viewer's view,
 * creates the play view and a navigator, and fills the pop-up menu with the titles of non-hidden
 * slides. After start shows the current slide, key and mouse events move the navigator. While the
 * navigator is active, mouse presses and drags draw pen strokes, which are kept in three parallel
 * vectors and redrawn by paint. dispose stops the animation thread and detaches the frame from the
 * viewer.
 */
package com.tf.showviewer.slideshow;

import com.tf.common.awt.ScreenUtil;
import com.tf.common.dlg.ColorChooserDialog;
import com.tf.common.manager.PlatformManager;
import com.tf.common.swing.MouseGestureUtil;
import com.tf.common.swing.PopupTriggerUtil;
import com.tf.common.util.EnvironmentUtil;
import com.tf.drawing.SlideDrawing;
import com.tf.showviewer.ShowErrorLogger;
import com.tf.showviewer.ShowSettings;
import com.tf.showviewer.action.ShowAcceleratorKeyFactory;
import com.tf.showviewer.action.ShowActionMap;
import com.tf.showviewer.common.ResourceStrings;
import com.tf.showviewer.common.ShowFrameCallback;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.slideshow.action.SlideShowAction;
import com.tf.showviewer.slideshow.action.SlideShowActionConstant;
import com.tf.showviewer.text.SlideText;
import com.tf.showviewer.ui.ShowViewerFrame;
import com.tf.showviewer.util.PlatformUtil;
import com.tf.showviewer.util.SlideTextUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

public class SlideShowFrame extends JFrame
    implements MouseListener, MouseMotionListener, KeyListener, FocusListener, ShowFrameCallback {

  /**
   * These flags are static, so every frame shares them, and each constructor call overwrites them.
   * The constructor always sets one of them true and the other false.
   */
  private static boolean normalMode = false;
  private static boolean fullScreenMode = false;

  SlideShowPopupMenu popupMenu;
  ShowDocument document;
  SlideNavigator controller;
  public ShowViewerFrame viewer;
  com.tf.showviewer.action.ShowActionMap actionMap;

  private AnimationThread timer;

  public SlideShowFrame(
      ShowDocument _document, ShowViewerFrame _viewer, boolean _isUsingServer) {
    this(_document, _viewer, _isUsingServer, -1, 0);
  }

  public SlideShowFrame(
      ShowDocument _document,
      ShowViewerFrame _viewer,
      boolean _isUsingServer,
      int _slideNumber,
      int _mode) {

    super();
    setTitle(
        ResourceStrings.getString("IDS_ETC_SLIDESHOWTITLE") + " - [" + _document.getTitle() + "]");
    setIconImage(PlatformUtil.loadImage(PlatformUtil.getImagePath(true) + "title_show_16.gif", this));

    // Mode 0 selects normal mode; any other value selects full-screen mode. The other flag is
    // cleared, as an earlier show may have left it set.
    if (_mode == 0) {
      setNormalMode(true);
      setFullScreenMode(false);
    } else {
      setFullScreenMode(true);
      setNormalMode(false);
    }

    document = _document;

    viewer = _viewer;

    // The action map must exist before the play view and the pop-up menu are built, because both
    // are given this map further down.
    initActionMap();

    if (EnvironmentUtil.useUndecoratedFrame()) {

      setUndecorated(true);

      // A Mac frame that is not in full-screen mode is made the default screen's full-screen
      // window. dispose clears that window under the same condition.
      if (PlatformUtil.isMacOS() && !isFullScreenMode()) {
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice gd = env.getDefaultScreenDevice();
        gd.setFullScreenWindow(this);
      }
    }

    setBackground(Color.BLACK);
    getContentPane().setBackground(Color.BLACK);

    addMouseListener(this);
    addMouseMotionListener(this);
    addKeyListener(this);

    // set frame location
    boolean isPreview = _mode != 0;
    int x = 0;
    int y = 0;

    Dimension screenSize = ScreenUtil.getScreenSize();
    int w = screenSize.width;
    int h = screenSize.height;

    // A nonzero mode uses the viewer view's bounds and its current zoom. Mode 0 fills the whole
    // screen and computes its own zoom below.
    if (isPreview == true) {

      // set frame location by viewer's bounds
      Rectangle viewerBounds = _viewer.getView().getViewBounds();

      x = viewerBounds.x;
      y = viewerBounds.y;
      w = viewerBounds.width;
      h = viewerBounds.height;
    }

    setBounds(x, y, w, h);

    getContentPane().setLayout(null);

    SlideShowView2 playView = new SlideShowView2(this, _viewer, document);

    int zoom = _viewer.getView().getZoom();
    if (isPreview == false) {

      java.awt.Dimension pageSize =
          _viewer.getDocumentPane().getShowDocument().getPageSetup().getSlideSize();
      float viewerWidthScale = (float) screenSize.width / pageSize.width;
      float viewerHeightScale = (float) screenSize.height / pageSize.height;

      playView.setZoom(100);

      // zoom that fits the whole slide on the screen
      if ((viewerWidthScale < viewerHeightScale)) {
        zoom = (playView.toDocumentUnits(screenSize.width) * 100) / pageSize.width;
      } else {
        zoom = (playView.toDocumentUnits(screenSize.height) * 100) / pageSize.height;
      }
    }

    playView.setZoom(zoom);
    playView.setViewPreferredSize(new Dimension(w, h));
    playView.fitToPage();
    playView.setActionMap(actionMap);

    getContentPane().add(playView);

    int i = 0;

    // The navigator starts at the slide panel's current slide when a server is in use, and
    // otherwise at slide 0.
    i = _isUsingServer ? viewer.getSlidePanel().getCurrentSlide().getIndex() : 0;
    if (isPreview == true) {

      controller = new TimedSlideNavigator(_document, playView, i, _slideNumber, _mode);

    } else {

      controller = new SlideNavigator(_document, playView, i, _slideNumber, _mode);
    }

    addFocusListener(this);

    int firstSlideNum = 0;
    int lastSlideNum = 0;
    // The document's 1-based start and end slides are used only outside full-screen mode, and they
    // become 0-based indices. For example, slides 2 to 4 become indices 1 to 3.
    if (_document.getSlideShowSettings().usesSlideRange() && !isFullScreenMode()) {
      firstSlideNum = _document.getSlideShowSettings().getStartSlide() - 1;
      lastSlideNum = _document.getSlideShowSettings().getEndSlide() - 1;
    } else {
      firstSlideNum = 0;
      lastSlideNum = _document.getSlideCount() - 1;
    }

    Hashtable slideNames = new Hashtable();
    SlideText title = null;
    String slideTitleStr = null;
    int slideNameIndex = 1;
    for (i = firstSlideNum; i <= lastSlideNum; i++) {

      if (!_document.getSlide(i).getSlideInfo().isHidden()) {

        title = SlideTextUtil.getTitleText(_document, i, 0);

        slideTitleStr = null;

        if (title != null) {
          try {
            slideTitleStr = title.getText(0, title.length());
          } catch (Throwable e) {
              ShowErrorLogger.log(e);
          }
        }

        // Slides without a title text get a resource label plus a counter that counts only
        // untitled slides. So the first and second untitled slides get numbers 1 and 2, whatever
        // their positions.
        if (slideTitleStr == null || slideTitleStr.equals("")) {
          slideTitleStr = ResourceStrings.getString("IDS_EXPORTMSG_SLIDE")
          + slideNameIndex++;

        } else {
          if (slideTitleStr.length() > 30) { // trap for slide title string length
            slideTitleStr = slideTitleStr.substring(0, 30);
          }
        }

        // The keys are the slide's 0-based index as a string. Hidden slides get no entry, so the
        // map can have gaps.
        slideNames.put((i + ""), slideTitleStr);
      }
    }

    int selectedRadioItem = _document.indexOf(_viewer.getSlidePanel().getCurrentSlide());

    popupMenu = new SlideShowPopupMenu(actionMap, slideNames,
        selectedRadioItem, _document.getSlideCount());

    popupMenu.setVisible(false);
    popupMenu.setInvoker(this);

    popupMenu.addPopupMenuListener(new FramePopupListener(this));
  }

  public SlideNavigator getController() {
    return controller;
  }

  /**
   * The animation thread is created and started on the first call only. dispose sets it back to
   * null, so a later call starts a new thread.
   */
  public AnimationThread getTimer() {
    if (timer == null) {
      timer = new AnimationThread();
      timer.start();
    }
    return timer;
  }

  /**
   * Starts whole threads.
   */
  public void start() {

    // On platforms that need it, the frame is packed before it is shown, and the bounds chosen in
    // the constructor are then restored.
    if (PlatformManager.requiresPackBeforeShow()) {
      Rectangle bounds = getBounds();
      pack();
      setBounds(bounds);
    }

    setVisible(true);

    // Focus is requested so that keyPressed receives the navigation keys.
    requestFocus();

    controller.showCurrentSlide();
  }

  /**
   * Displays a pop-up menu.
   * @param x the x-axis coordinate
   * @param y the y-axis coordinate
   */
  public void showPopupMenu(int x, int y) {

    popupMenu.setLocation(x, y);
    // The menu's checked item is refreshed from the navigator's current slide each time the menu
    // opens.
    popupMenu.updateCheckedSlide(controller.getSlideIndex(), document.getSlideCount());
    popupMenu.setVisible(true);
  }

  public void mouseClicked(MouseEvent e) {
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  /**
   * If the enable drawing to frame, set true.
   * @param _enable the boolean for enable drawing feature
   */
  public void setDrawingEnabled(boolean _enable) {
    drawingEnabled = _enable;
  }

  /**
   * @param _e the key event info
   */
  public void keyPressed(KeyEvent _e) {

    int keyCode = _e.getKeyCode();

    // Keys that move back also call repaint, while keys that move forward only call the navigator.
    switch (keyCode) {
      case KeyEvent.VK_PAGE_UP:
        controller.retreat();
        repaint();
        break;

      case KeyEvent.VK_PAGE_DOWN:
        controller.advance();
        break;

      case KeyEvent.VK_ENTER:
        controller.advance();
        break;

      case KeyEvent.VK_ESCAPE:
        controller.stopPlayback();
        break;

      case KeyEvent.VK_RIGHT:
      case KeyEvent.VK_SPACE:
      case KeyEvent.VK_DOWN:
        controller.advance();
        break;
      case KeyEvent.VK_LEFT:
      case KeyEvent.VK_UP:
        controller.retreat();
        repaint();
        break;
      case KeyEvent.VK_BACK_SPACE:
        controller.retreat();
        repaint();
        break;
    }
  }

  /**
   * @param _e the key event info
   */
  public void keyReleased(KeyEvent _e) {
  }

  /**
   * @param _e the key event info
   */
  public void keyTyped(KeyEvent _e) {
  }

  /**
   * @param _e the focus event info
   */
  public void focusGained(FocusEvent _e) {
  }

  /**
   * @param _e the focus event info
   */
  public void focusLost(FocusEvent _e) {
  }

  public void initActionMap() {

    actionMap = new com.tf.showviewer.action.ShowActionMap();

    int[] actionIDs = SlideShowActionConstant.ACTION_IDS;

    for (int i = 0; i < actionIDs.length; i++) {
      // Each ID in the constant list gets one action, so the map holds exactly one entry per
      // listed ID.
      actionMap.putAction(actionIDs[i], createAction(actionIDs[i]));
    }
  }

  private SlideShowAction createAction(int _actionID) {

    // Indices 0, 1 and 3 to 6 of the property array are read: the responder class name, the
    // command key, the name, the short and long descriptions, and the mnemonic. Index 2 is not
    // used.
    Object[] properties = SlideShowActionConstant.getActionProperties(_actionID);

    final String ACTION_PKG_NAME = "com.tf.showviewer.slideshow.action.";

    Object responderCName = properties[0];
    Object commandKey = properties[1];

    Object name = properties[3];
    Object shortDescription = properties[4];
    Object longDescription = properties[5];
    Object mnemonicKey = properties[6];

    KeyStroke accelerator = com.tf.showviewer.action.ShowAcceleratorKeyFactory.getKeyStroke(_actionID);

    // On macOS a letter mnemonic in parentheses is removed from the displayed name.
    if (PlatformUtil.isMacOS()) {
      name = stripMnemonic(name.toString());
    }

    SlideShowAction newAction = null;

    try {

      Class clazz = null;
      ClassLoader loader = this.getClass().getClassLoader();

      // The responder class is resolved inside the fixed action package, through this class's
      // loader if it has one. A null responder name leaves clazz null, which gives an
      // EmptySlideAction.
      if (responderCName != null) {

        String fullyQualifiedName = ACTION_PKG_NAME + responderCName.toString();
        if (loader == null) {
          clazz = Class.forName(fullyQualifiedName);
        } else {
          clazz = loader.loadClass(fullyQualifiedName);
        }
      }

      if (clazz == null) {
        // create empty action
        newAction = new EmptySlideAction(this);
      } else {
        // create responder action
        newAction = (SlideShowAction) clazz.newInstance();
      }

      if (commandKey != null) {
        newAction.putValue(Action.ACTION_COMMAND_KEY, commandKey.toString());
      }

      if (name != null) {
        newAction.putValue(Action.NAME, name);
      }

      if (shortDescription != null) {
        newAction.putValue(Action.SHORT_DESCRIPTION, shortDescription);
      }

      if (longDescription != null) {
        newAction.putValue(Action.LONG_DESCRIPTION, longDescription);
      }

      if (mnemonicKey != null) {
        newAction.putValue(Action.MNEMONIC_KEY, mnemonicKey);
      }

      // The accelerator is attached only when its key code or its modifiers are nonzero.
      if (accelerator.getKeyCode() != 0 || accelerator.getModifiers() != 0) {
        newAction.putValue(Action.ACCELERATOR_KEY, accelerator);
      }

    } catch (Exception ex) {
        // If loading the class, creating the instance or setting a value throws, the exception is
        // logged. The action returned may then be null or only partly set up.
        ShowErrorLogger.log(ex);
    }
    return newAction;
  }

  // removes a single-letter mnemonic such as "(F)" from a label
  public String stripMnemonic(String name) {

    if (name == null) {
      return null;
    }

    int open = name.indexOf("(");
    int close = name.indexOf(")");

    // For example, in "File(F)" open is 4 and close is 6, so the result is "File". If neither
    // parenthesis is found, both indices are -1, their difference is 0, and the name comes back
    // unchanged.
    if (close - open == 2) {

      char ch = name.charAt(open + 1);

      if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
        return name.substring(0, open) + name.substring(close + 1);
      }
    }

    return name;
  }

  /**
   * Calls stopTimer on the navigator with false. mouseReleased calls this on a stop gesture when
   * mouse stop is enabled.
   */
  public void next() {
    this.setPlaying(false);
  }

  public void setPlaying(boolean _playing) {
    controller.stopTimer(_playing);
  }

  public static boolean isNormalMode() {
    return normalMode;
  }

  public static boolean isFullScreenMode() {
    return fullScreenMode;
  }

  public static void setNormalMode(boolean _normalMode) {
    normalMode = _normalMode;
  }

  public static void setFullScreenMode(boolean _fullScreenMode) {
    fullScreenMode = _fullScreenMode;
  }

  @Override
  public void paint(Graphics g) {

    super.paint(g);

    Polygon stroke;

    if (drawingEnabled) {
      for (int i = 0; i < strokeShapes.size(); i++) {
        // Widths are kept as strings holding the navigator state at the time of release. A state
        // of 8 draws 5 pixels wide and any other state draws 3. Index i selects the same stroke
        // across all three vectors.
        int state = Integer.valueOf((String) strokeWidths.get(i));
        float width = 3;
        if (state == 8) {
          width = 5;
        }
        BasicStroke bs = new BasicStroke(width);
        ((Graphics2D) g).setStroke(bs);
        g.setColor((Color) strokeColors.get(i));
        stroke = (Polygon) strokeShapes.get(i);
        g.drawPolyline(stroke.xpoints, stroke.ypoints, stroke.npoints);
      }
    }
  }

  // pen drawing state
  Point lastPoint = null;
  Polygon currentStroke = new Polygon();
  Color penColor = null;
  Vector strokeShapes = new Vector();
  Vector strokeWidths = new Vector();
  Vector strokeColors = new Vector();
  boolean drawingEnabled = false;
  /**
   * @param _e The mouse event
   */
  public void mousePressed(MouseEvent _e) {

    // The pop-up is opened on press here, except on macOS. Otherwise, an active navigator turns
    // drawing on and starts a new stroke at the press point.
    if (PopupTriggerUtil.isPopupTrigger(_e) &&
        !PlatformUtil.isMacOS()) {

      showPopupMenu(_e.getX(), _e.getY());
    } else if (controller.isActive()) {

      drawingEnabled = true;

      // The pen color is taken from the show settings once, on the first stroke. After that it
      // changes only through chooseColor.
      if (penColor == null) {
        penColor = toColor(document.getSlideShowSettings().getPenColor(),
            viewer.getSlidePanel().getCurrentSlide());
      }
      lastPoint = _e.getPoint();
      currentStroke.reset();
      currentStroke.addPoint(lastPoint.x, lastPoint.y);
    }
  }

  // a zero top byte means an RGB value stored as 0x00BBGGRR, otherwise the low byte is a scheme color index
  private Color toColor(int value, SlideDrawing slide) {
    Color color = null;
    // For example, 0x000000FF gives r=255, g=0, b=0. A value with a nonzero top byte and a low
    // byte of 3 gives scheme color 3 of the current slide.
    if (((value >> 24) & 0xFF) == 0) {
      int r = value & 0xFF;
      int g = (value >> 8) & 0xFF;
      int b = (value >> 16) & 0xFF;
      color = new Color(r, g, b);
    } else {
      int index = (value & 0xFF);
      color = slide.getSchemeColor(index);
    }
    return color;
  }

  /**
   * @param _e The mouse event
   */
  public void mouseReleased(MouseEvent _e) {

    // A release while the menu is open belongs to the menu and is ignored.
    if (popupMenu.isVisible()) {
      // mouse has been released into the invoker frame.
      return;
    }

    if (MouseGestureUtil.isStopGesture(_e) &&
        ShowSettings.isMouseStopEnabled()) {

      next();
    } else if (PopupTriggerUtil.isPopupTrigger(_e) &&
        !PlatformUtil.isMacOS()) {

      showPopupMenu(_e.getX(), _e.getY());
    } else {
      // With an inactive navigator, a nonzero mode stops playback. Mode 0 advances only when the
      // view has finished showing or the slide has a transition.
      if (!controller.isActive()) {
        if (controller.mode != 0) {
          controller.stopPlayback();
        } else if (controller.view.showCompleted || controller.hasTransition) {
          controller.advance();
        }
      }
      else {
        // The stroke is copied because currentStroke is reset on the next press. Width and color
        // are added with it, so the three vectors stay the same length.
        Polygon finish = new Polygon(currentStroke.xpoints, currentStroke.ypoints, currentStroke.npoints);
        strokeShapes.add(finish);
        strokeWidths.add(controller.getState() + "");
        strokeColors.add(penColor);
      }
    }
  }

  /**
   * @param _e The mouse event
   */
  public void mouseDragged(MouseEvent _e) {

    if (controller.isActive()) {

      // While the navigator is waiting the live line is 3 pixels wide, and otherwise 5.
      float width = 3;
      if (!controller.isWaiting()) {
        width = 5;
      }

      // The segment is drawn straight onto the frame's graphics, which are disposed after use.
      // Only strokes saved on release are redrawn by paint.
      Graphics g = getGraphics();

      Point currentPoint = _e.getPoint();

      BasicStroke bs = new BasicStroke(width);
      ((Graphics2D) g).setStroke(bs);
      g.setColor(penColor);
      g.drawLine(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
      g.dispose();
      lastPoint = currentPoint;

      // lastPoint was set by mousePressed, and each drag moves it forward so the next segment
      // continues from here.
      currentStroke.addPoint(lastPoint.x, lastPoint.y);
    }
  }

  /**
   * @param _e The mouse event
   */
  public void mouseMoved(MouseEvent _e) {
  }

  public void chooseColor() {
    ColorChooserDialog dialog = ColorChooserDialog.showDialog(this, penColor);
    // The pen color changes only when the dialog returns 0. Any other result keeps the current
    // color.
    if (dialog.getResult() == 0) {
      penColor = dialog.getColor();
    }
  }

  @Override
  public void dispose() {

    if (PlatformUtil.isMacOS()
        && !isFullScreenMode()) {
      GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
      GraphicsDevice gd = env.getDefaultScreenDevice();
      gd.setFullScreenWindow(null);
    }

    // The animation thread is interrupted and joined before the frame is disposed, so it has
    // finished before the frame is released.
    try {
      if (timer != null) {
        timer.interrupt();
        timer.join();
      }
    } catch (InterruptedException ex) {
        ShowErrorLogger.log(ex);
    }
    timer = null;

    super.dispose();

    // The viewer's reference to this frame is cleared last, after the window has been disposed.
    viewer.setSlideShowFrame(null);
  }

  public void clearStrokes() {

    // All three vectors are cleared together so that their indices stay aligned for paint.
    strokeShapes.clear();
    strokeWidths.clear();
    strokeColors.clear();
  }
}
