/*
 * Creates the receiver-side user card row, either by inflating item_receiver_user or by wrapping a
 * given view, and holds its avatar ImageView and MessageUserView. Every path runs through bind.
 * bind requires both children to exist under the root and the root to be a ConstraintLayout before
 * it builds an instance.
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
import com.taptap.sdk.relation.internal.ui.message.view.MessageUserView;

public final class ItemReceiverUserBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object that bind received, so the binding and the caller share
   * one view tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemReceiverAvatar;

  @NonNull
  public final MessageUserView itemReceiverUserView;

  private ItemReceiverUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemReceiverAvatar, @NonNull MessageUserView itemReceiverUserView) {
    this.rootView = rootView;
    this.itemReceiverAvatar = itemReceiverAvatar;
    this.itemReceiverUserView = itemReceiverUserView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiverUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is inflated without parent layout params and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiverUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_receiver_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiverUserBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the labeled block to the error below.
    int id;
    missingId: {
      id = R.id.item_receiver_avatar;
      ImageView itemReceiverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemReceiverAvatar == null) {
        break missingId;
      }

      // Only reached once the avatar was found; id now points at the user view, so a failure from
      // here reports this ID instead.
      id = R.id.item_receiver_user_view;
      MessageUserView itemReceiverUserView = ViewBindings.findChildViewById(rootView, id);
      if (itemReceiverUserView == null) {
        break missingId;
      }

      return new ItemReceiverUserBinding((ConstraintLayout) rootView, itemReceiverAvatar,
          itemReceiverUserView);
    }
    // Runs only after a break. id is the ID of the lookup that returned null, and the resulting
    // NullPointerException carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
