/*
 * Holds typed references to the views of the fragment_orders layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and passes its root to bind.
 * bind looks up each required child by id in a fixed order, then hands all of them to the private
 * constructor. A missing child stops binding with a NullPointerException that names its id. Every
 * field is final and set once, and getRoot returns the LinearLayout that the layout must have as
 * its top element.
 */
package com.zenritro.digitalsolutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.zenritro.digitalsolutions.R;

public final class FragmentOrdersBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, whose return type is narrowed from
   * View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip cancelledChipBtn;

  @NonNull
  public final Chip completedChipBtn;

  @NonNull
  public final LinearLayout noOrdersLayout;

  @NonNull
  public final ListView ordersGridView;

  @NonNull
  public final ShimmerFrameLayout ordersLoadingLayout;

  @NonNull
  public final Chip pendingChipBtn;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentOrdersBinding(@NonNull LinearLayout rootView, @NonNull Chip cancelledChipBtn,
      @NonNull Chip completedChipBtn, @NonNull LinearLayout noOrdersLayout,
      @NonNull ListView ordersGridView, @NonNull ShimmerFrameLayout ordersLoadingLayout,
      @NonNull Chip pendingChipBtn, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.cancelledChipBtn = cancelledChipBtn;
    this.completedChipBtn = completedChipBtn;
    this.noOrdersLayout = noOrdersLayout;
    this.ordersGridView = ordersGridView;
    this.ordersLoadingLayout = ordersLoadingLayout;
    this.pendingChipBtn = pendingChipBtn;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to the addView below. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id on
    // the first view not found. For example, if cancelledChipBtn is found but completedChipBtn is
    // not, id holds R.id.completedChipBtn and the later lookups never run.
    missingId: {
      id = R.id.cancelledChipBtn;
      Chip cancelledChipBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelledChipBtn == null) {
        break missingId;
      }

      id = R.id.completedChipBtn;
      Chip completedChipBtn = ViewBindings.findChildViewById(rootView, id);
      if (completedChipBtn == null) {
        break missingId;
      }

      id = R.id.noOrdersLayout;
      LinearLayout noOrdersLayout = ViewBindings.findChildViewById(rootView, id);
      if (noOrdersLayout == null) {
        break missingId;
      }

      id = R.id.ordersGridView;
      ListView ordersGridView = ViewBindings.findChildViewById(rootView, id);
      if (ordersGridView == null) {
        break missingId;
      }

      id = R.id.ordersLoadingLayout;
      ShimmerFrameLayout ordersLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ordersLoadingLayout == null) {
        break missingId;
      }

      id = R.id.pendingChipBtn;
      Chip pendingChipBtn = ViewBindings.findChildViewById(rootView, id);
      if (pendingChipBtn == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new FragmentOrdersBinding((LinearLayout) rootView, cancelledChipBtn,
          completedChipBtn, noOrdersLayout, ordersGridView, ordersLoadingLayout, pendingChipBtn,
          refreshLayout);
    }
    // getResourceName turns the numeric id back into its package, type and entry name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
