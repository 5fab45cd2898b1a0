/*
 * Inflates or wraps the sender-side game detail row and exposes its avatar ImageView and
 * MessageGameDetailView. Both inflate overloads inflate item_sender_game_detail and delegate to
 * bind. bind performs two ordered lookups and either returns a binding with both views set or
 * throws naming the absent one.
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

public final class ItemSenderGameDetailBinding implements ViewBinding {
  /**
   * getRoot returns this field unchanged, so the caller adds it to a container or reads its
   * layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSenderAvatar;

  @NonNull
  public final MessageGameDetailView itemSenderGameDetailView;

  private ItemSenderGameDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSenderAvatar,
      @NonNull MessageGameDetailView itemSenderGameDetailView) {
    this.rootView = rootView;
    this.itemSenderAvatar = itemSenderAvatar;
    this.itemSenderGameDetailView = itemSenderGameDetailView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSenderGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSenderGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here with false lets the inflater size the row for parent without adding it.
    // The addView below adds it only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sender_game_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSenderGameDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the labeled block to the error below.
    int id;
    missingId: {
      id = R.id.item_sender_avatar;
      ImageView itemSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderAvatar == null) {
        break missingId;
      }

      // id is reassigned before this lookup, so a missing game detail view is reported by its own
      // ID and not the avatar's.
      id = R.id.item_sender_game_detail_view;
      MessageGameDetailView itemSenderGameDetailView = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderGameDetailView == null) {
        break missingId;
      }

      return new ItemSenderGameDetailBinding((ConstraintLayout) rootView, itemSenderAvatar,
          itemSenderGameDetailView);
    }
    // Only reachable through a break, with id holding the ID whose lookup returned null; the
    // result is a NullPointerException naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
