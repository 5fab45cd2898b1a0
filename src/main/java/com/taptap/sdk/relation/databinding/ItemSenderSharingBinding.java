/*
 * Inflates the item_sender_sharing row and keeps typed handles to its avatar ImageView and to a
 * MessageSharingView found under the id item_sender_web_activity_view. Either inflate overload
 * passes the new root to bind, which resolves the avatar first and the sharing view second before
 * building the instance. A missing child ends the chain with a NullPointerException naming that
 * child's resource.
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

public final class ItemSenderSharingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSenderAvatar;

  /**
   * Bound from the id item_sender_web_activity_view; bind fails if that view is absent, and throws
   * ClassCastException if it is not a MessageSharingView.
   */
  @NonNull
  public final MessageSharingView itemSenderWebActivityView;

  private ItemSenderSharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSenderAvatar,
      @NonNull MessageSharingView itemSenderWebActivityView) {
    this.rootView = rootView;
    this.itemSenderAvatar = itemSenderAvatar;
    this.itemSenderWebActivityView = itemSenderWebActivityView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSenderSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, since the attach step calls addView on
   * it.
   */
  @NonNull
  public static ItemSenderSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root, which bind requires; a given
    // parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_sender_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSenderSharingBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_sender_avatar;
      ImageView itemSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderAvatar == null) {
        break missingId;
      }

      id = R.id.item_sender_web_activity_view;
      MessageSharingView itemSenderWebActivityView = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderWebActivityView == null) {
        break missingId;
      }

      return new ItemSenderSharingBinding((ConstraintLayout) rootView, itemSenderAvatar,
          itemSenderWebActivityView);
    }
    // The value left in id is the one whose lookup failed, because each step assigns id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
