package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

/**
 * A view binding class for the layout file {@code view_empty_tips.xml}.
 */
public final class ViewEmptyTipsBinding implements ViewBinding {
    /**
     * The layout's outermost view, a LinearLayout. getRoot returns this, never the parent the view
     * was added to.
     */
    @NonNull
    private final LinearLayout rootView;

    /* A field that holds a reference to the TextView with id="empty_tips_content". */
    @NonNull
    public final TextView emptyTipsContent;

    /* A field that holds a reference to the TextView with id="empty_tips_go_tap_button". */
    @NonNull
    public final TextView emptyTipsGoTapButton;

    /* A field that holds a reference to the ImageView with id="empty_tips_icon". */
    @NonNull
    public final ImageView emptyTipsIcon;

    /* A field that holds a reference to the TextView with id="empty_tips_title". */
    @NonNull
    public final TextView emptyTipsTitle;

    private ViewEmptyTipsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView emptyTipsContent, @NonNull TextView emptyTipsGoTapButton,
            @NonNull ImageView emptyTipsIcon, @NonNull TextView emptyTipsTitle) {
        this.rootView = rootView;
        this.emptyTipsContent = emptyTipsContent;
        this.emptyTipsGoTapButton = emptyTipsGoTapButton;
        this.emptyTipsIcon = emptyTipsIcon;
        this.emptyTipsTitle = emptyTipsTitle;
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
    public static ViewEmptyTipsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // The lookups run in field order and stop at the first null. That one id goes into the
        // exception, and any later missing views are not reported.
        missingId: {
            id = R.id.empty_tips_content;
            TextView emptyTipsContent = ViewBindings.findChildViewById(rootView, id);
            if (emptyTipsContent == null) {
                break missingId;
            }

            id = R.id.empty_tips_go_tap_button;
            TextView emptyTipsGoTapButton = ViewBindings.findChildViewById(rootView, id);
            if (emptyTipsGoTapButton == null) {
                break missingId;
            }

            id = R.id.empty_tips_icon;
            ImageView emptyTipsIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyTipsIcon == null) {
                break missingId;
            }

            id = R.id.empty_tips_title;
            TextView emptyTipsTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyTipsTitle == null) {
                break missingId;
            }

            // The cast to LinearLayout runs after the lookups. A differently typed root that
            // contains all children throws ClassCastException rather than NullPointerException.
            return new ViewEmptyTipsBinding((LinearLayout) rootView, emptyTipsContent,
                                            emptyTipsGoTapButton, emptyTipsIcon, emptyTipsTitle);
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
    public static ViewEmptyTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no LayoutParams from a parent until a
        // caller adds the view somewhere.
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
    public static ViewEmptyTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create matching LayoutParams. The false
        // flag makes it return this layout's root rather than the parent.
        View root = inflater.inflate(R.layout.view_empty_tips, parent, false);
        // A null parent combined with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
