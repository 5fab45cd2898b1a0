/*
 * Binds the landscape chat top bar layout: a ConstraintLayout root holding the friend name text, a
 * more icon, a mute icon and a title container. inflate builds the views and hands the root to
 * bind, which resolves the four children by id in order and reuses the root as
 * landscapeFriendsListTop. Any missing child stops binding with an exception naming it, so every
 * field of a returned binding is set.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class LayoutLandscapeChatTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView landscapeChatFriendName;

  @NonNull
  public final AppCompatImageView landscapeChatMore;

  @NonNull
  public final ImageView landscapeChatMute;

  @NonNull
  public final LinearLayout landscapeChatTitleContainer;

  /**
   * Same object as rootView, taken by casting in bind after the four child lookups succeed.
   */
  @NonNull
  public final ConstraintLayout landscapeFriendsListTop;

  private LayoutLandscapeChatTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView landscapeChatFriendName, @NonNull AppCompatImageView landscapeChatMore,
      @NonNull ImageView landscapeChatMute, @NonNull LinearLayout landscapeChatTitleContainer,
      @NonNull ConstraintLayout landscapeFriendsListTop) {
    this.rootView = rootView;
    this.landscapeChatFriendName = landscapeChatFriendName;
    this.landscapeChatMore = landscapeChatMore;
    this.landscapeChatMute = landscapeChatMute;
    this.landscapeChatTitleContainer = landscapeChatTitleContainer;
    this.landscapeFriendsListTop = landscapeFriendsListTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandscapeChatTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandscapeChatTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_landscape_chat_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandscapeChatTopBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    // id is overwritten before each of the four lookups, so on a break it names the one that came
    // back null. For example, if the name and the more icon resolve but the mute icon does not,
    // the exception reports R.id.landscape_chat_mute and the title container is never searched.
    missingId: {
      id = R.id.landscape_chat_friend_name;
      TextView landscapeChatFriendName = ViewBindings.findChildViewById(rootView, id);
      if (landscapeChatFriendName == null) {
        break missingId;
      }

      id = R.id.landscape_chat_more;
      AppCompatImageView landscapeChatMore = ViewBindings.findChildViewById(rootView, id);
      if (landscapeChatMore == null) {
        break missingId;
      }

      id = R.id.landscape_chat_mute;
      ImageView landscapeChatMute = ViewBindings.findChildViewById(rootView, id);
      if (landscapeChatMute == null) {
        break missingId;
      }

      id = R.id.landscape_chat_title_container;
      LinearLayout landscapeChatTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (landscapeChatTitleContainer == null) {
        break missingId;
      }

      // This cast sits after the lookups, so it only runs once all children exist. A root that is
      // not a ConstraintLayout then throws ClassCastException rather than the missing-view
      // message.
      ConstraintLayout landscapeFriendsListTop = (ConstraintLayout) rootView;

      return new LayoutLandscapeChatTopBinding((ConstraintLayout) rootView, landscapeChatFriendName,
          landscapeChatMore, landscapeChatMute, landscapeChatTitleContainer,
          landscapeFriendsListTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
