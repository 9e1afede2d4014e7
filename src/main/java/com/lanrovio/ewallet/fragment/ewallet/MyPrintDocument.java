/*
 * Builds a one-page receipt as a PDF and hands it to the Android print framework. The outer class
 * converts the date, wraps the receipt fields in the adapter and starts a print job named after
 * the adapter's file name. The framework then calls onLayout, which rebuilds the PdfDocument and
 * reports the page count. After that it calls onWrite, which draws each requested page with
 * drawPage and streams the PDF to the spooler's file descriptor. The PdfDocument field is shared
 * by these callbacks, so onWrite relies on an earlier onLayout having created it, and onWrite
 * closes and clears it when it ends.
 */
package com.lanrovio.ewallet.fragment.ewallet;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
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

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.utils.Utils;

import java.io.FileOutputStream;
import java.io.IOException;

public class MyPrintDocument {
    private final static String TAG = MyPrintDocument.class.getSimpleName();
    private Activity activity;
    MyPrintDocumentAdapter myPrintDocumentAdapter;

    public MyPrintDocument(Activity activity, String strReceiptNo, String strDate, String strName, String strReceiptType, String strDesc, String strAmount) {
        this.activity = activity;

        Utils utils = new Utils(activity);
        // The date is converted once here, so the adapter only ever stores and draws the long-date
        // form.
        strDate = utils.dateTime_To_LongDate(strDate);
        myPrintDocumentAdapter = new MyPrintDocumentAdapter(activity, strReceiptNo, strDate, strName, strReceiptType, strDesc, strAmount);
    }

    /**
     * Call this to print the receipt.
     */
    void printReceipt() {
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        String jobName = myPrintDocumentAdapter.getFileName(); // Print job name shown in the print queue.

        if (printManager != null) {
            // Null attributes let the framework start from its default print attributes. When no
            // print service object is returned, no job is started and nothing is reported.
            printManager.print(jobName, myPrintDocumentAdapter, null);
        }
    }

    /**
     * This class extends the built in PrintDocumentAdapter class which handles framework callbacks.
     * Overrides onLayout() and onWrite().
     * <p>
     * The onLayout() callback method is called to measure the document
     * so that the print framework can generate accurate print previews.
     * <p>
     * The onWrite() callback method is called to render the document which is
     * saved to a file in the print spooler queue.
     */
    public static class MyPrintDocumentAdapter extends PrintDocumentAdapter {
        private Context context;
        /**
         * Created in onLayout and closed and set to null when onWrite ends or is cancelled, so
         * each write needs a layout pass before it.
         */
        private PdfDocument myPdfDocument;

        private String strReceiptNo, strDate, strName, strReceiptType, strDesc, strAmount;

        /**
         * Filled from integer resources in onLayout rather than from the attributes the user
         * picked, so every page uses that fixed size.
         */
        private int pageHeight = 0;
        private int pageWidth = 0;
        /**
         * Page count reported in onLayout and looped over in onWrite; the receipt is laid out as a
         * single page, index 0.
         */
        int totalPage = 1;

        private MyPrintDocumentAdapter(Context context, String strReceiptNo, String strDate, String strName, String strReceiptType, String strDesc, String strAmount) {
            this.context = context;
            this.strReceiptNo = strReceiptNo;
            this.strDate = strDate;
            this.strName = strName;
            this.strReceiptType = strReceiptType;
            this.strDesc = strDesc;
            // Keeps everything after the first two characters of the amount. An amount shorter
            // than two characters throws StringIndexOutOfBoundsException here, when the adapter is
            // built.
            this.strAmount = strAmount.substring(2);
        }

