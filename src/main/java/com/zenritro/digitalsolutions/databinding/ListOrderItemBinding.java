/*
 * Binds the list_order_item layout to eleven typed fields: eight TextViews, an ImageView, an inner
 * LinearLayout and a plain View, all under a root LinearLayout. inflate creates the row and hands
 * it to bind, which resolves every child by id in alphabetical field order. Only if all eleven are
 * found does it call the private constructor, so each field of a returned instance is non-null.
 * The first absent child stops binding with a NullPointerException naming its id.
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

public final class ListOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountSendTxtView;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView orderIdTxtView;

  @NonNull
  public final TextView projectEndTxtView;

  @NonNull
  public final TextView projectStartTxtView;

  @NonNull
  public final TextView statusTxtView;

  @NonNull
  public final TextView subCategoryTxtView;

  @NonNull
  public final TextView totalAmountTxtView;

  @NonNull
  public final View view1;

  private ListOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountSendTxtView, @NonNull TextView categoryTextView,
      @NonNull ImageView imageView, @NonNull LinearLayout ll1,
      @NonNull TextView orderIdTxtView, @NonNull TextView projectEndTxtView,
      @NonNull TextView projectStartTxtView, @NonNull TextView statusTxtView,
      @NonNull TextView subCategoryTxtView, @NonNull TextView totalAmountTxtView,
      @NonNull View view1) {
    this.rootView = rootView;
    this.amountSendTxtView = amountSendTxtView;
    this.categoryTextView = categoryTextView;
    this.imageView = imageView;
    this.ll1 = ll1;
    this.orderIdTxtView = orderIdTxtView;
    this.projectEndTxtView = projectEndTxtView;
    this.projectStartTxtView = projectStartTxtView;
    this.statusTxtView = statusTxtView;
    this.subCategoryTxtView = subCategoryTxtView;
    this.totalAmountTxtView = totalAmountTxtView;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the row gets no parent-derived layout params until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than by the inflater; with a true flag,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOrderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break leaves id on the view that failed.
    // For example, if the first four views are found but orderIdTxtView is not, id is
    // R.id.orderIdTxtView, and the six lookups after it never run.
    missingId: {
      id = R.id.amountSendTxtView;
      TextView amountSendTxtView = ViewBindings.findChildViewById(rootView, id);
      if (amountSendTxtView == null) {
        break missingId;
      }

      id = R.id.categoryTextView;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Typed as LinearLayout, so the view with this id must be a LinearLayout for the field to be
      // used safely as one.
      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.orderIdTxtView;
      TextView orderIdTxtView = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTxtView == null) {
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

      id = R.id.totalAmountTxtView;
      TextView totalAmountTxtView = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTxtView == null) {
        break missingId;
      }

      // Declared as plain View, so any view type with this id satisfies the lookup; only its
      // presence is checked.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // All eleven children were resolved by now; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ListOrderItemBinding((LinearLayout) rootView, amountSendTxtView, categoryTextView,
          imageView, ll1, orderIdTxtView, projectEndTxtView, projectStartTxtView, statusTxtView,
          subCategoryTxtView, totalAmountTxtView, view1);
    }
    // Turns the failing numeric id into its resource name so the exception message identifies
    // which of the eleven views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
