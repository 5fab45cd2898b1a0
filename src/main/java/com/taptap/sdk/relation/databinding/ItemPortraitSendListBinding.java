/*
 * Binds a send-list row to its root ConstraintLayout and its single avatar ImageView. inflate
 * inflates the layout, attaches it to the parent only when asked, and passes the root to bind.
 * bind throws a NullPointerException naming the avatar id if it is absent.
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

public final class ItemPortraitSendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView portraitSendListAvatar;

  private ItemPortraitSendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView portraitSendListAvatar) {
    this.rootView = rootView;
    // Non-null by construction: the private constructor is only reached after bind's lookup
    // succeeded.
    this.portraitSendListAvatar = portraitSendListAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortraitSendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortraitSendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the attach is done by hand, so bind receives the
    // row root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_portrait_send_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortraitSendListBinding bind(@NonNull View rootView) {
    // With a single required view there is no labelled block; the missing case throws inline.
    int id = R.id.portrait_send_list_avatar;
    ImageView portraitSendListAvatar = ViewBindings.findChildViewById(rootView, id);
    if (portraitSendListAvatar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout throws a ClassCastException at this cast.
    return new ItemPortraitSendListBinding((ConstraintLayout) rootView, portraitSendListAvatar);
  }
}
