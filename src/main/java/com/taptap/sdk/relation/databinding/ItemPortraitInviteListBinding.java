/*
 * Binds an invite-list row to typed fields for its avatar, check mark, game icon, game status
 * container and text, name and online icon. Rows come either from inflate, which inflates the
 * layout and then calls bind, or straight from bind on an existing view. bind checks the seven ids
 * in order and throws a NullPointerException naming the first one it cannot find. The object is
 * only built once every lookup has succeeded.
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

public final class ItemPortraitInviteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView portraitInviteListAvatar;

  @NonNull
  public final ImageView portraitInviteListCheck;

  @NonNull
  public final ImageView portraitInviteListGameIcon;

  @NonNull
  public final LinearLayout portraitInviteListGameStatusContainer;

  @NonNull
  public final TextView portraitInviteListGameStatusText;

  @NonNull
  public final TextView portraitInviteListName;

  @NonNull
  public final ImageView portraitInviteListOnlineIcon;

  /**
   * Only bind calls this constructor, after all seven lookups came back non-null.
   */
  private ItemPortraitInviteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView portraitInviteListAvatar, @NonNull ImageView portraitInviteListCheck,
      @NonNull ImageView portraitInviteListGameIcon,
      @NonNull LinearLayout portraitInviteListGameStatusContainer,
      @NonNull TextView portraitInviteListGameStatusText,
      @NonNull TextView portraitInviteListName, @NonNull ImageView portraitInviteListOnlineIcon) {
    this.rootView = rootView;
    this.portraitInviteListAvatar = portraitInviteListAvatar;
    this.portraitInviteListCheck = portraitInviteListCheck;
    this.portraitInviteListGameIcon = portraitInviteListGameIcon;
    this.portraitInviteListGameStatusContainer = portraitInviteListGameStatusContainer;
    this.portraitInviteListGameStatusText = portraitInviteListGameStatusText;
    this.portraitInviteListName = portraitInviteListName;
    this.portraitInviteListOnlineIcon = portraitInviteListOnlineIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortraitInviteListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_width and layout_height are not applied at inflation time;
    // they take effect once a container adds the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortraitInviteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, so that bind
    // always receives the row root rather than the parent.
    View root = inflater.inflate(R.layout.item_portrait_invite_list, parent, false);
    if (attachToParent) {
      // attachToParent as true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortraitInviteListBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first view that is missing.
    int id;
    // The first failed lookup wins. If the check view is missing, id stays at
    // portrait_invite_list_check and the five lookups after it never run.
    missingId: {
      id = R.id.portrait_invite_list_avatar;
      // The lookup covers only views below rootView, and its result is assigned to the declared
      // type; a view with the right id but another class throws a ClassCastException here.
      ImageView portraitInviteListAvatar = ViewBindings.findChildViewById(rootView, id);
      if (portraitInviteListAvatar == null) {
        break missingId;
      }

      id = R.id.portrait_invite_list_check;
      ImageView portraitInviteListCheck = ViewBindings.findChildViewById(rootView, id);
      if (portraitInviteListCheck == null) {
        break missingId;
      }

      id = R.id.portrait_invite_list_game_icon;
      ImageView portraitInviteListGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (portraitInviteListGameIcon == null) {
        break missingId;
      }

      id = R.id.portrait_invite_list_game_status_container;
      LinearLayout portraitInviteListGameStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (portraitInviteListGameStatusContainer == null) {
        break missingId;
      }

      id = R.id.portrait_invite_list_game_status_text;
      TextView portraitInviteListGameStatusText = ViewBindings.findChildViewById(rootView, id);
      if (portraitInviteListGameStatusText == null) {
        break missingId;
      }

      id = R.id.portrait_invite_list_name;
      TextView portraitInviteListName = ViewBindings.findChildViewById(rootView, id);
      if (portraitInviteListName == null) {
        break missingId;
      }

      id = R.id.portrait_invite_list_online_icon;
      ImageView portraitInviteListOnlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (portraitInviteListOnlineIcon == null) {
        break missingId;
      }

      return new ItemPortraitInviteListBinding((ConstraintLayout) rootView,
          portraitInviteListAvatar, portraitInviteListCheck, portraitInviteListGameIcon,
          portraitInviteListGameStatusContainer, portraitInviteListGameStatusText,
          portraitInviteListName, portraitInviteListOnlineIcon);
    }
    // getResourceName renders the failing id as package:type/entry, which is then appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
