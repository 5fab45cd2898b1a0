/*
 * Binds the landscape friends-list item: a ConstraintLayout root holding a nested
 * ConstraintLayout, three ImageViews and three TextViews. inflate builds the tree and calls bind,
 * which finds the seven children by ID in a fixed order. If any of them is missing, bind throws a
 * NullPointerException naming the first absent ID. The constructor, reachable only from bind,
 * stores the views in public final fields, and the root is returned by getRoot.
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

public final class ItemLandscapeFriendsListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as ConstraintLayout, so the view under this ID must be that class, or bind fails with
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final ConstraintLayout itemFriendsActivityStatusContainer;

    @NonNull
    public final ImageView itemFriendsAvatar;

    @NonNull
    public final ImageView itemFriendsMuteIcon;

    @NonNull
    public final TextView itemFriendsName;

    @NonNull
    public final TextView itemFriendsOnlineText;

    @NonNull
    public final ImageView itemFriendsUnreadIcon;

    @NonNull
    public final TextView itemFriendsUnreadTips;

    /**
     * Private; its seven child arguments come only from successful lookups in bind, and it stores
     * them without further checks.
     */
    private ItemLandscapeFriendsListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout itemFriendsActivityStatusContainer,
            @NonNull ImageView itemFriendsAvatar, @NonNull ImageView itemFriendsMuteIcon,
            @NonNull TextView itemFriendsName, @NonNull TextView itemFriendsOnlineText,
            @NonNull ImageView itemFriendsUnreadIcon, @NonNull TextView itemFriendsUnreadTips) {
        this.rootView = rootView;
        this.itemFriendsActivityStatusContainer = itemFriendsActivityStatusContainer;
        this.itemFriendsAvatar = itemFriendsAvatar;
        this.itemFriendsMuteIcon = itemFriendsMuteIcon;
        this.itemFriendsName = itemFriendsName;
        this.itemFriendsOnlineText = itemFriendsOnlineText;
        this.itemFriendsUnreadIcon = itemFriendsUnreadIcon;
        this.itemFriendsUnreadTips = itemFriendsUnreadTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLandscapeFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLandscapeFriendsListBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params for that parent
        // without adding it; the addView below does the attaching and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_landscape_friends_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLandscapeFriendsListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the ID of the first missing child for the
        // error message after the block.
        missingId: {
            id = R.id.item_friends_activity_status_container;
            // The first lookup, so if the container and any later views are all missing, the
            // message names the container's ID.
            ConstraintLayout itemFriendsActivityStatusContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemFriendsActivityStatusContainer == null) {
                break missingId;
            }

            id = R.id.item_friends_avatar;
            ImageView itemFriendsAvatar = ViewBindings.findChildViewById(rootView, id);
            if (itemFriendsAvatar == null) {
                break missingId;
            }

            id = R.id.item_friends_mute_icon;
            ImageView itemFriendsMuteIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemFriendsMuteIcon == null) {
                break missingId;
            }

            id = R.id.item_friends_name;
            TextView itemFriendsName = ViewBindings.findChildViewById(rootView, id);
            if (itemFriendsName == null) {
                break missingId;
            }

            id = R.id.item_friends_online_text;
            TextView itemFriendsOnlineText = ViewBindings.findChildViewById(rootView, id);
            if (itemFriendsOnlineText == null) {
                break missingId;
            }

            id = R.id.item_friends_unread_icon;
            ImageView itemFriendsUnreadIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemFriendsUnreadIcon == null) {
                break missingId;
            }

            id = R.id.item_friends_unread_tips;
            TextView itemFriendsUnreadTips = ViewBindings.findChildViewById(rootView, id);
            if (itemFriendsUnreadTips == null) {
                break missingId;
            }

            // Reached only when all seven children were found; the root cast still requires a
            // ConstraintLayout.
            return new ItemLandscapeFriendsListBinding((ConstraintLayout) rootView,
                    itemFriendsActivityStatusContainer, itemFriendsAvatar, itemFriendsMuteIcon,
                    itemFriendsName, itemFriendsOnlineText, itemFriendsUnreadIcon,
                    itemFriendsUnreadTips);
        }
        // For example, if every view up to the name is found but the online text is not, id is
        // R.id.item_friends_online_text and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
