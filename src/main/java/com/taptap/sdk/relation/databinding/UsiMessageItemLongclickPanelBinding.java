package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

/**
 * A view binding class for the layout file {@code usi_message_item_longclick_panel.xml}.
 */
public final class UsiMessageItemLongclickPanelBinding implements ViewBinding {
    /**
     * The layout's own outermost view. It is never the parent passed to inflate, even when
     * attached.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /* A field that holds a reference to the View with id="arrow_bottom". */
    @NonNull
    public final View arrowBottom;

    /* A field that holds a reference to the View with id="arrow_top". */
    @NonNull
    public final View arrowTop;

    /* A field that holds a reference to the AppCompatImageView with id="copy_icon". */
    @NonNull
    public final AppCompatImageView copyIcon;

    /* A field that holds a reference to the LinearLayout with id="copy_layout". */
    @NonNull
    public final LinearLayout copyLayout;

    /* A field that holds a reference to the AppCompatTextView with id="copy_tips". */
    @NonNull
    public final AppCompatTextView copyTips;

    /* A field that holds a reference to the AppCompatImageView with id="delete_icon". */
    @NonNull
    public final AppCompatImageView deleteIcon;

    /* A field that holds a reference to the LinearLayout with id="delete_layout". */
    @NonNull
    public final LinearLayout deleteLayout;

    /* A field that holds a reference to the AppCompatTextView with id="delete_tips". */
    @NonNull
    public final AppCompatTextView deleteTips;

    /**
     * Only bind calls this, after all eight lookups have succeeded, so every public field holds a
     * view.
     */
    private UsiMessageItemLongclickPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull View arrowBottom, @NonNull View arrowTop, @NonNull AppCompatImageView copyIcon,
            @NonNull LinearLayout copyLayout, @NonNull AppCompatTextView copyTips,
            @NonNull AppCompatImageView deleteIcon, @NonNull LinearLayout deleteLayout,
            @NonNull AppCompatTextView deleteTips) {
        this.rootView = rootView;
        this.arrowBottom = arrowBottom;
        this.arrowTop = arrowTop;
        this.copyIcon = copyIcon;
        this.copyLayout = copyLayout;
        this.copyTips = copyTips;
        this.deleteIcon = deleteIcon;
        this.deleteLayout = deleteLayout;
        this.deleteTips = deleteTips;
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
    public static UsiMessageItemLongclickPanelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // The eight lookups run in field order and stop at the first null. Only that id is
        // reported, even if later views are also missing.
        missingId: {
            id = R.id.arrow_bottom;
            View arrowBottom = ViewBindings.findChildViewById(rootView, id);
            if (arrowBottom == null) {
                break missingId;
            }

            id = R.id.arrow_top;
            View arrowTop = ViewBindings.findChildViewById(rootView, id);
            if (arrowTop == null) {
                break missingId;
            }

            id = R.id.copy_icon;
            AppCompatImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
            if (copyIcon == null) {
                break missingId;
            }

            id = R.id.copy_layout;
            LinearLayout copyLayout = ViewBindings.findChildViewById(rootView, id);
            if (copyLayout == null) {
                break missingId;
            }

            id = R.id.copy_tips;
            AppCompatTextView copyTips = ViewBindings.findChildViewById(rootView, id);
            if (copyTips == null) {
                break missingId;
            }

            id = R.id.delete_icon;
            AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = R.id.delete_layout;
            LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
            if (deleteLayout == null) {
                break missingId;
            }

            id = R.id.delete_tips;
            AppCompatTextView deleteTips = ViewBindings.findChildViewById(rootView, id);
            if (deleteTips == null) {
                break missingId;
            }

            // The root is cast only after every child is found. A root that is not a
            // ConstraintLayout but has all children throws ClassCastException here.
            return new UsiMessageItemLongclickPanelBinding((ConstraintLayout) rootView, arrowBottom,
                                                           arrowTop, copyIcon, copyLayout, copyTips,
                                                           deleteIcon, deleteLayout, deleteTips);
        }
        // getResourceName turns the numeric id into its "package:type/name" form, so the message
        // names the view readably.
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
    public static UsiMessageItemLongclickPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no LayoutParams are built for the root, so its layout_ attributes take
        // effect only once a caller adds it to a parent with params.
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
    public static UsiMessageItemLongclickPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with false so the returned view is this layout's root. Attaching is done
        // separately below, so the parent is used only to build LayoutParams.
        View root = inflater.inflate(R.layout.usi_message_item_longclick_panel, parent, false);
        // attachToParent true with a null parent fails at addView with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