        /**
         * Create Filename
         */
        String getFileName() {
            String strBuilderName = strName, strBuilderNoSpace;
            // Only the first 50 characters of the name are kept, so for a 60-character name only
            // characters 0 to 49 reach the job name.
            if (strName.length() > 50) {
                strBuilderName = strName.substring(0, 50);
            }

            // Every slash becomes a space, so the returned name contains no path separator.
            strBuilderName = strBuilderName.replace("/", " ");

            // The result is the prefix resource, a space, the cut name, a space, the receipt
            // number and then the suffix resource with no space before it. It serves both as the
            // print job name and as the PrintDocumentInfo name.
            strBuilderNoSpace = context.getString(R.string.strMyPrintDoc_BuilderName) + " " + strBuilderName + " " +
                    strReceiptNo + context.getString(R.string.strMyPrintDoc_Format);

            return strBuilderNoSpace;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
            // Create a new PdfDocument with the requested page attributes
            if (myPdfDocument != null) {
                // An earlier layout pass may have left a document open, and it is closed before
                // the field is replaced.
                myPdfDocument.close();
            }
            // The document is rebuilt on every layout call, so a change of printer or paper in the
            // preview always writes into a fresh document.
            myPdfDocument = new PrintedPdfDocument(context, newAttributes);

            // Page size
            pageWidth = context.getResources().getInteger(R.integer.intMyPrintDoc_A4_Width);
            pageHeight = context.getResources().getInteger(R.integer.intMyPrintDoc_A4_Height);

            // Respond to cancellation request
            if (cancellationSignal.isCanceled()) {
                // The cancellation check comes after the new document is built, so a cancelled
                // layout still leaves a document in place for a later pass.
                callback.onLayoutCancelled();
                return;
            }

            // Compute the expected number of printed pages
            if (totalPage > 0) {
                PrintDocumentInfo info = new PrintDocumentInfo.Builder(getFileName())
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(totalPage)
                        .build();
                // Passing true tells the framework the layout changed, so it asks for a new
                // onWrite rather than reusing earlier output.
                callback.onLayoutFinished(info, true);
            } else {
                // Only reached when totalPage is zero or below; with its initial value of 1 the
                // finished branch runs.
                callback.onLayoutFailed(context.getString(R.string.strMyPrintDoc_onLayoutFailed));
            }
        }

        @Override
        public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
            // Start page
            for (int i = 0; i < totalPage; i++) {
                // Check to see if this page is in the output range.
                if (pageInRange(pageRanges, i)) {
                    // Create Page
                    PdfDocument.PageInfo newPage = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, i).create();
                    // Each page index in range gets its own PageInfo with the fixed resource size;
                    // with totalPage at 1 only index 0 is ever started.
                    PdfDocument.Page page = myPdfDocument.startPage(newPage);

                    // Checked right after startPage, so the started page is never finished. The
                    // document is closed and cleared, and the next write has to come after a new
                    // onLayout.
                    if (cancellationSignal.isCanceled()) {
                        callback.onWriteCancelled();
                        myPdfDocument.close();
                        myPdfDocument = null;
                        return;
                    }

                    // Draw page content
                    drawPage(page);

                    // Rendering is complete, so page can be finalized.
                    myPdfDocument.finishPage(page);
                }
            }

            // Write PDF document to file
            try {
                // Writes all finished pages to the spooler's file descriptor.
                myPdfDocument.writeTo(new FileOutputStream(destination.getFileDescriptor()));
            } catch (IOException e) {
                callback.onWriteFailed(e.toString());
                return;
            } finally {
                // Runs on success and on failure, so after any write the field is null and onWrite
                // is valid only once per onLayout.
                myPdfDocument.close();
                myPdfDocument = null;
            }

