/*
 * Binds a received default-invite message row to the sender's avatar and to a
 * MessageDefaultInviteView. Inflating goes through inflate, which attaches to a parent only on
 * request and then calls bind; an existing row can go to bind directly. bind looks up the avatar
 * first and the invite view second, and throws a NullPointerException naming the first id that is
 * missing. The row's appearance and behaviour beyond these references belong to
 * MessageDefaultInviteView, whose code is not part of this binding.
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

public final class ItemReceiverDefaultInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemReceiverAvatar;

  /**
   * Typed as the custom view class, so a view with this id must be a MessageDefaultInviteView or
   * its subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final MessageDefaultInviteView itemReceiverDefaultInviteView;

  /**
   * Only bind calls this, after both lookups returned non-null.
   */
  private ItemReceiverDefaultInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemReceiverAvatar,
      @NonNull MessageDefaultInviteView itemReceiverDefaultInviteView) {
    this.rootView = rootView;
    this.itemReceiverAvatar = itemReceiverAvatar;
    this.itemReceiverDefaultInviteView = itemReceiverDefaultInviteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiverDefaultInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiverDefaultInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while the attach is
    // done by hand below so bind gets the row root; a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_receiver_default_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiverDefaultInviteBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first view that is missing.
    int id;
    // If the avatar is missing, the block is left at once with id set to item_receiver_avatar and
    // the invite view is never looked up.
    missingId: {
      id = R.id.item_receiver_avatar;
      ImageView itemReceiverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemReceiverAvatar == null) {
        break missingId;
      }

      id = R.id.item_receiver_default_invite_view;
      // The generic lookup result is cast to the custom view type when it is assigned here.
      MessageDefaultInviteView itemReceiverDefaultInviteView = ViewBindings.findChildViewById(rootView, id);
      if (itemReceiverDefaultInviteView == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a wrong root type.
      return new ItemReceiverDefaultInviteBinding((ConstraintLayout) rootView, itemReceiverAvatar,
          itemReceiverDefaultInviteView);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
