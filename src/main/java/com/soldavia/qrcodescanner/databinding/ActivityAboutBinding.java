/*
 * Binds the activity_about layout into one holder of typed views. inflate loads the layout
 * resource and passes its new root to bind, and bind can also wrap a tree that already exists.
 * bind looks up nine children by ID in a fixed order and throws at the first one that is absent,
 * naming its ID. Otherwise it calls the private constructor, so every field of a returned instance
 * is non-null. The RelativeLayout root is exposed twice, through getRoot and as the mainlayout
 * field.
 */
package com.soldavia.qrcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldavia.qrcodescanner.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot; it holds the same object as
   * mainlayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView abouttxt;

  @NonNull
  public final RelativeLayout layoutScreenshot;

  /**
   * bind does not look this up by ID; it casts the root into it, so it always refers to the same
   * view as rootView.
   */
  @NonNull
  public final RelativeLayout mainlayout;

  @NonNull
  public final FloatingActionButton ratefab;

  @NonNull
  public final Button resetads;

  @NonNull
  public final ScrollView scrollv;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView titlecard;

  @NonNull
  public final CardView titlecard2;

  @NonNull
  public final TextView version;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull TextView abouttxt,
      @NonNull RelativeLayout layoutScreenshot, @NonNull RelativeLayout mainlayout,
      @NonNull FloatingActionButton ratefab, @NonNull Button resetads, @NonNull ScrollView scrollv,
      @NonNull TextView title, @NonNull CardView titlecard, @NonNull CardView titlecard2,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.abouttxt = abouttxt;
    this.layoutScreenshot = layoutScreenshot;
    this.mainlayout = mainlayout;
    this.ratefab = ratefab;
    this.resetads = resetads;
    this.scrollv = scrollv;
    this.title = title;
    this.titlecard = titlecard;
    this.titlecard2 = titlecard2;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached, and the caller must place getRoot on
    // screen itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout parameters for it, but
    // attaching is left to the check below. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always runs on the fresh tree, so a layout missing a required view fails here even
    // after the root was added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // A failed lookup breaks out of the labelled block with id still holding the ID that was not
    // found, so the message names exactly that view.
    missingId: {
      id = R.id.abouttxt;
      TextView abouttxt = ViewBindings.findChildViewById(rootView, id);
      if (abouttxt == null) {
        break missingId;
      }

      id = R.id.layout_screenshot;
      RelativeLayout layoutScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (layoutScreenshot == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup. A root that is not a RelativeLayout
      // throws ClassCastException here, after the first two lookups have passed, instead of the
      // missing-view error.
      RelativeLayout mainlayout = (RelativeLayout) rootView;

      id = R.id.ratefab;
      FloatingActionButton ratefab = ViewBindings.findChildViewById(rootView, id);
      if (ratefab == null) {
        break missingId;
      }

      id = R.id.resetads;
      Button resetads = ViewBindings.findChildViewById(rootView, id);
      if (resetads == null) {
        break missingId;
      }

      id = R.id.scrollv;
      ScrollView scrollv = ViewBindings.findChildViewById(rootView, id);
      if (scrollv == null) {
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

      id = R.id.titlecard2;
      CardView titlecard2 = ViewBindings.findChildViewById(rootView, id);
      if (titlecard2 == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeed; the root is cast again for rootView,
      // so rootView and mainlayout end up as one object.
      return new ActivityAboutBinding((RelativeLayout) rootView, abouttxt, layoutScreenshot,
          mainlayout, ratefab, resetads, scrollv, title, titlecard, titlecard2, version);
    }
    // getResourceName turns the numeric ID into its full resource name. For a layout with no
    // version view, the message ends in ':id/version' after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first absent view, so only that one ID is reported even if several are
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
