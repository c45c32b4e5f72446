/*
 * Collects the decoded texts and corner points of a set of ZXing results, plus a status code
 * string. The texts and boundaries lists run in parallel. The Result constructor appends one entry
 * to each per result, so index i in both describes the same barcode. addText and addBoundary keep
 * this pairing only when called together.
 */
package com.sydalor.barcodereader;

import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BarcodeReaderData implements Serializable {
	private List<String> texts;
	private List<List<BarcodeReaderCoord>> boundaries;
	/**
	 * The default stays in force for the no-argument constructor and when the Result constructor
	 * fails before setting it.
	 */
	private String status_code = "200";
	
	/**
	 * Stores the lists as given; a null list makes addText or toString throw.
	 */
	public BarcodeReaderData(String status_code, List<List<BarcodeReaderCoord>> boundaries, List<String> texts) {
		this.status_code = status_code;
		this.boundaries = boundaries;
		this.texts = texts;
	}
	
	public BarcodeReaderData() {
		this.boundaries = new ArrayList<List<BarcodeReaderCoord>>();
		this.texts = new ArrayList<String>();
	}
	
	public BarcodeReaderData(Result[] barcodeResult) {
		this.boundaries = new ArrayList<List<BarcodeReaderCoord>>();
		this.texts = new ArrayList<String>();
		
		try {
			for(Result result : barcodeResult) {
				this.texts.add(result.getText());
				ResultPoint[] points = result.getResultPoints();
				List<BarcodeReaderCoord> boundary = new ArrayList<BarcodeReaderCoord>();
				
				for(ResultPoint point : points) {
					// A reader leaves a corner that it could not place as null.
					if(point != null) {
						boundary.add(new BarcodeReaderCoord(point.getX(), point.getY()));
					}
				}
				
				this.boundaries.add(boundary);
			}
			// Two results give "200"; an empty array gives "400".
			this.status_code = this.texts.size() > 0 ? "200" : "400";
		} catch(Exception ex) {
			// A failure, such as a null array, keeps whatever was added so far and the default
			// status.
			System.err.println("Exception: " + ex.getMessage());
		}
	}
	
	public void setBoundaries(List<List<BarcodeReaderCoord>> boundaries) {
		this.boundaries = boundaries;
	}
	
	public List<List<BarcodeReaderCoord>> getBoundaries() {
		return this.boundaries;
	}
	
	public void setTexts(List<String> texts) {
		this.texts = texts;
	}
	
	public List<String> getTexts() {
		return this.texts;
	}
	
	public void addText(String text) {
		this.texts.add(text);
	}
	
	public int getTextsLength() {
		return this.texts.size();
	}
	
	public void addBoundary(List<BarcodeReaderCoord> boundary) {
		this.boundaries.add(boundary);
	}
	
	public void setStatusCode(String status_code) {
		this.status_code = status_code;
	}
	
	public String getStatusCode() {
		return this.status_code;
	}
	
	@Override
	public String toString() {
		String textsString = this.texts.toString();
		String boundariesString = this.boundaries.toString();
		
		return "texts: " + textsString + ", boundaries: " + boundariesString;
	}
}
