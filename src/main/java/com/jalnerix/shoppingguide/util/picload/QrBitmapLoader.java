/*
 * Encodes a string as a QR code with ZXing's QRCodeWriter and turns the resulting matrix into an
 * opaque bitmap. The matrix and the bitmap have the same fixed size, so each matrix cell becomes
 * one pixel, black where the cell is set and white elsewhere.
 */
package com.jalnerix.shoppingguide.util.picload;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Draws an address as a QR code bitmap, black on white.
 */
public class QrBitmapLoader {

    /**
     * Side length in pixels of both the requested matrix and the bitmap, which is what lets every
     * matrix cell map to exactly one pixel.
     */
    private static final int SIZE = 300;

    public static Bitmap createQrBitmap(String content) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE);
        } catch (WriterException e) {
            // Encoding failures surface as an unchecked IllegalArgumentException, so callers need
            // not handle a checked exception.
            throw new IllegalArgumentException(e);
        }
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Pixels are stored row by row: pixel (x, y) lands at y * 300 + x, so (2, 1) lands
                // at 302.
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
    }
}
