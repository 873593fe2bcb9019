/*
 * Shows the full scanned text passed in the fullstring extra, a QR code encoded again from it, and
 * a button that copies the text.
 */
package com.soldavia.qrcodescanner;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.soldavia.qrcodescanner.databinding.ActivityNotWiFiResultBinding;

import me.drakeet.support.toast.ToastCompat;

// A scanned code that is not a Wi-Fi code: its text, its image and a copy button.
public class NotWiFiResult extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNotWiFiResultBinding b = ActivityNotWiFiResultBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        String text = getIntent().getStringExtra("fullstring");
        b.qrcodetext.setText(text);
        // encodeQrCode returns null when ZXing cannot encode the text, and a null bitmap leaves
        // the image view empty.
        b.qrimageNotwifi.setImageBitmap(Save_ImageHelper.encodeQrCode(text));
        b.copybutton.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies from the text view rather than the extra, so the clipboard gets exactly what
            // is shown.
            clipboard.setPrimaryClip(ClipData.newPlainText("QrCode text", b.qrcodetext.getText().toString()));
            ToastCompat.makeText(this, "Copied to clipboard", Toast.LENGTH_SHORT).show();
        });
    }
}
