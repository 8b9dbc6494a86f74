/*
 * Gives typed, non-null references to the views of the account layout so callers need no id
 * lookups of their own. Instances come only from the static factories: inflate builds the tree
 * from R.layout.fragment_account and passes its root to bind. bind looks up each required child by
 * id and hands all of them to the private constructor. If any lookup fails, bind throws before
 * construction, so an instance never holds a missing view.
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
 * All fields are final and set once in the constructor, so a binding stays tied to the one view
 * tree that bind inspected.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; bind fills it by casting the passed view to LinearLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutUsBtn;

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
   * Looked up by id beneath the root like the other fields, so it is a descendant of rootView and
   * not the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView requestCancelledConutTxtView;

  @NonNull
  public final TextView requestCompletedCountTxtView;

  @NonNull
  public final TextView requestPendingCountTxtView;

  @NonNull
  public final ImageView switchProfileBtn;

  @NonNull
  public final LinearLayout termsBtn;

  private FragmentAccountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutUsBtn,
      @NonNull LinearLayout contactUsBtn, @NonNull ImageView editProfileBtn,
      @NonNull TextView emailTxtView, @NonNull TextView fullNameTxtView,
      @NonNull LinearLayout logoutBtn, @NonNull TextView ordersCancelledConutTxtView,
      @NonNull TextView ordersCompletedCountTxtView, @NonNull TextView ordersPendingCountTxtView,
      @NonNull LinearLayout privacyBtn, @NonNull CircleImageView profileImageView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView requestCancelledConutTxtView,
      @NonNull TextView requestCompletedCountTxtView, @NonNull TextView requestPendingCountTxtView,
      @NonNull ImageView switchProfileBtn, @NonNull LinearLayout termsBtn) {
    this.rootView = rootView;
    this.aboutUsBtn = aboutUsBtn;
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
    this.requestCancelledConutTxtView = requestCancelledConutTxtView;
    this.requestCompletedCountTxtView = requestCompletedCountTxtView;
    this.requestPendingCountTxtView = requestPendingCountTxtView;
    this.switchProfileBtn = switchProfileBtn;
    this.termsBtn = termsBtn;
  }

  /**
   * Return type is narrowed to LinearLayout, so callers can use layout-specific methods without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have no parent to be resolved against, and the
   * view is returned unattached for the caller to place.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true: giving parent still lets
    // the inflater build suitable layout params for the root. Attaching separately below keeps
    // root as the inflated layout itself, whereas inflating with attach set to true would return
    // the parent.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads go through bind, so a layout lacking a required id fails with the
    // same error as a direct bind call.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is a LinearLayout that contains every
   * id looked up below.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, and a null result breaks out of the block
    // past the constructor call. The code after the block therefore always reports the first id
    // not found, in the order listed. Example: if aboutUsBtn and contactUsBtn resolve but
    // editProfileBtn does not, id holds R.id.editProfileBtn at the break, and the 14 later ids are
    // never checked.
    missingId: {
      id = R.id.aboutUsBtn;
      LinearLayout aboutUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsBtn == null) {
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

      id = R.id.requestCancelledConutTxtView;
      TextView requestCancelledConutTxtView = ViewBindings.findChildViewById(rootView, id);
      if (requestCancelledConutTxtView == null) {
        break missingId;
      }

      id = R.id.requestCompletedCountTxtView;
      TextView requestCompletedCountTxtView = ViewBindings.findChildViewById(rootView, id);
      if (requestCompletedCountTxtView == null) {
        break missingId;
      }

      id = R.id.requestPendingCountTxtView;
      TextView requestPendingCountTxtView = ViewBindings.findChildViewById(rootView, id);
      if (requestPendingCountTxtView == null) {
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

      // Reached only when all 17 lookups returned non-null.
      return new FragmentAccountBinding((LinearLayout) rootView, aboutUsBtn, contactUsBtn,
          editProfileBtn, emailTxtView, fullNameTxtView, logoutBtn, ordersCancelledConutTxtView,
          ordersCompletedCountTxtView, ordersPendingCountTxtView, privacyBtn, profileImageView,
          refreshLayout, requestCancelledConutTxtView, requestCompletedCountTxtView,
          requestPendingCountTxtView, switchProfileBtn, termsBtn);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message ends in
    // something like id/editProfileBtn rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout missing a view at bind time, instead of as a null dereference
    // later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
