/*
 * Wraps the grid_category_shimmer_item layout's root LinearLayout, which has no child views
 * referenced in code. The inflate overloads create the view and bind only checks and casts the
 * root, so getRoot is the sole way to reach it.
 */
package com.zenritro.digitalsolutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenritro.digitalsolutions.R;

public final class GridCategoryShimmerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GridCategoryShimmerItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridCategoryShimmerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridCategoryShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_category_shimmer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridCategoryShimmerItemBinding bind(@NonNull View rootView) {
    // No child lookup takes place here, so this explicit check is what keeps a null root from
    // being stored and later returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's top element must be a LinearLayout; any other view type throws
    // ClassCastException here.
    return new GridCategoryShimmerItemBinding((LinearLayout) rootView);
  }
}
