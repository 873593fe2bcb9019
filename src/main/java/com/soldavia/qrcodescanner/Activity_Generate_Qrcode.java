package com.soldavia.qrcodescanner;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.print.PrintHelper;

import com.soldavia.qrcodescanner.databinding.ActivityGenerateQrcodeBinding;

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
                new PrintHelper(this).printBitmap("WiFi QrCode", qrcode);
            }
        });
    }
}
