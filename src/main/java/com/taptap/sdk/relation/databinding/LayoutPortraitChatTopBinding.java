/*
 * Binds a chat header layout with a ConstraintLayout root to ten typed children: back, avatar,
 * gaming, online, more and mute icons, a name TextView, a game-status TextView and two
 * LinearLayout containers. The inflate overloads create the view tree and funnel into bind. bind
 * checks each id in declaration order and builds the binding only when every lookup succeeds.
 * Otherwise it throws a NullPointerException carrying the resource name of the first absent view.
 * The instance keeps only final references and holds no other state.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class LayoutPortraitChatTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This refers to the root ConstraintLayout itself, the same instance as rootView, because bind
   * assigns the cast root to it instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout landscapeFriendsListTop;

  @NonNull
  public final ImageView portraitChatBack;

  @NonNull
  public final ImageView portraitChatFriendAvatar;

  @NonNull
  public final ImageView portraitChatFriendGamingIcon;

  @NonNull
  public final LinearLayout portraitChatFriendInfoContainer;

  @NonNull
  public final TextView portraitChatFriendName;

  @NonNull
  public final ImageView portraitChatFriendOnlineIcon;

  @NonNull
  public final LinearLayout portraitChatGameStatusContainer;

  @NonNull
  public final TextView portraitChatGameStatusText;

  @NonNull
  public final AppCompatImageView portraitChatMore;

  @NonNull
  public final ImageView portraitChatMute;

  private LayoutPortraitChatTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout landscapeFriendsListTop, @NonNull ImageView portraitChatBack,
      @NonNull ImageView portraitChatFriendAvatar,
      @NonNull ImageView portraitChatFriendGamingIcon,
      @NonNull LinearLayout portraitChatFriendInfoContainer,
      @NonNull TextView portraitChatFriendName,
      @NonNull ImageView portraitChatFriendOnlineIcon,
      @NonNull LinearLayout portraitChatGameStatusContainer,
      @NonNull TextView portraitChatGameStatusText,
      @NonNull AppCompatImageView portraitChatMore, @NonNull ImageView portraitChatMute) {
    this.rootView = rootView;
    this.landscapeFriendsListTop = landscapeFriendsListTop;
    this.portraitChatBack = portraitChatBack;
    this.portraitChatFriendAvatar = portraitChatFriendAvatar;
    this.portraitChatFriendGamingIcon = portraitChatFriendGamingIcon;
    this.portraitChatFriendInfoContainer = portraitChatFriendInfoContainer;
    this.portraitChatFriendName = portraitChatFriendName;
    this.portraitChatFriendOnlineIcon = portraitChatFriendOnlineIcon;
    this.portraitChatGameStatusContainer = portraitChatGameStatusContainer;
    this.portraitChatGameStatusText = portraitChatGameStatusText;
    this.portraitChatMore = portraitChatMore;
    this.portraitChatMute = portraitChatMute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPortraitChatTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's LayoutParams stay unset until the
    // caller places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPortraitChatTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is only used to make LayoutParams of its type. The false flag keeps
    // the inflater from attaching, and the attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.layout_portrait_chat_top, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPortraitChatTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails at once
      // with ClassCastException, whatever children it has.
      ConstraintLayout landscapeFriendsListTop = (ConstraintLayout) rootView;

      id = R.id.portrait_chat_back;
      // The checks run back, avatar, gaming icon, info container, name, online icon, status
      // container, status text, more, then mute. The first null stops the chain, so later views
      // are never searched.
      ImageView portraitChatBack = ViewBindings.findChildViewById(rootView, id);
      if (portraitChatBack == null) {
        break missingId;
      }

      id = R.id.portrait_chat_friend_avatar;
      ImageView portraitChatFriendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (portraitChatFriendAvatar == null) {
        break missingId;
      }

      id = R.id.portrait_chat_friend_gaming_icon;
      ImageView portraitChatFriendGamingIcon = ViewBindings.findChildViewById(rootView, id);
      if (portraitChatFriendGamingIcon == null) {
        break missingId;
      }

      id = R.id.portrait_chat_friend_info_container;
      // The generic result is cast to LinearLayout on assignment. A view with this id of another
      // type throws ClassCastException, not the missing-view error.
      LinearLayout portraitChatFriendInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (portraitChatFriendInfoContainer == null) {
        break missingId;
      }

      id = R.id.portrait_chat_friend_name;
      TextView portraitChatFriendName = ViewBindings.findChildViewById(rootView, id);
      if (portraitChatFriendName == null) {
        break missingId;
      }

      id = R.id.portrait_chat_friend_online_icon;
      ImageView portraitChatFriendOnlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (portraitChatFriendOnlineIcon == null) {
        break missingId;
      }

      id = R.id.portrait_chat_game_status_container;
      LinearLayout portraitChatGameStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (portraitChatGameStatusContainer == null) {
        break missingId;
      }

      id = R.id.portrait_chat_game_status_text;
      TextView portraitChatGameStatusText = ViewBindings.findChildViewById(rootView, id);
      if (portraitChatGameStatusText == null) {
        break missingId;
      }

      id = R.id.portrait_chat_more;
      AppCompatImageView portraitChatMore = ViewBindings.findChildViewById(rootView, id);
      if (portraitChatMore == null) {
        break missingId;
      }

      id = R.id.portrait_chat_mute;
      ImageView portraitChatMute = ViewBindings.findChildViewById(rootView, id);
      if (portraitChatMute == null) {
        break missingId;
      }

      // The root appears twice in the arguments, once cast as rootView and once as the earlier
      // local, so both fields hold the same view.
      return new LayoutPortraitChatTopBinding((ConstraintLayout) rootView, landscapeFriendsListTop,
          portraitChatBack, portraitChatFriendAvatar, portraitChatFriendGamingIcon,
          portraitChatFriendInfoContainer, portraitChatFriendName, portraitChatFriendOnlineIcon,
          portraitChatGameStatusContainer, portraitChatGameStatusText, portraitChatMore,
          portraitChatMute);
    }
    // For example, if the mute icon alone is missing, id is still R.id.portrait_chat_mute after
    // its failed lookup, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
