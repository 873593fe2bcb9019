/*
 * Binds the activity_nfc_share layout, gathering its RelativeLayout root and fifteen children,
 * including a LottieAnimationView, into one holder of public final fields. inflate creates the
 * tree from the resource and forwards its root to bind, which may also be called on an existing
 * tree. bind looks the children up in a fixed order and throws at the first one that is absent,
 * naming its ID, so a returned holder never contains null views. The root appears twice: as the
 * private rootView behind getRoot and as the public fullscreenContent field.
 */
package com.soldavia.qrcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.soldavia.qrcodescanner.R;

public final class ActivityNfcShareBinding implements ViewBinding {
  /**
   * Holds the same object as fullscreenContent; it is kept private and returned through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView contentcard2;

  @NonNull
  public final Button finishButton;

  /**
   * Not found by ID: bind fills it by casting the root.
   */
  @NonNull
  public final RelativeLayout fullscreenContent;

  @NonNull
  public final LinearLayout fullscreenContentControls;

  @NonNull
  public final LottieAnimationView nfcAnimationView;

  @NonNull
  public final ImageView nfcimage;

  @NonNull
  public final FrameLayout qrframegenerate;

  @NonNull
  public final ImageView qrimagenfc;

  @NonNull
  public final CardView readycard;

  @NonNull
  public final TextView readytxt;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvAlgo;

  @NonNull
  public final TextView tvHidden;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPassword;

  /**
   * Private, so bind is the only path that constructs an instance, and only after checking every
   * argument.
   */
  private ActivityNfcShareBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView contentcard2, @NonNull Button finishButton,
      @NonNull RelativeLayout fullscreenContent,
      @NonNull LinearLayout fullscreenContentControls,
      @NonNull LottieAnimationView nfcAnimationView, @NonNull ImageView nfcimage,
      @NonNull FrameLayout qrframegenerate, @NonNull ImageView qrimagenfc,
      @NonNull CardView readycard, @NonNull TextView readytxt, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvAlgo, @NonNull TextView tvHidden,
      @NonNull TextView tvName, @NonNull TextView tvPassword) {
    this.rootView = rootView;
    this.contentcard2 = contentcard2;
    this.finishButton = finishButton;
    this.fullscreenContent = fullscreenContent;
    this.fullscreenContentControls = fullscreenContentControls;
    this.nfcAnimationView = nfcAnimationView;
    this.nfcimage = nfcimage;
    this.qrframegenerate = qrframegenerate;
    this.qrimagenfc = qrimagenfc;
    this.readycard = readycard;
    this.readytxt = readytxt;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvAlgo = tvAlgo;
    this.tvHidden = tvHidden;
    this.tvName = tvName;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent given, the caller must place getRoot on screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied separately rather than passed to the inflater, so the returned
    // view is always the layout's own root and can be bound. If the flag is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_nfc_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh root means a layout missing a required view throws here, even after the
    // root was already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNfcShareBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Every break out of this block carries the failed ID in id to the error path.
    missingId: {
      id = R.id.contentcard2;
      CardView contentcard2 = ViewBindings.findChildViewById(rootView, id);
      if (contentcard2 == null) {
        break missingId;
      }

      id = R.id.finish_button;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      // The root is cast after only two lookups, so a root of another type throws
      // ClassCastException here instead of the missing-view error.
      RelativeLayout fullscreenContent = (RelativeLayout) rootView;

      id = R.id.fullscreen_content_controls;
      LinearLayout fullscreenContentControls = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContentControls == null) {
        break missingId;
      }

      id = R.id.nfcAnimationView;
      // findChildViewById returns whatever type the assignment asks for. If a view of another
      // class had this ID, the implicit cast would throw ClassCastException on this line rather
      // than yield null.
      LottieAnimationView nfcAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (nfcAnimationView == null) {
        break missingId;
      }

      id = R.id.nfcimage;
      ImageView nfcimage = ViewBindings.findChildViewById(rootView, id);
      if (nfcimage == null) {
        break missingId;
      }

      id = R.id.qrframegenerate;
      FrameLayout qrframegenerate = ViewBindings.findChildViewById(rootView, id);
      if (qrframegenerate == null) {
        break missingId;
      }

      id = R.id.qrimagenfc;
      ImageView qrimagenfc = ViewBindings.findChildViewById(rootView, id);
      if (qrimagenfc == null) {
        break missingId;
      }

      id = R.id.readycard;
      CardView readycard = ViewBindings.findChildViewById(rootView, id);
      if (readycard == null) {
        break missingId;
      }

      id = R.id.readytxt;
      TextView readytxt = ViewBindings.findChildViewById(rootView, id);
      if (readytxt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_algo;
      TextView tvAlgo = ViewBindings.findChildViewById(rootView, id);
      if (tvAlgo == null) {
        break missingId;
      }

      id = R.id.tv_hidden;
      TextView tvHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvHidden == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      // Runs only when all fifteen lookups found a view; the root is passed as both rootView and
      // fullscreenContent.
      return new ActivityNfcShareBinding((RelativeLayout) rootView, contentcard2, finishButton,
          fullscreenContent, fullscreenContentControls, nfcAnimationView, nfcimage, qrframegenerate,
          qrimagenfc, readycard, readytxt, title, titleLayout, tvAlgo, tvHidden, tvName,
          tvPassword);
    }
    // The ID becomes a readable resource name. A layout without tv_password, for example, gives a
    // message ending in ':id/tv_password' after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named, since the remaining lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
