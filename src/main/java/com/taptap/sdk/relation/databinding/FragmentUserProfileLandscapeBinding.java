/*
 * Binds the landscape user-profile layout, whose root is a FrameLayout, to sixteen typed child
 * fields. Either inflate method builds the view tree from the layout resource and passes its root
 * to bind. bind checks the ids one by one in field order and builds the instance through the
 * private constructor only when none is missing. The fields cover the close icon, avatar, name,
 * achievement row, game-duration text, divider, title and the follow, unfollow, chat and invite
 * controls. If any child is absent, binding ends in a NullPointerException that names the first
 * missing id. Once built, the instance's final fields do not change, and getRoot returns the
 * FrameLayout to place on screen.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class FragmentUserProfileLandscapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout infoSection;

  @NonNull
  public final LinearLayout profileChatContainer;

  @NonNull
  public final ImageView profileClose;

  @NonNull
  public final TextView profileFollowButton;

  @NonNull
  public final LinearLayout profileInviteContainer;

  @NonNull
  public final TextView profileUnfollowButton;

  @NonNull
  public final LinearLayout profileUnfollowContainer;

  @NonNull
  public final LinearLayout profileUserActionContainer;

  @NonNull
  public final ImageView profileUserAvatar;

  @NonNull
  public final LinearLayout profileUserInfoAchievementContainer;

  @NonNull
  public final ImageView profileUserInfoAchievementIcon;

  @NonNull
  public final TextView profileUserInfoAchievementText;

  /**
   * The divider is typed as a plain View, so any view class carrying this id passes the check in
   * bind.
   */
  @NonNull
  public final View profileUserInfoDivider;

  @NonNull
  public final TextView profileUserInfoGameDuration;

  @NonNull
  public final TextView profileUserName;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so bind is the only caller, and bind reaches it only after all
   * sixteen lookups returned non-null views.
   */
  private FragmentUserProfileLandscapeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout infoSection, @NonNull LinearLayout profileChatContainer,
      @NonNull ImageView profileClose, @NonNull TextView profileFollowButton,
      @NonNull LinearLayout profileInviteContainer, @NonNull TextView profileUnfollowButton,
      @NonNull LinearLayout profileUnfollowContainer,
      @NonNull LinearLayout profileUserActionContainer, @NonNull ImageView profileUserAvatar,
      @NonNull LinearLayout profileUserInfoAchievementContainer,
      @NonNull ImageView profileUserInfoAchievementIcon,
      @NonNull TextView profileUserInfoAchievementText, @NonNull View profileUserInfoDivider,
      @NonNull TextView profileUserInfoGameDuration, @NonNull TextView profileUserName,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.infoSection = infoSection;
    this.profileChatContainer = profileChatContainer;
    this.profileClose = profileClose;
    this.profileFollowButton = profileFollowButton;
    this.profileInviteContainer = profileInviteContainer;
    this.profileUnfollowButton = profileUnfollowButton;
    this.profileUnfollowContainer = profileUnfollowContainer;
    this.profileUserActionContainer = profileUserActionContainer;
    this.profileUserAvatar = profileUserAvatar;
    this.profileUserInfoAchievementContainer = profileUserInfoAchievementContainer;
    this.profileUserInfoAchievementIcon = profileUserInfoAchievementIcon;
    this.profileUserInfoAchievementText = profileUserInfoAchievementText;
    this.profileUserInfoDivider = profileUserInfoDivider;
    this.profileUserInfoGameDuration = profileUserInfoGameDuration;
    this.profileUserName = profileUserName;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params from the layout resource are not applied, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the inflated FrameLayout and not the
    // parent. parent is still passed so the root gets layout params built for that container.
    View root = inflater.inflate(R.layout.fragment_user_profile_landscape, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileLandscapeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookups below run in field order, and the first null ends the search. For example, if
    // both profile_close and title are absent, only profile_close is reported, because title is
    // never reached.
    missingId: {
      id = R.id.info_section;
      // findChildViewById searches only the views under rootView. If rootView is not a ViewGroup,
      // this first lookup fails and the error names info_section.
      LinearLayout infoSection = ViewBindings.findChildViewById(rootView, id);
      if (infoSection == null) {
        break missingId;
      }

      id = R.id.profile_chat_container;
      LinearLayout profileChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileChatContainer == null) {
        break missingId;
      }

      id = R.id.profile_close;
      ImageView profileClose = ViewBindings.findChildViewById(rootView, id);
      if (profileClose == null) {
        break missingId;
      }

      id = R.id.profile_follow_button;
      TextView profileFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (profileFollowButton == null) {
        break missingId;
      }

      id = R.id.profile_invite_container;
      LinearLayout profileInviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileInviteContainer == null) {
        break missingId;
      }

      id = R.id.profile_unfollow_button;
      TextView profileUnfollowButton = ViewBindings.findChildViewById(rootView, id);
      if (profileUnfollowButton == null) {
        break missingId;
      }

      id = R.id.profile_unfollow_container;
      LinearLayout profileUnfollowContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUnfollowContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_action_container;
      LinearLayout profileUserActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserActionContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_avatar;
      ImageView profileUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileUserAvatar == null) {
        break missingId;
      }

      id = R.id.profile_user_info_achievement_container;
      LinearLayout profileUserInfoAchievementContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserInfoAchievementContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_info_achievement_icon;
      ImageView profileUserInfoAchievementIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileUserInfoAchievementIcon == null) {
        break missingId;
      }

      id = R.id.profile_user_info_achievement_text;
      TextView profileUserInfoAchievementText = ViewBindings.findChildViewById(rootView, id);
      if (profileUserInfoAchievementText == null) {
        break missingId;
      }

      id = R.id.profile_user_info_divider;
      View profileUserInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileUserInfoDivider == null) {
        break missingId;
      }

      id = R.id.profile_user_info_game_duration;
      TextView profileUserInfoGameDuration = ViewBindings.findChildViewById(rootView, id);
      if (profileUserInfoGameDuration == null) {
        break missingId;
      }

      id = R.id.profile_user_name;
      TextView profileUserName = ViewBindings.findChildViewById(rootView, id);
      if (profileUserName == null) {
        break missingId;
      }

      // This is the last of the sixteen checks, so reaching the return below means every field has
      // a non-null view.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout, even after all
      // sixteen children were found.
      return new FragmentUserProfileLandscapeBinding((FrameLayout) rootView, infoSection,
          profileChatContainer, profileClose, profileFollowButton, profileInviteContainer,
          profileUnfollowButton, profileUnfollowContainer, profileUserActionContainer,
          profileUserAvatar, profileUserInfoAchievementContainer, profileUserInfoAchievementIcon,
          profileUserInfoAchievementText, profileUserInfoDivider, profileUserInfoGameDuration,
          profileUserName, title);
    }
    // id still holds the failing lookup's resource. For example, if profile_user_name is missing,
    // the fourteen checks before it pass, and getResourceName turns that id into its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
