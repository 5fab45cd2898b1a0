/*
 * Inflates or wraps the sender-side emoji message row and exposes its avatar ImageView and
 * MessageEmojiView. inflate produces the root from item_sender_emoji, optionally attaches it to a
 * parent, and passes it to bind. bind resolves the avatar first, then the emoji view, and throws
 * if either lookup returns null.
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
import com.taptap.sdk.relation.internal.ui.message.view.MessageEmojiView;

public final class ItemSenderEmojiBinding implements ViewBinding {
  /**
   * Returned from getRoot; typed as ConstraintLayout because bind casts the received root to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSenderAvatar;

  @NonNull
  public final MessageEmojiView itemSenderEmojiView;

  private ItemSenderEmojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSenderAvatar, @NonNull MessageEmojiView itemSenderEmojiView) {
    this.rootView = rootView;
    this.itemSenderAvatar = itemSenderAvatar;
    this.itemSenderEmojiView = itemSenderEmojiView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSenderEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller owns placing getRoot
    // into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSenderEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sender_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSenderEmojiBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the labeled block to the error below.
    int id;
    missingId: {
      // The avatar is looked up first. If it is missing, id keeps this value and the emoji view is
      // never searched, so only the avatar is reported.
      id = R.id.item_sender_avatar;
      ImageView itemSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderAvatar == null) {
        break missingId;
      }

      id = R.id.item_sender_emoji_view;
      MessageEmojiView itemSenderEmojiView = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderEmojiView == null) {
        break missingId;
      }

      // Both children are known non-null here; the cast assumes the layout's top element is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemSenderEmojiBinding((ConstraintLayout) rootView, itemSenderAvatar,
          itemSenderEmojiView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
