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

import com.taptap.sdk.relation.R;

/**
 * A view binding class for the layout file {@code view_message_deleted.xml}.
 */
public final class ViewMessageDeletedBinding implements ViewBinding {
    /**
     * The same object as messageDeletedContainer. The container id is on the root view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /* A field that holds a reference to the ConstraintLayout with id="message_deleted_container". */
    @NonNull
    public final ConstraintLayout messageDeletedContainer;

    /* A field that holds a reference to the TextView with id="message_deleted_content". */
    @NonNull
    public final TextView messageDeletedContent;

    /**
     * bind passes the root for both the first and second parameters, so the two fields are one
     * view.
     */
    private ViewMessageDeletedBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout messageDeletedContainer,
            @NonNull TextView messageDeletedContent) {
        this.rootView = rootView;
        this.messageDeletedContainer = messageDeletedContainer;
        this.messageDeletedContent = messageDeletedContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the given root view to an instance of this class.
     *
     * @param rootView the root view of the layout.
     * @return the newly created binding instance of the given rootView.
     * @throws NullPointerException if a required child view is missing.
     */
    @NonNull
    public static ViewMessageDeletedBinding bind(@NonNull View rootView) {
        // The root view is also the container view.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

        // Leaves the block with the id of the first missing child view.
        int id;
        // The root was cast before this block, so a wrong root type fails with ClassCastException
        // even when the content view is missing.
        missingId: {
            id = R.id.message_deleted_content;
            TextView messageDeletedContent = ViewBindings.findChildViewById(rootView, id);
            if (messageDeletedContent == null) {
                break missingId;
            }

            // The container is never searched for, because the child lookup does not include the
            // root itself.
            return new ViewMessageDeletedBinding(constraintLayout, constraintLayout,
                                                 messageDeletedContent);
        }
        // getResourceName gives the "package:type/name" form of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new view of this layout without a parent and binds it.
     *
     * @param inflater the layout inflater to use to inflate the new view
     * @return the newly created binding instance of the new view.
     */
    @NonNull
    public static ViewMessageDeletedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view of this layout, optionally adds it to the given parent, and binds it.
     *
     * @param inflater the layout inflater to use to inflate the new view
     * @param parent the view group to which the new view should be added
     * @param attachToParent {@code true} to add the new view to the view group
     * @return the newly created binding instance of the new view.
     */
    @NonNull
    public static ViewMessageDeletedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for LayoutParams. The false flag keeps the returned view this
        // layout's root.
        View root = inflater.inflate(R.layout.view_message_deleted, parent, false);
        // A null parent with attachToParent true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
