/*
 * Prints a single QR code with a logo in its centre through the Android print framework. The outer
 * class holds the activity and an adapter built from the QR text, and printReceipt hands that
 * adapter to PrintManager, which then drives onLayout and onWrite. onLayout opens a new
 * PrintedPdfDocument and reads the page size from integer resources. onWrite starts each requested
 * page, draws it with drawPage and streams the PDF to the destination. drawPage encodes the text
 * into a black-and-white bitmap, stamps an 80x80 logo over its middle and centres the result on
 * the page, so onLayout must set up the document and page size before onWrite uses them.
 */
package com.lanrovio.ewallet.fragment.personal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.lanrovio.ewallet.R;

import java.io.FileOutputStream;
import java.io.IOException;

public class QRPrintDocument {
    private static final String TAG = QRPrintDocument.class.getSimpleName();
    /**
     * Used here only to look up the PrintManager; the adapter keeps its own reference as a
     * Context.
     */
    private Activity activity;

    MyQRPrintDocumentAdapter myQRPrintDocumentAdapter;

    public QRPrintDocument(Activity activity, String strQRCode_Full) {
        this.activity = activity;

        myQRPrintDocumentAdapter = new MyQRPrintDocumentAdapter(activity, strQRCode_Full);
    }
    void printReceipt() {
        // The job name comes from the adapter, so the spooled job and the document name built in
        // onLayout match. A null PrintManager makes this a silent no-op, and passing null
        // attributes leaves paper and colour to the print dialog's defaults.
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        String jobName = myQRPrintDocumentAdapter.getFileName();
        if (printManager != null) {
            printManager.print(jobName, myQRPrintDocumentAdapter, null);
        }
    }

    public static class MyQRPrintDocumentAdapter extends PrintDocumentAdapter {
        private Context context;

        private String strQRCode_Full;

        private PdfDocument myPdfDocument;

        String regex = "[|,]";

        /**
         * Page size in PDF points, filled in by onLayout from resources; both stay 0 until the
         * first layout, and onWrite uses them for every page it starts.
         */
        private int pageHeight = 0;
        private int pageWidth = 0;

        /**
         * Number of pages reported to the framework and looped over in onWrite; it starts at 1,
         * and onLayout fails the layout if it is not positive.
         */
        int totalPage = 1;

        private StringBuilder stringBuilder;

        private MyQRPrintDocumentAdapter(Context context, String strQRCode_Full) {
            this.context = context;
            this.strQRCode_Full = strQRCode_Full;
        }

        String getFileName() {
            return context.getString(R.string.strQRPrintDoc_BuilderName) + " " + context.getString(R.string.strQRPrintDoc_Format);
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
            // The framework may call onLayout again when the user changes print settings, so the
            // previous document is closed before a new one is built for the new attributes.
            if (myPdfDocument != null) {
                myPdfDocument.close();
            }
            myPdfDocument = new PrintedPdfDocument(context, newAttributes);
            pageWidth = context.getResources().getInteger(R.integer.intMyPrintDoc_A4_Width);
            pageHeight = context.getResources().getInteger(R.integer.intMyPrintDoc_A4_Height);

            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }

            // Passing true to onLayoutFinished tells the framework the content changed, so it will
            // ask for a new onWrite.
            if (totalPage > 0) {
                PrintDocumentInfo.Builder builder = new PrintDocumentInfo
                        .Builder(getFileName())
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(totalPage);

                PrintDocumentInfo info = builder.build();
                callback.onLayoutFinished(info, true);
            } else {
                callback.onLayoutFailed(context.getString(R.string.strMyPrintDoc_onLayoutFailed));
            }
        }

