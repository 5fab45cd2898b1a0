/*
 * Holds the views of an inflated view_message_game_detail layout as final fields: a tips view, a
 * divider, a description, two rounded images, the game name, an info container, a score text and a
 * star icon. inflate creates the tree and delegates to bind. bind checks the nine required
 * children in a fixed order and calls the private constructor only if all nine are present.
 * Otherwise it throws, naming the first ID it failed to find, so no partly filled binding is ever
 * returned.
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

import com.taptap.sdk.components.support.widgets.RoundedImageView;
import com.taptap.sdk.relation.R;
import com.taptap.sdk.relation.internal.ui.widgets.MessageGoTapView;

/**
 * A view binding class for the layout "view_message_game_detail.xml".
 */
@SuppressWarnings("unused")
public final class ViewMessageGameDetailBinding implements ViewBinding {
    /**
     * Root of the layout and the value getRoot returns. It comes from casting the view given to
     * bind, not from a lookup.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MessageGoTapView goTapTips;

    @NonNull
    public final View messageGameDetailBottomDivider;

    @NonNull
    public final TextView messageGameDetailDescription;

    /**
     * The game icon and messageGameDetailImage below share the RoundedImageView type but come from
     * separate IDs, so they are two distinct views.
     */
    @NonNull
    public final RoundedImageView messageGameDetailGameIcon;

    @NonNull
    public final TextView messageGameDetailGameName;

    @NonNull
    public final RoundedImageView messageGameDetailImage;

    /**
     * Unlike the root, this container is found by a child lookup, so it is a separate view nested
     * under the root.
     */
    @NonNull
    public final ConstraintLayout messageGameDetailInfoContainer;

    @NonNull
    public final TextView messageGameDetailScore;

    @NonNull
    public final ImageView messageGameDetailStarIcon;

    /**
     * Private, so bind is the only way to get an instance, and it supplies every argument already
     * checked for null.
     */
    private ViewMessageGameDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MessageGoTapView goTapTips,
            @NonNull View messageGameDetailBottomDivider,
            @NonNull TextView messageGameDetailDescription,
            @NonNull RoundedImageView messageGameDetailGameIcon,
            @NonNull TextView messageGameDetailGameName,
            @NonNull RoundedImageView messageGameDetailImage,
            @NonNull ConstraintLayout messageGameDetailInfoContainer,
            @NonNull TextView messageGameDetailScore,
            @NonNull ImageView messageGameDetailStarIcon
    ) {
        this.rootView = rootView;
        this.goTapTips = goTapTips;
        this.messageGameDetailBottomDivider = messageGameDetailBottomDivider;
        this.messageGameDetailDescription = messageGameDetailDescription;
        this.messageGameDetailGameIcon = messageGameDetailGameIcon;
        this.messageGameDetailGameName = messageGameDetailGameName;
        this.messageGameDetailImage = messageGameDetailImage;
        this.messageGameDetailInfoContainer = messageGameDetailInfoContainer;
        this.messageGameDetailScore = messageGameDetailScore;
        this.messageGameDetailStarIcon = messageGameDetailStarIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMessageGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that uses no parent and no attachment, so the caller must add the
        // returned root to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMessageGameDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflation never attaches by itself. When attachToParent is true, the root is added with
        // addView before binding, which makes a null parent an error in that case only.
        View root = inflater.inflate(R.layout.view_message_game_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMessageGameDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so its value at a break is the ID that failed.
        // For example, if the first six views exist and message_game_detail_info_container is
        // missing, control leaves the block with id set to that container's ID.
        missingId:
        {
            id = R.id.go_tap_tips;
            MessageGoTapView goTapTips = ViewBindings.findChildViewById(rootView, id);
            if (goTapTips == null) {
                break missingId;
            }

            id = R.id.message_game_detail_bottom_divider;
            View messageGameDetailBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (messageGameDetailBottomDivider == null) {
                break missingId;
            }

            id = R.id.message_game_detail_description;
            TextView messageGameDetailDescription = ViewBindings.findChildViewById(rootView, id);
            if (messageGameDetailDescription == null) {
                break missingId;
            }

            id = R.id.message_game_detail_game_icon;
            RoundedImageView messageGameDetailGameIcon = ViewBindings.findChildViewById(rootView, id);
            if (messageGameDetailGameIcon == null) {
                break missingId;
            }

            id = R.id.message_game_detail_game_name;
            TextView messageGameDetailGameName = ViewBindings.findChildViewById(rootView, id);
            if (messageGameDetailGameName == null) {
                break missingId;
            }

            id = R.id.message_game_detail_image;
            RoundedImageView messageGameDetailImage = ViewBindings.findChildViewById(rootView, id);
            if (messageGameDetailImage == null) {
                break missingId;
            }

            id = R.id.message_game_detail_info_container;
            // ViewBindings.findChildViewById searches only beneath the root, so the root itself
            // cannot satisfy this or any other lookup in the block.
            ConstraintLayout messageGameDetailInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageGameDetailInfoContainer == null) {
                break missingId;
            }

            id = R.id.message_game_detail_score;
            TextView messageGameDetailScore = ViewBindings.findChildViewById(rootView, id);
            if (messageGameDetailScore == null) {
                break missingId;
            }

            id = R.id.message_game_detail_star_icon;
            ImageView messageGameDetailStarIcon = ViewBindings.findChildViewById(rootView, id);
            if (messageGameDetailStarIcon == null) {
                break missingId;
            }

            // The root is cast again here for the rootView field. This cast throws
            // ClassCastException if the inflated root is not a ConstraintLayout.
            return new ViewMessageGameDetailBinding((ConstraintLayout) rootView, goTapTips,
                    messageGameDetailBottomDivider, messageGameDetailDescription,
                    messageGameDetailGameIcon, messageGameDetailGameName, messageGameDetailImage,
                    messageGameDetailInfoContainer, messageGameDetailScore, messageGameDetailStarIcon);
        }
        // Runs only after a break. getResourceName converts the stored ID to its resource name,
        // and it throws Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
