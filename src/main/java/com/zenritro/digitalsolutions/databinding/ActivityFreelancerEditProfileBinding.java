/*
 * Binds the activity_freelancer_edit_profile layout to its LinearLayout root and thirteen typed
 * children, the largest set in this group. These include four EditTexts, four MaterialCardViews, a
 * nested LinearLayout, a ProgressBar and a CircleImageView. Either inflate overload produces a
 * root and delegates to bind. bind checks the children one at a time in alphabetical ID order and
 * constructs the binding only when all thirteen are present. The finished object exposes each view
 * through a public final field and the root through getRoot.
 */
package com.zenritro.digitalsolutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenritro.digitalsolutions.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityFreelancerEditProfileBinding implements ViewBinding {
  /**
   * The outermost view of the layout, kept apart from mainLayout, which is a separate LinearLayout
   * found by ID somewhere beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView backBtn;

  @NonNull
  public final MaterialCardView categorySelectCardView;

  @NonNull
  public final EditText categoryTxtView;

  @NonNull
  public final RelativeLayout editProfileBtn;

  @NonNull
  public final EditText fullNameEditTxt;

  /**
   * Resolved by ID like the other children, so it must be a descendant of the root carrying its
   * own ID, not the root itself.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EditText numberEditTxt;

  @NonNull
  public final CircleImageView profilePictureBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialCardView saveDetailsBtn;

  @NonNull
  public final MaterialCardView subCategorySelectLayout;

  @NonNull
  public final EditText subCategoryTxtView;

  @NonNull
  public final TextView titleTxtView;

  /**
   * Several parameters share a type, such as the four EditTexts and the four MaterialCardViews.
   * Swapping two of them here or in bind's constructor call would still compile but store the
   * wrong view in a field. The argument order must match this parameter order exactly.
   */
  private ActivityFreelancerEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView backBtn, @NonNull MaterialCardView categorySelectCardView,
      @NonNull EditText categoryTxtView, @NonNull RelativeLayout editProfileBtn,
      @NonNull EditText fullNameEditTxt, @NonNull LinearLayout mainLayout,
      @NonNull EditText numberEditTxt, @NonNull CircleImageView profilePictureBtn,
      @NonNull ProgressBar progressBar, @NonNull MaterialCardView saveDetailsBtn,
      @NonNull MaterialCardView subCategorySelectLayout, @NonNull EditText subCategoryTxtView,
      @NonNull TextView titleTxtView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.categorySelectCardView = categorySelectCardView;
    this.categoryTxtView = categoryTxtView;
    this.editProfileBtn = editProfileBtn;
    this.fullNameEditTxt = fullNameEditTxt;
    this.mainLayout = mainLayout;
    this.numberEditTxt = numberEditTxt;
    this.profilePictureBtn = profilePictureBtn;
    this.progressBar = progressBar;
    this.saveDetailsBtn = saveDetailsBtn;
    this.subCategorySelectLayout = subCategorySelectLayout;
    this.subCategoryTxtView = subCategoryTxtView;
    this.titleTxtView = titleTxtView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreelancerEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, then binds the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreelancerEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the view given to bind is this layout's root
    // even when a parent is supplied for its LayoutParams.
    View root = inflater.inflate(R.layout.activity_freelancer_edit_profile, parent, false);
    // This branch calls addView on parent, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreelancerEditProfileBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing falls through to the error below.
    int id;
    // Thirteen lookups run in alphabetical ID order. If mainLayout and titleTxtView are both
    // absent, the thrown message names mainLayout, since it is checked first.
    missingId: {
      id = R.id.backBtn;
      MaterialCardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.categorySelectCardView;
      MaterialCardView categorySelectCardView = ViewBindings.findChildViewById(rootView, id);
      if (categorySelectCardView == null) {
        break missingId;
      }

      id = R.id.categoryTxtView;
      EditText categoryTxtView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTxtView == null) {
        break missingId;
      }

      id = R.id.editProfileBtn;
      RelativeLayout editProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBtn == null) {
        break missingId;
      }

      id = R.id.fullNameEditTxt;
      EditText fullNameEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (fullNameEditTxt == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      // findChildViewById searches the views beneath rootView, so a mainLayout ID placed only on
      // the root itself would not be found here.
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.numberEditTxt;
      EditText numberEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (numberEditTxt == null) {
        break missingId;
      }

      id = R.id.profilePictureBtn;
      CircleImageView profilePictureBtn = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.saveDetailsBtn;
      MaterialCardView saveDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveDetailsBtn == null) {
        break missingId;
      }

      id = R.id.subCategorySelectLayout;
      MaterialCardView subCategorySelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (subCategorySelectLayout == null) {
        break missingId;
      }

      id = R.id.subCategoryTxtView;
      EditText subCategoryTxtView = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryTxtView == null) {
        break missingId;
      }

      id = R.id.titleTxtView;
      TextView titleTxtView = ViewBindings.findChildViewById(rootView, id);
      if (titleTxtView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast assumes the layout's top
      // view is a LinearLayout.
      return new ActivityFreelancerEditProfileBinding((LinearLayout) rootView, backBtn,
          categorySelectCardView, categoryTxtView, editProfileBtn, fullNameEditTxt, mainLayout,
          numberEditTxt, profilePictureBtn, progressBar, saveDetailsBtn, subCategorySelectLayout,
          subCategoryTxtView, titleTxtView);
    }
    // id is the last ID tried, which is the one whose lookup failed. It is turned into a readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
