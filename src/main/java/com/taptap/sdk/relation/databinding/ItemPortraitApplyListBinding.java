/*
 * Wraps one row of R.layout.item_portrait_apply_list, giving typed access to its avatar, its name,
 * two follow text views and a LinearLayout info container. Either inflate overload inflates the
 * layout and passes the root to bind, and bind may also be called on an existing view. bind looks
 * up the five children by ID in a fixed order and throws on the first one missing, so a
 * constructed binding has no null field.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class ItemPortraitApplyListBinding implements ViewBinding {
  /**
   * Root of the row, exposed through getRoot. It must be a ConstraintLayout or the cast in bind
   * fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView portraitApplyListAvatar;

  @NonNull
  public final TextView portraitApplyListFollowFrom;

  @NonNull
  public final TextView portraitApplyListFollowText;

  @NonNull
  public final LinearLayout portraitApplyListInfoContainer;

  @NonNull
  public final TextView portraitApplyListName;

  private ItemPortraitApplyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView portraitApplyListAvatar, @NonNull TextView portraitApplyListFollowFrom,
      @NonNull TextView portraitApplyListFollowText,
      @NonNull LinearLayout portraitApplyListInfoContainer,
      @NonNull TextView portraitApplyListName) {
    this.rootView = rootView;
    this.portraitApplyListAvatar = portraitApplyListAvatar;
    this.portraitApplyListFollowFrom = portraitApplyListFollowFrom;
    this.portraitApplyListFollowText = portraitApplyListFollowText;
    this.portraitApplyListInfoContainer = portraitApplyListInfoContainer;
    this.portraitApplyListName = portraitApplyListName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortraitApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortraitApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the call returns the row itself. Attaching to parent
    // is a separate addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_portrait_apply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortraitApplyListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks out here with id naming the view just tried, and lookups run in field
    // order. For example, if the avatar and follow-from views are present and the follow-text view
    // is absent, the message names portrait_apply_list_follow_text, even if later views are
    // missing too.
    missingId: {
      id = R.id.portrait_apply_list_avatar;
      ImageView portraitApplyListAvatar = ViewBindings.findChildViewById(rootView, id);
      if (portraitApplyListAvatar == null) {
        break missingId;
      }

      id = R.id.portrait_apply_list_follow_from;
      TextView portraitApplyListFollowFrom = ViewBindings.findChildViewById(rootView, id);
      if (portraitApplyListFollowFrom == null) {
        break missingId;
      }

      id = R.id.portrait_apply_list_follow_text;
      TextView portraitApplyListFollowText = ViewBindings.findChildViewById(rootView, id);
      if (portraitApplyListFollowText == null) {
        break missingId;
      }

      id = R.id.portrait_apply_list_info_container;
      LinearLayout portraitApplyListInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (portraitApplyListInfoContainer == null) {
        break missingId;
      }

      id = R.id.portrait_apply_list_name;
      TextView portraitApplyListName = ViewBindings.findChildViewById(rootView, id);
      if (portraitApplyListName == null) {
        break missingId;
      }

      // Reached only once all five lookups have succeeded. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemPortraitApplyListBinding((ConstraintLayout) rootView, portraitApplyListAvatar,
          portraitApplyListFollowFrom, portraitApplyListFollowText, portraitApplyListInfoContainer,
          portraitApplyListName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
