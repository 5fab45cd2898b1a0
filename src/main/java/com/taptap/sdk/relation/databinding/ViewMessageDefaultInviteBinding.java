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
 * A view binding class for the layout file {@code view_message_default_invite.xml}.
 */
public final class ViewMessageDefaultInviteBinding implements ViewBinding {
    /**
     * The same object as messageDefaultInviteContainer, because the container id sits on the root
     * view itself.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /* A field that holds a reference to the ConstraintLayout with id="message_default_invite_container". */
    @NonNull
    public final ConstraintLayout messageDefaultInviteContainer;

    /* A field that holds a reference to the ImageView with id="message_invite_default_bottom_arrow". */
    @NonNull
    public final ImageView messageInviteDefaultBottomArrow;

    /* A field that holds a reference to the TextView with id="message_invite_default_bottom_tips". */
    @NonNull
    public final TextView messageInviteDefaultBottomTips;

    /**
     * Called only from bind, which passes the root twice. Both the root and the container refer to
     * one view.
     */
    private ViewMessageDefaultInviteBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout messageDefaultInviteContainer,
            @NonNull ImageView messageInviteDefaultBottomArrow,
            @NonNull TextView messageInviteDefaultBottomTips) {
        this.rootView = rootView;
        this.messageDefaultInviteContainer = messageDefaultInviteContainer;
        this.messageInviteDefaultBottomArrow = messageInviteDefaultBottomArrow;
        this.messageInviteDefaultBottomTips = messageInviteDefaultBottomTips;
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
    public static ViewMessageDefaultInviteBinding bind(@NonNull View rootView) {
        // The root view is also the container view.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

        // Leaves the block with the id of the first missing child view.
        int id;
        // The root was already cast above, so a root that is not a ConstraintLayout throws
        // ClassCastException before any child is checked.
        missingId: {
            // The container is not looked up here because the child lookup searches only below the
            // root, and the container is the root.
            id = R.id.message_invite_default_bottom_arrow;
            ImageView messageInviteDefaultBottomArrow = ViewBindings.findChildViewById(rootView, id);
            if (messageInviteDefaultBottomArrow == null) {
                break missingId;
            }

            id = R.id.message_invite_default_bottom_tips;
            TextView messageInviteDefaultBottomTips = ViewBindings.findChildViewById(rootView, id);
            if (messageInviteDefaultBottomTips == null) {
                break missingId;
            }

            // The same ConstraintLayout fills both the root and the container parameters.
            return new ViewMessageDefaultInviteBinding(constraintLayout, constraintLayout,
                                                       messageInviteDefaultBottomArrow,
                                                       messageInviteDefaultBottomTips);
        }
        // The id is turned into its resource name, so the exception message is readable.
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
    public static ViewMessageDefaultInviteBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ViewMessageDefaultInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with false so the returned view is this layout's root, the one bind expects to
        // be the container.
        View root = inflater.inflate(R.layout.view_message_default_invite, parent, false);
        // If parent is null and attachToParent is true, this throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
