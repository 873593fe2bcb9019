/*
 * Exposes the views of the main scanner screen: a camera preview surface, a finder overlay, flash
 * light controls, a zoom seek bar, floating action buttons for history, settings and loading, menu
 * and reload buttons, and a native ad template, all under a RelativeLayout root. Callers get an
 * instance from inflate or bind. bind checks thirteen child ids in declaration order and either
 * builds the binding with every reference non-null or throws a NullPointerException for the first
 * id it cannot resolve. The fields are final, so the references stay fixed for the life of the
 * binding.
 */
package com.soldavia.qrcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldavia.qrcodescanner.R;
import com.soldavia.qrcodescanner.nativetemplates.TemplateView;
import com.soldavia.qrcodescanner.view.QrCodeFinderView;
import com.xw.repo.BubbleSeekBar;

public final class MainActivityScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TemplateView adNativeSmall;

  @NonNull
  public final FloatingActionButton fabLoad;

  @NonNull
  public final Button menubtn;

  @NonNull
  public final FloatingActionButton openHistory;

  @NonNull
  public final FloatingActionButton openSetting;

  @NonNull
  public final RelativeLayout qrCodeHeaderBar;

  @NonNull
  public final ImageView qrCodeIvFlashLight;

  @NonNull
  public final LinearLayout qrCodeLlFlashLight;

  @NonNull
  public final SurfaceView qrCodePreviewView;

  /**
   * Kept as a plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View qrCodeViewBackground;

  @NonNull
  public final QrCodeFinderView qrCodeViewFinder;

  @NonNull
  public final Button reload;

  @NonNull
  public final BubbleSeekBar zoomseekBar;

  private MainActivityScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull TemplateView adNativeSmall, @NonNull FloatingActionButton fabLoad,
      @NonNull Button menubtn, @NonNull FloatingActionButton openHistory,
      @NonNull FloatingActionButton openSetting, @NonNull RelativeLayout qrCodeHeaderBar,
      @NonNull ImageView qrCodeIvFlashLight, @NonNull LinearLayout qrCodeLlFlashLight,
      @NonNull SurfaceView qrCodePreviewView, @NonNull View qrCodeViewBackground,
      @NonNull QrCodeFinderView qrCodeViewFinder, @NonNull Button reload,
      @NonNull BubbleSeekBar zoomseekBar) {
    this.rootView = rootView;
    this.adNativeSmall = adNativeSmall;
    this.fabLoad = fabLoad;
    this.menubtn = menubtn;
    this.openHistory = openHistory;
    this.openSetting = openSetting;
    this.qrCodeHeaderBar = qrCodeHeaderBar;
    this.qrCodeIvFlashLight = qrCodeIvFlashLight;
    this.qrCodeLlFlashLight = qrCodeLlFlashLight;
    this.qrCodePreviewView = qrCodePreviewView;
    this.qrCodeViewBackground = qrCodeViewBackground;
    this.qrCodeViewFinder = qrCodeViewFinder;
    this.reload = reload;
    this.zoomseekBar = zoomseekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the inflated root and not the
    // parent; attaching, when requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so after any break it still names the view that
    // failed; for example, if the first twelve lookups succeed and zoomseekBar is absent, id
    // equals R.id.zoomseekBar when control leaves the block.
    missingId: {
      id = R.id.ad_native_small;
      TemplateView adNativeSmall = ViewBindings.findChildViewById(rootView, id);
      if (adNativeSmall == null) {
        break missingId;
      }

      id = R.id.fab_load;
      FloatingActionButton fabLoad = ViewBindings.findChildViewById(rootView, id);
      if (fabLoad == null) {
        break missingId;
      }

      id = R.id.menubtn;
      Button menubtn = ViewBindings.findChildViewById(rootView, id);
      if (menubtn == null) {
        break missingId;
      }

      id = R.id.open_history;
      FloatingActionButton openHistory = ViewBindings.findChildViewById(rootView, id);
      if (openHistory == null) {
        break missingId;
      }

      id = R.id.open_setting;
      FloatingActionButton openSetting = ViewBindings.findChildViewById(rootView, id);
      if (openSetting == null) {
        break missingId;
      }

      id = R.id.qr_code_header_bar;
      RelativeLayout qrCodeHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeHeaderBar == null) {
        break missingId;
      }

      id = R.id.qr_code_iv_flash_light;
      ImageView qrCodeIvFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIvFlashLight == null) {
        break missingId;
      }

      id = R.id.qr_code_ll_flash_light;
      LinearLayout qrCodeLlFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLlFlashLight == null) {
        break missingId;
      }

      id = R.id.qr_code_preview_view;
      SurfaceView qrCodePreviewView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodePreviewView == null) {
        break missingId;
      }

      id = R.id.qr_code_view_background;
      // The lookup asks only for View here, so any view type with this id passes the check.
      View qrCodeViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeViewBackground == null) {
        break missingId;
      }

      id = R.id.qr_code_view_finder;
      // The result is assigned to QrCodeFinderView, so a view with this id of another type causes
      // a ClassCastException rather than the missing-view error.
      QrCodeFinderView qrCodeViewFinder = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeViewFinder == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.zoomseekBar;
      BubbleSeekBar zoomseekBar = ViewBindings.findChildViewById(rootView, id);
      if (zoomseekBar == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; every child reference passed in has already been
      // checked for null above.
      return new MainActivityScannerBinding((RelativeLayout) rootView, adNativeSmall, fabLoad,
          menubtn, openHistory, openSetting, qrCodeHeaderBar, qrCodeIvFlashLight,
          qrCodeLlFlashLight, qrCodePreviewView, qrCodeViewBackground, qrCodeViewFinder, reload,
          zoomseekBar);
    }
    // Reached only through a break; getResourceName converts the failing integer id to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
