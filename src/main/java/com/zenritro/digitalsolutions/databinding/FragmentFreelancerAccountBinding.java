/*
 * Gives typed, non-null references to the views of the freelancer account layout. Callers use
 * inflate, which builds the tree from R.layout.fragment_freelancer_account, or bind on an existing
 * tree. bind resolves the 15 required views by id and passes them to the private constructor, or
 * throws at the first one missing. The view set matches the account binding except that it adds
 * completeProfileBtn and has none of the three request count views.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenritro.digitalsolutions.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fields are final and assigned only in the constructor, so an instance never changes which views
 * it refers to.
 */
public final class FragmentFreelancerAccountBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the passed view, so a root that is not
   * a LinearLayout fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutUsBtn;

  @NonNull
  public final LinearLayout completeProfileBtn;

  @NonNull
  public final LinearLayout contactUsBtn;

  @NonNull
  public final ImageView editProfileBtn;

  @NonNull
  public final TextView emailTxtView;

  @NonNull
  public final TextView fullNameTxtView;

  @NonNull
  public final LinearLayout logoutBtn;

  @NonNull
  public final TextView ordersCancelledConutTxtView;

  @NonNull
  public final TextView ordersCompletedCountTxtView;

  @NonNull
  public final TextView ordersPendingCountTxtView;

  @NonNull
  public final LinearLayout privacyBtn;

  @NonNull
  public final CircleImageView profileImageView;

  /**
   * Resolved by id beneath the root like the other fields, not as the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView switchProfileBtn;

  @NonNull
  public final LinearLayout termsBtn;

  /**
   * Just assigns fields; the non-null guarantee comes from the checks in bind, which runs before
   * this constructor.
   */
  private FragmentFreelancerAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutUsBtn, @NonNull LinearLayout completeProfileBtn,
      @NonNull LinearLayout contactUsBtn, @NonNull ImageView editProfileBtn,
      @NonNull TextView emailTxtView, @NonNull TextView fullNameTxtView,
      @NonNull LinearLayout logoutBtn, @NonNull TextView ordersCancelledConutTxtView,
      @NonNull TextView ordersCompletedCountTxtView, @NonNull TextView ordersPendingCountTxtView,
      @NonNull LinearLayout privacyBtn, @NonNull CircleImageView profileImageView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ImageView switchProfileBtn,
      @NonNull LinearLayout termsBtn) {
    this.rootView = rootView;
    this.aboutUsBtn = aboutUsBtn;
    this.completeProfileBtn = completeProfileBtn;
    this.contactUsBtn = contactUsBtn;
    this.editProfileBtn = editProfileBtn;
    this.emailTxtView = emailTxtView;
    this.fullNameTxtView = fullNameTxtView;
    this.logoutBtn = logoutBtn;
    this.ordersCancelledConutTxtView = ordersCancelledConutTxtView;
    this.ordersCompletedCountTxtView = ordersCompletedCountTxtView;
    this.ordersPendingCountTxtView = ordersPendingCountTxtView;
    this.privacyBtn = privacyBtn;
    this.profileImageView = profileImageView;
    this.refreshLayout = refreshLayout;
    this.switchProfileBtn = switchProfileBtn;
    this.termsBtn = termsBtn;
  }

  /**
   * The covariant LinearLayout return saves callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root's layout_* attributes are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentFreelancerAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreelancerAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still yields layout params for the root,
    // and the manual addView below keeps root as the inflated layout instead of the parent that
    // inflating with attach set to true would return.
    View root = inflater.inflate(R.layout.fragment_freelancer_account, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means inflate and direct binding fail in the same way when the layout
    // lacks a required id.
    return bind(root);
  }

  /**
   * Accepts any LinearLayout whose tree contains every id looked up below.
   */
  @NonNull
  public static FragmentFreelancerAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so when a lookup returns null and breaks out, id names
    // exactly that view and the constructor call is skipped. Lookups run in the listed order and
    // stop at the first miss. Example: if aboutUsBtn resolves but completeProfileBtn does not, the
    // error names completeProfileBtn and the 13 later ids are never searched.
    missingId: {
      id = R.id.aboutUsBtn;
      LinearLayout aboutUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsBtn == null) {
        break missingId;
      }

      id = R.id.completeProfileBtn;
      LinearLayout completeProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeProfileBtn == null) {
        break missingId;
      }

      id = R.id.contactUsBtn;
      LinearLayout contactUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactUsBtn == null) {
        break missingId;
      }

      id = R.id.editProfileBtn;
      ImageView editProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBtn == null) {
        break missingId;
      }

      id = R.id.emailTxtView;
      TextView emailTxtView = ViewBindings.findChildViewById(rootView, id);
      if (emailTxtView == null) {
        break missingId;
      }

      id = R.id.fullNameTxtView;
      TextView fullNameTxtView = ViewBindings.findChildViewById(rootView, id);
      if (fullNameTxtView == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      LinearLayout logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.ordersCancelledConutTxtView;
      TextView ordersCancelledConutTxtView = ViewBindings.findChildViewById(rootView, id);
      if (ordersCancelledConutTxtView == null) {
        break missingId;
      }

      id = R.id.ordersCompletedCountTxtView;
      TextView ordersCompletedCountTxtView = ViewBindings.findChildViewById(rootView, id);
      if (ordersCompletedCountTxtView == null) {
        break missingId;
      }

      id = R.id.ordersPendingCountTxtView;
      TextView ordersPendingCountTxtView = ViewBindings.findChildViewById(rootView, id);
      if (ordersPendingCountTxtView == null) {
        break missingId;
      }

      id = R.id.privacyBtn;
      LinearLayout privacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyBtn == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      CircleImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.switchProfileBtn;
      ImageView switchProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchProfileBtn == null) {
        break missingId;
      }

      id = R.id.termsBtn;
      LinearLayout termsBtn = ViewBindings.findChildViewById(rootView, id);
      if (termsBtn == null) {
        break missingId;
      }

      // Reached only after all 15 lookups succeed.
      return new FragmentFreelancerAccountBinding((LinearLayout) rootView, aboutUsBtn,
          completeProfileBtn, contactUsBtn, editProfileBtn, emailTxtView, fullNameTxtView,
          logoutBtn, ordersCancelledConutTxtView, ordersCompletedCountTxtView,
          ordersPendingCountTxtView, privacyBtn, profileImageView, refreshLayout, switchProfileBtn,
          termsBtn);
    }
    // Resolves the numeric id to its package:type/entry name, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting the absence here means a layout without one of these views fails when it is bound,
    // not at a later use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
