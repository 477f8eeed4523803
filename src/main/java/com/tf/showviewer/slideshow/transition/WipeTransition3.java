package com.tf.showviewer.slideshow.transition;

import com.tf.showviewer.filter.binary.record.SlideInfoRecord;
import com.tf.showviewer.slideshow.SlideShowView;
import com.tf.showviewer.util.PlatformUtil;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * Wipe transition that reveals the next slide from the right/left/top/bottom edge.
 */
public class WipeTransition3 extends TransitionBase {

	/**
	 * Speed only changes the step count; delay is 0 for every speed. Low-performance platforms get
	 * fewer steps, e.g. 15 instead of 25 at medium.
	 */
	public WipeTransition3(SlideInfoRecord settings, BufferedImage tempImage) {
		super(settings, tempImage);

		// speed: 0 = slow, 1 = medium, 2 = fast
		switch (settings.getSpeed()) {
		case 0:
			delay = 0;
			steps = PlatformUtil.isLowPerformance() ? 35 : 45;
			break;
		case 1:
			delay = 0;
			steps = PlatformUtil.isLowPerformance() ? 15 : 25;
			break;
		case 2:
			delay = 0;
			steps = PlatformUtil.isLowPerformance() ? 10 : 20;
			break;
		// Any other speed keeps the delay and steps set by the superclass constructor.
		default:
			break;
		}
	}

	/**
	 * render the transition.
	 */
	@Override
	public BufferedImage render(Graphics g, SlideShowView context, Vector shapes) {
		// draw the next page in the buffer image
		Graphics tmpG = tempImage.getGraphics();
		// The next slide must be fully painted into tempImage before the wipe, since every step
		// copies its revealed strip from there.
		context.paintBackground(tmpG, false);
		context.paintSlide(tmpG, shapes);
		tmpG.dispose();
		
		// wipe to dest with the source in the buffer image
		switch (settings.getDirection()) {
		case 0:
			wipeFromRight(g);
			break;
		case 1:
			wipeFromBottom(g);
			break;
		case 2:
			wipeFromLeft(g);
			break;
		case 3:
			wipeFromTop(g);
			break;
		// An unknown direction runs no wipe and returns dstImage as it stands.
		default:
			break;
		}
		
		return dstImage;
	}


	void wipeFromLeft(Graphics g) {

		Graphics tmpG = dstImage.getGraphics();

		float width = this.width;
		
		// calculate the unit width of the wipe step 
		float unitWipeWidth = width / steps;
		float wipeWidth = 0;
		
		for (int i = 0; i < steps; i++) {
			
			// Float division keeps the fraction, so the strip reaches about the full width on the
			// last step: width 800 with 45 steps grows by about 17.8 px; integer division would
			// give 17 and stop at 765.
			wipeWidth = unitWipeWidth * (i+1);
			
			// Draw the source image in the destination image
			tmpG.drawImage(srcImage, 0, 0, null);
			
			// Draw the revealed part of the next page to the destination image
	    	srcX = 0; 
	    	srcY = 0;
	    	srcW = (int) wipeWidth;     
	    	srcH = height; 
	    	// Destination equals source, so the next slide is copied in place without scaling;
	    	// only the wipe edge moves.
	    	dstX = srcX;  
	    	dstY = srcY;  
	    	dstW = srcW;   
	    	dstH = srcH; 

	    	tmpG.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH,
	    			srcX, srcY, srcX + srcW, srcY + srcH, null);
			
			// Draw the final image on the target graphics
			g.drawImage(dstImage, 0, 0, null);
		}
		tmpG.dispose();
	}

	void wipeFromRight(Graphics g) {

		Graphics tmpG = dstImage.getGraphics();

		float width = this.width;
		
		// calculate the unit width of the wipe step 
		float unitWipeWidth = width / steps;
		float wipeWidth = 0;
		
		for (int i = 0; i < steps; i++) {
			
			// The strip is anchored at the right edge: width 800 with 25 steps copies x 768 to 800
			// on step 1 and x 0 to 800 on the last.
			wipeWidth = unitWipeWidth * (i+1);
			
			// Draw the source image in the destination image
			tmpG.drawImage(srcImage, 0, 0, null);
			
			// Draw the revealed part of the next page to the destination image
	    	srcX = (int) (width - wipeWidth); 
	    	srcY = 0;
	    	srcW = (int) wipeWidth;     
	    	srcH = height; 
	    	dstX = srcX;  
	    	dstY = srcY;  
	    	dstW = srcW;   
	    	dstH = srcH; 

	    	tmpG.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH,
	    			srcX, srcY, srcX + srcW, srcY + srcH, null);
			
			// Draw the final image on the target graphics
			g.drawImage(dstImage, 0, 0, null);
		}
		tmpG.dispose();
	}

	void wipeFromTop(Graphics g) {

		Graphics tmpG = dstImage.getGraphics();

		float height = this.height;
		
		// calculate the unit height of the wipe step 
		float unitWipeHeight = height / steps;
		float wipeHeight = 0;
		
		for (int i = 0; i < steps; i++) {
			
			wipeHeight = unitWipeHeight * (i+1);
			
			// Draw the source image in the destination image
			tmpG.drawImage(srcImage, 0, 0, null);
			
			// Draw the revealed part of the next page to the destination image
	    	srcX = 0; 
	    	srcY = 0;
	    	srcW = width;     
	    	srcH = (int) wipeHeight; 
	    	dstX = srcX;  
	    	dstY = srcY;  
	    	dstW = srcW;   
	    	dstH = srcH; 

	    	tmpG.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH,
	    			srcX, srcY, srcX + srcW, srcY + srcH, null);
			
			// Draw the final image on the target graphics
			g.drawImage(dstImage, 0, 0, null);
		}
		tmpG.dispose();
	}

	void wipeFromBottom(Graphics g) {

		Graphics tmpG = dstImage.getGraphics();

		float height = this.height;
		
		// calculate the unit height of the wipe step 
		float unitWipeHeight = height / steps;
		float wipeHeight= 0;
		
		for (int i = 0; i < steps; i++) {
			
			wipeHeight = unitWipeHeight * (i+1);
			
			// Draw the source image in the destination image
			tmpG.drawImage(srcImage, 0, 0, null);
			
			// Draw the revealed part of the next page to the destination image
	    	srcX = 0; 
	    	// Anchors the strip at the bottom edge, e.g. height 600 with 20 steps copies rows 570
	    	// to 600 on step 1.
	    	srcY = (int) (height - wipeHeight);
	    	srcW = width;     
	    	srcH = (int) wipeHeight; 
	    	dstX = srcX;  
	    	dstY = srcY;  
	    	dstW = srcW;   
	    	dstH = srcH; 

	    	tmpG.drawImage(tempImage, dstX, dstY, dstX + dstW, dstY + dstH,
	    			srcX, srcY, srcX + srcW, srcY + srcH, null);
			
			// Draw the final image on the target graphics
			g.drawImage(dstImage, 0, 0, null);
		}
		tmpG.dispose();
	}
}
