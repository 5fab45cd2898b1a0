/*
 * Gives typed access to the item_receiver_game_detail layout: its ConstraintLayout root, an avatar
 * ImageView and a MessageGameDetailView. inflate builds the view tree and hands its root to bind.
 * bind finds both children by id, avatar before game detail view, and builds the holder only when
 * both exist; otherwise it throws with the first missing id's resource name.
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
import com.taptap.sdk.relation.internal.ui.message.view.MessageGameDetailView;

public final class ItemReceiverGameDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemReceiverAvatar;

  @NonNull
  public final MessageGameDetailView itemReceiverGameDetailView;

  private ItemReceiverGameDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemReceiverAvatar, @NonNull MessageGameDetailView itemReceiverGameDetailView) {
    this.rootView = rootView;
    this.itemReceiverAvatar = itemReceiverAvatar;
    this.itemReceiverGameDetailView = itemReceiverGameDetailView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiverGameDetailBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that cannot be found.
    int id;
    missingId: {
      id = R.id.item_receiver_avatar;
      ImageView itemReceiverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemReceiverAvatar == null) {
        break missingId;
      }

      id = R.id.item_receiver_game_detail_view;
      MessageGameDetailView itemReceiverGameDetailView = ViewBindings.findChildViewById(rootView, id);
      if (itemReceiverGameDetailView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top-level view must be a ConstraintLayout
      // or a ClassCastException is thrown here.
      return new ItemReceiverGameDetailBinding((ConstraintLayout) rootView, itemReceiverAvatar,
          itemReceiverGameDetailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemReceiverGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the root free to be added
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiverGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_receiver_game_detail, parent, false);
    // Adding happens only after inflation is complete. A parent passed with false is used for
    // layout parameters yet never receives the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
