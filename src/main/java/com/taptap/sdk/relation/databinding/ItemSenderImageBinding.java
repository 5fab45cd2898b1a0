/*
 * Inflates the item_sender_image row and keeps typed references to its avatar, its loading widget
 * and its MessageImageView, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind. bind resolves all three children under the root and only then runs the private
 * constructor, so a finished instance holds no null view. The lookups run in a fixed order and
 * stop at the first missing child, throwing a NullPointerException that names its resource.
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
import com.taptap.sdk.relation.internal.ui.message.view.MessageImageView;
import com.taptap.sdk.relation.internal.ui.widgets.MessageLoadingWidget;

public final class ItemSenderImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSenderAvatar;

  @NonNull
  public final MessageLoadingWidget itemSenderImageLoading;

  @NonNull
  public final MessageImageView itemSenderImageView;

  private ItemSenderImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSenderAvatar, @NonNull MessageLoadingWidget itemSenderImageLoading,
      @NonNull MessageImageView itemSenderImageView) {
    this.rootView = rootView;
    this.itemSenderAvatar = itemSenderAvatar;
    this.itemSenderImageLoading = itemSenderImageLoading;
    this.itemSenderImageView = itemSenderImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing no parent and false. With no parent, the inflater builds no LayoutParams for
   * the layout root, so the root's layout_ attributes are dropped.
   */
  @NonNull
  public static ItemSenderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSenderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns the layout root instead of the parent, which is the
    // view bind must receive. A non-null parent still supplies LayoutParams, and the attaching
    // happens below.
    View root = inflater.inflate(R.layout.item_sender_image, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSenderImageBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_sender_avatar;
      ImageView itemSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderAvatar == null) {
        break missingId;
      }

      id = R.id.item_sender_image_loading;
      MessageLoadingWidget itemSenderImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderImageLoading == null) {
        break missingId;
      }

      id = R.id.item_sender_image_view;
      MessageImageView itemSenderImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderImageView == null) {
        break missingId;
      }

      return new ItemSenderImageBinding((ConstraintLayout) rootView, itemSenderAvatar,
          itemSenderImageLoading, itemSenderImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
