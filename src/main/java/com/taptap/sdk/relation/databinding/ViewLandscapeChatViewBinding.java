package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taptap.sdk.relation.R;

/**
 * A view binding class for the layout file {@code view_landscape_chat_view.xml}.
 */
public final class ViewLandscapeChatViewBinding implements ViewBinding {
    /**
     * The only view this binding exposes. The layout has no bound children.
     */
    @NonNull
    private final LinearLayout rootView;

    private ViewLandscapeChatViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the given root view to an instance of this class.
     *
     * @param rootView the root view of the layout.
     * @return the newly created binding instance of the given rootView.
     * @throws NullPointerException if rootView is null.
     */
    @NonNull
    public static ViewLandscapeChatViewBinding bind(@NonNull View rootView) {
        // This explicit check is the only validation, since there are no child lookups that could
        // fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any non-null LinearLayout binds successfully. Any other view type throws
        // ClassCastException.
        return new ViewLandscapeChatViewBinding((LinearLayout) rootView);
    }

    /**
     * Inflates a new view of this layout without a parent and binds it.
     *
     * @param inflater the layout inflater to use to inflate the new view
     * @return the newly created binding instance of the new view.
     */
    @NonNull
    public static ViewLandscapeChatViewBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ViewLandscapeChatViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with false and attached separately, so bind always gets this layout's root, not
        // the parent.
        View root = inflater.inflate(R.layout.view_landscape_chat_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
