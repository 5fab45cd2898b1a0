/*
 * Inflates the sender-side default invite row from item_sender_default_invite and binds its avatar
 * ImageView and MessageDefaultInviteView. The two inflate overloads differ only in the parent and
 * attach arguments and both delegate to bind. bind checks the children in a fixed order, avatar
 * then invite view, and throws on the first that is missing.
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
import com.taptap.sdk.relation.internal.ui.message.view.MessageDefaultInviteView;

public final class ItemSenderDefaultInviteBinding implements ViewBinding {
  /**
   * Private root of the row, handed out by getRoot; the public child fields are reached through it
   * by lookup in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSenderAvatar;

  @NonNull
  public final MessageDefaultInviteView itemSenderDefaultInviteView;

  private ItemSenderDefaultInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSenderAvatar,
      @NonNull MessageDefaultInviteView itemSenderDefaultInviteView) {
    this.rootView = rootView;
    this.itemSenderAvatar = itemSenderAvatar;
    this.itemSenderDefaultInviteView = itemSenderDefaultInviteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSenderDefaultInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSenderDefaultInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false. With true, the explicit addView call
    // below dereferences it.
    View root = inflater.inflate(R.layout.item_sender_default_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSenderDefaultInviteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the labeled block to the error below.
    int id;
    missingId: {
      // Lookups search the root's descendants via ViewBindings.findChildViewById. A null here ends
      // the block at once, so the invite view is not searched.
      id = R.id.item_sender_avatar;
      ImageView itemSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderAvatar == null) {
        break missingId;
      }

      id = R.id.item_sender_default_invite_view;
      MessageDefaultInviteView itemSenderDefaultInviteView = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderDefaultInviteView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so the constructor never receives a null child;
      // the root is cast to the layout's top-level ConstraintLayout.
      return new ItemSenderDefaultInviteBinding((ConstraintLayout) rootView, itemSenderAvatar,
          itemSenderDefaultInviteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
