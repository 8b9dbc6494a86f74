/*
 * Wraps the tree inflated from R.layout.dlg_loading and exposes only its root LinearLayout. bind
 * checks nothing but the root, so no child ids are required.
 */
package com.zenritro.digitalsolutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenritro.digitalsolutions.R;

public final class DlgLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DlgLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_loading, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgLoadingBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast unchanged and be stored, so it is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a LinearLayout.
    return new DlgLoadingBinding((LinearLayout) rootView);
  }
}
