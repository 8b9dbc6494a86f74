/*
 * Wraps the tree inflated from R.layout.chat_view_message_list_view with typed references to its
 * RelativeLayout root and nine descendant views. inflate builds the tree and calls bind. bind
 * finds each required id in order and builds the instance through the private constructor, or
 * throws a NullPointerException with the name of the first id it could not find. The references
 * are final and set once, so holding one binding per inflated tree gives direct access to its
 * views without repeated lookups.
 */
package com.zenritro.digitalsolutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenritro.digitalsolutions.R;

public final class ChatViewMessageListViewBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. Its type is RelativeLayout, unlike the
   * LinearLayout roots of the other bindings.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView chatListCardView;

  @NonNull
  public final TextView chatListMessageTextView;

  /**
   * A separate field from rootView even though both are RelativeLayouts. This one is found by
   * R.id.chatListRelativeLayout, while rootView is whatever view bind was given.
   */
  @NonNull
  public final RelativeLayout chatListRelativeLayout;

  @NonNull
  public final TextView chatListTimeTextView;

  @NonNull
  public final LinearLayout imageAndMessageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView offerPriceValue;

  @NonNull
  public final TextView offerSentOrReceived;

  @NonNull
  public final LinearLayout offerView;

  /**
   * Private, so only bind creates instances, after all nine lookups have succeeded.
   */
  private ChatViewMessageListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView chatListCardView, @NonNull TextView chatListMessageTextView,
      @NonNull RelativeLayout chatListRelativeLayout, @NonNull TextView chatListTimeTextView,
      @NonNull LinearLayout imageAndMessageView, @NonNull ImageView imageView,
      @NonNull TextView offerPriceValue, @NonNull TextView offerSentOrReceived,
      @NonNull LinearLayout offerView) {
    this.rootView = rootView;
    this.chatListCardView = chatListCardView;
    this.chatListMessageTextView = chatListMessageTextView;
    this.chatListRelativeLayout = chatListRelativeLayout;
    this.chatListTimeTextView = chatListTimeTextView;
    this.imageAndMessageView = imageAndMessageView;
    this.imageView = imageView;
    this.offerPriceValue = offerPriceValue;
    this.offerSentOrReceived = offerSentOrReceived;
    this.offerView = offerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatViewMessageListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatViewMessageListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned View is this layout's root, which the
    // RelativeLayout cast in bind depends on. Passing the parent still lets the inflater derive
    // layout params from it.
    View root = inflater.inflate(R.layout.chat_view_message_list_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatViewMessageListViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. For example, if chatListCardView and chatListMessageTextView
      // are found but chatListRelativeLayout is not, id is R.id.chatListRelativeLayout at the
      // break and the last six are skipped.
      id = R.id.chatListCardView;
      CardView chatListCardView = ViewBindings.findChildViewById(rootView, id);
      if (chatListCardView == null) {
        break missingId;
      }

      id = R.id.chatListMessageTextView;
      TextView chatListMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatListMessageTextView == null) {
        break missingId;
      }

      id = R.id.chatListRelativeLayout;
      RelativeLayout chatListRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatListRelativeLayout == null) {
        break missingId;
      }

      id = R.id.chatListTimeTextView;
      TextView chatListTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatListTimeTextView == null) {
        break missingId;
      }

      id = R.id.imageAndMessageView;
      LinearLayout imageAndMessageView = ViewBindings.findChildViewById(rootView, id);
      if (imageAndMessageView == null) {
        break missingId;
      }

      // R.id.imageView is the same id constant used by ChatImageSendDesignBinding. The search is
      // limited to this rootView's tree, so the two layouts do not clash.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.offerPriceValue;
      TextView offerPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceValue == null) {
        break missingId;
      }

      id = R.id.offerSentOrReceived;
      TextView offerSentOrReceived = ViewBindings.findChildViewById(rootView, id);
      if (offerSentOrReceived == null) {
        break missingId;
      }

      id = R.id.offerView;
      LinearLayout offerView = ViewBindings.findChildViewById(rootView, id);
      if (offerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout.
      return new ChatViewMessageListViewBinding((RelativeLayout) rootView, chatListCardView,
          chatListMessageTextView, chatListRelativeLayout, chatListTimeTextView,
          imageAndMessageView, imageView, offerPriceValue, offerSentOrReceived, offerView);
    }
    // The message carries the full resource name, such as
    // "com.zenritro.digitalsolutions:id/offerView", not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