            // Reports back exactly the ranges that were requested.
            callback.onWriteFinished(pageRanges); // Signal the print framework the document is complete
        }

        /*
         * Whether the page number lies in any of the requested ranges.
         */
        private boolean pageInRange(PageRange[] pageRanges, int page) {
            // Bounds are inclusive at both ends, so page 0 matches a range of 0 to 0. An empty
            // array matches no page, and the document is then written with no pages.
            for (PageRange pageRange : pageRanges) {
                if ((page >= pageRange.getStart()) && (page <= pageRange.getEnd()))
                    return true;
            }

            return false;
        }

        void drawPage(PdfDocument.Page page) {
            Canvas canvas = page.getCanvas();

            // Units are in points (1/72 of an inch)
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "arial.ttf");
            // The font asset is loaded again on each drawPage call, and both the normal and the
            // bold variant are built from it.
            Typeface typefaceNormal = Typeface.create(typeface, Typeface.NORMAL);
            Typeface typefaceBold = Typeface.create(typeface, Typeface.BOLD);

            PdfDocument.PageInfo pageInfo = page.getInfo();
            // intWidth is one hundredth of the page width as a float, while intHeight uses integer
            // division. For a 595 by 842 point page these are 5.95 and 8, so every vertical
            // position below is a multiple of 8 points.
            float intWidth = pageInfo.getPageWidth() / 100f;
            int intHeight = pageInfo.getPageHeight() / 100;

            // Letter Head
            Bitmap bmpOriginal = BitmapFactory.decodeResource(context.getResources(), R.drawable.letter_head);
            // Only the left 84.4% of the bitmap's width is used as the source, at its full height.
            int intBmpWidth = (int) ((bmpOriginal.getWidth() / 100f) * 84.4f);
            Rect dstRect = new Rect(0, 0, intBmpWidth, bmpOriginal.getHeight());
            int intPaddingStart = (int) (intWidth * 7.8f);    // 7.8%
            int intPaddingTop = (int) (intWidth * 3.9f);      // 3.9%
            int intPaddingEnd = (int) (intWidth * 92.2f);     // 100% - 7.8%
            // The source is scaled into a box from 7.8% to 92.2% of the page width, starting 3.9%
            // of the width down and ending at a fixed 102 points. For a 595 point width that is x
            // 46 to 548 and y 23 to 102.
            canvas.drawBitmap(bmpOriginal, dstRect, new Rect(intPaddingStart, intPaddingTop, intPaddingEnd, 102), null);

            // Right edge for all right-aligned text, lines and the box. Subtracting the left
            // padding mirrors the margin, which gives 549 for a 595 point page.
            int intCanvasWidth = pageInfo.getPageWidth() - intPaddingStart;

            // ORNo & Date
            Paint paintRight = new Paint();
            paintRight.setColor(Color.BLACK);
            paintRight.setTextSize(10);
            paintRight.setTextAlign(Paint.Align.RIGHT);
            paintRight.setTypeface(typefaceBold);

            String strReceiptNo = context.getString(R.string.strMyPrintDoc_ORNo) + " " + this.strReceiptNo;
            // Right alignment makes intCanvasWidth the end of the text. The baseline sits at 15
            // height units, which is 120 points when intHeight is 8.
            canvas.drawText(strReceiptNo, intCanvasWidth, 15 * intHeight, paintRight);

            // OfficialReceipt & Date
            int intPadding = 15;
            // Vertical positions from here are in hundredths of the page height, and each one adds
            // to the one before: 17.5 for title and date, 21.5 for Received From, 22.5 for its
            // line, 25.5 for Payment For and 26.5 for its line.
            float intStart = intPadding + 2.5f;

            Paint paintOfficialReceipt = new Paint();
            paintOfficialReceipt.setColor(Color.BLACK);
            paintOfficialReceipt.setTextSize(15);
            paintOfficialReceipt.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
            canvas.drawText(context.getString(R.string.strMyPrintDoc_OfficialReceipt), (int) (8 * intWidth),
                    (int) (intStart * intHeight), paintOfficialReceipt);
            canvas.drawText(context.getString(R.string.strMyPrintDoc_Date) + " " + this.strDate, intCanvasWidth, (int) (intStart * intHeight), paintRight);

            // Received From
            float intReceiveStart = intStart + 4;
            // Labels start at 10% of the width, values at 29% and underlines at 27%, so each
            // underline begins just before its value.
            int intReceiveStart0 = (int) (intWidth * 27), intReceiveStart1 = (int) (intWidth * 29);

            Paint paintReceived = new Paint();
            paintReceived.setColor(Color.BLACK);
            paintReceived.setTextSize(10);
            paintReceived.setTypeface(typefaceNormal);
            canvas.drawText(context.getString(R.string.strMyPrintDoc_ReceivedFrom), (int) (intWidth * 10), (int) (intReceiveStart * intHeight), paintReceived);

            // Truncate long text
            if (this.strName.length() > 70) {
                // Only the first 70 characters are drawn, so longer names are cut rather than
                // wrapped.
                canvas.drawText(this.strName, 0, 70, intReceiveStart1, (int) (intReceiveStart * intHeight), paintReceived);
            } else {
                canvas.drawText(this.strName, intReceiveStart1, (int) (intReceiveStart * intHeight), paintReceived);
            }

            // line under Received From
            float intLineStart = intReceiveStart + 1;
            Paint paintLine = new Paint();
            paintLine.setStrokeWidth(0.5f);
            canvas.drawLine(intReceiveStart0, (int) (intLineStart * intHeight), intCanvasWidth, (int) (intLineStart * intHeight), paintLine);

            // Payment For
            float intPaymentStart = intLineStart + 3;
            canvas.drawText(context.getString(R.string.strMyPrintDoc_PaymentFor), (int) (intWidth * 10), (int) (intPaymentStart * intHeight), paintReceived);

            // Truncate long text
            if (this.strReceiptType.length() > 70) {
                canvas.drawText(this.strReceiptType, 0, 70, intReceiveStart1, (int) (intPaymentStart * intHeight), paintReceived);
            } else {
                canvas.drawText(this.strReceiptType, intReceiveStart1, (int) (intPaymentStart * intHeight), paintReceived);
            }

            // line under Payment For
            intLineStart = intPaymentStart + 1;
            canvas.drawLine(intReceiveStart0, (int) (intLineStart * intHeight), intCanvasWidth, (int) (intLineStart * intHeight), paintLine);

            // Box
            float intRectStart = intLineStart + 2, intRectEnd = intRectStart + 2.5f;

            // The box outline spans 28.5 to 31 height units, across the same left and right
            // margins as the letter head.
            Paint paintRect = new Paint();
            paintRect.setColor(Color.BLACK);
            paintRect.setStyle(Paint.Style.STROKE);
            paintRect.setStrokeWidth(0.5f);
            canvas.drawRect(intPaddingStart, (int) (intRectStart * intHeight), intCanvasWidth, (int) (intRectEnd * intHeight), paintRect);

            // Item & Amount
            float intItemStart = intRectStart + 2;

            Paint paintItem = new Paint();
            paintItem.setColor(Color.BLACK);
            paintItem.setTextSize(10);
            paintItem.setTypeface(typefaceBold);
            // The Item and Amount headers sit at 30.5 units inside the box, and the amount column
            // ends one width unit inside the right edge.
            canvas.drawText(context.getString(R.string.strMyPrintDoc_Item), (int) (intWidth * 9), (int) (intItemStart * intHeight), paintItem);
            canvas.drawText(context.getString(R.string.strMyPrintDoc_Amount), intCanvasWidth - (int) (intWidth * 1), (int) (intItemStart * intHeight), paintRight);

            // desc & amount
            float intDescStart = intItemStart + 2.5f;
            // Truncate long text
            if (this.strDesc.length() > 75) {
                // The description allows 75 characters, five more than the name and payment lines.
                canvas.drawText(this.strDesc, 0, 75, (int) (intWidth * 9), (int) (intDescStart * intHeight), paintReceived);
            } else {
                canvas.drawText(this.strDesc, (int) (intWidth * 9), (int) (intDescStart * intHeight), paintReceived);
            }

            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setTextSize(10);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTypeface(typefaceNormal);
            // The amount drawn is the stored value, which has already lost its first two
            // characters.
            canvas.drawText(this.strAmount, intCanvasWidth - (int) (intWidth * 1), (int) (intDescStart * intHeight), paint);

            // line II
            float intLineII_Start = intDescStart + 0.5f;
            // Line II spans the full margin width at 33.5 units, half a unit below the description
            // baseline at 33.
            canvas.drawLine(intPaddingStart, (int) (intLineII_Start * intHeight), intCanvasWidth, (int) (intLineII_Start * intHeight), paintLine);

            // Total Amount
            int intTotalAmount_Start = (int) (intLineII_Start + 2);
            // intTotalAmount_Start truncates 35.5 to 35, so the total row lands on a whole unit,
            // 1.5 units below line II rather than 2.
            canvas.drawText(context.getString(R.string.strMyPrintDoc_TotalAmount), (int) (intWidth * 9), intTotalAmount_Start * intHeight, paintItem);
            canvas.drawText(this.strAmount, intCanvasWidth - (int) (intWidth * 1), intTotalAmount_Start * intHeight, paintRight);
        }
    }
}
