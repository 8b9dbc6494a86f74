/*
 * Connects the activity_form_show layout to its LinearLayout root and six typed children: three
 * MaterialCardViews, a ProgressBar, a TextView and a WebView. Both inflate overloads route the new
 * root into bind. bind resolves the children in a fixed order and either constructs the binding or
 * throws on the first one it cannot find. Fields are final and set once, so a binding keeps
 * pointing at the same view instances.
 */
package com.zenritro.digitalsolutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenritro.digitalsolutions.R;

public final class ActivityFormShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView backBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialCardView telegramBtn;

  @NonNull
  public final TextView titleTxtView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final MaterialCardView whatsappBtn;

  private ActivityFormShowBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView backBtn, @NonNull ProgressBar progressBar,
      @NonNull MaterialCardView telegramBtn, @NonNull TextView titleTxtView,
      @NonNull WebView webView, @NonNull MaterialCardView whatsappBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.progressBar = progressBar;
    this.telegramBtn = telegramBtn;
    this.titleTxtView = titleTxtView;
    this.webView = webView;
    this.whatsappBtn = whatsappBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root, which bind needs. A given parent only
    // shapes the root's LayoutParams here.
    View root = inflater.inflate(R.layout.activity_form_show, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation leaves root, not parent, as the value passed to bind.
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormShowBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing falls through to the error below.
    int id;
    // Lookups run in the order backBtn, progressBar, telegramBtn, titleTxtView, webView,
    // whatsappBtn. If telegramBtn and webView are both absent, the error names telegramBtn.
    missingId: {
      id = R.id.backBtn;
      MaterialCardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.telegramBtn;
      MaterialCardView telegramBtn = ViewBindings.findChildViewById(rootView, id);
      if (telegramBtn == null) {
        break missingId;
      }

      id = R.id.titleTxtView;
      TextView titleTxtView = ViewBindings.findChildViewById(rootView, id);
      if (titleTxtView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.whatsappBtn;
      MaterialCardView whatsappBtn = ViewBindings.findChildViewById(rootView, id);
      if (whatsappBtn == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout. Nothing above checks that, so another root
      // type ends in a ClassCastException instead of the missing-view error.
      return new ActivityFormShowBinding((LinearLayout) rootView, backBtn, progressBar,
          telegramBtn, titleTxtView, webView, whatsappBtn);
    }
    // This local and the block label share the name missingId without clashing, because Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
