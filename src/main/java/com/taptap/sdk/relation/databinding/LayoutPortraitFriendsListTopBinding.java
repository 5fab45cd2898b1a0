/*
 * Binds a friends-list header layout to typed fields for its apply, close and menu icons, its
 * logo, its unread-count TextView and its ConstraintLayout root. Both inflate overloads inflate
 * the layout resource and pass the root to bind. bind finds six views in a fixed order before the
 * private constructor assigns them, so every field is set once and is never null. A missing child
 * stops bind with a NullPointerException that names that child's resource.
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

public final class LayoutPortraitFriendsListTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView portraitFriendsApplyListIcon;

  @NonNull
  public final TextView portraitFriendsItemUnreadCount;

  @NonNull
  public final AppCompatImageView portraitFriendsListCloseIcon;

  /**
   * This is the root itself, the same object as rootView and getRoot, and not a separate child
   * view.
   */
  @NonNull
  public final ConstraintLayout portraitFriendsListTop;

  @NonNull
  public final ImageView portraitFriendsLogoIcon;

  @NonNull
  public final AppCompatImageView portraitFriendsMenuIcon;

  private LayoutPortraitFriendsListTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView portraitFriendsApplyListIcon,
      @NonNull TextView portraitFriendsItemUnreadCount,
      @NonNull AppCompatImageView portraitFriendsListCloseIcon,
      @NonNull ConstraintLayout portraitFriendsListTop,
      @NonNull ImageView portraitFriendsLogoIcon,
      @NonNull AppCompatImageView portraitFriendsMenuIcon) {
    this.rootView = rootView;
    this.portraitFriendsApplyListIcon = portraitFriendsApplyListIcon;
    this.portraitFriendsItemUnreadCount = portraitFriendsItemUnreadCount;
    this.portraitFriendsListCloseIcon = portraitFriendsListCloseIcon;
    this.portraitFriendsListTop = portraitFriendsListTop;
    this.portraitFriendsLogoIcon = portraitFriendsLogoIcon;
    this.portraitFriendsMenuIcon = portraitFriendsMenuIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPortraitFriendsListTopBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller is responsible for adding the returned
    // root to a layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPortraitFriendsListTopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_portrait_friends_list_top, parent, false);
    // When this is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPortraitFriendsListTopBinding bind(@NonNull View rootView) {
    int id;
    // Every break follows an assignment to id, which satisfies Java's definite-assignment rule for
    // the lookup after the block and identifies the view that failed.
    missingId: {
      id = R.id.portrait_friends_apply_list_icon;
      AppCompatImageView portraitFriendsApplyListIcon = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsApplyListIcon == null) {
        break missingId;
      }

      id = R.id.portrait_friends_item_unread_count;
      TextView portraitFriendsItemUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsItemUnreadCount == null) {
        break missingId;
      }

      id = R.id.portrait_friends_list_close_icon;
      AppCompatImageView portraitFriendsListCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsListCloseIcon == null) {
        break missingId;
      }

      // The root cast sits after the first three lookups. A wrong root type with all three icons
      // present fails here with ClassCastException, while a missing icon is reported first.
      ConstraintLayout portraitFriendsListTop = (ConstraintLayout) rootView;

      id = R.id.portrait_friends_logo_icon;
      ImageView portraitFriendsLogoIcon = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsLogoIcon == null) {
        break missingId;
      }

      id = R.id.portrait_friends_menu_icon;
      AppCompatImageView portraitFriendsMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsMenuIcon == null) {
        break missingId;
      }

      // This is reached only when all five lookups returned views, so the constructor never
      // receives null.
      return new LayoutPortraitFriendsListTopBinding((ConstraintLayout) rootView,
          portraitFriendsApplyListIcon, portraitFriendsItemUnreadCount,
          portraitFriendsListCloseIcon, portraitFriendsListTop, portraitFriendsLogoIcon,
          portraitFriendsMenuIcon);
    }
    // For example, if the close icon and the menu icon are both absent, the message names
    // portrait_friends_list_close_icon, because that check comes earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
