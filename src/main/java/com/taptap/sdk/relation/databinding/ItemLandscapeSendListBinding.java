/*
 * Wraps one row of R.layout.item_landscape_send_list, exposing its ConstraintLayout root and one
 * avatar ImageView. The inflate overloads inflate the layout, optionally attach it to a parent,
 * and pass the root to bind. bind looks up the avatar by ID and throws if it is absent, so a built
 * instance holds both views.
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

public final class ItemLandscapeSendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView landscapeSendListAvatar;

  private ItemLandscapeSendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView landscapeSendListAvatar) {
    this.rootView = rootView;
    this.landscapeSendListAvatar = landscapeSendListAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLandscapeSendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLandscapeSendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row itself, which bind needs. addView attaches it
    // only on request, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_landscape_send_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandscapeSendListBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.landscape_send_list_avatar;
      ImageView landscapeSendListAvatar = ViewBindings.findChildViewById(rootView, id);
      if (landscapeSendListAvatar == null) {
        break missingId;
      }

      return new ItemLandscapeSendListBinding((ConstraintLayout) rootView, landscapeSendListAvatar);
    }
    // Reached only through break missingId with id set to the avatar's ID; getResourceName turns
    // that ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
