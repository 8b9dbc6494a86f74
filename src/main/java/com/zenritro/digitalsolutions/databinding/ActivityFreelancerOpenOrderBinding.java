/*
 * Binds the activity_freelancer_open_order layout to its LinearLayout root and four children: a
 * MaterialCardView, a TabLayout, a TextView and a ViewPager. Both inflate overloads produce the
 * root and delegate to bind. bind looks up each child by ID and builds the binding only when all
 * four exist, otherwise throwing with the first missing ID's resource name. The binding only holds
 * these view references and does not connect the TabLayout to the ViewPager itself.
 */
package com.zenritro.digitalsolutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.zenritro.digitalsolutions.R;

public final class ActivityFreelancerOpenOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView backBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTxtView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so every instance comes from bind with all four children already verified non-null.
   */
  private ActivityFreelancerOpenOrderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView backBtn, @NonNull TabLayout tabLayout,
      @NonNull TextView titleTxtView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.tabLayout = tabLayout;
    this.titleTxtView = titleTxtView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreelancerOpenOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreelancerOpenOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root even when parent is given, so
    // bind receives this layout's top view.
    View root = inflater.inflate(R.layout.activity_freelancer_open_order, parent, false);
    // parent must be non-null here, since addView is invoked on it when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreelancerOpenOrderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing falls through to the error below.
    int id;
    // Checks run backBtn, tabLayout, titleTxtView, viewPager. If tabLayout and viewPager are both
    // missing, the message names tabLayout.
    missingId: {
      id = R.id.backBtn;
      MaterialCardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleTxtView;
      TextView titleTxtView = ViewBindings.findChildViewById(rootView, id);
      if (titleTxtView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout. A different root type fails with
      // a ClassCastException rather than the missing-view message.
      return new ActivityFreelancerOpenOrderBinding((LinearLayout) rootView, backBtn, tabLayout,
          titleTxtView, viewPager);
    }
    // id holds whichever lookup failed last before the break, and getResourceName converts it to
    // the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
