/*
 * Binds one row layout of a list to a LinearLayout root with a date, a details text, an icon and a
 * wifiname text. The inflate overloads inflate the item_user_list layout and pass the root to
 * bind. bind resolves the four children in order and returns a binding only if all of them exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.soldavia.qrcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldavia.qrcodescanner.R;

public final class ItemUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView details;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView wifiname;

  private ItemUserListBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView details, @NonNull ImageView icon, @NonNull TextView wifiname) {
    this.rootView = rootView;
    this.date = date;
    this.details = details;
    this.icon = icon;
    this.wifiname = wifiname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, row-level layout parameters from the container are not applied; list rows
    // usually go through the three-argument form with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_list, parent, false);
    // Attaching is done here instead of inside LayoutInflater.inflate, so the returned value is
    // always the row root and never the parent; a null parent with true here fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A labeled block replaces nested ifs: each failed lookup breaks out with id still set to the
    // view that failed, and falling off the block is only possible through a break.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.wifiname;
      TextView wifiname = ViewBindings.findChildViewById(rootView, id);
      if (wifiname == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException for any other root
      // type.
      return new ItemUserListBinding((LinearLayout) rootView, date, details, icon, wifiname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
