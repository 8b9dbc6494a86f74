/*
 * Binds R.layout.activity_register. inflate builds the view tree and hands it to bind, which looks
 * up twelve child views by id in field order. All of them must exist before the private
 * constructor is called. If a lookup returns null, bind throws NullPointerException naming that
 * id, so no partly filled instance is ever returned. Compared with the freelancer form, this
 * layout has a freelancerSignUpBtn TextView but no category views, progress bar or ScrollView.
 */
package com.zenritro.digitalsolutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.zenritro.digitalsolutions.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView backBtn;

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

  /**
   * A TextView, not a card, so it is found and cast as TextView.
   */
  @NonNull
  public final TextView freelancerSignUpBtn;

  @NonNull
  public final EditText fullNameEditTxt;

  @NonNull
  public final EditText numberEditTxt;

  @NonNull
  public final EditText passwordEditTxt;

  @NonNull
  public final ImageView passwordShowBtn;

  @NonNull
  public final MaterialCardView signUpBtn;

  /**
   * Reached only from bind after all twelve lookups have succeeded, so every field is non-null.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView backBtn,
      @NonNull TextView checkBoxTxtView, @NonNull MaterialCheckBox checkbox,
      @NonNull EditText confirmPasswordEditTxt, @NonNull ImageView confirmPasswordShowBtn,
      @NonNull EditText emailEditTxt, @NonNull TextView freelancerSignUpBtn,
      @NonNull EditText fullNameEditTxt, @NonNull EditText numberEditTxt,
      @NonNull EditText passwordEditTxt, @NonNull ImageView passwordShowBtn,
      @NonNull MaterialCardView signUpBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.checkBoxTxtView = checkBoxTxtView;
    this.checkbox = checkbox;
    this.confirmPasswordEditTxt = confirmPasswordEditTxt;
    this.confirmPasswordShowBtn = confirmPasswordShowBtn;
    this.emailEditTxt = emailEditTxt;
    this.freelancerSignUpBtn = freelancerSignUpBtn;
    this.fullNameEditTxt = fullNameEditTxt;
    this.numberEditTxt = numberEditTxt;
    this.passwordEditTxt = passwordEditTxt;
    this.passwordShowBtn = passwordShowBtn;
    this.signUpBtn = signUpBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the layout root's layout_ attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind needs, instead of
    // parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // bind runs after the add, so a missing view throws with the tree already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so at a break it holds the failing id. When several are
    // absent, the earliest in this order wins; with freelancerSignUpBtn and signUpBtn both
    // missing, freelancerSignUpBtn is reported.
    missingId: {
      id = R.id.backBtn;
      MaterialCardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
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

      id = R.id.freelancerSignUpBtn;
      TextView freelancerSignUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (freelancerSignUpBtn == null) {
        break missingId;
      }

      id = R.id.fullNameEditTxt;
      EditText fullNameEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (fullNameEditTxt == null) {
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

      id = R.id.signUpBtn;
      MaterialCardView signUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityRegisterBinding((LinearLayout) rootView, backBtn, checkBoxTxtView, checkbox,
          confirmPasswordEditTxt, confirmPasswordShowBtn, emailEditTxt, freelancerSignUpBtn,
          fullNameEditTxt, numberEditTxt, passwordEditTxt, passwordShowBtn, signUpBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
