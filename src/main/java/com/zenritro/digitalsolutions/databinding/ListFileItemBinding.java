/*
 * Binds the list_file_item layout to typed fields for an ImageView, a MaterialCardView and a
 * TextView under a root LinearLayout. The inflate overloads build the row and pass it to bind,
 * which finds the three children in order. The private constructor runs only after all three are
 * found. If a child is missing, the method stops at that child and throws a NullPointerException
 * naming it.
 */
package com.zenritro.digitalsolutions.databinding;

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

import com.google.android.material.card.MaterialCardView;
import com.zenritro.digitalsolutions.R;

public final class ListFileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView removeFileBtn;

  @NonNull
  public final MaterialCardView subCategoryBtn;

  @NonNull
  public final TextView textView;

  private ListFileItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView removeFileBtn,
      @NonNull MaterialCardView subCategoryBtn, @NonNull TextView textView) {
    this.rootView = rootView;
    this.removeFileBtn = removeFileBtn;
    this.subCategoryBtn = subCategoryBtn;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; attaching happens only through addView,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFileItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order removeFileBtn, subCategoryBtn, textView. If removeFileBtn and
    // subCategoryBtn are found but textView is not, id ends as R.id.textView and that name appears
    // in the exception.
    missingId: {
      id = R.id.removeFileBtn;
      ImageView removeFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeFileBtn == null) {
        break missingId;
      }

      id = R.id.subCategoryBtn;
      MaterialCardView subCategoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryBtn == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Only reached with all three children non-null; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ListFileItemBinding((LinearLayout) rootView, removeFileBtn, subCategoryBtn,
          textView);
    }
    // getResourceName converts the id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
