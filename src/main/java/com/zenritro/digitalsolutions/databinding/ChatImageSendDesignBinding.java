/*
 * Wraps the tree inflated from R.layout.chat_image_send_design with typed references to its root
 * LinearLayout and three descendant views. inflate creates the tree and hands it to bind. bind
 * requires every id to be present before it calls the private constructor, and it throws a
 * NullPointerException naming the first missing id otherwise.
 */
package com.zenritro.digitalsolutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenritro.digitalsolutions.R;

public final class ChatImageSendDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView closeBtn;

  @NonNull
  public final Button imageSendBtn;

  @NonNull
  public final ImageView imageView;

  /**
   * Private, so the only way to get an instance is through bind's checked lookups.
   */
  private ChatImageSendDesignBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView closeBtn, @NonNull Button imageSendBtn,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.imageSendBtn = imageSendBtn;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatImageSendDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatImageSendDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, so the inflated view itself comes
    // back for bind; attaching happens next.
    View root = inflater.inflate(R.layout.chat_image_send_design, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatImageSendDesignBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run as closeBtn, imageSendBtn, imageView. If closeBtn is missing, id stays
      // R.id.closeBtn and the other two are never searched.
      id = R.id.closeBtn;
      MaterialCardView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.imageSendBtn;
      Button imageSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageSendBtn == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ChatImageSendDesignBinding((LinearLayout) rootView, closeBtn, imageSendBtn,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
