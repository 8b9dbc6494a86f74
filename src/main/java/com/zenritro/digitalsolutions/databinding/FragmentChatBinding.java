/*
 * Binds the nine required child views of the chat layout to final, non-null fields under a
 * ScrollView root. inflate builds the tree from R.layout.fragment_chat and delegates to bind,
 * which looks up each id in turn. If every view is found, bind hands them to the private
 * constructor; otherwise it throws and no binding is created.
 */
package com.zenritro.digitalsolutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenritro.digitalsolutions.R;

/**
 * Each instance is tied to the one view tree that bind checked, since its fields are assigned only
 * once, in the constructor.
 */
public final class FragmentChatBinding implements ViewBinding {
  /**
   * bind casts the incoming view to ScrollView to fill this field, so binding a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ListView chatList;

  @NonNull
  public final MaterialCardView mediaSelectIcon;

  @NonNull
  public final ProgressBar messageLoading;

  @NonNull
  public final EditText messageTypeBox;

  @NonNull
  public final ImageView micRecorderOrSentBtn;

  @NonNull
  public final EditText offerPriceEnterTxt;

  @NonNull
  public final LinearLayout offerSendLayout;

  @NonNull
  public final TextView offerSentOrReceived;

  @NonNull
  public final LinearLayout sendMessageLayout;

  /**
   * Only stores references; every argument has already been null-checked in bind.
   */
  private FragmentChatBinding(@NonNull ScrollView rootView, @NonNull ListView chatList,
      @NonNull MaterialCardView mediaSelectIcon, @NonNull ProgressBar messageLoading,
      @NonNull EditText messageTypeBox, @NonNull ImageView micRecorderOrSentBtn,
      @NonNull EditText offerPriceEnterTxt, @NonNull LinearLayout offerSendLayout,
      @NonNull TextView offerSentOrReceived, @NonNull LinearLayout sendMessageLayout) {
    this.rootView = rootView;
    this.chatList = chatList;
    this.mediaSelectIcon = mediaSelectIcon;
    this.messageLoading = messageLoading;
    this.messageTypeBox = messageTypeBox;
    this.micRecorderOrSentBtn = micRecorderOrSentBtn;
    this.offerPriceEnterTxt = offerPriceEnterTxt;
    this.offerSendLayout = offerSendLayout;
    this.offerSentOrReceived = offerSentOrReceived;
    this.sendMessageLayout = sendMessageLayout;
  }

  /**
   * Returns ScrollView rather than View, so scroll-specific calls need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the result unattached; the root's layout_* attributes have
   * no parent to apply to.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so layout params can be generated; attaching is done by hand below, so
    // root is always the inflated ScrollView rather than the parent.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all nine ids, provided the view itself is a ScrollView.
   */
  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched, so a break leaves it naming the first missing view in
    // this order. Example: if chatList and mediaSelectIcon resolve but messageLoading does not,
    // the error names messageLoading and the remaining six ids are skipped.
    missingId: {
      id = R.id.chatList;
      ListView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.mediaSelectIcon;
      MaterialCardView mediaSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaSelectIcon == null) {
        break missingId;
      }

      id = R.id.messageLoading;
      ProgressBar messageLoading = ViewBindings.findChildViewById(rootView, id);
      if (messageLoading == null) {
        break missingId;
      }

      id = R.id.messageTypeBox;
      EditText messageTypeBox = ViewBindings.findChildViewById(rootView, id);
      if (messageTypeBox == null) {
        break missingId;
      }

      id = R.id.micRecorderOrSentBtn;
      ImageView micRecorderOrSentBtn = ViewBindings.findChildViewById(rootView, id);
      if (micRecorderOrSentBtn == null) {
        break missingId;
      }

      id = R.id.offerPriceEnterTxt;
      EditText offerPriceEnterTxt = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceEnterTxt == null) {
        break missingId;
      }

      id = R.id.offerSendLayout;
      LinearLayout offerSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerSendLayout == null) {
        break missingId;
      }

      id = R.id.offerSentOrReceived;
      TextView offerSentOrReceived = ViewBindings.findChildViewById(rootView, id);
      if (offerSentOrReceived == null) {
        break missingId;
      }

      id = R.id.sendMessageLayout;
      LinearLayout sendMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new FragmentChatBinding((ScrollView) rootView, chatList, mediaSelectIcon,
          messageLoading, messageTypeBox, micRecorderOrSentBtn, offerPriceEnterTxt,
          offerSendLayout, offerSentOrReceived, sendMessageLayout);
    }
    // Converts the id to its resource name, so the thrown message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
