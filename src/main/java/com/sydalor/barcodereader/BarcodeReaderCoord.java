package com.sydalor.barcodereader;

import java.io.Serializable;

/**
 * One corner point of a found barcode, in pixels of the image.
 */
public class BarcodeReaderCoord implements Serializable {
	private float x;
	private float y;
	
	public BarcodeReaderCoord(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	@Override
	public String toString() {
		return "(" + this.x + ", " + this.y + ")";
	}
}
