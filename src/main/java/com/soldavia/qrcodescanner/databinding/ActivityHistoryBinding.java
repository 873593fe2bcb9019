/*
 * Gives typed access to the views of the history screen's layout. The inflate methods build that
 * layout and hand its top view to bind, which looks up each required child by ID and keeps them in
 * final fields. The first child it cannot find ends the lookup, and bind throws instead of
 * returning a binding with a gap. The layout's top view is kept twice: once as the getRoot value
 * and once as mainlayoutHistory.
 */
package com.soldavia.qrcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldavia.qrcodescanner.R;

public final class ActivityHistoryBinding implements ViewBinding {
    /**
     * Holds the same object as mainlayoutHistory, because bind passes the cast root for both
     * arguments.
     */
    private final RelativeLayout rootView;
    @NonNull
    public final FrameLayout adViewContainerHistory;
    @NonNull
    public final Button clearList;
    @NonNull
    public final RelativeLayout mainlayoutHistory;
    @NonNull
    public final CardView passcard;
    @NonNull
    public final TextView passwordbig;
    @NonNull
    public final FloatingActionButton ratefabHistory;
    @NonNull
    public final FloatingActionButton scannerHistory;
    @NonNull
    public final ListView wifiHistory;
    /**
     * Private, so bind is the only way to get an instance, and every field it fills has already
     * passed its null check.
     */
    private ActivityHistoryBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adViewContainerHistory, @NonNull Button clearList, @NonNull RelativeLayout mainlayoutHistory, @NonNull CardView passcard, @NonNull TextView passwordbig, @NonNull FloatingActionButton ratefabHistory, @NonNull FloatingActionButton scannerHistory, @NonNull ListView wifiHistory) {
        this.rootView = rootView;
        this.adViewContainerHistory = adViewContainerHistory;
        this.clearList = clearList;
        this.mainlayoutHistory = mainlayoutHistory;
        this.passcard = passcard;
        this.passwordbig = passwordbig;
        this.ratefabHistory = ratefabHistory;
        this.scannerHistory = scannerHistory;
        this.wifiHistory = wifiHistory;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must add getRoot to a view tree
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the layout's top view gets layout params suited to it.
        // Attaching is done separately because inflating with attach true would return the parent,
        // and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.activity_history, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            // The lookups run in this order, so if several views are missing, only the first one
            // in this sequence is reported.
            id = R.id.ad_view_container_history;
            FrameLayout adViewContainerHistory = ViewBindings.findChildViewById(rootView, id);
            if (adViewContainerHistory == null) {
                break missingId;
            }

            id = R.id.clear_list;
            Button clearList = ViewBindings.findChildViewById(rootView, id);
            if (clearList == null) {
                break missingId;
            }

            // The root is cast without an ID check, so a top view that is not a RelativeLayout
            // throws ClassCastException here, after the first two lookups have passed.
            RelativeLayout mainlayoutHistory = (RelativeLayout) rootView;

            id = R.id.passcard;
            CardView passcard = ViewBindings.findChildViewById(rootView, id);
            if (passcard == null) {
                break missingId;
            }

            id = R.id.passwordbig;
            TextView passwordbig = ViewBindings.findChildViewById(rootView, id);
            if (passwordbig == null) {
                break missingId;
            }

            id = R.id.ratefab_history;
            FloatingActionButton ratefabHistory = ViewBindings.findChildViewById(rootView, id);
            if (ratefabHistory == null) {
                break missingId;
            }

            id = R.id.scanner_history;
            FloatingActionButton scannerHistory = ViewBindings.findChildViewById(rootView, id);
            if (scannerHistory == null) {
                break missingId;
            }

            id = R.id.wifi_history;
            ListView wifiHistory = ViewBindings.findChildViewById(rootView, id);
            if (wifiHistory == null) {
                break missingId;
            }

            return new ActivityHistoryBinding(mainlayoutHistory, adViewContainerHistory,
                    clearList, mainlayoutHistory, passcard, passwordbig, ratefabHistory,
                    scannerHistory, wifiHistory);
        }
        // id still holds the ID from the failed lookup. For example, if clear_list is missing, the
        // message ends with that ID's full resource name, such as
        // com.soldavia.qrcodescanner:id/clear_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
