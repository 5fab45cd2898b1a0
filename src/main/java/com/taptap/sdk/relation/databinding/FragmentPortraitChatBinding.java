/*
 * Binds fragment_portrait_chat, a LinearLayout root holding a RefreshLoadRecyclerView and two
 * sections exposed as nested bindings rather than raw views. bind finds each section's root view
 * by id and wraps it through that binding class's own bind, between the checks for the other ids.
 * A missing view throws with its id name.
 */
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
import com.taptap.sdk.relation.internal.ui.widgets.RefreshLoadRecyclerView;

public final class FragmentPortraitChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding that wraps the view found under id bottom.
   */
  @NonNull
  public final LayoutPortraitChatBottomBinding bottom;

  @NonNull
  public final RefreshLoadRecyclerView portraitChatRv;

  @NonNull
  public final LayoutPortraitChatTopBinding top;

  private FragmentPortraitChatBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutPortraitChatBottomBinding bottom,
      @NonNull RefreshLoadRecyclerView portraitChatRv, @NonNull LayoutPortraitChatTopBinding top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.portraitChatRv = portraitChatRv;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortraitChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so parent only lends layout params, then adds the root
   * itself. A true flag with a null parent reaches addView on null.
   */
  @NonNull
  public static FragmentPortraitChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_portrait_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortraitChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // Built right after the bottom view is found. If this nested bind fails, it does so before
      // portrait_chat_rv is checked.
      LayoutPortraitChatBottomBinding bottomBinding = LayoutPortraitChatBottomBinding.bind(bottom);

      id = R.id.portrait_chat_rv;
      RefreshLoadRecyclerView portraitChatRv = ViewBindings.findChildViewById(rootView, id);
      if (portraitChatRv == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The top section is wrapped only after the recycler view has been found.
      LayoutPortraitChatTopBinding topBinding = LayoutPortraitChatTopBinding.bind(top);

      // The root is cast to LinearLayout only after all three ids resolve.
      return new FragmentPortraitChatBinding((LinearLayout) rootView, bottomBinding, portraitChatRv,
          topBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
