/*
 * Holds the views of an inflated view_message_moment layout: a tips view, a divider, a Space,
 * title and content texts, a rounded image and a video duration text. The container field is the
 * root itself. inflate creates the tree and calls bind. bind resolves the seven children in order
 * and builds the binding only when every one is present; otherwise it throws, naming the first
 * missing ID. Fields are final and non-null, so a returned binding needs no further checks.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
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
 * A view binding class for the layout "view_message_moment.xml".
 */
@SuppressWarnings("unused")
public final class ViewMessageMomentBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is also the object stored in messageMomentContainer.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MessageGoTapView goTapTips;

    @NonNull
    public final View messageMomentBottomDivider;

    /**
     * Must be present for bind to succeed, like every other field, even though a Space draws
     * nothing.
     */
    @NonNull
    public final Space messageMomentBottomSpace;

    /**
     * Never looked up. bind assigns it by casting the root, so it and rootView are one object.
     */
    @NonNull
    public final ConstraintLayout messageMomentContainer;

    @NonNull
    public final TextView messageMomentContent;

    @NonNull
    public final RoundedImageView messageMomentImage;

    @NonNull
    public final TextView messageMomentTitle;

    @NonNull
    public final TextView messageMomentVideoDuration;

    /**
     * Private, so bind is the only source of instances, and it passes only views already checked
     * for null.
     */
    private ViewMessageMomentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MessageGoTapView goTapTips,
            @NonNull View messageMomentBottomDivider,
            @NonNull Space messageMomentBottomSpace,
            @NonNull ConstraintLayout messageMomentContainer,
            @NonNull TextView messageMomentContent,
            @NonNull RoundedImageView messageMomentImage,
            @NonNull TextView messageMomentTitle,
            @NonNull TextView messageMomentVideoDuration
    ) {
        this.rootView = rootView;
        this.goTapTips = goTapTips;
        this.messageMomentBottomDivider = messageMomentBottomDivider;
        this.messageMomentBottomSpace = messageMomentBottomSpace;
        this.messageMomentContainer = messageMomentContainer;
        this.messageMomentContent = messageMomentContent;
        this.messageMomentImage = messageMomentImage;
        this.messageMomentTitle = messageMomentTitle;
        this.messageMomentVideoDuration = messageMomentVideoDuration;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMessageMomentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving it to the caller to place the
        // returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMessageMomentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflation always passes false for attaching. When attachToParent is true, addView
        // attaches the root afterwards, so the parent must be non-null in that case.
        View root = inflater.inflate(R.layout.view_message_moment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMessageMomentBinding bind(@NonNull View rootView) {
        int id;
        // Before each search, id takes the ID being looked for. For example, if the tips view,
        // divider, Space, content and image are found but message_moment_title is not, the break
        // leaves id equal to that title's ID, and the lookup of message_moment_video_duration is
        // never reached.
        missingId:
        {
            id = R.id.go_tap_tips;
            MessageGoTapView goTapTips = ViewBindings.findChildViewById(rootView, id);
            if (goTapTips == null) {
                break missingId;
            }

            id = R.id.message_moment_bottom_divider;
            View messageMomentBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (messageMomentBottomDivider == null) {
                break missingId;
            }

            id = R.id.message_moment_bottom_space;
            Space messageMomentBottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (messageMomentBottomSpace == null) {
                break missingId;
            }

            // Placed between lookups, this cast fails with ClassCastException for a
            // non-ConstraintLayout root before the content and later lookups are attempted.
            ConstraintLayout messageMomentContainer = (ConstraintLayout) rootView;

            id = R.id.message_moment_content;
            TextView messageMomentContent = ViewBindings.findChildViewById(rootView, id);
            if (messageMomentContent == null) {
                break missingId;
            }

            id = R.id.message_moment_image;
            RoundedImageView messageMomentImage = ViewBindings.findChildViewById(rootView, id);
            if (messageMomentImage == null) {
                break missingId;
            }

            id = R.id.message_moment_title;
            TextView messageMomentTitle = ViewBindings.findChildViewById(rootView, id);
            if (messageMomentTitle == null) {
                break missingId;
            }

            id = R.id.message_moment_video_duration;
            TextView messageMomentVideoDuration = ViewBindings.findChildViewById(rootView, id);
            if (messageMomentVideoDuration == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as messageMomentContainer,
            // because both fields hold the same view.
            return new ViewMessageMomentBinding((ConstraintLayout) rootView, goTapTips,
                    messageMomentBottomDivider, messageMomentBottomSpace, messageMomentContainer,
                    messageMomentContent, messageMomentImage, messageMomentTitle,
                    messageMomentVideoDuration);
        }
        // Reached only through a break. getResourceName converts the recorded ID to a readable
        // name, and throws Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
