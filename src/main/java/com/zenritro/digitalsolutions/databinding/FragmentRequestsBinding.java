/*
 * Binds the fragment_requests layout to typed fields: three Chips, a ListView, an empty-state
 * LinearLayout, a SwipeRefreshLayout and a ShimmerFrameLayout. The inflate overloads create the
 * view tree and delegate to bind. bind resolves every child by id before the private constructor
 * runs, so a fully built instance has no null fields. If any child is absent, bind throws a
 * NullPointerException carrying that child's resource name instead of returning a partial binding.
 * getRoot exposes the top-level LinearLayout for attaching to a fragment or container.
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

public final class FragmentRequestsBinding implements ViewBinding {
  /**
   * The root is private and read through getRoot, which returns it as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip cancelledChipBtn;

  @NonNull
  public final ListView categoriesGridView;

  @NonNull
  public final Chip completedChipBtn;

  @NonNull
  public final LinearLayout noRequestsLayout;

  @NonNull
  public final Chip pendingChipBtn;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ShimmerFrameLayout requestsLoadingLayout;

  private FragmentRequestsBinding(@NonNull LinearLayout rootView,
      @NonNull Chip cancelledChipBtn, @NonNull ListView categoriesGridView,
      @NonNull Chip completedChipBtn, @NonNull LinearLayout noRequestsLayout,
      @NonNull Chip pendingChipBtn, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ShimmerFrameLayout requestsLoadingLayout) {
    this.rootView = rootView;
    this.cancelledChipBtn = cancelledChipBtn;
    this.categoriesGridView = categoriesGridView;
    this.completedChipBtn = completedChipBtn;
    this.noRequestsLayout = noRequestsLayout;
    this.pendingChipBtn = pendingChipBtn;
    this.refreshLayout = refreshLayout;
    this.requestsLoadingLayout = requestsLoadingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent, so no layout params from a
    // container are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added manually afterwards, and
    // a true flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the exception with id still
    // holding the view that was being looked for. Lookups run in field order, so only the first
    // missing view is reported; if cancelledChipBtn were absent, categoriesGridView would not even
    // be searched.
    missingId: {
      id = R.id.cancelledChipBtn;
      Chip cancelledChipBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelledChipBtn == null) {
        break missingId;
      }

      id = R.id.categoriesGridView;
      ListView categoriesGridView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesGridView == null) {
        break missingId;
      }

      id = R.id.completedChipBtn;
      Chip completedChipBtn = ViewBindings.findChildViewById(rootView, id);
      if (completedChipBtn == null) {
        break missingId;
      }

      id = R.id.noRequestsLayout;
      LinearLayout noRequestsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noRequestsLayout == null) {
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

      id = R.id.requestsLoadingLayout;
      ShimmerFrameLayout requestsLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestsLoadingLayout == null) {
        break missingId;
      }

      // All seven children were found at this point; the cast fails with ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new FragmentRequestsBinding((LinearLayout) rootView, cancelledChipBtn,
          categoriesGridView, completedChipBtn, noRequestsLayout, pendingChipBtn, refreshLayout,
          requestsLoadingLayout);
    }
    // Converts the failing id into its resource name for the message, for example an entry ending
    // in id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
