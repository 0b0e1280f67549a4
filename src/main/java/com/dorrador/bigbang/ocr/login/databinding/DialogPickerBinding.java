/*
 * Binds the dialog_picker layout, exposing an EditText and a RecyclerView found by the ids
 * et_search and rv_country_or_region. inflate creates the tree and passes the root to bind, which
 * finds the two children in that order below the root. The binding is built only when both are
 * present. A missing child stops construction with a NullPointerException naming its resource, so
 * a layout edit that drops or renames either id fails at bind time.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrador.bigbang.ocr.login.R;

public final class DialogPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvCountryOrRegion;

  private DialogPickerBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull RecyclerView rvCountryOrRegion) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvCountryOrRegion = rvCountryOrRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.ViewIds.rv_country_or_region;
      RecyclerView rvCountryOrRegion = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryOrRegion == null) {
        break missingId;
      }

      return new DialogPickerBinding((LinearLayout) rootView, etSearch, rvCountryOrRegion);
    }
    // id still holds the failed lookup's value here because each step assigns it before searching.
    // If et_search is found but rv_country_or_region is not, the message names
    // rv_country_or_region.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
