/*
 * Gives typed access to the views of the QR scanning screen, including the camera preview surface,
 * finder overlay, flash controls, zoom seek bar, action buttons and native ad template. Either
 * inflate method builds the layout and passes its top view to bind. bind finds each of the twelve
 * required children by ID and stops at the first one that is missing, turning that ID into an
 * exception message. The top view itself is kept only as the getRoot value.
 */
package com.soldavia.qrcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityQrCodeBinding implements ViewBinding {
    /**
     * Comes from casting the bound view in bind, so the layout's top element has to be a
     * RelativeLayout.
     */
    private final RelativeLayout rootView;
    @NonNull
    public final TemplateView adNativeSmall;
    @NonNull
    public final FloatingActionButton fabLoad;
    @NonNull
    public final FloatingActionButton menu;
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
    @NonNull
    public final View qrCodeViewBackground;
    @NonNull
    public final QrCodeFinderView qrCodeViewFinder;
    @NonNull
    public final BubbleSeekBar zoomseekBar;
    /**
     * Private, so every instance comes from bind, where each argument has already been checked as
     * non-null.
     */
    private ActivityQrCodeBinding(@NonNull RelativeLayout rootView, @NonNull TemplateView adNativeSmall, @NonNull FloatingActionButton fabLoad, @NonNull FloatingActionButton menu, @NonNull FloatingActionButton openHistory, @NonNull FloatingActionButton openSetting, @NonNull RelativeLayout qrCodeHeaderBar, @NonNull ImageView qrCodeIvFlashLight, @NonNull LinearLayout qrCodeLlFlashLight, @NonNull SurfaceView qrCodePreviewView, @NonNull View qrCodeViewBackground, @NonNull QrCodeFinderView qrCodeViewFinder, @NonNull BubbleSeekBar zoomseekBar) {
        this.rootView = rootView;
        this.adNativeSmall = adNativeSmall;
        this.fabLoad = fabLoad;
        this.menu = menu;
        this.openHistory = openHistory;
        this.openSetting = openSetting;
        this.qrCodeHeaderBar = qrCodeHeaderBar;
        this.qrCodeIvFlashLight = qrCodeIvFlashLight;
        this.qrCodeLlFlashLight = qrCodeLlFlashLight;
        this.qrCodePreviewView = qrCodePreviewView;
        this.qrCodeViewBackground = qrCodeViewBackground;
        this.qrCodeViewFinder = qrCodeViewFinder;
        this.zoomseekBar = zoomseekBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result, so the caller must add getRoot
        // to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so layout params can be derived from it. Attaching is done by
        // hand so that root is the inflated layout itself rather than the parent that inflating
        // with attach true would return.
        View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
        // When attachToParent is true, a non-null parent is needed, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQrCodeBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            // findChildViewById returns its result typed to the assignment target. A view found
            // under this ID but of another class would therefore fail with ClassCastException at
            // the assignment, not with the missing-view exception.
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

            id = R.id.menu;
            FloatingActionButton menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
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
            // Typed as plain View, so any view class under this ID is accepted.
            View qrCodeViewBackground = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeViewBackground == null) {
                break missingId;
            }

            id = R.id.qr_code_view_finder;
            QrCodeFinderView qrCodeViewFinder = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeViewFinder == null) {
                break missingId;
            }

            id = R.id.zoomseekBar;
            BubbleSeekBar zoomseekBar = ViewBindings.findChildViewById(rootView, id);
            if (zoomseekBar == null) {
                break missingId;
            }

            // The root is cast only after all twelve lookups succeed. A missing child is reported
            // before a wrong root type would be.
            return new ActivityQrCodeBinding((RelativeLayout) rootView, adNativeSmall, fabLoad,
                    menu, openHistory, openSetting, qrCodeHeaderBar, qrCodeIvFlashLight,
                    qrCodeLlFlashLight, qrCodePreviewView, qrCodeViewBackground, qrCodeViewFinder,
                    zoomseekBar);
        }
        // id holds the ID of the lookup that failed. For example, if zoomseekBar is absent, the
        // message names that ID's full resource name, in the package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception ends binding, so no partly filled binding ever reaches the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
