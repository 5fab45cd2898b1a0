/*
 * Wraps one inflated invite-list row so that its seven child views can be used as typed fields.
 * Callers get an instance from either inflate overload, which inflates
 * R.layout.item_landscape_invite_list and passes the root to bind, or they call bind directly on a
 * view they already have. bind resolves every child by ID before the constructor runs, so a
 * returned object has all fields set, and a missing child throws instead. The fields are final and
 * are set once in the private constructor.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class ItemLandscapeInviteListBinding implements ViewBinding {
  /**
   * Root of the row, exposed only through getRoot. bind casts it to ConstraintLayout, so a root of
   * any other type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView landscapeInviteListAvatar;

  @NonNull
  public final ImageView landscapeInviteListCheck;

  @NonNull
  public final ImageView landscapeInviteListGameIcon;

  @NonNull
  public final LinearLayout landscapeInviteListGameStatusContainer;

  @NonNull
  public final TextView landscapeInviteListGameStatusText;

  @NonNull
  public final TextView landscapeInviteListName;

  @NonNull
  public final ImageView landscapeInviteListOnlineIcon;

  private ItemLandscapeInviteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView landscapeInviteListAvatar, @NonNull ImageView landscapeInviteListCheck,
      @NonNull ImageView landscapeInviteListGameIcon,
      @NonNull LinearLayout landscapeInviteListGameStatusContainer,
      @NonNull TextView landscapeInviteListGameStatusText, @NonNull TextView landscapeInviteListName,
      @NonNull ImageView landscapeInviteListOnlineIcon) {
    this.rootView = rootView;
    this.landscapeInviteListAvatar = landscapeInviteListAvatar;
    this.landscapeInviteListCheck = landscapeInviteListCheck;
    this.landscapeInviteListGameIcon = landscapeInviteListGameIcon;
    this.landscapeInviteListGameStatusContainer = landscapeInviteListGameStatusContainer;
    this.landscapeInviteListGameStatusText = landscapeInviteListGameStatusText;
    this.landscapeInviteListName = landscapeInviteListName;
    this.landscapeInviteListOnlineIcon = landscapeInviteListOnlineIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a row with no parent: no layout params come from a parent and nothing is
   * attached.
   */
  @NonNull
  public static ItemLandscapeInviteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLandscapeInviteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // returning the row itself rather than the parent, and bind needs the row as its root.
    View root = inflater.inflate(R.layout.item_landscape_invite_list, parent, false);
    // Attaching is a separate step. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandscapeInviteListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, which
    // skips the constructor call. For example, if the avatar and check views are found but the
    // game icon is not, id is R.id.landscape_invite_list_game_icon when control reaches the throw
    // below.
    missingId: {
      id = R.id.landscape_invite_list_avatar;
      ImageView landscapeInviteListAvatar = ViewBindings.findChildViewById(rootView, id);
      if (landscapeInviteListAvatar == null) {
        break missingId;
      }

      id = R.id.landscape_invite_list_check;
      ImageView landscapeInviteListCheck = ViewBindings.findChildViewById(rootView, id);
      if (landscapeInviteListCheck == null) {
        break missingId;
      }

      id = R.id.landscape_invite_list_game_icon;
      ImageView landscapeInviteListGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (landscapeInviteListGameIcon == null) {
        break missingId;
      }

      id = R.id.landscape_invite_list_game_status_container;
      LinearLayout landscapeInviteListGameStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (landscapeInviteListGameStatusContainer == null) {
        break missingId;
      }

      id = R.id.landscape_invite_list_game_status_text;
      TextView landscapeInviteListGameStatusText = ViewBindings.findChildViewById(rootView, id);
      if (landscapeInviteListGameStatusText == null) {
        break missingId;
      }

      id = R.id.landscape_invite_list_name;
      TextView landscapeInviteListName = ViewBindings.findChildViewById(rootView, id);
      if (landscapeInviteListName == null) {
        break missingId;
      }

      id = R.id.landscape_invite_list_online_icon;
      ImageView landscapeInviteListOnlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (landscapeInviteListOnlineIcon == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so none of the constructor
      // arguments is null.
      return new ItemLandscapeInviteListBinding((ConstraintLayout) rootView, landscapeInviteListAvatar,
          landscapeInviteListCheck, landscapeInviteListGameIcon, landscapeInviteListGameStatusContainer,
          landscapeInviteListGameStatusText, landscapeInviteListName, landscapeInviteListOnlineIcon);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
