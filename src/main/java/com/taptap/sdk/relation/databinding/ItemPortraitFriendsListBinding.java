/*
 * Binds one friend row, laid out as a ConstraintLayout, to typed fields for its twenty child
 * views. A caller either inflates the row through inflate, which hands the new root to bind, or
 * passes an existing row to bind. bind looks up every child id in a fixed order and builds the
 * object only when all of them are present. Otherwise it throws a NullPointerException naming the
 * first id it could not find. After construction the fields only hold references; the binding
 * reads nothing and keeps no state beyond them.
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

public final class ItemPortraitFriendsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView portraitFriendsItemAvatar;

  @NonNull
  public final LinearLayout portraitFriendsItemChatContainer;

  @NonNull
  public final AppCompatImageView portraitFriendsItemChatIcon;

  @NonNull
  public final TextView portraitFriendsItemChatText;

  @NonNull
  public final View portraitFriendsItemDivider;

  @NonNull
  public final TextView portraitFriendsItemDraft;

  @NonNull
  public final TextView portraitFriendsItemGameStatus;

  @NonNull
  public final ImageView portraitFriendsItemGamingIcon;

  @NonNull
  public final TextView portraitFriendsItemHistoryMessage;

  @NonNull
  public final LinearLayout portraitFriendsItemInviteContainer;

  @NonNull
  public final AppCompatImageView portraitFriendsItemInviteIcon;

  @NonNull
  public final TextView portraitFriendsItemInviteText;

  @NonNull
  public final ConstraintLayout portraitFriendsItemMessageContainer;

  @NonNull
  public final LinearLayout portraitFriendsItemMessageInfo;

  @NonNull
  public final ImageView portraitFriendsItemMute;

  @NonNull
  public final ImageView portraitFriendsItemMuteUnreadIcon;

  @NonNull
  public final TextView portraitFriendsItemName;

  @NonNull
  public final ImageView portraitFriendsItemOnlineDot;

  @NonNull
  public final TextView portraitFriendsItemUnreadCount;

  @NonNull
  public final LinearLayout portraitFriendsStatusContainer;

  /**
   * Private, so bind is the only way in, and bind calls this only after every lookup succeeded;
   * that is what lets each field be marked non-null.
   */
  private ItemPortraitFriendsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView portraitFriendsItemAvatar,
      @NonNull LinearLayout portraitFriendsItemChatContainer,
      @NonNull AppCompatImageView portraitFriendsItemChatIcon,
      @NonNull TextView portraitFriendsItemChatText, @NonNull View portraitFriendsItemDivider,
      @NonNull TextView portraitFriendsItemDraft, @NonNull TextView portraitFriendsItemGameStatus,
      @NonNull ImageView portraitFriendsItemGamingIcon,
      @NonNull TextView portraitFriendsItemHistoryMessage,
      @NonNull LinearLayout portraitFriendsItemInviteContainer,
      @NonNull AppCompatImageView portraitFriendsItemInviteIcon,
      @NonNull TextView portraitFriendsItemInviteText,
      @NonNull ConstraintLayout portraitFriendsItemMessageContainer,
      @NonNull LinearLayout portraitFriendsItemMessageInfo,
      @NonNull ImageView portraitFriendsItemMute,
      @NonNull ImageView portraitFriendsItemMuteUnreadIcon, @NonNull TextView portraitFriendsItemName,
      @NonNull ImageView portraitFriendsItemOnlineDot,
      @NonNull TextView portraitFriendsItemUnreadCount,
      @NonNull LinearLayout portraitFriendsStatusContainer) {
    this.rootView = rootView;
    this.portraitFriendsItemAvatar = portraitFriendsItemAvatar;
    this.portraitFriendsItemChatContainer = portraitFriendsItemChatContainer;
    this.portraitFriendsItemChatIcon = portraitFriendsItemChatIcon;
    this.portraitFriendsItemChatText = portraitFriendsItemChatText;
    this.portraitFriendsItemDivider = portraitFriendsItemDivider;
    this.portraitFriendsItemDraft = portraitFriendsItemDraft;
    this.portraitFriendsItemGameStatus = portraitFriendsItemGameStatus;
    this.portraitFriendsItemGamingIcon = portraitFriendsItemGamingIcon;
    this.portraitFriendsItemHistoryMessage = portraitFriendsItemHistoryMessage;
    this.portraitFriendsItemInviteContainer = portraitFriendsItemInviteContainer;
    this.portraitFriendsItemInviteIcon = portraitFriendsItemInviteIcon;
    this.portraitFriendsItemInviteText = portraitFriendsItemInviteText;
    this.portraitFriendsItemMessageContainer = portraitFriendsItemMessageContainer;
    this.portraitFriendsItemMessageInfo = portraitFriendsItemMessageInfo;
    this.portraitFriendsItemMute = portraitFriendsItemMute;
    this.portraitFriendsItemMuteUnreadIcon = portraitFriendsItemMuteUnreadIcon;
    this.portraitFriendsItemName = portraitFriendsItemName;
    this.portraitFriendsItemOnlineDot = portraitFriendsItemOnlineDot;
    this.portraitFriendsItemUnreadCount = portraitFriendsItemUnreadCount;
    this.portraitFriendsStatusContainer = portraitFriendsStatusContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root itself, so a caller adding it to a list or a parent works on the
    // same view tree the fields point into.
    return rootView;
  }

  @NonNull
  public static ItemPortraitFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout_width and layout_height are not applied until some container adds the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortraitFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can turn the root's layout attributes into the
    // parent's params; attaching is left to the next step, because inflating with attach set to
    // true would return the parent rather than the row root, and bind needs the row root.
    View root = inflater.inflate(R.layout.item_portrait_friends_list, parent, false);
    if (attachToParent) {
      // A caller passing attachToParent as true must also pass a non-null parent, since addView is
      // called on it directly.
      parent.addView(root);
    }
    // Inflation and lookup share one path, so a row built here is checked exactly like one handed
    // in from elsewhere.
    return bind(root);
  }

  @NonNull
  public static ItemPortraitFriendsListBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first view that is missing.
    int id;
    // Lookups run in declaration order and stop at the first failure, so only one missing id is
    // ever reported. For example, if the avatar is found but the chat container is not, the block
    // is left with id set to the chat container's id and no later ids are tried.
    missingId: {
      id = R.id.portrait_friends_item_avatar;
      // findChildViewById searches the views below rootView, and its generic result is assigned to
      // the declared type, so a view with the right id but the wrong class fails with a
      // ClassCastException rather than reaching the null check.
      ImageView portraitFriendsItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsItemAvatar == null) {
        break missingId;
      }

      id = R.id.portrait_friends_item_chat_container;
      LinearLayout portraitFriendsItemChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsItemChatContainer == null) {
        break missingId;
      }

      id = R.id.portrait_friends_item_chat_icon;
      AppCompatImageView portraitFriendsItemChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsItemChatIcon == null) {
        break missingId;
      }

      id = R.id.portrait_friends_item_chat_text;
      TextView portraitFriendsItemChatText = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsItemChatText == null) {
        break missingId;
      }

      id = R.id.portrait_friends_item_divider;
      View portraitFriendsItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsItemDivider == null) {
        break missingId;
      }

      id = R.id.portrait_friends_item_draft;
      TextView portraitFriendsItemDraft = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsItemDraft == null) {
        break missingId;
      }

      id = R.id.portrait_friends_item_game_status;
      TextView portraitFriendsItemGameStatus = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsItemGameStatus == null) {
        break missingId;
      }

      id = R.id.portrait_friends_item_gaming_icon;
      ImageView portraitFriendsItemGamingIcon = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsItemGamingIcon == null) {
        break missingId;
      }

      id = R.id.portrait_friends_item_history_message;
      TextView portraitFriendsItemHistoryMessage = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsItemHistoryMessage == null) {
        break missingId;
      }

      id = R.id.portrait_friends_item_invite_container;
      LinearLayout portraitFriendsItemInviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsItemInviteContainer == null) {
        break missingId;
      }

      id = R.id.portrait_friends_item_invite_icon;
      AppCompatImageView portraitFriendsItemInviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsItemInviteIcon == null) {
        break missingId;
      }

      id = R.id.portrait_friends_item_invite_text;
      TextView portraitFriendsItemInviteText = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsItemInviteText == null) {
        break missingId;
      }

      id = R.id.portrait_friends_item_message_container;
      ConstraintLayout portraitFriendsItemMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsItemMessageContainer == null) {
        break missingId;
      }

      id = R.id.portrait_friends_item_message_info;
      LinearLayout portraitFriendsItemMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsItemMessageInfo == null) {
        break missingId;
      }

      id = R.id.portrait_friends_item_mute;
      ImageView portraitFriendsItemMute = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsItemMute == null) {
        break missingId;
      }

      id = R.id.portrait_friends_item_mute_unread_icon;
      ImageView portraitFriendsItemMuteUnreadIcon = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsItemMuteUnreadIcon == null) {
        break missingId;
      }

      id = R.id.portrait_friends_item_name;
      TextView portraitFriendsItemName = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsItemName == null) {
        break missingId;
      }

      id = R.id.portrait_friends_item_online_dot;
      ImageView portraitFriendsItemOnlineDot = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsItemOnlineDot == null) {
        break missingId;
      }

      id = R.id.portrait_friends_item_unread_count;
      TextView portraitFriendsItemUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsItemUnreadCount == null) {
        break missingId;
      }

      id = R.id.portrait_friends_status_container;
      LinearLayout portraitFriendsStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsStatusContainer == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the root is cast here, after the
      // child checks, so a missing child is reported before a wrong root type.
      return new ItemPortraitFriendsListBinding((ConstraintLayout) rootView,
          portraitFriendsItemAvatar, portraitFriendsItemChatContainer, portraitFriendsItemChatIcon,
          portraitFriendsItemChatText, portraitFriendsItemDivider, portraitFriendsItemDraft,
          portraitFriendsItemGameStatus, portraitFriendsItemGamingIcon,
          portraitFriendsItemHistoryMessage, portraitFriendsItemInviteContainer,
          portraitFriendsItemInviteIcon, portraitFriendsItemInviteText,
          portraitFriendsItemMessageContainer, portraitFriendsItemMessageInfo,
          portraitFriendsItemMute, portraitFriendsItemMuteUnreadIcon, portraitFriendsItemName,
          portraitFriendsItemOnlineDot, portraitFriendsItemUnreadCount,
          portraitFriendsStatusContainer);
    }
    // id still holds the id of the failed lookup; getResourceName turns it into the
    // package:type/entry form, such as <package>:id/portrait_friends_item_chat_container, so the
    // message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause, and a layout that lacks a required
    // view fails when the row is bound rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
