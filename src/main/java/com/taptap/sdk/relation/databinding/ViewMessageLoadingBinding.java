/*
 * Binds the view_message_loading layout, exposing its one required ImageView next to the
 * ConstraintLayout root. The inflate overloads create the tree and pass its root to bind. bind
 * either finds the icon and builds the binding, or throws an exception naming the icon's ID.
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

/**
 * A view binding class for the layout "view_message_loading.xml".
 */
@SuppressWarnings("unused")
public final class ViewMessageLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView messageLoadingIcon;

    private ViewMessageLoadingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView messageLoadingIcon
    ) {
        this.rootView = rootView;
        this.messageLoadingIcon = messageLoadingIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMessageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so nothing is attached and no layout parameters come from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMessageLoadingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only informs the root's layout parameters here. The following addView
        // attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_message_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMessageLoadingBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a break always means message_loading_icon is absent, and id
        // already holds that ID.
        missingId:
        {
            id = R.id.message_loading_icon;
            ImageView messageLoadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (messageLoadingIcon == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new ViewMessageLoadingBinding((ConstraintLayout) rootView, messageLoadingIcon);
        }
        // Reached only after a break. The resource name makes the exception show which view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
