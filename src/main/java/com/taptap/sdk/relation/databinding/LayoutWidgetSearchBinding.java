package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

/**
 * A view binding class for the layout file {@code layout_widget_search.xml}.
 */
public final class LayoutWidgetSearchBinding implements ViewBinding {
    /**
     * The layout's own outermost view. The inflate methods never pass the parent here, so this
     * stays the inflated view even after it is attached.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /* A field that holds a reference to the TextView with id="search_cancel". */
    @NonNull
    public final TextView searchCancel;

    /* A field that holds a reference to the EditText with id="search_edit". */
    @NonNull
    public final EditText searchEdit;

    /* A field that holds a reference to the ImageView with id="search_edit_clear_icon". */
    @NonNull
    public final ImageView searchEditClearIcon;

    /**
     * Only bind calls this, and only after every child lookup has returned a view, so none of the
     * public fields is ever null.
     */
    private LayoutWidgetSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView searchCancel, @NonNull EditText searchEdit,
            @NonNull ImageView searchEditClearIcon) {
        this.rootView = rootView;
        this.searchCancel = searchCancel;
        this.searchEdit = searchEdit;
        this.searchEditClearIcon = searchEditClearIcon;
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
    public static LayoutWidgetSearchBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Lookups run in field order and stop at the first null. If several views are missing, the
        // exception names only the first one.
        missingId: {
            id = R.id.search_cancel;
            TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
            if (searchCancel == null) {
                break missingId;
            }

            id = R.id.search_edit;
            EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.search_edit_clear_icon;
            ImageView searchEditClearIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchEditClearIcon == null) {
                break missingId;
            }

            // The cast comes after the lookups. A root of another type that still has all three
            // children fails here with ClassCastException, not with the NullPointerException
            // below.
            return new LayoutWidgetSearchBinding((ConstraintLayout) rootView, searchCancel,
                                                 searchEdit, searchEditClearIcon);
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
    public static LayoutWidgetSearchBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static LayoutWidgetSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build LayoutParams that suit the parent,
        // while still returning the layout's own root. With true it would return the parent, and
        // bind would then search the wrong view.
        View root = inflater.inflate(R.layout.layout_widget_search, parent, false);
        // If parent is null and attachToParent is true, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
