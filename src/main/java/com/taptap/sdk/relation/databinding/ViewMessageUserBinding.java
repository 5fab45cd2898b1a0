/*
 * Gives typed access to the views of the view_message_user layout. inflate loads it, attaches it
 * only when asked, and passes the root to bind. bind looks up go_tap_tips, an avatar, a divider, a
 * description and a name by id, in that order. It throws NullPointerException naming the first id
 * that is absent. messageUserContainer is the root itself, identical to what getRoot returns.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;
import com.taptap.sdk.relation.internal.ui.widgets.MessageGoTapView;

public final class ViewMessageUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessageGoTapView goTapTips;

  @NonNull
  public final ImageView messageUserAvatar;

  @NonNull
  public final View messageUserBottomDivider;

  /**
   * Same object as rootView; bind assigns the cast root rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout messageUserContainer;

  @NonNull
  public final TextView messageUserDesc;

  @NonNull
  public final TextView messageUserName;

  private ViewMessageUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageGoTapView goTapTips, @NonNull ImageView messageUserAvatar,
      @NonNull View messageUserBottomDivider, @NonNull ConstraintLayout messageUserContainer,
      @NonNull TextView messageUserDesc, @NonNull TextView messageUserName) {
    this.rootView = rootView;
    this.goTapTips = goTapTips;
    this.messageUserAvatar = messageUserAvatar;
    this.messageUserBottomDivider = messageUserBottomDivider;
    this.messageUserContainer = messageUserContainer;
    this.messageUserDesc = messageUserDesc;
    this.messageUserName = messageUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the returned root has no layout params from a
   * container.
   */
  @NonNull
  public static ViewMessageUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false here and calling addView explicitly lets the parent shape layout params
    // without the inflater attaching the view.
    View root = inflater.inflate(R.layout.view_message_user, parent, false);
    // A true flag with a null parent fails at addView, so both arguments must be given together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null from any lookup leaves this block for the throw. Views after the missing one are
    // never looked up.
    missingId: {
      id = R.id.go_tap_tips;
      MessageGoTapView goTapTips = ViewBindings.findChildViewById(rootView, id);
      if (goTapTips == null) {
        break missingId;
      }

      id = R.id.message_user_avatar;
      ImageView messageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      id = R.id.message_user_bottom_divider;
      View messageUserBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (messageUserBottomDivider == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only after go_tap_tips, the avatar and the divider were found.
      ConstraintLayout messageUserContainer = (ConstraintLayout) rootView;

      id = R.id.message_user_desc;
      TextView messageUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (messageUserDesc == null) {
        break missingId;
      }

      id = R.id.message_user_name;
      TextView messageUserName = ViewBindings.findChildViewById(rootView, id);
      if (messageUserName == null) {
        break missingId;
      }

      return new ViewMessageUserBinding((ConstraintLayout) rootView, goTapTips, messageUserAvatar,
          messageUserBottomDivider, messageUserContainer, messageUserDesc, messageUserName);
    }
    // id holds the id that came back null. For example, with all views present except
    // message_user_desc, the message names message_user_desc, and message_user_name is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
