/*
 * Holds typed references to the item_receiver_deleted layout's ConstraintLayout root, its avatar
 * ImageView and its MessageDeletedView. Both inflate overloads end in bind. bind looks each child
 * up by id under the root, avatar first, and either builds the holder or throws naming the first
 * id it could not find.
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
import com.taptap.sdk.relation.internal.ui.message.view.MessageDeletedView;

public final class ItemReceiverDeletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemReceiverAvatar;

  @NonNull
  public final MessageDeletedView itemReceiverDeletedView;

  private ItemReceiverDeletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemReceiverAvatar, @NonNull MessageDeletedView itemReceiverDeletedView) {
    this.rootView = rootView;
    this.itemReceiverAvatar = itemReceiverAvatar;
    this.itemReceiverDeletedView = itemReceiverDeletedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiverDeletedBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that cannot be found.
    int id;
    missingId: {
      id = R.id.item_receiver_avatar;
      ImageView itemReceiverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemReceiverAvatar == null) {
        break missingId;
      }

      id = R.id.item_receiver_deleted_view;
      MessageDeletedView itemReceiverDeletedView = ViewBindings.findChildViewById(rootView, id);
      if (itemReceiverDeletedView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when both children were found.
      return new ItemReceiverDeletedBinding((ConstraintLayout) rootView, itemReceiverAvatar,
          itemReceiverDeletedView);
    }
    // Turns the int id into its full resource name, so a missing deleted view gives a message
    // ending in :id/item_receiver_deleted_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemReceiverDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiverDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and attach stays false, so the inflated root
    // itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_receiver_deleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
