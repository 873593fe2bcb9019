/*
 * Binds the activity_generate_qrcode layout into one holder of fourteen typed child views plus its
 * RelativeLayout root. inflate loads the resource and hands the new root to bind, and bind can
 * also be called directly on a tree that is already inflated. bind looks the children up one at a
 * time and stops at the first missing ID with an exception naming it. Only after all lookups pass
 * does it call the private constructor, so every public field of a returned instance is non-null.
 * The root doubles as the fullscreenContent field, so getRoot and fullscreenContent return the
 * same view.
 */
package com.soldavia.qrcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldavia.qrcodescanner.R;

public final class ActivityGenerateQrcodeBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root through getRoot, which narrows the ViewBinding return
   * type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainerGen;

  @NonNull
  public final CardView contentcard2;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  /**
   * bind fills this from the root by cast, not by ID lookup, so it is never a separate child view.
   */
  @NonNull
  public final RelativeLayout fullscreenContent;

  @NonNull
  public final LinearLayout fullscreenContentControls;

  @NonNull
  public final Button generateButton;

  @NonNull
  public final TableRow passwordrow;

  @NonNull
  public final Button printGen;

  @NonNull
  public final FrameLayout qrframegenerateCreate;

  @NonNull
  public final ImageView qrimagegen;

  @NonNull
  public final Spinner spAlgo;

  @NonNull
  public final Spinner spHidden;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Private; the only caller is bind, once each of these views has been found.
   */
  private ActivityGenerateQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainerGen, @NonNull CardView contentcard2,
      @NonNull EditText etName, @NonNull EditText etPassword,
      @NonNull RelativeLayout fullscreenContent,
      @NonNull LinearLayout fullscreenContentControls, @NonNull Button generateButton,
      @NonNull TableRow passwordrow, @NonNull Button printGen,
      @NonNull FrameLayout qrframegenerateCreate, @NonNull ImageView qrimagegen,
      @NonNull Spinner spAlgo, @NonNull Spinner spHidden, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.adViewContainerGen = adViewContainerGen;
    this.contentcard2 = contentcard2;
    this.etName = etName;
    this.etPassword = etPassword;
    this.fullscreenContent = fullscreenContent;
    this.fullscreenContentControls = fullscreenContentControls;
    this.generateButton = generateButton;
    this.passwordrow = passwordrow;
    this.printGen = printGen;
    this.qrframegenerateCreate = qrframegenerateCreate;
    this.qrimagegen = qrimagegen;
    this.spAlgo = spAlgo;
    this.spHidden = spHidden;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating a detached tree. This overload never touches a parent, so the caller
    // must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while the inflater's attach flag is false lets it fit the root's layout
    // parameters to that parent without adding it. The add happens separately, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_generate_qrcode, parent, false);
    if (attachToParent) {
      // When attachToParent is true but parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateQrcodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The labelled block is a jump target: any break lands after it with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.ad_view_container_gen;
      FrameLayout adViewContainerGen = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainerGen == null) {
        break missingId;
      }

      id = R.id.contentcard2;
      CardView contentcard2 = ViewBindings.findChildViewById(rootView, id);
      if (contentcard2 == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after four
      // successful lookups, rather than with the missing-view message.
      RelativeLayout fullscreenContent = (RelativeLayout) rootView;

      id = R.id.fullscreen_content_controls;
      LinearLayout fullscreenContentControls = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContentControls == null) {
        break missingId;
      }

      id = R.id.generate_button;
      Button generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.passwordrow;
      TableRow passwordrow = ViewBindings.findChildViewById(rootView, id);
      if (passwordrow == null) {
        break missingId;
      }

      id = R.id.print_gen;
      Button printGen = ViewBindings.findChildViewById(rootView, id);
      if (printGen == null) {
        break missingId;
      }

      id = R.id.qrframegenerate_create;
      FrameLayout qrframegenerateCreate = ViewBindings.findChildViewById(rootView, id);
      if (qrframegenerateCreate == null) {
        break missingId;
      }

      id = R.id.qrimagegen;
      ImageView qrimagegen = ViewBindings.findChildViewById(rootView, id);
      if (qrimagegen == null) {
        break missingId;
      }

      id = R.id.sp_algo;
      Spinner spAlgo = ViewBindings.findChildViewById(rootView, id);
      if (spAlgo == null) {
        break missingId;
      }

      id = R.id.sp_hidden;
      Spinner spHidden = ViewBindings.findChildViewById(rootView, id);
      if (spHidden == null) {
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

      // This is reached only after all fourteen lookups succeed. The same root object is passed
      // both as rootView and as fullscreenContent.
      return new ActivityGenerateQrcodeBinding((RelativeLayout) rootView, adViewContainerGen,
          contentcard2, etName, etPassword, fullscreenContent, fullscreenContentControls,
          generateButton, passwordrow, printGen, qrframegenerateCreate, qrimagegen, spAlgo,
          spHidden, title, titleLayout);
    }
    // Converts the failing numeric ID into its resource name. For example, a layout without
    // sp_hidden produces a message ending in ':id/sp_hidden' after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is reported; the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
