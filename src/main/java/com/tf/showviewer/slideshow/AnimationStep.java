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
	public AnimationStep( SlideNavigator n, int index, AnimationRecord r) {
		owner = n;
		record = null;
		this.index = index;
		this.record = r;
	}
	
	public void setIndex(int i) {
		this.index = i;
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
