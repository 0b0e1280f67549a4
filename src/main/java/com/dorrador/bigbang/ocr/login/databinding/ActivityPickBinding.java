/*
 * View binding for the activity_pick layout: a LinearLayout root holding a back icon, a background
 * view, a search field with a clear button, a RecyclerView list, a SideBar and a letter TextView.
 * inflate creates the view tree and hands it to bind. bind looks up each required child by id in a
 * fixed order and builds the binding only when all seven are found. If any lookup fails, it throws
 * a NullPointerException naming the first missing view's resource.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrador.bigbang.ocr.login.R;
import com.dorrador.bigbang.ocr.login.views.countryregionpicker.SideBar;

public final class ActivityPickBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageButton ibClearDelete;

  @NonNull
  public final RecyclerView rvPick;

  @NonNull
  public final SideBar side;

  @NonNull
  public final TextView tvLetter;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * view.
   */
  private ActivityPickBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
      @NonNull View backgroundView, @NonNull EditText etSearch,
      @NonNull ImageButton ibClearDelete, @NonNull RecyclerView rvPick, @NonNull SideBar side,
      @NonNull TextView tvLetter) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.backgroundView = backgroundView;
    this.etSearch = etSearch;
    this.ibClearDelete = ibClearDelete;
    this.rvPick = rvPick;
    this.side = side;
    this.tvLetter = tvLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned root to its own hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root View itself is returned; attaching through
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_pick, parent, false);
    if (attachToParent) {
      // Attachment is done by hand; a null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still holding that view's id. For example, if
    // back_icon and background_view are found but et_search is not, id equals R.ViewIds.et_search
    // at the break.
    missingId: {
      id = R.ViewIds.back_icon;
      // findChildViewById searches the children of rootView, so a missing id gives null and not an
      // exception.
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.ViewIds.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.ViewIds.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.ViewIds.ib_clear_delete;
      ImageButton ibClearDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibClearDelete == null) {
        break missingId;
      }

      id = R.ViewIds.rv_pick;
      RecyclerView rvPick = ViewBindings.findChildViewById(rootView, id);
      if (rvPick == null) {
        break missingId;
      }

      id = R.ViewIds.side;
      // The SideBar field is typed to the custom SideBar class, so the view with this id has to be
      // that class.
      SideBar side = ViewBindings.findChildViewById(rootView, id);
      if (side == null) {
        break missingId;
      }

      id = R.ViewIds.tv_letter;
      TextView tvLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvLetter == null) {
        break missingId;
      }

      // This is reached only when all seven views are non-null; the cast requires the root to be a
      // LinearLayout.
      return new ActivityPickBinding((LinearLayout) rootView, backIcon, backgroundView, etSearch,
          ibClearDelete, rvPick, side, tvLetter);
    }
    // Resolves the id left by the last assignment to its resource name, which makes the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
