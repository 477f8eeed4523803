/*
 * Builds the slide-show context menu from fixed indices of a ShowActionMap: plain action items, a
 * slide submenu with one check item per named slide, and a pointer submenu whose three options
 * form one radio group. When the slide submenu is taller than the screen it is cut down to what
 * fits and framed by two ScrollArrowItem rows. While one of two 50 ms timers runs, each tick
 * reaches actionPerformed and slides the window of shown slides by one row, using the four scroll
 * fields that are set only when trimming happens. updateCheckedSlide and setItemEnabled let the
 * owner keep the menu in step with the show.
 */
package com.tf.showviewer.slideshow;

import com.tf.common.awt.ScreenUtil;
import com.tf.common.control.ActionCheckBoxMenuItem;
import com.tf.common.control.ActionMenu;
import com.tf.common.control.ActionMenuItem;
import com.tf.common.control.ActionPopupMenu;
import com.tf.common.control.ControlMenu;
import com.tf.common.i18n.LocaleUtil;
import com.tf.showviewer.action.ShowActionCreater;
import com.tf.showviewer.action.ShowActionMap;
import com.tf.showviewer.slideshow.action.GotoSlideAction;
import com.tf.showviewer.util.PlatformUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class SlideShowPopupMenu extends ActionPopupMenu implements ActionListener {
	
	ActionMenu slideMenuButton;
	ShowActionMap actionMap;
	ButtonGroup penGroup;
	Vector slideItems;
	ControlMenu optionsMenu;

	/**
	 * currentSlide is the current slide index; slideNames maps slide indices, as decimal
	 * strings, to slide names.
	 */
	public SlideShowPopupMenu(ShowActionMap showActionMap, Hashtable slideNames, int currentSlide, int slideCount) {
		slideMenuButton = null;
		actionMap = null;
		penGroup = new ButtonGroup();
		optionsMenu = null;
		// The screen height is read once here, and it alone decides whether the slide list gets
		// trimmed.
		screenHeight = ScreenUtil.getScreenSize().height;
		actionMap = showActionMap;
		buildMenu(slideNames, currentSlide, slideCount);
	}

	/**
	 * Item order: actions 0 and 1, the slide submenu from action 2, action 3, the pointer submenu
	 * from action 5 holding 6, 7, 8 and 9, then action 4, with separators between groups.
	 */
	private void buildMenu(Hashtable slideNames, int currentSlide, int slideCount) {
		add(createMenuItem(actionMap.getAction(0)));
		add(createMenuItem(actionMap.getAction(1)));
		slideMenuButton = createPopupButton(actionMap.getAction(2));
		slideItems = new Vector();
		for (int slideIndex = 0; slideIndex < slideCount; slideIndex++) {
			// Keys are "0".."slideCount-1"; indices with no name are skipped, so slideItems can hold
			// fewer than slideCount items. The item for currentSlide starts checked.
			String name = (String) slideNames.get(slideIndex + "");
			if (name == null)
				continue;
			Action action = new GotoSlideAction(slideIndex);
			action.putValue("Name", name);
			JCheckBoxMenuItem item = createCheckItem(action, slideIndex == currentSlide);
			slideItems.add(item);
			slideMenuButton.add(item);
		}

		// Scrolling is set up once every slide item is in the submenu and before the submenu joins
		// this menu, since it measures and trims that list.
		setupScrolling();
		add(slideMenuButton);
		addSeparator();
		add(createMenuItem(actionMap.getAction(3)));
		addSeparator();
		ActionMenu pointerMenu = createPopupButton(actionMap.getAction(5));
		// The three option items share penGroup, so selecting one unselects the others; the
		// first starts selected.
		JCheckBoxMenuItem arrowPenItem = createCheckItem(actionMap.getAction(6), true);
		penGroup.add(arrowPenItem);
		pointerMenu.add(arrowPenItem);
		JCheckBoxMenuItem ballPenItem = createCheckItem(actionMap.getAction(7), false);
		penGroup.add(ballPenItem);
		pointerMenu.add(ballPenItem);
		JCheckBoxMenuItem signPenItem = createCheckItem(actionMap.getAction(8), false);
		penGroup.add(signPenItem);
		pointerMenu.add(signPenItem);
		pointerMenu.addSeparator();
		pointerMenu.add(createMenuItem(actionMap.getAction(9)));
		add(pointerMenu);
		addSeparator();
		add(createMenuItem(actionMap.getAction(4)));
	}

	private ActionMenu createPopupButton(Action action) {
		// The same test recurs in all three factory methods: a mnemonic is converted only when the
		// action has one, the locale asks for conversion and the platform is not a Mac.
		if (action.getValue("MnemonicKey") != null && LocaleUtil.needsMnemonicConversion(LocaleUtil.getLocale())
				&& !PlatformUtil.isMac()) {
			action = ShowActionCreater.convertMnemonic(action);
		}
		ActionMenu menu = new ShowPopupButton(this, action);
		menu.enableInputMethods(false);
		return menu;
	}

	private ActionMenuItem createMenuItem(Action action) {
		if (action.getValue("MnemonicKey") != null && LocaleUtil.needsMnemonicConversion(LocaleUtil.getLocale())
				&& !PlatformUtil.isMac()) {
			action = ShowActionCreater.convertMnemonic(action);
		}
		ActionMenuItem menuItem = new ActionMenuItem(action);
		menuItem.enableInputMethods(false);
		menuItem.setToolTipText(null);
		menuItem.setAccelerator(null);
		return menuItem;
	}

	private JCheckBoxMenuItem createCheckItem(Action action, boolean selected) {
		if (action.getValue("MnemonicKey") != null && LocaleUtil.needsMnemonicConversion(LocaleUtil.getLocale())
				&& !PlatformUtil.isMac()) {
			action = ShowActionCreater.convertMnemonic(action);
		}
		ActionCheckBoxMenuItem checkItem = new ActionCheckBoxMenuItem(action);
		checkItem.enableInputMethods(false);
		checkItem.setToolTipText(null);
		checkItem.setState(selected);
		return checkItem;
	}

	private void setupScrolling() {
		// Taken before the arrows are added, so menuElements holds just the slide items and
		// menuLength is their count.
		menuElements = slideMenuButton.getPopupMenu().getSubElements();
		menuLength = menuElements.length;
		scrollUpItem = new ScrollArrowItem(this, ".", SwingConstants.NORTH);
		scrollUpItem.setVisible(false);
		// Popup child layout from here on: the up arrow at 0, the slides at 1..n and the down
		// arrow at n+1.
		slideMenuButton.add(scrollUpItem, 0);
		scrollDownItem = new ScrollArrowItem(this, ".", SwingConstants.SOUTH);
		scrollDownItem.setVisible(false);
		slideMenuButton.add(scrollDownItem, menuElements.length + 1);
		slideMenuButton.setPopupMenuVisible(true);
		// The popup is shown directly because ShowPopupButton.setPopupMenuVisible shows it only
		// while the button is on screen, and the height test below reads the popup's size.
		slideMenuButton.getPopupMenu().setVisible(true);

		// When the slide list is taller than the screen, trim it and show the scroll arrows
		if (slideMenuButton.getPopupMenu().getSize().height > screenHeight) {
			if (menuElements.length > 0) {
				scrollUpItem.setVisible(true);
				scrollDownItem.setVisible(true);
				scrollUpItem.setEnabled(false);

				JMenuItem firstItem = (JMenuItem) menuElements[0];
				firstItem.setVisible(true);

				int itemHeight = ((JMenuItem) menuElements[0]).getPreferredSize().height;
				if (itemHeight != 0) {
					slideMenuButton.getPopupMenu().getSize();
					// Slide rows that fit, leaving two rows for the arrows; a 768 px screen with
					// 20 px items gives 36. Rows above visibleRows are removed, so slides
					// 1..visibleRows stay and the down arrow moves to visibleRows+1.
					int visibleRows = (screenHeight / itemHeight) - 2;

					// Each pass removes the last slide still present, because the down arrow
					// shifts left after every removal; with 50 slides and 36 visible rows, 14
					// slides go.
					for (int l = menuElements.length; l > visibleRows; l--) {
						slideMenuButton.getPopupMenu().remove(l);
					}

					// visibleStart and lastVisibleIndex are the 1-based numbers of the first and
					// last shown slide; insertIndex is the row under the up arrow and appendIndex
					// the down arrow's row.
					visibleStart = 1;
					lastVisibleIndex = visibleRows;
					insertIndex = 1;
					appendIndex = visibleRows + 1;
				}
				slideMenuButton.setPopupMenuVisible(false);
			}
		}

		slideMenuButton.setPopupMenuVisible(false);
		// Existing mouse listeners, including those the item has as a menu item, are dropped so
		// only the scroll listener handles the arrow rows.
		MouseListener upListeners[] = scrollUpItem.getMouseListeners();
		for (int i = 0; i < upListeners.length; i++)
			scrollUpItem.removeMouseListener(upListeners[i]);

		scrollUpItem.addMouseListener(new ScrollUpMouseListener(this));
		MouseListener downListeners[] = scrollDownItem.getMouseListeners();
		for (int j = 0; j < downListeners.length; j++)
			scrollDownItem.removeMouseListener(downListeners[j]);

		scrollDownItem.addMouseListener(new ScrollDownMouseListener(this));
		// The timers are only created here, not started; once started, each fires every 50 ms,
		// scrolling one row per tick.
		scrollUpTimer = new Timer(50, this);
		scrollDownTimer = new Timer(50, this);
	}

	private void scrollUp() {
		// Removes the last shown slide, just above the down arrow, and inserts the slide before
		// the first shown one under the up arrow; slideItems is 0-based, so with visibleStart 3
		// that is slideItems[1].
		if (visibleStart > 1) {
			slideMenuButton.getPopupMenu().remove(appendIndex - 1);
			lastVisibleIndex--;
			slideMenuButton.getPopupMenu().add((JMenuItem) slideItems.get(visibleStart - 2), insertIndex);

			visibleStart--;
			// Moving either way re-enables the opposite arrow, which may have been disabled at an
			// end.
			scrollDownItem.setEnabled(true);
			slideMenuButton.getPopupMenu().revalidate();
			slideMenuButton.getPopupMenu().repaint();
		} else {
			scrollUpItem.setEnabled(false);
			slideMenuButton.getPopupMenu().revalidate();
			slideMenuButton.getPopupMenu().repaint();
		}
	}

	private void scrollDown() {
		// lastVisibleIndex is 1-based, so slideItems[lastVisibleIndex] is the first hidden slide:
		// with slides 1..36 shown, the 37th goes in at the down arrow's row, pushing the arrow
		// down, and then the first shown slide is removed.
		if (lastVisibleIndex < menuLength) {
			slideMenuButton.getPopupMenu().add((JMenuItem) slideItems
					.get(lastVisibleIndex), appendIndex);
			lastVisibleIndex++;
			slideMenuButton.getPopupMenu().remove(insertIndex);

			visibleStart++;
			scrollUpItem.setEnabled(true);
			slideMenuButton.getPopupMenu().revalidate();
			slideMenuButton.getPopupMenu().repaint();
		} else {
			scrollDownItem.setEnabled(false);
			slideMenuButton.getPopupMenu().revalidate();
			slideMenuButton.getPopupMenu().repaint();
		}
	}

	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == scrollUpTimer) {
			scrollUp();
		} else if (event.getSource() == scrollDownTimer) {
			scrollDown();
		}
	}

	/**
	 * currentSlide >= slideCount clears every check; otherwise only the item whose
	 * GotoSlideAction index equals currentSlide is checked.
	 */
	public void updateCheckedSlide(int currentSlide, int slideCount) {
		// Items are matched by their action's slide index rather than by position, because slides
		// without names have no item.
		Enumeration enumeration = slideItems.elements();
		Object item = null;

		if (currentSlide >= slideCount) {
			while (enumeration.hasMoreElements()) {
				item = enumeration.nextElement();
				if (item instanceof JCheckBoxMenuItem) {
					((JCheckBoxMenuItem) item).setSelected(false);
				}
			}

		} else {
			Action action = null;
			while (enumeration.hasMoreElements()) {
				item = enumeration.nextElement();
				if (!(item instanceof JCheckBoxMenuItem)) {
					continue;
				}
				action = ((JCheckBoxMenuItem) item).getAction();
				if (action instanceof GotoSlideAction) {
					((JCheckBoxMenuItem) item).setSelected(((GotoSlideAction) action).slideIndex == currentSlide);
				}
			}

		}
	}

	public void setItemEnabled(int actionIndex, boolean enabled) {
		// actionIndex is an index in actionMap, as used when building the menu.
		actionMap.getAction(actionIndex).setEnabled(enabled);
	}

	/**
	 * Package-level access to the timers for other classes in this package.
	 */
	static Timer getScrollUpTimer(SlideShowPopupMenu menu) {
		return menu.scrollUpTimer;
	}

	static Timer getScrollDownTimer(SlideShowPopupMenu menu) {
		return menu.scrollDownTimer;
	}

	private int screenHeight;
	private ActionMenuItem scrollUpItem;
	private ActionMenuItem scrollDownItem;
	private MenuElement menuElements[];
	private int menuLength;
	private int visibleStart;
	private int lastVisibleIndex;
	private int insertIndex;
	private int appendIndex;
	private Timer scrollUpTimer;
	private Timer scrollDownTimer;
}
