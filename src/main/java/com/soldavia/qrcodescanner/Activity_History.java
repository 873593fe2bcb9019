/*
 * Lists the saved scans from the QRPref preferences, sorted, one row each with name, details and
 * date. Tapping a row puts that entry's password in the large text view. The clear button removes
 * the stored set and empties the shown list together. Every row is split again on each bind, so
 * the stored strings are the only state.
 */
package com.soldavia.qrcodescanner;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.soldavia.qrcodescanner.databinding.ActivityHistoryBinding;
import com.soldavia.qrcodescanner.databinding.ItemUserListBinding;

import java.util.ArrayList;
import java.util.TreeSet;

// The scanners' saved scans (QRPref / Stringset), a row each.
public class Activity_History extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHistoryBinding b = ActivityHistoryBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        SharedPreferences pref = getApplicationContext().getSharedPreferences("QRPref", MODE_PRIVATE);
        // The stored set is copied into a TreeSet to sort it, then into an ArrayList, because
        // ArrayAdapter needs an indexable, mutable list. adapter.clear() later empties this copy,
        // not the preference's own set.
        ArrayList<String> entries = new ArrayList<>(new TreeSet<>(pref.getStringSet("Stringset", new TreeSet<String>())));

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_user_list, entries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is bound again rather than inflated. A new row is inflated
                // without attaching it to parent, as ListView expects from getView.
                ItemUserListBinding row = convertView == null
                        ? ItemUserListBinding.inflate(getLayoutInflater(), parent, false)
                        : ItemUserListBinding.bind(convertView);
                // An entry is comma-joined: name, password, algorithm, hidden, date, scanned text[, note].
                String[] f = getItem(position).split(",");
                row.wifiname.setText(f[0]);
                row.details.setText("Password: " + f[1] + "\nAlgorithm: " + f[2] + "\nHidden: " + f[3]);
                row.date.setText(f[4]);
                return row.getRoot();
            }
        };
        b.wifiHistory.setAdapter(adapter);
        // Field 1 of the comma-joined entry is the password.
        b.wifiHistory.setOnItemClickListener((parent, view, position, id) ->
                b.passwordbig.setText(adapter.getItem(position).split(",")[1]));

        b.clearList.setOnClickListener(v -> {
            // Removing the key and clearing the adapter keeps storage and screen in step. apply()
            // writes in the background.
            pref.edit().remove("Stringset").apply();
            adapter.clear();
        });
        b.ratefabHistory.setOnClickListener(v -> AboutActivity.openStorePage(this));
        // The history is opened from a scanner, so closing it goes back to that scanner.
        b.scannerHistory.setOnClickListener(v -> finish());
    }
}
