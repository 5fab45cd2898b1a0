/*
 * Inflates the item_sender_text row and keeps typed references to its avatar, its
 * MessageLoadingWidget and its MessageTextView. Both inflate overloads funnel into bind, which
 * searches under the root for the three children in order: avatar, loading widget, text view. The
 * first absent one aborts with a NullPointerException naming that id, so a binding is returned
 * only when all three exist. Its fields are final and set once in the private constructor.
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
import com.taptap.sdk.relation.internal.ui.widgets.MessageLoadingWidget;

public final class ItemSenderTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSenderAvatar;

  @NonNull
  public final MessageLoadingWidget itemSenderTextLoading;

  @NonNull
  public final MessageTextView itemSenderTextView;

  private ItemSenderTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSenderAvatar, @NonNull MessageLoadingWidget itemSenderTextLoading,
      @NonNull MessageTextView itemSenderTextView) {
    this.rootView = rootView;
    this.itemSenderAvatar = itemSenderAvatar;
    this.itemSenderTextLoading = itemSenderTextLoading;
    this.itemSenderTextView = itemSenderTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSenderTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSenderTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than the parent; passing parent
    // still lets the inflater build LayoutParams for that root.
    View root = inflater.inflate(R.layout.item_sender_text, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null one with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSenderTextBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_sender_avatar;
      ImageView itemSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderAvatar == null) {
        break missingId;
      }

      id = R.id.item_sender_text_loading;
      // The assignment casts the generic result, so a view with this id that is not a
      // MessageLoadingWidget throws ClassCastException instead of reaching the null check.
      MessageLoadingWidget itemSenderTextLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderTextLoading == null) {
        break missingId;
      }

      id = R.id.item_sender_text_view;
      MessageTextView itemSenderTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemSenderTextView == null) {
        break missingId;
      }

      return new ItemSenderTextBinding((ConstraintLayout) rootView, itemSenderAvatar,
          itemSenderTextLoading, itemSenderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
