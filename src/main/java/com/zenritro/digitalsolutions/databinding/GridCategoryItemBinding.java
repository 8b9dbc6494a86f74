/*
 * Binds the grid_category_item layout, whose top-level LinearLayout doubles as the clickable
 * category area, to typed fields for two TextViews and an ImageView. inflate creates the view tree
 * and passes it to bind, which searches for each child by id and builds the object only if all
 * three exist. A missing child ends in a NullPointerException naming its id.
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

public final class GridCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout categoryLayoutBtn;

  @NonNull
  public final TextView detailsTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private GridCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryLayoutBtn, @NonNull TextView detailsTextView,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.categoryLayoutBtn = categoryLayoutBtn;
    this.detailsTextView = detailsTextView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; the manual addView is what attaches the
    // item, not the inflater.
    View root = inflater.inflate(R.layout.grid_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridCategoryItemBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the category button.
    LinearLayout categoryLayoutBtn = (LinearLayout) rootView;

    int id;
    // The root cast above runs before this block, so a root that is not a LinearLayout fails with
    // ClassCastException before any child is searched.
    missingId: {
      // If detailsTextView is missing, id stays on its id and imageView and textView are never
      // looked up.
      id = R.id.detailsTextView;
      TextView detailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView and categoryLayoutBtn refer to the same object, so changes made through either
      // field, such as a click listener, apply to the whole item.
      return new GridCategoryItemBinding((LinearLayout) rootView, categoryLayoutBtn, detailsTextView,
          imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
