/*
 * Binds the activity_freelancer_home layout to its LinearLayout root, a SmoothBottomBar and a
 * FrameLayout. inflate produces the root and delegates to bind, which requires both children
 * before constructing the binding. With two lookups, a missing view is reported as either
 * bottomBar or mainContainer, whichever fails first.
 */
package com.zenritro.digitalsolutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenritro.digitalsolutions.R;

import me.ibrahimsn.lib.SmoothBottomBar;

public final class ActivityFreelancerHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmoothBottomBar bottomBar;

  @NonNull
  public final FrameLayout mainContainer;

  private ActivityFreelancerHomeBinding(@NonNull LinearLayout rootView,
      @NonNull SmoothBottomBar bottomBar, @NonNull FrameLayout mainContainer) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreelancerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreelancerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root stays the layout's own top view. Attachment, if requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_freelancer_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreelancerHomeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing falls through to the error below.
    int id;
    // bottomBar is checked before mainContainer, so a layout missing both reports bottomBar.
    missingId: {
      id = R.id.bottomBar;
      SmoothBottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActivityFreelancerHomeBinding((LinearLayout) rootView, bottomBar, mainContainer);
    }
    // Converts the failing ID into package:type/entry form. A missing FrameLayout gives "Missing
    // required view with ID: <package>:id/mainContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
