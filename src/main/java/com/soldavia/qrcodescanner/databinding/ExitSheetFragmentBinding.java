/*
 * Wraps the inflated exit sheet layout, whose root must be a LinearLayoutCompat, and gives typed
 * references to its ad template and exit button. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so an instance exists only when both views are present.
 */
package com.soldavia.qrcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldavia.qrcodescanner.R;
import com.soldavia.qrcodescanner.nativetemplates.TemplateView;

public final class ExitSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TemplateView adTemplate;

  @NonNull
  public final AppCompatButton btExit;

  private ExitSheetFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TemplateView adTemplate, @NonNull AppCompatButton btExit) {
    this.rootView = rootView;
    this.adTemplate = adTemplate;
    this.btExit = btExit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, with parent used only for layout parameters, and
    // added by hand afterwards; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.exit_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitSheetFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it still holds the failing id; if ad_template
    // is found but bt_exit is not, id equals R.id.bt_exit here.
    missingId: {
      id = R.id.ad_template;
      TemplateView adTemplate = ViewBindings.findChildViewById(rootView, id);
      if (adTemplate == null) {
        break missingId;
      }

      id = R.id.bt_exit;
      AppCompatButton btExit = ViewBindings.findChildViewById(rootView, id);
      if (btExit == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new ExitSheetFragmentBinding((LinearLayoutCompat) rootView, adTemplate, btExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
