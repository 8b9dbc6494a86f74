/*
 * Wraps the view tree inflated from R.layout.activity_sub_categories in one object that holds
 * typed references to its root LinearLayout and eight descendant views found by id. Both inflate
 * overloads build the tree and pass it to bind. bind looks up each required id in a fixed order
 * and then either calls the private constructor or throws a NullPointerException naming the first
 * id it could not find. Every field is final, so the object keeps the same view references for its
 * whole life. getRoot hands back the top view so it can be put on screen.
 */
package com.zenritro.digitalsolutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.zenritro.digitalsolutions.R;

public final class ActivitySubCategoriesBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the exact View passed to bind, narrowed to LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView backBtn;

  @NonNull
  public final LinearLayout noServicesLayout;

  @NonNull
  public final EditText searchEditTxt;

  @NonNull
  public final ListView subCategoryListView;

  @NonNull
  public final ShimmerFrameLayout subCategoryLoadingLayout;

  @NonNull
  public final MaterialCardView telegramBtn;

  @NonNull
  public final TextView titleTxtView;

  @NonNull
  public final MaterialCardView whatsappBtn;

  /**
   * Private, so instances come only from bind, after bind has checked each view reference for
   * null.
   */
  private ActivitySubCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView backBtn, @NonNull LinearLayout noServicesLayout,
      @NonNull EditText searchEditTxt, @NonNull ListView subCategoryListView,
      @NonNull ShimmerFrameLayout subCategoryLoadingLayout,
      @NonNull MaterialCardView telegramBtn, @NonNull TextView titleTxtView,
      @NonNull MaterialCardView whatsappBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.noServicesLayout = noServicesLayout;
    this.searchEditTxt = searchEditTxt;
    this.subCategoryListView = subCategoryListView;
    this.subCategoryLoadingLayout = subCategoryLoadingLayout;
    this.telegramBtn = telegramBtn;
    this.titleTxtView = titleTxtView;
    this.whatsappBtn = whatsappBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is passed with attachToRoot false. The inflater can then build layout params
    // from it without adding the view, and it returns the inflated root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.activity_sub_categories, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the failing view's id. For
      // example, if backBtn is found but noServicesLayout is not, id is R.id.noServicesLayout and
      // the six later lookups never run.
      id = R.id.backBtn;
      MaterialCardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.noServicesLayout;
      LinearLayout noServicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (noServicesLayout == null) {
        break missingId;
      }

      id = R.id.searchEditTxt;
      EditText searchEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchEditTxt == null) {
        break missingId;
      }

      id = R.id.subCategoryListView;
      ListView subCategoryListView = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryListView == null) {
        break missingId;
      }

      id = R.id.subCategoryLoadingLayout;
      ShimmerFrameLayout subCategoryLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryLoadingLayout == null) {
        break missingId;
      }

      id = R.id.telegramBtn;
      MaterialCardView telegramBtn = ViewBindings.findChildViewById(rootView, id);
      if (telegramBtn == null) {
        break missingId;
      }

      id = R.id.titleTxtView;
      TextView titleTxtView = ViewBindings.findChildViewById(rootView, id);
      if (titleTxtView == null) {
        break missingId;
      }

      id = R.id.whatsappBtn;
      MaterialCardView whatsappBtn = ViewBindings.findChildViewById(rootView, id);
      if (whatsappBtn == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast throws ClassCastException
      // if the root passed in is not a LinearLayout.
      return new ActivitySubCategoriesBinding((LinearLayout) rootView, backBtn, noServicesLayout,
          searchEditTxt, subCategoryListView, subCategoryLoadingLayout, telegramBtn, titleTxtView,
          whatsappBtn);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing
    // noServicesLayout gives "Missing required view with ID:
    // com.zenritro.digitalsolutions:id/noServicesLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
