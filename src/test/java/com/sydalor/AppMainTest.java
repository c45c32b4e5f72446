/*
 * Runs AppMain.main in-process with command-line style arguments, swapping System.out and
 * System.err for byte buffers so each test can check the printed text. Test images are drawn into
 * a per-test temporary folder with ZXing's writer: either blank, or holding a QR code and a Code
 * 128 side by side. One test also starts a second JVM from that folder.
 */
package com.sydalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.client.j2se.MatrixToImageWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs AppMain as a user does, from the project root, and reads what it prints.
 */
class AppMainTest {
	/**
	 * JUnit fills this with a fresh temporary folder before each test, so image files never clash
	 * between tests.
	 */
	@TempDir
	Path dir;
	
	/**
	 * Returns what the run printed on System.out and on System.err.
	 */
	private static String[] run(String... args) {
		// The original streams are kept so the finally block can restore them; otherwise later
		// tests and JUnit's own output would land in these buffers.
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream outBytes = new ByteArrayOutputStream(), errBytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(outBytes, true));
		System.setErr(new PrintStream(errBytes, true));
		try {
			AppMain.main(args);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		// Index 0 is stdout and index 1 is stderr, each decoded with the platform's default
		// charset.
		return new String[] { outBytes.toString(), errBytes.toString() };
	}
	
	/**
	 * On the 500 by 240 canvas the QR spans x 10 to 130 and the Code 128 spans x 230 to 490, so
	 * the two never overlap and both stay inside the image.
	 */
	private File image(String name, boolean withBarcodes) throws Exception {
		BufferedImage image = new BufferedImage(500, 240, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, 500, 240);
		if(withBarcodes) {
			MultiFormatWriter writer = new MultiFormatWriter();
			graphics.drawImage(MatrixToImageWriter.toBufferedImage(writer.encode("TEST-QR", BarcodeFormat.QR_CODE, 120, 120)), 10, 60, null);
			graphics.drawImage(MatrixToImageWriter.toBufferedImage(writer.encode("TEST-128", BarcodeFormat.CODE_128, 260, 80)), 230, 80, null);
		}
		File file = dir.resolve(name).toFile();
		ImageIO.write(image, "png", file);
		return file;
	}
	
	@Test
	void fileTypePrintsTextsAndCornersOfEveryBarcode() throws Exception {
		File file = image("two.png", true);
		String out = run("--type", "file", "--image", file.getPath())[0];
		// If the label is absent, indexOf gives -1 and substring throws, which fails the test.
		String data = out.substring(out.indexOf("#1 Barcode decoded data:"));
		assertTrue(data.contains("TEST-QR") && data.contains("TEST-128"), out);
		// A QR code has three or four corners, a Code 128 two points on its scanned row.
		assertTrue(data.matches("(?s).*boundaries: \\[\\[\\(\\d+\\.\\d+, \\d+\\.\\d+\\).*\\], \\[\\(\\d+\\.\\d+, \\d+\\.\\d+\\).*\\]\\]\\s*"), out);
		
		// The asset that --type data reads is not needed: a run from a folder without it decodes too.
		Process other = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", System.getProperty("java.class.path"),
			AppMain.class.getName(), "--type", "file", "--image", file.getAbsolutePath()).directory(dir.toFile()).redirectErrorStream(true).start();
		// readAllBytes waits until the child closes its output; stderr is merged in, so any error
		// text is read as well.
		assertTrue(new String(other.getInputStream().readAllBytes()).contains("TEST-128"));
	}
	
	@Test
	void dataTypeDecodesTheAssetImage() {
		String out = run("--type", "data")[0];
		String data = out.substring(out.indexOf("#2 Barcode decoded data:"));
		assertTrue(data.contains("DATA-QR") && data.contains("DATA-128"), out);
	}
	
	@Test
	void errorsAreWorded() throws Exception {
		// The exact match means the message must end in a bare newline, not a platform line
		// separator.
		assertEquals("#1 Cannot find any barcode.\n", run("--type", "file", "--image", image("blank.png", false).getPath())[1]);
		assertTrue(run("--type", "file", "--image", dir.resolve("missing.png").toString())[1].startsWith("Cannot find any barcode: "));
		Path text = Files.writeString(dir.resolve("text.png"), "no image");
		assertEquals("Cannot find any barcode: Not a readable image.\n", run("--type", "file", "--image", text.toString())[1]);
		assertEquals("Undefined data type: pdf\n", run("--type", "pdf")[1]);
	}
}
