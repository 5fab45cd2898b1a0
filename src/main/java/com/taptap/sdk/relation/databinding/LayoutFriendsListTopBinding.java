/*
 * Binds the friends-list top bar layout: a ConstraintLayout root with a logo ImageView and a menu
 * ImageView. inflate creates the tree and passes it to bind, which resolves the two images in a
 * fixed order and reuses the root as landscapeFriendsListTop. It either returns a complete binding
 * or throws, naming the view it could not find.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class LayoutFriendsListTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout landscapeFriendsListTop;

  @NonNull
  public final ImageView landscapeFriendsLogoIcon;

  @NonNull
  public final ImageView landscapeFriendsMenuIcon;

  private LayoutFriendsListTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout landscapeFriendsListTop,
      @NonNull ImageView landscapeFriendsLogoIcon,
      @NonNull ImageView landscapeFriendsMenuIcon) {
    this.rootView = rootView;
    this.landscapeFriendsListTop = landscapeFriendsListTop;
    this.landscapeFriendsLogoIcon = landscapeFriendsLogoIcon;
    this.landscapeFriendsMenuIcon = landscapeFriendsMenuIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendsListTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true calls parent.addView, so it requires a non-null parent.
   */
  @NonNull
  public static LayoutFriendsListTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_friends_list_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendsListTopBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    // Each lookup sets id before testing, so breaking out leaves id on the view that failed.
    // Example: if the logo is found but the menu icon is not, id equals
    // R.id.landscape_friends_menu_icon and the message names it. If both are missing, only the
    // logo is reported, because checking stops at the first miss.
    missingId: {
      ConstraintLayout landscapeFriendsListTop = (ConstraintLayout) rootView;

      id = R.id.landscape_friends_logo_icon;
      ImageView landscapeFriendsLogoIcon = ViewBindings.findChildViewById(rootView, id);
      if (landscapeFriendsLogoIcon == null) {
        break missingId;
      }

      id = R.id.landscape_friends_menu_icon;
      ImageView landscapeFriendsMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (landscapeFriendsMenuIcon == null) {
        break missingId;
      }

      return new LayoutFriendsListTopBinding((ConstraintLayout) rootView, landscapeFriendsListTop,
          landscapeFriendsLogoIcon, landscapeFriendsMenuIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
