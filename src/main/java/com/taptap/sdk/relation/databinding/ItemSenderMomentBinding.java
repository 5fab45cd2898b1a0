/*
 * Binds the item_sender_moment row to typed references for its avatar image and its
 * MessageMomentView. Every path to an instance runs through bind: the inflate overloads call it on
 * the view they just inflated, and it can also be given a view inflated elsewhere. bind finds both
 * children beneath the root before calling the private constructor. Because the avatar is searched
 * first, a row missing both reports the avatar id.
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
import com.taptap.sdk.relation.internal.ui.message.view.MessageMomentView;

public final class ItemSenderMomentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSenderAvatar;

  @NonNull
  public final MessageMomentView itemSenderMomentView;

  /**
   * Private, so the only instances are those bind builds after both lookups returned non-null
   * views.
   */
  private ItemSenderMomentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSenderAvatar, @NonNull MessageMomentView itemSenderMomentView) {
    this.rootView = rootView;
    this.itemSenderAvatar = itemSenderAvatar;
    this.itemSenderMomentView = itemSenderMomentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSenderMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSenderMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sender_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSenderMomentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_sender_avatar;
      ImageView itemSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderAvatar == null) {
        break missingId;
      }

      id = R.id.item_sender_moment_view;
      // The generic result is cast to MessageMomentView on assignment, so a view with this id of
      // another type throws ClassCastException instead of reaching the null check.
      MessageMomentView itemSenderMomentView = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderMomentView == null) {
        break missingId;
      }

      return new ItemSenderMomentBinding((ConstraintLayout) rootView, itemSenderAvatar,
          itemSenderMomentView);
    }
    // Reached only through a break, because the success path returns from inside the labeled
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
