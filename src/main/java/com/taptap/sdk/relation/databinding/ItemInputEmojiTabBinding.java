/*
 * Binds a tab layout with a FrameLayout root and one required ImageView child. inflate always goes
 * through bind, which throws a NullPointerException naming the ID if that image is not found below
 * the root.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class ItemInputEmojiTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView emojiTabImage;

    private ItemInputEmojiTabBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView emojiTabImage) {
        this.rootView = rootView;
        this.emojiTabImage = emojiTabImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInputEmojiTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInputEmojiTabBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; if attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.item_input_emoji_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInputEmojiTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.emoji_tab_image;
            // Searches below rootView, not the root itself; null leads to the named-ID exception,
            // while a view of the wrong class fails with ClassCastException on assignment.
            ImageView emojiTabImage = ViewBindings.findChildViewById(rootView, id);
            if (emojiTabImage == null) {
                break missingId;
            }

            // Casting the root requires it to be a FrameLayout.
            return new ItemInputEmojiTabBinding((FrameLayout) rootView, emojiTabImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
