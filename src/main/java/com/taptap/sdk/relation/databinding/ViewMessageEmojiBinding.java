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
 * A view binding class for the layout file {@code view_message_emoji.xml}.
 */
public final class ViewMessageEmojiBinding implements ViewBinding {
    /**
     * The layout's outermost view. It is never the parent given to inflate.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /* A field that holds a reference to the RoundedImageView with id="message_emoji_multi". */
    @NonNull
    public final RoundedImageView messageEmojiMulti;

    /* A field that holds a reference to the TextView with id="message_emoji_single". */
    @NonNull
    public final TextView messageEmojiSingle;

    /**
     * Only bind creates instances, and only when both emoji views exist.
     */
    private ViewMessageEmojiBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView messageEmojiMulti, @NonNull TextView messageEmojiSingle) {
        this.rootView = rootView;
        this.messageEmojiMulti = messageEmojiMulti;
        this.messageEmojiSingle = messageEmojiSingle;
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
    public static ViewMessageEmojiBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Both emoji views are required. bind fails if either one is absent from the layout,
        // whichever of them is used. Lookups stop at the first null.
        missingId: {
            id = R.id.message_emoji_multi;
            RoundedImageView messageEmojiMulti = ViewBindings.findChildViewById(rootView, id);
            if (messageEmojiMulti == null) {
                break missingId;
            }

            id = R.id.message_emoji_single;
            TextView messageEmojiSingle = ViewBindings.findChildViewById(rootView, id);
            if (messageEmojiSingle == null) {
                break missingId;
            }

            // The cast runs after both lookups. A non-ConstraintLayout root with both children
            // throws ClassCastException.
            return new ViewMessageEmojiBinding((ConstraintLayout) rootView, messageEmojiMulti,
                                               messageEmojiSingle);
        }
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
    public static ViewMessageEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no LayoutParams until the caller adds it to a view
        // group.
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
    public static ViewMessageEmojiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with false and attached separately, so bind receives this layout's root and not
        // the parent.
        View root = inflater.inflate(R.layout.view_message_emoji, parent, false);
        // A null parent with attachToParent true fails here with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
