/*
 * Wraps a layout whose root is a Space with no bound children, so bind only checks the root for
 * null and casts it, and both inflate overloads end in that bind.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taptap.sdk.relation.R;

public final class ItemEmptyMessageBinding implements ViewBinding {
    @NonNull
    private final Space rootView;

    private ItemEmptyMessageBinding(@NonNull Space rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Space getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEmptyMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmptyMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_empty_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEmptyMessageBinding bind(@NonNull View rootView) {
        // The layout has no child lookup that would fail on a null view, so null is rejected here,
        // with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a Space.
        return new ItemEmptyMessageBinding((Space) rootView);
    }
}
