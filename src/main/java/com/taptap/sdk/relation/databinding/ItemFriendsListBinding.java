/*
 * Binds a list-item layout with a ConstraintLayout root and a single required ImageView child.
 * inflate builds the tree and calls bind, which finds the avatar by ID and throws a
 * NullPointerException naming that ID when it is absent.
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

public final class ItemFriendsListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemFriendsAvatar;

    private ItemFriendsListBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ImageView itemFriendsAvatar) {
        this.rootView = rootView;
        this.itemFriendsAvatar = itemFriendsAvatar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFriendsListBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is only used for layout params here; attachment happens through the explicit
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_friends_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFriendsListBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the throw after this block runs only when R.id.item_friends_avatar
        // is missing, and id holds exactly that value.
        missingId: {
            id = R.id.item_friends_avatar;
            ImageView itemFriendsAvatar = ViewBindings.findChildViewById(rootView, id);
            if (itemFriendsAvatar == null) {
                break missingId;
            }

            // Requires the layout root to be a ConstraintLayout, otherwise ClassCastException.
            return new ItemFriendsListBinding((ConstraintLayout) rootView, itemFriendsAvatar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
