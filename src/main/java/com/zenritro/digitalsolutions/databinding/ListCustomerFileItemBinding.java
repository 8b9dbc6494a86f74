/*
 * Binds the list_customer_file_item layout, giving typed access to its root LinearLayout and a
 * single TextView. inflate creates the row and delegates to bind, which resolves the TextView by
 * id before constructing the object. If the TextView is absent, bind throws a NullPointerException
 * with its resource name rather than returning a binding with a null field.
 */
package com.zenritro.digitalsolutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenritro.digitalsolutions.R;

public final class ListCustomerFileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private ListCustomerFileItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCustomerFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCustomerFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because the view is attached by the
    // addView call that follows.
    View root = inflater.inflate(R.layout.list_customer_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCustomerFileItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block either returns a finished binding or leaves id set
    // to R.id.textView for the exception below.
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new ListCustomerFileItemBinding((LinearLayout) rootView, textView);
    }
    // The numeric id is turned back into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
