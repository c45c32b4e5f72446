/*
 * Command-line entry point that decodes barcodes either from an image file or from a base64 text
 * asset, as chosen by the required --type option. It reads the asset, parses the arguments, then
 * passes the input to BarcodeReader.decode or decodeBase64. It prints the resulting
 * BarcodeReaderData, or an error line on standard error.
 */
package com.sydalor;

import com.sydalor.barcodereader.BarcodeReader;
import com.sydalor.barcodereader.BarcodeReaderData;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import net.sourceforge.argparse4j.ArgumentParsers;
import net.sourceforge.argparse4j.inf.ArgumentParser;
import net.sourceforge.argparse4j.inf.ArgumentParserException;
import net.sourceforge.argparse4j.inf.Namespace;

public class AppMain {
	public static void main(String[] args) {
		
		String inputImagePath = "", inputDataType = "";
		String inputData = "";
		IOException inputDataError = null;
		
		try {
			// The asset is read before the arguments are parsed, on every run. Only --type data
			// needs it, so a read failure is kept and stops that mode alone.
			inputData = new String(Files.readAllBytes(Paths.get("./assets/images/encoded-20211129065430.txt")));
		} catch (IOException e) {
			inputDataError = e;
		}
		
		ArgumentParser parser = ArgumentParsers.newFor("Barcode-Reader").build()
	            .description("get text information for multiple barcodes in an image.");
		parser.addArgument("--image").dest("image")
	    	.help("the input file path (./assets/images/IMG_8729.jpeg");
		parser.addArgument("--type").dest("dataType").required(true).help("the input data type (file or data)");

		try {
	        Namespace res = parser.parseArgs(args);
	        inputImagePath = res.get("image");
	        inputDataType = res.get("dataType");
	        System.out.println(inputImagePath);
	        System.out.println(inputDataType);
	            
	    } catch (ArgumentParserException e) {
	        // handleError reports the parse failure, and the return stops main before any
	        // decoding.
	        parser.handleError(e);
	        return;
	    }
		
		try {
			// Because --type is required, parseArgs has already rejected a missing value, so the
			// switch never sees null; matching is case-sensitive, so "FILE" falls to default.
			switch(inputDataType) {
			case "file":
				// Because --image is optional, inputImagePath may be null; new File(null) then
				// throws a NullPointerException that the catch below reports.
				File inputImageFile = new File(inputImagePath);			
				BarcodeReaderData barcodeData = BarcodeReader.decode(inputImageFile);
				
				if(barcodeData == null) {
					System.err.println("#1 Cannot find any barcode.");
					return;
				}
				
				System.out.println("#1 Barcode decoded data: ");
				System.out.println(barcodeData.toString());	
				break;
			case "data":
				if(inputDataError != null) {
					// Error is not an Exception, so this passes the catch below and ends main with
					// the read failure as its cause.
					throw new Error("IOException", inputDataError);
				}
				BarcodeReaderData barcodeData2 = BarcodeReader.decodeBase64(inputData);
				
				if(barcodeData2 == null) {
					System.err.println("#2 Cannot find any barcode.");
					return;
				}
				
				System.out.println("#2 Barcode decoded data: ");
				System.out.println(barcodeData2.toString());	
				break;
			default:
				System.err.println("Undefined data type: " + inputDataType);
			}
		} catch (Exception ex) {
			System.err.println("Cannot find any barcode: " + ex.getMessage());
		}
	}
}
