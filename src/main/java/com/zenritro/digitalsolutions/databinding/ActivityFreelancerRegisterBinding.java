/*
 * Gives typed access to the views of R.layout.activity_freelancer_register. The path runs inflate,
 * which builds the view tree, then bind, which looks up seventeen child views by id and passes
 * them to the private constructor. An instance exists only if all seventeen lookups succeed;
 * otherwise bind throws, naming the first absent id. The fields are final and set once, so callers
 * read the views straight from them and use getRoot for the top of the tree.
 */
package com.zenritro.digitalsolutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.zenritro.digitalsolutions.R;

/**
 * The constructor is private, so inflate and bind are the only ways to obtain an instance.
 */
public final class ActivityFreelancerRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView backBtn;

  @NonNull
  public final MaterialCardView categorySelectCardView;

  @NonNull
  public final EditText categoryTxtView;

  @NonNull
  public final TextView checkBoxTxtView;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final EditText confirmPasswordEditTxt;

  @NonNull
  public final ImageView confirmPasswordShowBtn;

  @NonNull
  public final EditText emailEditTxt;

  @NonNull
  public final EditText fullNameEditTxt;

  @NonNull
  public final ScrollView mainLayout;

  @NonNull
  public final EditText numberEditTxt;

  @NonNull
  public final EditText passwordEditTxt;

  @NonNull
  public final ImageView passwordShowBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialCardView signUpBtn;

  @NonNull
  public final MaterialCardView subCategorySelectLayout;

  @NonNull
  public final EditText subCategoryTxtView;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so none of these
   * fields is null once an instance exists.
   */
  private ActivityFreelancerRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView backBtn, @NonNull MaterialCardView categorySelectCardView,
      @NonNull EditText categoryTxtView, @NonNull TextView checkBoxTxtView,
      @NonNull MaterialCheckBox checkbox, @NonNull EditText confirmPasswordEditTxt,
      @NonNull ImageView confirmPasswordShowBtn, @NonNull EditText emailEditTxt,
      @NonNull EditText fullNameEditTxt, @NonNull ScrollView mainLayout,
      @NonNull EditText numberEditTxt, @NonNull EditText passwordEditTxt,
      @NonNull ImageView passwordShowBtn, @NonNull ProgressBar progressBar,
      @NonNull MaterialCardView signUpBtn, @NonNull MaterialCardView subCategorySelectLayout,
      @NonNull EditText subCategoryTxtView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.categorySelectCardView = categorySelectCardView;
    this.categoryTxtView = categoryTxtView;
    this.checkBoxTxtView = checkBoxTxtView;
    this.checkbox = checkbox;
    this.confirmPasswordEditTxt = confirmPasswordEditTxt;
    this.confirmPasswordShowBtn = confirmPasswordShowBtn;
    this.emailEditTxt = emailEditTxt;
    this.fullNameEditTxt = fullNameEditTxt;
    this.mainLayout = mainLayout;
    this.numberEditTxt = numberEditTxt;
    this.passwordEditTxt = passwordEditTxt;
    this.passwordShowBtn = passwordShowBtn;
    this.progressBar = progressBar;
    this.signUpBtn = signUpBtn;
    this.subCategorySelectLayout = subCategorySelectLayout;
    this.subCategoryTxtView = subCategoryTxtView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreelancerRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root is inflated without a container, so its layout_
    // attributes are not applied and the tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreelancerRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent, which is what bind must receive; parent here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_freelancer_register, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the add, so if a view is missing the exception is thrown with the tree
    // already placed in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFreelancerRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, and views are checked in field order, so when
    // several are absent only the first one in this sequence is reported. For example, with
    // checkbox and signUpBtn both absent, the break happens at checkbox and the message names
    // checkbox.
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

      id = R.id.checkBoxTxtView;
      TextView checkBoxTxtView = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTxtView == null) {
        break missingId;
      }

      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.confirmPasswordEditTxt;
      EditText confirmPasswordEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditTxt == null) {
        break missingId;
      }

      id = R.id.confirmPasswordShowBtn;
      ImageView confirmPasswordShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordShowBtn == null) {
        break missingId;
      }

      id = R.id.emailEditTxt;
      EditText emailEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailEditTxt == null) {
        break missingId;
      }

      id = R.id.fullNameEditTxt;
      EditText fullNameEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (fullNameEditTxt == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.numberEditTxt;
      EditText numberEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (numberEditTxt == null) {
        break missingId;
      }

      id = R.id.passwordEditTxt;
      EditText passwordEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditTxt == null) {
        break missingId;
      }

      id = R.id.passwordShowBtn;
      ImageView passwordShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (passwordShowBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.signUpBtn;
      MaterialCardView signUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpBtn == null) {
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

      // Reached only when all seventeen lookups returned non-null. The cast throws
      // ClassCastException if rootView is not a LinearLayout, so a tree with another type at the
      // top fails here rather than in the lookups.
      return new ActivityFreelancerRegisterBinding((LinearLayout) rootView, backBtn,
          categorySelectCardView, categoryTxtView, checkBoxTxtView, checkbox,
          confirmPasswordEditTxt, confirmPasswordShowBtn, emailEditTxt, fullNameEditTxt, mainLayout,
          numberEditTxt, passwordEditTxt, passwordShowBtn, progressBar, signUpBtn,
          subCategorySelectLayout, subCategoryTxtView);
    }
    // id still holds the last id tried, which is the missing one. getResourceName gives
    // package:type/entry, for example "com.zenritro.digitalsolutions:id/signUpBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an exception instead of a partly filled binding; the message is the fixed
    // prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
