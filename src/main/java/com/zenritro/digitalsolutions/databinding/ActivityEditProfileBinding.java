/*
 * Binds the activity_edit_profile layout to typed references for its LinearLayout root and seven
 * child views. Both inflate overloads build the view tree and hand its root to bind. bind resolves
 * every child by ID and passes them, with the root, to the private constructor. A binding holds no
 * state beyond these final references. A layout that lacks any required child fails in bind before
 * any object is created.
 */
package com.zenritro.digitalsolutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenritro.digitalsolutions.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast rather than looked up by ID, so it has no entry among
   * the missing-view checks.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView backBtn;

  @NonNull
  public final RelativeLayout editProfileBtn;

  @NonNull
  public final EditText fullNameEditTxt;

  @NonNull
  public final EditText numberEditTxt;

  @NonNull
  public final CircleImageView profilePictureBtn;

  @NonNull
  public final MaterialCardView saveDetailsBtn;

  @NonNull
  public final TextView titleTxtView;

  /**
   * Private, so bind is the only source of instances, and bind reaches this call only after every
   * lookup returned non-null.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView backBtn, @NonNull RelativeLayout editProfileBtn,
      @NonNull EditText fullNameEditTxt, @NonNull EditText numberEditTxt,
      @NonNull CircleImageView profilePictureBtn, @NonNull MaterialCardView saveDetailsBtn,
      @NonNull TextView titleTxtView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.editProfileBtn = editProfileBtn;
    this.fullNameEditTxt = fullNameEditTxt;
    this.numberEditTxt = numberEditTxt;
    this.profilePictureBtn = profilePictureBtn;
    this.saveDetailsBtn = saveDetailsBtn;
    this.titleTxtView = titleTxtView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into LayoutParams, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the inflated root itself rather
    // than parent. This keeps bind working on the layout's own top view, while parent still
    // supplies LayoutParams of its type.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // A non-null parent is required whenever attachToParent is true, since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing falls through to the error below.
    int id;
    missingId: {
      id = R.id.backBtn;
      MaterialCardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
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

      id = R.id.saveDetailsBtn;
      MaterialCardView saveDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveDetailsBtn == null) {
        break missingId;
      }

      id = R.id.titleTxtView;
      TextView titleTxtView = ViewBindings.findChildViewById(rootView, id);
      if (titleTxtView == null) {
        break missingId;
      }

      return new ActivityEditProfileBinding((LinearLayout) rootView, backBtn, editProfileBtn,
          fullNameEditTxt, numberEditTxt, profilePictureBtn, saveDetailsBtn, titleTxtView);
    }
    // id still holds the ID whose lookup came back null. getResourceName renders it as
    // package:type/entry, so a missing numberEditTxt yields "Missing required view with ID:
    // <package>:id/numberEditTxt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
