/*
 * Exposes the item_receiver_forum layout as a typed holder: the ConstraintLayout root plus an
 * avatar ImageView and a MessageForumView. Both inflate overloads end in bind, and the constructor
 * is private. bind checks the two ids in a fixed order and either returns the holder or throws for
 * the first missing view, so no holder is built with a null field.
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
import com.taptap.sdk.relation.internal.ui.message.view.MessageForumView;

public final class ItemReceiverForumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemReceiverAvatar;

  @NonNull
  public final MessageForumView itemReceiverForumView;

  private ItemReceiverForumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemReceiverAvatar, @NonNull MessageForumView itemReceiverForumView) {
    this.rootView = rootView;
    this.itemReceiverAvatar = itemReceiverAvatar;
    this.itemReceiverForumView = itemReceiverForumView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiverForumBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that cannot be found.
    int id;
    missingId: {
      id = R.id.item_receiver_avatar;
      ImageView itemReceiverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemReceiverAvatar == null) {
        break missingId;
      }

      // Checked second. When the avatar is also absent, the block has already exited and only the
      // avatar id appears in the message.
      id = R.id.item_receiver_forum_view;
      MessageForumView itemReceiverForumView = ViewBindings.findChildViewById(rootView, id);
      if (itemReceiverForumView == null) {
        break missingId;
      }

      return new ItemReceiverForumBinding((ConstraintLayout) rootView, itemReceiverAvatar,
          itemReceiverForumView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking the forum view yields "Missing required view with ID: " followed
    // by <package>:id/item_receiver_forum_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemReceiverForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiverForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, even when the caller asked to attach. The
    // addView below does the attaching after inflation.
    View root = inflater.inflate(R.layout.item_receiver_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
