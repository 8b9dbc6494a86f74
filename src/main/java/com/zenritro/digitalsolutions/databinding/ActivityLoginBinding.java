/*
 * Binds R.layout.activity_login. inflate builds the tree and passes it to bind, which looks up six
 * child views by id in field order and hands them to the private constructor. If any lookup
 * returns null, bind throws NullPointerException with that view's resource name, so a returned
 * instance has all six fields set.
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
import com.zenritro.digitalsolutions.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnForgotPassword;

  @NonNull
  public final EditText emailEditTxt;

  @NonNull
  public final MaterialCardView loginBtn;

  @NonNull
  public final EditText passwordEditTxt;

  @NonNull
  public final ImageView passwordShowBtn;

  /**
   * Here this id is bound as a TextView, while the register layouts bind R.id.signUpBtn as a
   * MaterialCardView.
   */
  @NonNull
  public final TextView signUpBtn;

  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnForgotPassword, @NonNull EditText emailEditTxt,
      @NonNull MaterialCardView loginBtn, @NonNull EditText passwordEditTxt,
      @NonNull ImageView passwordShowBtn, @NonNull TextView signUpBtn) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.emailEditTxt = emailEditTxt;
    this.loginBtn = loginBtn;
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
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself; attaching happens below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow field order, so when both btnForgotPassword and signUpBtn are absent, the
    // first one, btnForgotPassword, is the one reported.
    missingId: {
      id = R.id.btnForgotPassword;
      TextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.emailEditTxt;
      EditText emailEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailEditTxt == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      MaterialCardView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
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
      TextView signUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, btnForgotPassword, emailEditTxt,
          loginBtn, passwordEditTxt, passwordShowBtn, signUpBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the prefix joined to the package:type/entry resource name of the id that
    // broke out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
