/*
 * Binds a header layout with a ConstraintLayout root to typed fields for two AppCompatImageViews,
 * a TextView and an ImageView. The inflate overloads create the view tree and pass its root to
 * bind. bind looks up each child by id in a fixed order and builds the binding only when all of
 * them are found. Callers then reach the views through the public final fields and the whole tree
 * through getRoot.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class LayoutLandscapeFriendsListTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView landscapeFriendsApplyListIcon;

  @NonNull
  public final TextView landscapeFriendsItemUnreadCount;

  /**
   * This holds the root view itself, the same instance getRoot returns, and not a separate child.
   */
  @NonNull
  public final ConstraintLayout landscapeFriendsListTop;

  @NonNull
  public final ImageView landscapeFriendsLogoIcon;

  @NonNull
  public final AppCompatImageView landscapeFriendsMenuIcon;

  private LayoutLandscapeFriendsListTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView landscapeFriendsApplyListIcon,
      @NonNull TextView landscapeFriendsItemUnreadCount,
      @NonNull ConstraintLayout landscapeFriendsListTop, @NonNull ImageView landscapeFriendsLogoIcon,
      @NonNull AppCompatImageView landscapeFriendsMenuIcon) {
    this.rootView = rootView;
    this.landscapeFriendsApplyListIcon = landscapeFriendsApplyListIcon;
    this.landscapeFriendsItemUnreadCount = landscapeFriendsItemUnreadCount;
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
  public static LayoutLandscapeFriendsListTopBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the caller must
    // add the returned root to a layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandscapeFriendsListTopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams suited to the
    // parent's type without attaching. The attaching is done separately by addView just below.
    View root = inflater.inflate(R.layout.layout_landscape_friends_list_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandscapeFriendsListTopBinding bind(@NonNull View rootView) {
    int id;
    // The variable id starts unassigned, so every break must follow an assignment to it. This
    // keeps the resource lookup after the block reading a defined value.
    missingId: {
      id = R.id.landscape_friends_apply_list_icon;
      AppCompatImageView landscapeFriendsApplyListIcon = ViewBindings.findChildViewById(rootView, id);
      if (landscapeFriendsApplyListIcon == null) {
        break missingId;
      }

      id = R.id.landscape_friends_item_unread_count;
      TextView landscapeFriendsItemUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (landscapeFriendsItemUnreadCount == null) {
        break missingId;
      }

      // This cast comes after two lookups. If both icons are present but the root is not a
      // ConstraintLayout, the failure is a ClassCastException here, not the missing-view
      // exception.
      ConstraintLayout landscapeFriendsListTop = (ConstraintLayout) rootView;

      id = R.id.landscape_friends_logo_icon;
      ImageView landscapeFriendsLogoIcon = ViewBindings.findChildViewById(rootView, id);
      if (landscapeFriendsLogoIcon == null) {
        break missingId;
      }

      id = R.id.landscape_friends_menu_icon;
      AppCompatImageView landscapeFriendsMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (landscapeFriendsMenuIcon == null) {
        break missingId;
      }

      return new LayoutLandscapeFriendsListTopBinding((ConstraintLayout) rootView,
          landscapeFriendsApplyListIcon, landscapeFriendsItemUnreadCount,
          landscapeFriendsListTop, landscapeFriendsLogoIcon, landscapeFriendsMenuIcon);
    }
    // This is reached only through a break, so id names the first absent view in lookup order:
    // apply icon, unread count, logo, then menu icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
