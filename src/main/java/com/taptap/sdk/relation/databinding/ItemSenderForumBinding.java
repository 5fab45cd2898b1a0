/*
 * Creates the sender-side forum message row from item_sender_forum and keeps its avatar ImageView
 * and MessageForumView. Inflation and binding are separate steps: the inflate overloads build the
 * view tree and bind resolves the children by ID. bind throws naming the first child that is
 * missing, so a returned binding always has both views.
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

public final class ItemSenderForumBinding implements ViewBinding {
  /**
   * Private and final; getRoot is the only way to reach the inflated tree from outside.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSenderAvatar;

  @NonNull
  public final MessageForumView itemSenderForumView;

  private ItemSenderForumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSenderAvatar, @NonNull MessageForumView itemSenderForumView) {
    this.rootView = rootView;
    this.itemSenderAvatar = itemSenderAvatar;
    this.itemSenderForumView = itemSenderForumView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSenderForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSenderForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater in every case. Attaching, when asked for, is done by addView
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_sender_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSenderForumBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the labeled block to the error below.
    int id;
    missingId: {
      id = R.id.item_sender_avatar;
      ImageView itemSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderAvatar == null) {
        break missingId;
      }

      // Only reached after the avatar lookup succeeded; a null here leaves id set to the forum
      // view's ID for the message below.
      id = R.id.item_sender_forum_view;
      MessageForumView itemSenderForumView = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderForumView == null) {
        break missingId;
      }

      return new ItemSenderForumBinding((ConstraintLayout) rootView, itemSenderAvatar,
          itemSenderForumView);
    }
    // After a break, id names the view not found; getResourceName turns it into a readable
    // package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
