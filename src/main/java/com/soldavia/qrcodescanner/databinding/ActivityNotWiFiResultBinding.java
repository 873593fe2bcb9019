/*
 * Binds the activity_not_wi_fi_result layout, collecting its RelativeLayout root and nine children
 * found by ID into one holder. inflate creates the tree from the resource and hands its root to
 * bind, and bind can also wrap a tree built elsewhere. The children are checked in a fixed order.
 * The first missing one aborts with an exception naming its ID, so every field of a returned
 * instance is set. The root is not exposed as a public field; getRoot is the only way to reach it.
 */
package com.soldavia.qrcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldavia.qrcodescanner.R;

public final class ActivityNotWiFiResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView contentcard;

  @NonNull
  public final Button copybutton;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView notwifi;

  @NonNull
  public final EditText qrcodetext;

  @NonNull
  public final FrameLayout qrframenotwifi;

  @NonNull
  public final ImageView qrimageNotwifi;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView titlecard;

  /**
   * Private, so instances come only from bind, with every view already checked.
   */
  private ActivityNotWiFiResultBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView contentcard, @NonNull Button copybutton, @NonNull TextView desc,
      @NonNull TextView notwifi, @NonNull EditText qrcodetext,
      @NonNull FrameLayout qrframenotwifi, @NonNull ImageView qrimageNotwifi,
      @NonNull TextView title, @NonNull CardView titlecard) {
    this.rootView = rootView;
    this.contentcard = contentcard;
    this.copybutton = copybutton;
    this.desc = desc;
    this.notwifi = notwifi;
    this.qrcodetext = qrcodetext;
    this.qrframenotwifi = qrframenotwifi;
    this.qrimageNotwifi = qrimageNotwifi;
    this.title = title;
    this.titlecard = titlecard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotWiFiResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller must add getRoot to a window or parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotWiFiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides the root's layout parameters; attaching happens below. A null parent
    // with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_not_wi_fi_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even after attaching, so a missing child still throws after the root has been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNotWiFiResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Any break keeps id at the lookup that came back null, for the message below.
    missingId: {
      id = R.id.contentcard;
      CardView contentcard = ViewBindings.findChildViewById(rootView, id);
      if (contentcard == null) {
        break missingId;
      }

      id = R.id.copybutton;
      Button copybutton = ViewBindings.findChildViewById(rootView, id);
      if (copybutton == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.notwifi;
      TextView notwifi = ViewBindings.findChildViewById(rootView, id);
      if (notwifi == null) {
        break missingId;
      }

      id = R.id.qrcodetext;
      EditText qrcodetext = ViewBindings.findChildViewById(rootView, id);
      if (qrcodetext == null) {
        break missingId;
      }

      id = R.id.qrframenotwifi;
      FrameLayout qrframenotwifi = ViewBindings.findChildViewById(rootView, id);
      if (qrframenotwifi == null) {
        break missingId;
      }

      id = R.id.qrimage_notwifi;
      ImageView qrimageNotwifi = ViewBindings.findChildViewById(rootView, id);
      if (qrimageNotwifi == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titlecard;
      CardView titlecard = ViewBindings.findChildViewById(rootView, id);
      if (titlecard == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups. A root that is not a RelativeLayout
      // passes every lookup and then throws ClassCastException.
      return new ActivityNotWiFiResultBinding((RelativeLayout) rootView, contentcard, copybutton,
          desc, notwifi, qrcodetext, qrframenotwifi, qrimageNotwifi, title, titlecard);
    }
    // A layout lacking copybutton, for example, gives a message ending in ':id/copybutton' after
    // the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first absent view, so only that one ID is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
