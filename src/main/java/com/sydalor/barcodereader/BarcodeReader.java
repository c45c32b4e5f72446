package com.sydalor.barcodereader;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Finds every barcode in an image with ZXing. Both calls return null when no barcode is found.
 */
public class BarcodeReader {
	public static BarcodeReaderData decode(File imageFile) throws IOException {
		return decode(ImageIO.read(imageFile));
	}
	
	/**
	 * The text is a base64-encoded image; line breaks in it, such as a file's last one, are skipped.
	 */
	public static BarcodeReaderData decodeBase64(String data) throws IOException {
		return decode(ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(data))));
	}
	
	private static BarcodeReaderData decode(BufferedImage image) throws IOException {
		// ImageIO gives null for data that no image reader knows.
		if(image == null) {
			throw new IOException("Not a readable image.");
		}
		
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image)));
		
		try {
			return new BarcodeReaderData(new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap));
		} catch(NotFoundException ex) {
			return null;
		}
	}
}
