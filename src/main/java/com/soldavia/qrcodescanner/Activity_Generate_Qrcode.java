package com.soldavia.qrcodescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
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
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldavia.qrcodescanner.databinding.ActivityGenerateQrcodeBinding;

import java.io.FileOutputStream;
import java.io.IOException;

// Makes a Wi-Fi QR code from the fields entered, in the form process_qrcode reads, and prints it.
public class Activity_Generate_Qrcode extends AppCompatActivity {

    private static final int OPEN = 2; // position of "none" in R.array.algorithms
    private Bitmap qrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityGenerateQrcodeBinding b = ActivityGenerateQrcodeBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());

        b.spAlgo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                b.passwordrow.setVisibility(position == OPEN ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        b.generateButton.setOnClickListener(v -> {
            boolean open = b.spAlgo.getSelectedItemPosition() == OPEN;
            // An open network is written as T:nopass with no password, as the Wi-Fi QR form has it.
            String text = "WIFI:S:" + b.etName.getText() + ";T:" + (open ? "nopass" : b.spAlgo.getSelectedItem())
                    + ";P:" + (open ? "" : b.etPassword.getText()) + ";H:" + b.spHidden.getSelectedItem() + ";;";
            qrcode = Save_ImageHelper.encodeQrCode(text);
            b.qrimagegen.setImageBitmap(qrcode);
        });
        b.printGen.setOnClickListener(v -> {
            if (qrcode != null) {
                ((PrintManager) getSystemService(Context.PRINT_SERVICE)).print("WiFi QrCode", new QrPrintAdapter(qrcode), null);
            }
        });
    }

    // One page holding the QR code image, as large as the page's printable area allows.
    private class QrPrintAdapter extends PrintDocumentAdapter {
        private final Bitmap image;
        private PrintAttributes attributes;

        QrPrintAdapter(Bitmap image) {
            this.image = image;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                             LayoutResultCallback callback, Bundle extras) {
            attributes = newAttributes;
            callback.onLayoutFinished(new PrintDocumentInfo.Builder("wifi_qrcode.pdf").setPageCount(1).build(), true);
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                            WriteResultCallback callback) {
            PrintedPdfDocument pdf = new PrintedPdfDocument(Activity_Generate_Qrcode.this, attributes);
            PdfDocument.Page page = pdf.startPage(0);
            Rect area = page.getInfo().getContentRect();
            int side = Math.min(area.width(), area.height());
            page.getCanvas().drawBitmap(image, null, new Rect(area.left, area.top, area.left + side, area.top + side), null);
            pdf.finishPage(page);
            try {
                pdf.writeTo(new FileOutputStream(destination.getFileDescriptor()));
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            } catch (IOException e) {
                callback.onWriteFailed(e.toString());
            } finally {
                pdf.close();
            }
        }
    }
}
