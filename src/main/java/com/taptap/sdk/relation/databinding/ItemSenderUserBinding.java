/*
 * Inflates the item_sender_user row and exposes its avatar and MessageUserView as final fields.
 * Whether built from inflate or by calling bind on an existing view, an instance is created only
 * after bind has found both children under the root, so neither field is ever null. When a child
 * is missing, bind throws a NullPointerException naming the first absent id; the avatar is checked
 * before the user view.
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

public final class ItemSenderUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSenderAvatar;

  @NonNull
  public final MessageUserView itemSenderUserView;

  /**
   * Private, so instances come only from bind.
   */
  private ItemSenderUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSenderAvatar, @NonNull MessageUserView itemSenderUserView) {
    this.rootView = rootView;
    this.itemSenderAvatar = itemSenderAvatar;
    this.itemSenderUserView = itemSenderUserView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSenderUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSenderUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the layout root, which bind needs, while a given
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_sender_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSenderUserBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_sender_avatar;
      ImageView itemSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderAvatar == null) {
        break missingId;
      }

      id = R.id.item_sender_user_view;
      MessageUserView itemSenderUserView = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderUserView == null) {
        break missingId;
      }

      // A ClassCastException here means the root passed to bind is not a ConstraintLayout.
      return new ItemSenderUserBinding((ConstraintLayout) rootView, itemSenderAvatar,
          itemSenderUserView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
