/*
 * Binds an action-item layout: a ConstraintLayout root holding an icon ImageView and a name
 * TextView. inflate builds the tree and calls bind, which looks up the icon first and then the
 * name. The first of the two that is missing is reported by resource name in a
 * NullPointerException, and the constructor is reached only when both exist.
 */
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

public final class ItemInputMoreActionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView inputMoreActionIcon;

    @NonNull
    public final TextView inputMoreActionName;

    private ItemInputMoreActionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView inputMoreActionIcon, @NonNull TextView inputMoreActionName) {
        this.rootView = rootView;
        this.inputMoreActionIcon = inputMoreActionIcon;
        this.inputMoreActionName = inputMoreActionName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInputMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInputMoreActionBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent gives layout params while attachToRoot stays false; attaching is left to addView,
        // so attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.item_input_more_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInputMoreActionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order matters only for the error: if both views are absent, the message names the
            // icon, because the block exits at the first failure.
            id = R.id.input_more_action_icon;
            ImageView inputMoreActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (inputMoreActionIcon == null) {
                break missingId;
            }

            // Reached only after the icon was found; id is overwritten here, so a break from this
            // check reports the name ID.
            id = R.id.input_more_action_name;
            TextView inputMoreActionName = ViewBindings.findChildViewById(rootView, id);
            if (inputMoreActionName == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout; the two children were checked non-null
            // above.
            return new ItemInputMoreActionBinding((ConstraintLayout) rootView, inputMoreActionIcon,
                    inputMoreActionName);
        }
        // id holds whichever of the two IDs failed; getResourceName turns it into a readable
        // package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
