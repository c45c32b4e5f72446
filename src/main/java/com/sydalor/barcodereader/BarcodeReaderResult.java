/*
 * Holds the outcome of a barcode read: a status code string, a list of decoded texts and a list of
 * boundaries, each boundary being a list of coordinates. Texts and boundaries are added
 * separately, and nothing ties an entry in one list to an entry in the other.
 */
package com.sydalor.barcodereader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BarcodeReaderResult implements Serializable {
    /**
     * The no-argument constructor keeps "200" and two empty lists.
     */
    private String status_code = "200";
    private List<List<BarcodeReaderCoord>> boundaries = new ArrayList<>();
    private List<String> texts = new ArrayList<>();

    /**
     * Keeps the given lists themselves rather than copies, so later add calls change the caller's
     * lists. A null texts list makes addText and getTextsLength throw NullPointerException.
     */
    public BarcodeReaderResult(String status_code, List<List<BarcodeReaderCoord>> boundaries, List<String> texts) {
        this.status_code = status_code;
        this.boundaries = boundaries;
        this.texts = texts;
    }
    public BarcodeReaderResult() {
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

    public void setStatusCode(String statusCode) {
        this.status_code = statusCode;
    }
    public String getStatusCode() {
        return this.status_code;
    }

    @Override
    public String toString() {
        String textsString = this.texts.toString();
        String boundariesString = this.boundaries.toString();

        // The status code is not included in this string.
        return "texts: " + textsString + ", boundaries: " + boundariesString;
    }
}
