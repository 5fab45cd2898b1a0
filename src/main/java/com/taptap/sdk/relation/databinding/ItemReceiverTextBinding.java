/*
 * Builds or wraps the receiver-side text message row and exposes its avatar ImageView and
 * MessageTextView as public final fields. inflate inflates the item_receiver_text layout and hands
 * the root to bind. bind resolves both children by ID and either returns a complete binding or
 * throws naming the first absent view.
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
import com.taptap.sdk.relation.internal.ui.message.view.MessageTextView;

public final class ItemReceiverTextBinding implements ViewBinding {
  /**
   * The inflated top-level view, returned as-is by getRoot; the child fields below are descendants
   * of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemReceiverAvatar;

  @NonNull
  public final MessageTextView itemReceiverTextView;

  private ItemReceiverTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemReceiverAvatar, @NonNull MessageTextView itemReceiverTextView) {
    this.rootView = rootView;
    this.itemReceiverAvatar = itemReceiverAvatar;
    this.itemReceiverTextView = itemReceiverTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiverTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiverTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false even when attaching is wanted, so the row is added with an
    // explicit addView. Sizing still comes from parent's layout params whenever parent is
    // non-null.
    View root = inflater.inflate(R.layout.item_receiver_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiverTextBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the labeled block to the error below.
    int id;
    missingId: {
      id = R.id.item_receiver_avatar;
      ImageView itemReceiverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemReceiverAvatar == null) {
        break missingId;
      }

      id = R.id.item_receiver_text_view;
      MessageTextView itemReceiverTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemReceiverTextView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. A root of another
      // type fails here with ClassCastException, not with the missing-view error.
      return new ItemReceiverTextBinding((ConstraintLayout) rootView, itemReceiverAvatar,
          itemReceiverTextView);
    }
    // getResourceName turns the unresolved ID held in id into its full package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
