/*
 * Binds an apply-list item layout: a ConstraintLayout root with an avatar ImageView, three
 * TextViews and a LinearLayout container. Each inflate overload builds the tree and calls bind.
 * bind looks up the five children in a fixed order, stops at the first one that is absent and
 * reports it by resource name. The private constructor is only reached with all five found. The
 * resulting object just holds these references for the caller to fill.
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

public final class ItemLandscapeApplyListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView landscapeApplyListAvatar;

    @NonNull
    public final TextView landscapeApplyListFollowFrom;

    @NonNull
    public final TextView landscapeApplyListFollowText;

    @NonNull
    public final LinearLayout landscapeApplyListInfoContainer;

    @NonNull
    public final TextView landscapeApplyListName;

    /**
     * Private, so every instance comes from bind with all five views already found; it only copies
     * the references.
     */
    private ItemLandscapeApplyListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView landscapeApplyListAvatar,
            @NonNull TextView landscapeApplyListFollowFrom,
            @NonNull TextView landscapeApplyListFollowText,
            @NonNull LinearLayout landscapeApplyListInfoContainer,
            @NonNull TextView landscapeApplyListName) {
        this.rootView = rootView;
        this.landscapeApplyListAvatar = landscapeApplyListAvatar;
        this.landscapeApplyListFollowFrom = landscapeApplyListFollowFrom;
        this.landscapeApplyListFollowText = landscapeApplyListFollowText;
        this.landscapeApplyListInfoContainer = landscapeApplyListInfoContainer;
        this.landscapeApplyListName = landscapeApplyListName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLandscapeApplyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLandscapeApplyListBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_landscape_apply_list, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly; the
        // inflate call above only used parent for layout params.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLandscapeApplyListBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each null result breaks to the throw after it, with id still set to the
        // failed lookup; passing all five checks returns from inside the block.
        missingId: {
            id = R.id.landscape_apply_list_avatar;
            ImageView landscapeApplyListAvatar = ViewBindings.findChildViewById(rootView, id);
            if (landscapeApplyListAvatar == null) {
                break missingId;
            }

            // If the avatar was found but this TextView was not, id now equals
            // R.id.landscape_apply_list_follow_from, and that is the name put in the exception
            // message.
            id = R.id.landscape_apply_list_follow_from;
            TextView landscapeApplyListFollowFrom = ViewBindings.findChildViewById(rootView, id);
            if (landscapeApplyListFollowFrom == null) {
                break missingId;
            }

            id = R.id.landscape_apply_list_follow_text;
            TextView landscapeApplyListFollowText = ViewBindings.findChildViewById(rootView, id);
            if (landscapeApplyListFollowText == null) {
                break missingId;
            }

            id = R.id.landscape_apply_list_info_container;
            LinearLayout landscapeApplyListInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (landscapeApplyListInfoContainer == null) {
                break missingId;
            }

            id = R.id.landscape_apply_list_name;
            TextView landscapeApplyListName = ViewBindings.findChildViewById(rootView, id);
            if (landscapeApplyListName == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException, even
            // though all child lookups succeeded.
            return new ItemLandscapeApplyListBinding((ConstraintLayout) rootView,
                    landscapeApplyListAvatar, landscapeApplyListFollowFrom, landscapeApplyListFollowText,
                    landscapeApplyListInfoContainer, landscapeApplyListName);
        }
        // Only reached by a break, so id is always one of the five IDs above, turned into its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
