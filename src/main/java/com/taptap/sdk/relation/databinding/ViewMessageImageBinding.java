/*
 * Binds the view_message_image layout, whose single required child is a rounded image under a
 * ConstraintLayout root. inflate builds the tree and calls bind. bind returns a binding only if
 * that image is found, and otherwise throws an exception naming its ID.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.components.support.widgets.RoundedImageView;
import com.taptap.sdk.relation.R;

/**
 * A view binding class for the layout "view_message_image.xml".
 */
@SuppressWarnings("unused")
public final class ViewMessageImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView messageImageOnlyImage;

    private ViewMessageImageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView messageImageOnlyImage
    ) {
        this.rootView = rootView;
        this.messageImageOnlyImage = messageImageOnlyImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMessageImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root stays unattached and gets no parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMessageImageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflation itself never attaches. When attachToParent is true, addView does so before
        // binding, which requires a non-null parent.
        View root = inflater.inflate(R.layout.view_message_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMessageImageBinding bind(@NonNull View rootView) {
        int id;
        // There is only one lookup, so a break here always means message_image_only_image was not
        // found under the root.
        missingId:
        {
            id = R.id.message_image_only_image;
            RoundedImageView messageImageOnlyImage = ViewBindings.findChildViewById(rootView, id);
            if (messageImageOnlyImage == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout and throws ClassCastException
            // otherwise.
            return new ViewMessageImageBinding((ConstraintLayout) rootView, messageImageOnlyImage);
        }
        // Converts the ID stored before the failed lookup into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
