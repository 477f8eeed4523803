package com.tf.showviewer.slideshow;

import com.tf.showviewer.filter.binary.record.AnimationRecord;

/**
 * One animation step of a slide: the index of the animated shape and its animation record.
 */
public class AnimationStep {

	public int index;
	/**
	 * Null for shapes without animation. prepareSteps puts only steps that have a record into
	 * steps.
	 */
	AnimationRecord record; 
	 
	final SlideNavigator owner;
	public AnimationStep( SlideNavigator navigator, int index, AnimationRecord rec) {
		owner = navigator;
		record = null;
		this.index = index;
		this.record = rec;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public int getIndex() {
		return this.index;
	}
	
	public void setRecord(AnimationRecord rec){
		this.record = rec;
	}
	
	public AnimationRecord getRecord() {
		return this.record;
	}
	
	/**
	 * Returns -1 without a record; prepareSteps checks the record before comparing orders.
	 */
	public int getZOrder() {
		if (record != null){
			return record.getOrder();
		} else {
			return -1;
		}
	}
}
