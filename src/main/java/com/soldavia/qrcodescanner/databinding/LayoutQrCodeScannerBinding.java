/*
 * Binds the scanner container layout, whose RelativeLayout root holds a single FrameLayout used as
 * the scanner frame. inflate produces the view tree and bind checks that the frame exists. bind
 * throws a NullPointerException with the frame's resource name when it does not.
 */
package com.soldavia.qrcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldavia.qrcodescanner.R;

public final class LayoutQrCodeScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout qrCodeFlScanner;

  private LayoutQrCodeScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout qrCodeFlScanner) {
    this.rootView = rootView;
    this.qrCodeFlScanner = qrCodeFlScanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_qr_code_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQrCodeScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single required child, the only id that can reach the error path is
    // qr_code_fl_scanner.
    missingId: {
      id = R.id.qr_code_fl_scanner;
      FrameLayout qrCodeFlScanner = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeFlScanner == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new LayoutQrCodeScannerBinding((RelativeLayout) rootView, qrCodeFlScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
