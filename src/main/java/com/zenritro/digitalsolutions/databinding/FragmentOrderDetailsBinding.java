/*
 * Collects the fourteen required views of the fragment_order_details layout into final fields so
 * callers can use them without id lookups. inflate builds the tree with the parent used only for
 * layout parameters, optionally adds it to the parent, and passes the root to bind. bind resolves
 * each id under that root in declaration order and calls the private constructor only when all are
 * present. Otherwise it throws a NullPointerException naming the first absent id. Ids such as
 * categoryTextView and refreshLayout are shared with other layouts, but each lookup searches only
 * under the root given to bind, so the views of different layouts never mix.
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

public final class FragmentOrderDetailsBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to LinearLayout; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is set once by the constructor from a lookup that bind has already checked
   * against null.
   */
  @NonNull
  public final TextView amountSendTxtView;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final TextView deliverBtnTxtView;

  @NonNull
  public final TextView detailsTxtView;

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

  @NonNull
  public final TextView totalAmountTxtView;

  /**
   * Typed as MaterialCardView, so the layout must declare that class or a subclass under this id.
   */
  @NonNull
  public final MaterialCardView viewFilesBtn;

  /**
   * Private, so bind, with its null checks, is the only route to an instance.
   */
  private FragmentOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountSendTxtView, @NonNull TextView categoryTextView,
      @NonNull TextView deliverBtnTxtView, @NonNull TextView detailsTxtView,
      @NonNull ImageView imageView, @NonNull TextView orderIdTxtView,
      @NonNull ProgressBar progressBar, @NonNull TextView projectEndTxtView,
      @NonNull TextView projectStartTxtView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView statusTxtView, @NonNull TextView subCategoryTxtView,
      @NonNull TextView totalAmountTxtView, @NonNull MaterialCardView viewFilesBtn) {
    this.rootView = rootView;
    this.amountSendTxtView = amountSendTxtView;
    this.categoryTextView = categoryTextView;
    this.deliverBtnTxtView = deliverBtnTxtView;
    this.detailsTxtView = detailsTxtView;
    this.imageView = imageView;
    this.orderIdTxtView = orderIdTxtView;
    this.progressBar = progressBar;
    this.projectEndTxtView = projectEndTxtView;
    this.projectStartTxtView = projectStartTxtView;
    this.refreshLayout = refreshLayout;
    this.statusTxtView = statusTxtView;
    this.subCategoryTxtView = subCategoryTxtView;
    this.totalAmountTxtView = totalAmountTxtView;
    this.viewFilesBtn = viewFilesBtn;
  }

  /**
   * Returns the LinearLayout type rather than plain View, sparing callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left detached and its layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because attaching would make the inflater return the parent
    // instead of the layout root that bind requires.
    View root = inflater.inflate(R.layout.fragment_order_details, parent, false);
    // Attaching is done separately here; passing true requires a non-null parent, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Only the first failure is reported: if amountSendTxtView and viewFilesBtn were both absent,
    // the message would name amountSendTxtView, because the lookup order decides which id wins.
    missingId: {
      id = R.id.amountSendTxtView;
      // The search covers views below rootView; a view found with this id but of another class
      // fails the cast to TextView with ClassCastException.
      TextView amountSendTxtView = ViewBindings.findChildViewById(rootView, id);
      if (amountSendTxtView == null) {
        break missingId;
      }

      id = R.id.categoryTextView;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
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

      id = R.id.totalAmountTxtView;
      TextView totalAmountTxtView = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTxtView == null) {
        break missingId;
      }

      id = R.id.viewFilesBtn;
      MaterialCardView viewFilesBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewFilesBtn == null) {
        break missingId;
      }

      // All fourteen views were found by this point; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FragmentOrderDetailsBinding((LinearLayout) rootView, amountSendTxtView,
          categoryTextView, deliverBtnTxtView, detailsTxtView, imageView, orderIdTxtView,
          progressBar, projectEndTxtView, projectStartTxtView, refreshLayout, statusTxtView,
          subCategoryTxtView, totalAmountTxtView, viewFilesBtn);
    }
    // getResourceName gives the full form "package:id/entry", e.g.
    // "com.zenritro.digitalsolutions:id/viewFilesBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing is dereferenced, so code that
    // catches it must expect that type for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
