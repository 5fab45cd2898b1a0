/*
 * Binds the view_message_go_tap layout, exposing its icon and its text as fields beside the
 * ConstraintLayout root. inflate creates the tree and calls bind. bind finds both children,
 * checking the icon before the text, and throws naming the first one absent; it builds the binding
 * only when both are present.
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

/**
 * A view binding class for the layout "view_message_go_tap.xml".
 */
@SuppressWarnings("unused")
public final class ViewMessageGoTapBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView messageGoTapIcon;

    @NonNull
    public final TextView messageGoTapTips;

    private ViewMessageGoTapBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView messageGoTapIcon,
            @NonNull TextView messageGoTapTips
    ) {
        this.rootView = rootView;
        this.messageGoTapIcon = messageGoTapIcon;
        this.messageGoTapTips = messageGoTapTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMessageGoTapBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is neither attached nor given parent-based layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMessageGoTapBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, when given, only shapes the root's layout parameters here. Attaching happens
        // next and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_message_go_tap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMessageGoTapBinding bind(@NonNull View rootView) {
        int id;
        // Because id is set before each search, a missing message_go_tap_tips leaves id equal to
        // that ID even though the icon was found first.
        missingId:
        {
            id = R.id.message_go_tap_icon;
            ImageView messageGoTapIcon = ViewBindings.findChildViewById(rootView, id);
            if (messageGoTapIcon == null) {
                break missingId;
            }

            id = R.id.message_go_tap_tips;
            TextView messageGoTapTips = ViewBindings.findChildViewById(rootView, id);
            if (messageGoTapTips == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ViewMessageGoTapBinding((ConstraintLayout) rootView, messageGoTapIcon,
                    messageGoTapTips);
        }
        // Reached only through a break. The ID is converted to its resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
