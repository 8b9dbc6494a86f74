/*
 * Wraps the tree inflated from R.layout.dlg_customer_files with typed references to its root
 * LinearLayout and four descendant views. inflate builds the tree and passes it to bind. bind
 * returns a new instance only when every required id is found, and it throws a
 * NullPointerException naming the first missing id otherwise.
 */
package com.zenritro.digitalsolutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenritro.digitalsolutions.R;

public final class DlgCustomerFilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView backBtn;

  @NonNull
  public final TextView descriptionTxtView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView titleTxtView;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private DlgCustomerFilesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView backBtn, @NonNull TextView descriptionTxtView,
      @NonNull ListView listView, @NonNull TextView titleTxtView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.descriptionTxtView = descriptionTxtView;
    this.listView = listView;
    this.titleTxtView = titleTxtView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgCustomerFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgCustomerFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is handed to bind; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dlg_customer_files, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgCustomerFilesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // R.id.backBtn is shared with ActivitySubCategoriesBinding and DlgFilesShowBinding. Each
      // lookup searches only the rootView given here, so the layouts stay independent.
      id = R.id.backBtn;
      MaterialCardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.descriptionTxtView;
      TextView descriptionTxtView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTxtView == null) {
        break missingId;
      }

      // If backBtn and descriptionTxtView exist but listView does not, id is R.id.listView at the
      // break and titleTxtView is never looked up.
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.titleTxtView;
      TextView titleTxtView = ViewBindings.findChildViewById(rootView, id);
      if (titleTxtView == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new DlgCustomerFilesBinding((LinearLayout) rootView, backBtn, descriptionTxtView,
          listView, titleTxtView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
