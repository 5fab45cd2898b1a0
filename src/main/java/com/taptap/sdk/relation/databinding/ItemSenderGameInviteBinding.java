/*
 * Inflates the sender-side game invite row from item_sender_game_invite and binds its avatar
 * ImageView and the MessageGameInviteView found under item_sender_online_invitation_view. inflate
 * builds the tree, optionally attaches it, and passes the root to bind. bind checks both children
 * in order and throws on the first missing one.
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
import com.taptap.sdk.relation.internal.ui.message.view.MessageGameInviteView;

public final class ItemSenderGameInviteBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, cast to ConstraintLayout; exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSenderAvatar;

  /**
   * Typed MessageGameInviteView, though its field and ID use the online invitation name; bind
   * finds it under item_sender_online_invitation_view.
   */
  @NonNull
  public final MessageGameInviteView itemSenderOnlineInvitationView;

  private ItemSenderGameInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSenderAvatar,
      @NonNull MessageGameInviteView itemSenderOnlineInvitationView) {
    this.rootView = rootView;
    this.itemSenderAvatar = itemSenderAvatar;
    this.itemSenderOnlineInvitationView = itemSenderOnlineInvitationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSenderGameInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSenderGameInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sender_game_invite, parent, false);
    // attachToParent true requires a non-null parent, since the row is added here with addView
    // rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSenderGameInviteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the labeled block to the error below.
    int id;
    missingId: {
      id = R.id.item_sender_avatar;
      ImageView itemSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderAvatar == null) {
        break missingId;
      }

      id = R.id.item_sender_online_invitation_view;
      // Found among the root's descendants by ID; a null result breaks out with id still set to
      // this ID.
      MessageGameInviteView itemSenderOnlineInvitationView = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderOnlineInvitationView == null) {
        break missingId;
      }

      // Constructed only after both lookups returned non-null views; the cast requires the
      // layout's top element to be a ConstraintLayout.
      return new ItemSenderGameInviteBinding((ConstraintLayout) rootView, itemSenderAvatar,
          itemSenderOnlineInvitationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
