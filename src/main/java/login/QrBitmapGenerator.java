/*
 * Coroutine body that renders a URL as a square QR code bitmap, size pixels on each side, for the
 * login activity. j copies the task through n and runs p at once with Unit. p encodes the URL with
 * ZXing, with the margin hint set to 0, and copies the module matrix into an ARGB_8888 bitmap one
 * pixel at a time. The bitmap is the result.
 */
package login;


import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import F3.z_2;

import K3.i;

import R3.p_2;

import android.graphics.Bitmap;

import kotlinx.coroutines.CoroutineScope;

import com.google.zxing.BarcodeFormat;

import blbl.cat3399.feature.login.QrLoginActivity;

import k0.c_2;

import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

public final class QrBitmapGenerator extends i implements p_2 {

    public final String url;

    /**
     * Width and height in pixels of the QR matrix and of the bitmap. Android rejects a bitmap
     * width or height of 0, so this must be positive.
     */
    public final int size;

    public final QrLoginActivity activity;

    public QrBitmapGenerator(QrLoginActivity qrLoginActivity, String url, int size, I3.d_2 continuation) {
        super(2, continuation);
        this.activity = qrLoginActivity;
        this.url = url;
        this.size = size;
    }

    @Override
    public final Object j(Object scope, Object completion) {
        return ((QrBitmapGenerator) n((CoroutineScope) scope, (I3.d_2) completion)).p(Unit.INSTANCE);
    }

    @Override
    public final I3.d_2 n(Object value, I3.d_2 continuation) {
        String url = this.url;
        int size = this.size;
        return new QrBitmapGenerator(this.activity, url, size, continuation);
    }

    @Override
    public final Object p(Object result) {
        c_2.c0(result);
        String url = this.url;
        Intrinsics.checkNotNullExpressionValue(url, "$url");
        int classInit = QrLoginActivity.CLASS_INIT;
        this.activity.getClass();
        com.google.zxing.EncodeHintType marginKey = com.google.zxing.EncodeHintType.MARGIN;
        Integer margin = 0;
        // A margin of 0 removes the quiet zone, so the code spans the whole bitmap edge to edge.
        Map hints = z_2.h0(new kotlin.Pair(marginKey, margin));
        QRCodeWriter writer = new QRCodeWriter();
        BarcodeFormat format = BarcodeFormat.QR_CODE;
        int size = this.size;
        com.google.zxing.common.BitMatrix matrix;
        try {
            matrix = writer.encode(url, format, size, size, hints);
        } catch (com.google.zxing.WriterException e) {
            // A failed encode becomes an unchecked IllegalStateException that keeps the original
            // exception as its cause.
            throw new IllegalStateException(e);
        }
        Intrinsics.checkNotNullExpressionValue(matrix, "encode(...)");
        // Set modules are drawn black, the rest white.
        int[] pixels = new int[size * size];
        for (int row = 0; row < size; row++) {
            for (int col = 0; col < size; col++) {
                // get takes x then y, so col comes before row. The array is row-major: with size
                // 4, row 1 col 2 lands at index 6. -16777216 is 0xFF000000, opaque black, and -1
                // is 0xFFFFFFFF, opaque white.
                pixels[(row * size) + col] = matrix.get(col, row) ? -16777216 : -1;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        // A stride of size matches the row-major layout above, so each row of the array fills one
        // bitmap row.
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }
}
