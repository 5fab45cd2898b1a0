/*
 * Gives typed, final references to the views of a search-bar layout whose root is a
 * ConstraintLayout holding an EditText and an ImageView. Both inflate methods end in bind, and
 * bind can also take a root that is already inflated. bind finds every child before the private
 * constructor runs, so no instance exists with a missing view. A missing id ends in a
 * NullPointerException that names the resource.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class LayoutLandscapeFriendsListSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself into this field
   * instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout landscapeFriendsListTop;

  @NonNull
  public final EditText landscapeFriendsSearchEdit;

  @NonNull
  public final ImageView landscapeFriendsSearchEditCloseIcon;

  private LayoutLandscapeFriendsListSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout landscapeFriendsListTop,
      @NonNull EditText landscapeFriendsSearchEdit,
      @NonNull ImageView landscapeFriendsSearchEditCloseIcon) {
    this.rootView = rootView;
    this.landscapeFriendsListTop = landscapeFriendsListTop;
    this.landscapeFriendsSearchEdit = landscapeFriendsSearchEdit;
    this.landscapeFriendsSearchEditCloseIcon = landscapeFriendsSearchEditCloseIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandscapeFriendsListSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandscapeFriendsListSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_landscape_friends_list_search, parent, false);
    // When attachToParent is true, parent must not be null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandscapeFriendsListSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id holding exactly the id that was not found.
    // The local String named missingId below is legal because labels and variables use separate
    // namespaces.
    missingId: {
      ConstraintLayout landscapeFriendsListTop = (ConstraintLayout) rootView;

      id = R.id.landscape_friends_search_edit;
      EditText landscapeFriendsSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (landscapeFriendsSearchEdit == null) {
        break missingId;
      }

      id = R.id.landscape_friends_search_edit_close_icon;
      ImageView landscapeFriendsSearchEditCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (landscapeFriendsSearchEditCloseIcon == null) {
        break missingId;
      }

      return new LayoutLandscapeFriendsListSearchBinding((ConstraintLayout) rootView,
          landscapeFriendsListTop, landscapeFriendsSearchEdit, landscapeFriendsSearchEditCloseIcon);
    }
    // This turns the numeric id left by the failed step into its resource name. For example, if
    // only the close icon is absent, id is R.id.landscape_friends_search_edit_close_icon and the
    // message carries that name. Only the first missing view is reported, because the edit field
    // is checked before the icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
