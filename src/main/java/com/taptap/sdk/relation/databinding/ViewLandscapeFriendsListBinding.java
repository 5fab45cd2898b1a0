package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;
import com.taptap.sdk.relation.internal.ui.widgets.SearchWidget;

/**
 * A view binding class for the layout file {@code view_landscape_friends_list.xml}.
 */
public final class ViewLandscapeFriendsListBinding implements ViewBinding {
    /**
     * The layout's outermost view. It is never the parent passed to inflate.
     */
    @NonNull
    private final LinearLayout rootView;

    /* A field that holds a reference to the element with id="landscape_friends_list_top". */
    @NonNull
    public final LayoutLandscapeFriendsListTopBinding landscapeFriendsListTop;

    /* A field that holds a reference to the SearchWidget with id="landscape_friends_search_widget". */
    @NonNull
    public final SearchWidget landscapeFriendsSearchWidget;

    /**
     * Only bind calls this, after the nested binding and the search widget both exist, so neither
     * field is null.
     */
    private ViewLandscapeFriendsListBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutLandscapeFriendsListTopBinding landscapeFriendsListTop,
            @NonNull SearchWidget landscapeFriendsSearchWidget) {
        this.rootView = rootView;
        this.landscapeFriendsListTop = landscapeFriendsListTop;
        this.landscapeFriendsSearchWidget = landscapeFriendsSearchWidget;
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
     * @throws NullPointerException if a required child view is missing.
     */
    @NonNull
    public static ViewLandscapeFriendsListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.landscape_friends_list_top;
            // Held as a plain View because it is wrapped by its own binding class rather than
            // stored directly.
            View landscapeFriendsListTop = ViewBindings.findChildViewById(rootView, id);
            if (landscapeFriendsListTop == null) {
                break missingId;
            }
            // The nested binding is created before the search widget is looked up. If this call
            // throws, the widget lookup never runs and its absence is not reported.
            LayoutLandscapeFriendsListTopBinding binding__landscapeFriendsListTop = LayoutLandscapeFriendsListTopBinding.bind(landscapeFriendsListTop);

            id = R.id.landscape_friends_search_widget;
            // Only a missing widget is reported as missing. A view of another class under this id
            // fails with ClassCastException instead.
            SearchWidget landscapeFriendsSearchWidget = ViewBindings.findChildViewById(rootView, id);
            if (landscapeFriendsSearchWidget == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both children are resolved.
            return new ViewLandscapeFriendsListBinding((LinearLayout) rootView,
                                                       binding__landscapeFriendsListTop,
                                                       landscapeFriendsSearchWidget);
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
    public static ViewLandscapeFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ViewLandscapeFriendsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gives parent-matched LayoutParams and still returns this
        // layout's root for bind.
        View root = inflater.inflate(R.layout.view_landscape_friends_list, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
