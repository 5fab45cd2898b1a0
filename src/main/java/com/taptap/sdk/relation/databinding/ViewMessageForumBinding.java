/*
 * Builds the view tree for the view_message_forum layout and keeps its views as final fields, so
 * callers can reach them without repeated lookups. Both inflate methods create the tree and hand
 * its root to bind. bind looks up each required child by ID, stops at the first one that is
 * absent, and otherwise passes every view to the private constructor. As a result, a binding
 * exists only when all its fields are non-null. A missing child ends in an exception that names
 * the absent ID.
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
import com.taptap.sdk.relation.internal.ui.widgets.MessageGoTapView;

/**
 * A view binding class for the layout "view_message_forum.xml".
 */
@SuppressWarnings("unused")
public final class ViewMessageForumBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting the inflated view, so the root must be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MessageGoTapView goTapTips;

    @NonNull
    public final View messageForumBottomDivider;

    /**
     * Holds the same object as rootView, because bind fills it by casting the root rather than by
     * searching the children.
     */
    @NonNull
    public final ConstraintLayout messageForumContainer;

    @NonNull
    public final RoundedImageView messageForumIcon;

    @NonNull
    public final TextView messageForumInfo;

    @NonNull
    public final TextView messageForumName;

    /**
     * Private, so instances come only from bind, after every required view has been found.
     */
    private ViewMessageForumBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MessageGoTapView goTapTips,
            @NonNull View messageForumBottomDivider,
            @NonNull ConstraintLayout messageForumContainer,
            @NonNull RoundedImageView messageForumIcon,
            @NonNull TextView messageForumInfo,
            @NonNull TextView messageForumName
    ) {
        this.rootView = rootView;
        this.goTapTips = goTapTips;
        this.messageForumBottomDivider = messageForumBottomDivider;
        this.messageForumContainer = messageForumContainer;
        this.messageForumIcon = messageForumIcon;
        this.messageForumInfo = messageForumInfo;
        this.messageForumName = messageForumName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMessageForumBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no parent-derived layout parameters and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMessageForumBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed only so the root gets layout parameters that suit it; attaching
        // always waits for the check below. The parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.view_message_forum, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMessageForumBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching. When a break leaves the block, id
        // therefore names the first view found missing. For example, if the divider exists but
        // message_forum_icon does not, the exception names message_forum_icon.
        missingId:
        {
            id = R.id.go_tap_tips;
            MessageGoTapView goTapTips = ViewBindings.findChildViewById(rootView, id);
            if (goTapTips == null) {
                break missingId;
            }

            id = R.id.message_forum_bottom_divider;
            View messageForumBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (messageForumBottomDivider == null) {
                break missingId;
            }

            // No lookup is made here, since the container is the root itself. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout messageForumContainer = (ConstraintLayout) rootView;

            id = R.id.message_forum_icon;
            RoundedImageView messageForumIcon = ViewBindings.findChildViewById(rootView, id);
            if (messageForumIcon == null) {
                break missingId;
            }

            id = R.id.message_forum_info;
            TextView messageForumInfo = ViewBindings.findChildViewById(rootView, id);
            if (messageForumInfo == null) {
                break missingId;
            }

            id = R.id.message_forum_name;
            TextView messageForumName = ViewBindings.findChildViewById(rootView, id);
            if (messageForumName == null) {
                break missingId;
            }

            return new ViewMessageForumBinding((ConstraintLayout) rootView, goTapTips,
                    messageForumBottomDivider, messageForumContainer, messageForumIcon,
                    messageForumInfo, messageForumName);
        }
        // Reached only through a break. The numeric ID is turned into its package:type/entry
        // resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