        @Override
        public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
            // Page indices are zero-based; with totalPage at 1 only page 0 exists, and it is drawn
            // only if some requested range covers it.
            for (int i = 0; i < totalPage; i++) {
                if (pageInRange(pageRanges, i)) {
                    PdfDocument.PageInfo newPage = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, i).create();

                    PdfDocument.Page page = myPdfDocument.startPage(newPage);

                    // The page is already started at this point, so on cancel the whole document
                    // is closed and cleared instead of finishing the page; the next onLayout
                    // builds a new one.
                    if (cancellationSignal.isCanceled()) {
                        callback.onWriteCancelled();
                        myPdfDocument.close();
                        myPdfDocument = null;
                        return;
                    }

                    // drawPage wraps every drawing error in IllegalStateException, which is turned
                    // into a write failure here.
                    try {
                        drawPage(page);
                    } catch (IllegalStateException e) {
                        callback.onWriteFailed(e.toString());
                        myPdfDocument.close();
                        myPdfDocument = null;
                        return;
                    }
                    myPdfDocument.finishPage(page);
                }
            }

            // The finally block closes and clears the document on success and on I/O failure
            // alike, so each write uses up the document built by the last layout.
            try {
                myPdfDocument.writeTo(new FileOutputStream(destination.getFileDescriptor()));
            } catch (IOException e) {
                callback.onWriteFailed(e.toString());
                return;
            } finally {
                myPdfDocument.close();
                myPdfDocument = null;
            }
            // Reports back exactly the ranges that were requested, not just the pages that were
            // drawn.
            callback.onWriteFinished(pageRanges);
        }

        /**
         * Both bounds are inclusive: a range from 2 to 4 accepts pages 2, 3 and 4. An empty array
         * matches no page.
         */
        private boolean pageInRange(PageRange[] pageRanges, int page) {
            for (PageRange pageRange : pageRanges) {
                if ((page >= pageRange.getStart()) && (page <= pageRange.getEnd())) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Any exception while decoding the logo or encoding the QR is logged and rethrown as an
         * IllegalStateException, so the write fails.
         */
        void drawPage(PdfDocument.Page page) {
            Canvas canvas = page.getCanvas();

            try {
                // The logo is forced to 80x80 pixels whatever the resource's own size, with
                // filtering on to smooth the scaling.
                Bitmap ic_Logo_original = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_redone_logo);
                Bitmap ic_Logo_resized = Bitmap.createScaledBitmap(ic_Logo_original, 80, 80, true);

                Bitmap qrBitmap = encodeAsQR(strQRCode_Full);
                Bitmap qrWithLogo = mergeBitmaps(qrBitmap, ic_Logo_resized);
                // Centring example: with a page width of 600 and a 500-pixel-wide bitmap, the left
                // edge is (600 - 500) * 0.5 = 50; the float factor keeps half-point offsets for
                // odd differences.
                canvas.drawBitmap(qrWithLogo, (pageWidth - qrWithLogo.getWidth()) * 0.5f, (pageHeight - qrWithLogo.getHeight()) * 0.5f, null);
            } catch (Exception e) {
                e.printStackTrace();
                throw new IllegalStateException(e);
            }
        }

        /**
         * Asks the writer for a 500x500 QR matrix, then copies it into an ARGB bitmap one pixel
         * per cell, black where the bit is set and white elsewhere. Text the writer rejects with
         * IllegalArgumentException returns null; a WriterException is passed on to the caller.
         */
        private Bitmap encodeAsQR(String str) throws WriterException {
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix bmp;
            try {
                bmp = writer.encode(str, BarcodeFormat.QR_CODE, 500, 500, null);
            } catch (IllegalArgumentException e) {
                return null;
            }

            int w = bmp.getWidth();
            int h = bmp.getHeight();
            int[] pixels = new int[w * h];
            int color;

            for (int y = 0; y < h; y++) {
                // Row-major layout: the pixel at (x, y) sits at index y * w + x.
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    color = bmp.get(x, y) ? Color.BLACK : Color.WHITE;
                    pixels[offset + x] = color;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, 500, 0, 0, w, h);
            return bitmap;
        }

        /**
         * Draws the QR at the origin on a new bitmap with the QR's size and config, then draws the
         * logo over its centre. Integer division rounds the offset down, so a 500-pixel QR with an
         * 80-pixel logo puts the logo at (210, 210). Neither input bitmap is modified.
         */
        private static Bitmap mergeBitmaps(Bitmap qr_bitmap, Bitmap logo_Bitmap) {

            Bitmap combined = Bitmap.createBitmap(qr_bitmap.getWidth(), qr_bitmap.getHeight(), qr_bitmap.getConfig());
            Canvas canvas = new Canvas(combined);
            int canvasWidth = canvas.getWidth();
            int canvasHeight = canvas.getHeight();
            canvas.drawBitmap(qr_bitmap, new Matrix(), null);
            int centreX = (canvasWidth - logo_Bitmap.getWidth()) / 2;
            int centreY = (canvasHeight - logo_Bitmap.getHeight()) / 2;

            canvas.drawBitmap(logo_Bitmap, centreX, centreY, null);
            return combined;
        }
    }
}
