/*
 * Gives typed access to the views of the fragment_freelancer_orders layout. inflate creates the
 * view tree and passes its root to bind. bind finds nine required views beneath that root, and the
 * private constructor stores them with the root in final fields. The lookups run in a fixed order,
 * and the first one that returns null ends bind with a NullPointerException naming that id, so no
 * instance is ever built with a missing view. The root must be a LinearLayout, since bind casts it
 * to that type.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.zenritro.digitalsolutions.R;

public final class FragmentFreelancerOrdersBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip cancelledChipBtn;

  @NonNull
  public final Chip completedChipBtn;

  @NonNull
  public final LinearLayout noOrdersLayout;

  /**
   * Declared as a ListView, so the view under this id must be a ListView or a subclass for the
   * cast in bind to succeed.
   */
  @NonNull
  public final ListView ordersGridView;

  @NonNull
  public final ShimmerFrameLayout ordersLoadingLayout;

  @NonNull
  public final Chip pendingChipBtn;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialCardView telegramBtn;

  @NonNull
  public final MaterialCardView whatsappBtn;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private FragmentFreelancerOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull Chip cancelledChipBtn, @NonNull Chip completedChipBtn,
      @NonNull LinearLayout noOrdersLayout, @NonNull ListView ordersGridView,
      @NonNull ShimmerFrameLayout ordersLoadingLayout, @NonNull Chip pendingChipBtn,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialCardView telegramBtn,
      @NonNull MaterialCardView whatsappBtn) {
    this.rootView = rootView;
    this.cancelledChipBtn = cancelledChipBtn;
    this.completedChipBtn = completedChipBtn;
    this.noOrdersLayout = noOrdersLayout;
    this.ordersGridView = ordersGridView;
    this.ordersLoadingLayout = ordersLoadingLayout;
    this.pendingChipBtn = pendingChipBtn;
    this.refreshLayout = refreshLayout;
    this.telegramBtn = telegramBtn;
    this.whatsappBtn = whatsappBtn;
  }

  /**
   * Covariant return: callers get the LinearLayout root without casting from View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreelancerOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the layout's root attributes are not resolved and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreelancerOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind needs; true would make the
    // inflater return the parent.
    View root = inflater.inflate(R.layout.fragment_freelancer_orders, parent, false);
    // Manual attach; attachToParent true is only valid with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreelancerOrdersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If only whatsappBtn were absent, the eight earlier lookups would succeed and the message
    // would name whatsappBtn.
    missingId: {
      id = R.id.cancelledChipBtn;
      // Searches the descendants of rootView; a view with this id but a different class fails the
      // implied cast with ClassCastException.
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

      id = R.id.telegramBtn;
      MaterialCardView telegramBtn = ViewBindings.findChildViewById(rootView, id);
      if (telegramBtn == null) {
        break missingId;
      }

      id = R.id.whatsappBtn;
      MaterialCardView whatsappBtn = ViewBindings.findChildViewById(rootView, id);
      if (whatsappBtn == null) {
        break missingId;
      }

      // Every field is non-null here; a root that is not a LinearLayout throws ClassCastException
      // at this cast.
      return new FragmentFreelancerOrdersBinding((LinearLayout) rootView, cancelledChipBtn,
          completedChipBtn, noOrdersLayout, ordersGridView, ordersLoadingLayout, pendingChipBtn,
          refreshLayout, telegramBtn, whatsappBtn);
    }
    // This yields a name such as "com.zenritro.digitalsolutions:id/telegramBtn" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
