/*
 * Gives typed access to the views of an inflated view_message_game_invite layout: three text
 * views, a rounded image and an inner container. The inflate overloads create the tree and then
 * call bind. bind resolves the five children in order and builds the binding only when all five
 * are found. Otherwise it throws an exception naming the first missing ID, which means every
 * public field of a returned binding is non-null.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.components.support.widgets.RoundedImageView;
import com.taptap.sdk.relation.R;

/**
 * A view binding class for the layout "view_message_game_invite.xml".
 */
@SuppressWarnings("unused")
public final class ViewMessageGameInviteBinding implements ViewBinding {
    /**
     * Root view returned by getRoot. Only bind sets it, by casting the view it receives.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a TextView, so only TextView members are available through this field.
     */
    @NonNull
    public final TextView messageGameInviteButton;

    @NonNull
    public final TextView messageGameInviteContent;

    @NonNull
    public final TextView messageGameInviteGameName;

    @NonNull
    public final RoundedImageView messageGameInviteImage;

    /**
     * Found by a child lookup, so it is distinct from rootView even though both are
     * ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout messageGameInviteInfoContainer;

    /**
     * Private, so instances are made only by bind once every view has passed its null check.
     */
    private ViewMessageGameInviteBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView messageGameInviteButton,
            @NonNull TextView messageGameInviteContent,
            @NonNull TextView messageGameInviteGameName,
            @NonNull RoundedImageView messageGameInviteImage,
            @NonNull ConstraintLayout messageGameInviteInfoContainer
    ) {
        this.rootView = rootView;
        this.messageGameInviteButton = messageGameInviteButton;
        this.messageGameInviteContent = messageGameInviteContent;
        this.messageGameInviteGameName = messageGameInviteGameName;
        this.messageGameInviteImage = messageGameInviteImage;
        this.messageGameInviteInfoContainer = messageGameInviteInfoContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMessageGameInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout parameters come from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMessageGameInviteBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attachment is kept out of inflate and done afterwards with addView. A non-null parent is
        // required only when attachToParent is true.
        View root = inflater.inflate(R.layout.view_message_game_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMessageGameInviteBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a fixed order, each recording its ID first. If the button and content
        // exist but message_game_invite_game_name does not, id holds that ID when the break jumps
        // past the return.
        missingId:
        {
            id = R.id.message_game_invite_button;
            TextView messageGameInviteButton = ViewBindings.findChildViewById(rootView, id);
            if (messageGameInviteButton == null) {
                break missingId;
            }

            id = R.id.message_game_invite_content;
            TextView messageGameInviteContent = ViewBindings.findChildViewById(rootView, id);
            if (messageGameInviteContent == null) {
                break missingId;
            }

            id = R.id.message_game_invite_game_name;
            TextView messageGameInviteGameName = ViewBindings.findChildViewById(rootView, id);
            if (messageGameInviteGameName == null) {
                break missingId;
            }

            id = R.id.message_game_invite_image;
            RoundedImageView messageGameInviteImage = ViewBindings.findChildViewById(rootView, id);
            if (messageGameInviteImage == null) {
                break missingId;
            }

            id = R.id.message_game_invite_info_container;
            ConstraintLayout messageGameInviteInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageGameInviteInfoContainer == null) {
                break missingId;
            }

            // Only this cast checks the root's type. It throws ClassCastException if the root is
            // not a ConstraintLayout.
            return new ViewMessageGameInviteBinding((ConstraintLayout) rootView,
                    messageGameInviteButton, messageGameInviteContent, messageGameInviteGameName,
                    messageGameInviteImage, messageGameInviteInfoContainer);
        }
        // Reached only by a break. The stored ID becomes its resource name so the exception text
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
