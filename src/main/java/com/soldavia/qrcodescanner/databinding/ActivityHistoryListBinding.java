/*
 * Binds the activity_history_list layout together with five children found by ID. Its
 * RelativeLayout root is exposed both by getRoot and as mainlayoutHistory. inflate builds the tree
 * and passes its root to bind. bind checks each child in order and throws naming the first missing
 * ID; otherwise it returns a holder whose fields are all non-null.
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

import com.soldavia.qrcodescanner.R;

public final class ActivityHistoryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainerHistory;

  @NonNull
  public final Button clearList;

  @NonNull
  public final TextView historyTitle;

  /**
   * Set from the root by cast, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainlayoutHistory;

  @NonNull
  public final CardView passcard;

  @NonNull
  public final ListView wifiHistory;

  private ActivityHistoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainerHistory, @NonNull Button clearList,
      @NonNull TextView historyTitle, @NonNull RelativeLayout mainlayoutHistory,
      @NonNull CardView passcard, @NonNull ListView wifiHistory) {
    this.rootView = rootView;
    this.adViewContainerHistory = adViewContainerHistory;
    this.clearList = clearList;
    this.historyTitle = historyTitle;
    this.mainlayoutHistory = mainlayoutHistory;
    this.passcard = passcard;
    this.wifiHistory = wifiHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree; the caller must add getRoot to its own window or parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only shapes the root's layout parameters. Adding the root is left to the
    // check below, and a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Breaking out leaves id at the lookup that returned null, which is what the error below
    // reports.
    missingId: {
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

      id = R.id.history_title;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the first three
      // lookups.
      RelativeLayout mainlayoutHistory = (RelativeLayout) rootView;

      id = R.id.passcard;
      CardView passcard = ViewBindings.findChildViewById(rootView, id);
      if (passcard == null) {
        break missingId;
      }

      id = R.id.wifi_history;
      ListView wifiHistory = ViewBindings.findChildViewById(rootView, id);
      if (wifiHistory == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root is passed as both rootView and
      // mainlayoutHistory.
      return new ActivityHistoryListBinding((RelativeLayout) rootView, adViewContainerHistory,
          clearList, historyTitle, mainlayoutHistory, passcard, wifiHistory);
    }
    // For a layout lacking wifi_history, the message ends with ':id/wifi_history' after the
    // package name. Only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
