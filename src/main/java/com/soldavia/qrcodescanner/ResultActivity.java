/*
 * Reads every field straight from the starting intent on creation, so it shows whatever the caller
 * put in the name, password, algo, hidden and fullstring extras. It keeps no state, and its button
 * just returns to the caller.
 */
package com.soldavia.qrcodescanner;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soldavia.qrcodescanner.databinding.ActivityNfcShareBinding;

// The scanned Wi-Fi network: the fields process_qrcode put in the extras and the code's image.
public class ResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNfcShareBinding b = ActivityNfcShareBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        Intent intent = getIntent();
        b.tvName.setText(intent.getStringExtra("name"));
        b.tvPassword.setText(intent.getStringExtra("password"));
        b.tvAlgo.setText(intent.getStringExtra("algo"));
        b.tvHidden.setText(intent.getStringExtra("hidden"));
        // If encoding fails, the null bitmap leaves the image empty.
        b.qrimagenfc.setImageBitmap(Save_ImageHelper.encodeQrCode(intent.getStringExtra("fullstring")));
        b.finishButton.setOnClickListener(v -> finish());
    }
}
