/*
 * Wraps the tree inflated from R.layout.dlg_files_show with typed references to its root
 * LinearLayout and six descendant views. inflate builds the tree and hands it to bind. bind looks
 * up each required id in order and builds the instance through the private constructor, or throws
 * a NullPointerException naming the first missing id. The fields are final, so a binding always
 * refers to the views of the single tree it was built from.
 */
package com.zenritro.digitalsolutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenritro.digitalsolutions.R;

public final class DlgFilesShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView backBtn;

  /**
   * Looked up by its own id, apart from textField. bind does not check how the two are nested.
   */
  @NonNull
  public final TextInputEditText descriptionEditTxt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCardView subCategoryBtn;

  @NonNull
  public final TextInputLayout textField;

  @NonNull
  public final MaterialCardView uploadFilesBtn;

  /**
   * Private, so every instance passes through bind's null checks on all six views.
   */
  private DlgFilesShowBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView backBtn,
      @NonNull TextInputEditText descriptionEditTxt, @NonNull RecyclerView recyclerView,
      @NonNull MaterialCardView subCategoryBtn, @NonNull TextInputLayout textField,
      @NonNull MaterialCardView uploadFilesBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.descriptionEditTxt = descriptionEditTxt;
    this.recyclerView = recyclerView;
    this.subCategoryBtn = subCategoryBtn;
    this.textField = textField;
    this.uploadFilesBtn = uploadFilesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgFilesShowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgFilesShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root; the parent, if any, only
    // provides layout params.
    View root = inflater.inflate(R.layout.dlg_files_show, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgFilesShowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run as backBtn, descriptionEditTxt, recyclerView, subCategoryBtn, textField,
      // uploadFilesBtn. If only uploadFilesBtn is missing, all five earlier views are found first
      // and the message names R.id.uploadFilesBtn.
      id = R.id.backBtn;
      MaterialCardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.descriptionEditTxt;
      TextInputEditText descriptionEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditTxt == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subCategoryBtn;
      MaterialCardView subCategoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryBtn == null) {
        break missingId;
      }

      id = R.id.textField;
      TextInputLayout textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.uploadFilesBtn;
      MaterialCardView uploadFilesBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadFilesBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new DlgFilesShowBinding((LinearLayout) rootView, backBtn, descriptionEditTxt,
          recyclerView, subCategoryBtn, textField, uploadFilesBtn);
    }
    // getResourceName turns the int id into a name such as
    // "com.zenritro.digitalsolutions:id/textField" for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
