/*
 * Gives typed access to the views of the fragment_freelancer_order_details layout, so callers use
 * fields instead of looking views up by id. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up thirteen required ids under that root in a fixed order
 * and, only when all are found, hands them with the root to the private constructor. A missing id
 * ends bind with a NullPointerException naming it, so an instance never holds a null field. The
 * root must be a LinearLayout because bind casts it.
 */
package com.zenritro.digitalsolutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenritro.digitalsolutions.R;

public final class FragmentFreelancerOrderDetailsBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to LinearLayout; kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup that bind has already
   * checked against null, so callers can use it without a null check.
   */
  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final MaterialCardView deliverBtn;

  @NonNull
  public final TextView deliverBtnTxtView;

  @NonNull
  public final TextView detailsTxtView;

  @NonNull
  public final TextView freelancerAmountTxtView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView orderIdTxtView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView projectEndTxtView;

  @NonNull
  public final TextView projectStartTxtView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView statusTxtView;

  @NonNull
  public final TextView subCategoryTxtView;

  /**
   * Private so that bind is the only way to build an instance, which keeps every argument
   * non-null.
   */
  private FragmentFreelancerOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryTextView, @NonNull MaterialCardView deliverBtn,
      @NonNull TextView deliverBtnTxtView, @NonNull TextView detailsTxtView,
      @NonNull TextView freelancerAmountTxtView, @NonNull ImageView imageView,
      @NonNull TextView orderIdTxtView, @NonNull ProgressBar progressBar,
      @NonNull TextView projectEndTxtView, @NonNull TextView projectStartTxtView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView statusTxtView,
      @NonNull TextView subCategoryTxtView) {
    this.rootView = rootView;
    this.categoryTextView = categoryTextView;
    this.deliverBtn = deliverBtn;
    this.deliverBtnTxtView = deliverBtnTxtView;
    this.detailsTxtView = detailsTxtView;
    this.freelancerAmountTxtView = freelancerAmountTxtView;
    this.imageView = imageView;
    this.orderIdTxtView = orderIdTxtView;
    this.progressBar = progressBar;
    this.projectEndTxtView = projectEndTxtView;
    this.projectStartTxtView = projectStartTxtView;
    this.refreshLayout = refreshLayout;
    this.statusTxtView = statusTxtView;
    this.subCategoryTxtView = subCategoryTxtView;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers holding this class
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against any container and the
   * returned view is detached.
   */
  @NonNull
  public static FragmentFreelancerOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreelancerOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attaching it would return the parent
    // rather than the layout root, and bind needs the root; a non-null parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_freelancer_order_details, parent, false);
    // Attaching is done here instead, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreelancerOrderDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups stop at the first null, so only one missing id is ever reported: if both deliverBtn
    // and statusTxtView were absent, the message would name deliverBtn.
    missingId: {
      id = R.id.categoryTextView;
      // findChildViewById searches below rootView; the result is cast to the declared type, so a
      // view with this id but another class throws ClassCastException instead of being reported as
      // missing.
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.deliverBtn;
      MaterialCardView deliverBtn = ViewBindings.findChildViewById(rootView, id);
      if (deliverBtn == null) {
        break missingId;
      }

      id = R.id.deliverBtnTxtView;
      TextView deliverBtnTxtView = ViewBindings.findChildViewById(rootView, id);
      if (deliverBtnTxtView == null) {
        break missingId;
      }

      id = R.id.detailsTxtView;
      TextView detailsTxtView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTxtView == null) {
        break missingId;
      }

      id = R.id.freelancerAmountTxtView;
      TextView freelancerAmountTxtView = ViewBindings.findChildViewById(rootView, id);
      if (freelancerAmountTxtView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.orderIdTxtView;
      TextView orderIdTxtView = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTxtView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.projectEndTxtView;
      TextView projectEndTxtView = ViewBindings.findChildViewById(rootView, id);
      if (projectEndTxtView == null) {
        break missingId;
      }

      id = R.id.projectStartTxtView;
      TextView projectStartTxtView = ViewBindings.findChildViewById(rootView, id);
      if (projectStartTxtView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root passed to bind is not a LinearLayout.
      return new FragmentFreelancerOrderDetailsBinding((LinearLayout) rootView, categoryTextView,
          deliverBtn, deliverBtnTxtView, detailsTxtView, freelancerAmountTxtView, imageView,
          orderIdTxtView, progressBar, projectEndTxtView, projectStartTxtView, refreshLayout,
          statusTxtView, subCategoryTxtView);
    }
    // The numeric id becomes its full name, e.g. "com.zenritro.digitalsolutions:id/deliverBtn", so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
