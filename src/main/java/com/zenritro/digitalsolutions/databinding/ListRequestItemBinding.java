/*
 * Binds the list_request_item layout to typed fields: five TextViews and an ImageView under a root
 * LinearLayout. The inflate overloads build the row and pass it to bind, which finds every child
 * by id in field order. The private constructor runs only after all six are found, so every field
 * of the result is non-null. If a child is absent, binding stops at it and throws a
 * NullPointerException with its resource name.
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

import com.zenritro.digitalsolutions.R;

public final class ListRequestItemBinding implements ViewBinding {
  /**
   * The private root is returned by getRoot typed as LinearLayout instead of the View that
   * ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final TextView dateTxtView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView requestIdTxtView;

  @NonNull
  public final TextView statusTxtView;

  @NonNull
  public final TextView subCategoryTxtView;

  private ListRequestItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryTextView, @NonNull TextView dateTxtView,
      @NonNull ImageView imageView, @NonNull TextView requestIdTxtView,
      @NonNull TextView statusTxtView, @NonNull TextView subCategoryTxtView) {
    this.rootView = rootView;
    this.categoryTextView = categoryTextView;
    this.dateTxtView = dateTxtView;
    this.imageView = imageView;
    this.requestIdTxtView = requestIdTxtView;
    this.statusTxtView = statusTxtView;
    this.subCategoryTxtView = subCategoryTxtView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment happens through the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRequestItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and carries the current id to the
    // exception. If categoryTextView and dateTxtView are found but imageView is not, id is
    // R.id.imageView and the last three lookups are skipped.
    missingId: {
      id = R.id.categoryTextView;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.dateTxtView;
      TextView dateTxtView = ViewBindings.findChildViewById(rootView, id);
      if (dateTxtView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.requestIdTxtView;
      TextView requestIdTxtView = ViewBindings.findChildViewById(rootView, id);
      if (requestIdTxtView == null) {
        break missingId;
      }

      id = R.id.statusTxtView;
      TextView statusTxtView = ViewBindings.findChildViewById(rootView, id);
      if (statusTxtView == null) {
        break missingId;
      }

      id = R.id.subCategoryTxtView;
      TextView subCategoryTxtView = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryTxtView == null) {
        break missingId;
      }

      // Reached with all six children non-null; the row's root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ListRequestItemBinding((LinearLayout) rootView, categoryTextView, dateTxtView,
          imageView, requestIdTxtView, statusTxtView, subCategoryTxtView);
    }
    // getResourceName maps the id to its package, type and entry name, so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
