/*
 * Binds the emoji panel fragment layout, whose ConstraintLayout root holds a single RecyclerView.
 * inflate produces the view tree and passes it to bind. bind requires emoji_rv to be present and
 * otherwise throws a NullPointerException carrying that id's resource name.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class FragmentEmojiPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view found under emoji_rv. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView emojiRv;

  private FragmentEmojiPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView emojiRv) {
    this.rootView = rootView;
    this.emojiRv = emojiRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmojiPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmojiPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_emoji_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmojiPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emoji_rv;
      RecyclerView emojiRv = ViewBindings.findChildViewById(rootView, id);
      if (emojiRv == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with a ClassCastException if the layout's root
      // element is some other type.
      return new FragmentEmojiPanelBinding((ConstraintLayout) rootView, emojiRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
