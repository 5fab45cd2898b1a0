/*
 * Turns the portrait user-profile layout into a set of typed view references. Both inflate
 * overloads build the view tree and then hand its root to bind. bind finds sixteen required child
 * views by resource ID, one after another, and passes them with the FrameLayout root to the
 * private constructor, which keeps them in final fields. Lookups stop at the first ID that is
 * absent, and bind then throws a NullPointerException naming that ID. So a binding object exists
 * only when every child was found, and it holds no state beyond these references.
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

public final class FragmentUserProfilePortraitBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed only through getRoot, whose return type
     * is narrowed from View to FrameLayout.
     */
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
     * Declared as a plain View, so callers get no widget-specific methods on it, and any view
     * class under this ID satisfies the lookup in bind.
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
     * Private, so every instance comes from bind, which passes only views it has already found;
     * the constructor itself just stores the references and checks nothing.
     */
    private FragmentUserProfilePortraitBinding(@NonNull FrameLayout rootView,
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

    /**
     * Returns the same root on every call; this is the view a caller adds to a hierarchy or
     * returns from a fragment.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout params from a container and is not
     * attached; the caller must place it in a hierarchy.
     */
    @NonNull
    public static FragmentUserProfilePortraitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfilePortraitBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // parent while leaving attachment to the explicit addView below; when attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_user_profile_portrait, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups work on the detached or attached tree alike, so bind runs the same way in
        // both cases.
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfilePortraitBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the ID of the first view that
        // was not found.
        int id;
        // Labeled block: each failed lookup breaks out to the error path after the block, and only
        // a run where all sixteen checks pass reaches the return inside it.
        missingId: {
            id = R.id.info_section;
            // findChildViewById searches the views below rootView and returns null when none has
            // this ID; a view with the ID but of another class fails with ClassCastException at
            // this assignment instead of breaking out.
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

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Requires the layout's root to be a FrameLayout; any other root class throws
            // ClassCastException here, after all lookups have already succeeded.
            return new FragmentUserProfilePortraitBinding((FrameLayout) rootView, infoSection,
                    profileChatContainer, profileClose, profileFollowButton, profileInviteContainer,
                    profileUnfollowButton, profileUnfollowContainer, profileUserActionContainer,
                    profileUserAvatar, profileUserInfoAchievementContainer,
                    profileUserInfoAchievementIcon, profileUserInfoAchievementText,
                    profileUserInfoDivider, profileUserInfoGameDuration, profileUserName, title);
        }
        // Turns the numeric ID into its package:type/entry name; for example, if info_section is
        // found but profile_chat_container is not, id still holds R.id.profile_chat_container and
        // the message names that entry instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
