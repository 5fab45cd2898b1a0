/*
 * Turns the item_sender_deleted layout into a typed holder with the sender avatar and a
 * MessageDeletedView. Callers either inflate a new row through the inflate overloads or pass an
 * existing root to bind. Both routes share bind's check that each required child exists, and bind
 * throws otherwise.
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

public final class ItemSenderDeletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null by construction: bind only calls the constructor after finding this view.
   */
  @NonNull
  public final ImageView itemSenderAvatar;

  @NonNull
  public final MessageDeletedView itemSenderDeletedView;

  private ItemSenderDeletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSenderAvatar, @NonNull MessageDeletedView itemSenderDeletedView) {
    this.rootView = rootView;
    this.itemSenderAvatar = itemSenderAvatar;
    this.itemSenderDeletedView = itemSenderDeletedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSenderDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSenderDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split from inflation: the layout is inflated unattached with parent only for
    // layout params, then added with addView if attachToParent is true, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.item_sender_deleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSenderDeletedBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the labeled block to the error below.
    int id;
    missingId: {
      id = R.id.item_sender_avatar;
      ImageView itemSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderAvatar == null) {
        break missingId;
      }

      // id is updated before the second lookup so the error below reports whichever of the two
      // views was absent.
      id = R.id.item_sender_deleted_view;
      MessageDeletedView itemSenderDeletedView = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderDeletedView == null) {
        break missingId;
      }

      return new ItemSenderDeletedBinding((ConstraintLayout) rootView, itemSenderAvatar,
          itemSenderDeletedView);
    }
    // The resource name comes from the root's own Resources, so the message names the ID in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
