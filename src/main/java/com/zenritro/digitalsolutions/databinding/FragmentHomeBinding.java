/*
 * Wraps the fragment_home layout, whose root must be a LinearLayout, in an object whose final
 * fields point at its nine required child views. An inflate overload produces the tree and calls
 * bind on its root. bind resolves each id below that root in declaration order and builds the
 * instance only after all succeed. If a view is absent, bind throws a NullPointerException naming
 * the first absent id and returns nothing.
 */
package com.zenritro.digitalsolutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenritro.digitalsolutions.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are filled once by the private constructor from lookups bind has already checked, so
   * none is null.
   */
  @NonNull
  public final GridView categoriesGridView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ShimmerFrameLayout homeLoadingLayout;

  @NonNull
  public final LinearLayout noServicesLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView searchBackBtn;

  @NonNull
  public final ImageView searchBtn;

  /**
   * Must be an EditText or a subclass in the layout, since bind casts the found view to this type.
   */
  @NonNull
  public final EditText searchEditTxt;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Private: instances come only from bind, which guarantees all nine views exist.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull GridView categoriesGridView,
      @NonNull LinearLayout headerLayout, @NonNull ShimmerFrameLayout homeLoadingLayout,
      @NonNull LinearLayout noServicesLayout, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ImageView searchBackBtn, @NonNull ImageView searchBtn,
      @NonNull EditText searchEditTxt, @NonNull LinearLayout searchLayout) {
    this.rootView = rootView;
    this.categoriesGridView = categoriesGridView;
    this.headerLayout = headerLayout;
    this.homeLoadingLayout = homeLoadingLayout;
    this.noServicesLayout = noServicesLayout;
    this.refreshLayout = refreshLayout;
    this.searchBackBtn = searchBackBtn;
    this.searchBtn = searchBtn;
    this.searchEditTxt = searchEditTxt;
    this.searchLayout = searchLayout;
  }

  /**
   * Returns LinearLayout in place of View, so no cast is needed by callers of this class.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: without a parent the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the result is the layout root rather than the parent;
    // the parent only provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching happens here, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Because lookups stop at the first failure, a layout lacking both searchBtn and searchLayout
    // produces a message naming searchBtn.
    missingId: {
      id = R.id.categoriesGridView;
      // The lookup covers views below rootView, and the result is cast to GridView, so a matching
      // id on another class throws ClassCastException.
      GridView categoriesGridView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesGridView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.homeLoadingLayout;
      ShimmerFrameLayout homeLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLoadingLayout == null) {
        break missingId;
      }

      id = R.id.noServicesLayout;
      LinearLayout noServicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (noServicesLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.searchBackBtn;
      ImageView searchBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBackBtn == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      ImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.searchEditTxt;
      EditText searchEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchEditTxt == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views; the root cast fails with
      // ClassCastException for a non-LinearLayout root.
      return new FragmentHomeBinding((LinearLayout) rootView, categoriesGridView, headerLayout,
          homeLoadingLayout, noServicesLayout, refreshLayout, searchBackBtn, searchBtn,
          searchEditTxt, searchLayout);
    }
    // The id kept from the failed lookup becomes a readable name, e.g.
    // "com.zenritro.digitalsolutions:id/searchEditTxt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
