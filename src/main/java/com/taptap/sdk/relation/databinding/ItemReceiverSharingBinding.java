/*
 * Binds the item_receiver_sharing layout to typed fields: the ConstraintLayout root, an avatar
 * ImageView, and a MessageSharingView stored as itemReceiverWebActivityView. Either inflate
 * overload inflates the layout and forwards its root to bind. bind requires both children to be
 * found by id, avatar first, and otherwise throws with the first missing resource name.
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
import com.taptap.sdk.relation.internal.ui.message.view.MessageSharingView;

public final class ItemReceiverSharingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemReceiverAvatar;

  @NonNull
  public final MessageSharingView itemReceiverWebActivityView;

  private ItemReceiverSharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemReceiverAvatar,
      @NonNull MessageSharingView itemReceiverWebActivityView) {
    this.rootView = rootView;
    this.itemReceiverAvatar = itemReceiverAvatar;
    this.itemReceiverWebActivityView = itemReceiverWebActivityView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiverSharingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that cannot be found.
    int id;
    missingId: {
      id = R.id.item_receiver_avatar;
      ImageView itemReceiverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemReceiverAvatar == null) {
        break missingId;
      }

      // The sharing view is looked up under the item_receiver_web_activity_view id, so that name,
      // not a sharing one, appears in the message if it is missing.
      id = R.id.item_receiver_web_activity_view;
      MessageSharingView itemReceiverWebActivityView = ViewBindings.findChildViewById(rootView, id);
      if (itemReceiverWebActivityView == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point, but the cast still needs the layout's top view
      // to be a ConstraintLayout.
      return new ItemReceiverSharingBinding((ConstraintLayout) rootView, itemReceiverAvatar,
          itemReceiverWebActivityView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemReceiverSharingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created with no parent and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiverSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_receiver_sharing, parent, false);
    // Attaches only when asked, and in that case parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
