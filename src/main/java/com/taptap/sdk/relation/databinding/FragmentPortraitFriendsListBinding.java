/*
 * Binds the portrait friends-list layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up four required children by id and
 * calls the private constructor only when all are found. The root must be a LinearLayout, and the
 * child under R.id.top is wrapped in its own LayoutPortraitFriendsListTopBinding instead of being
 * kept as a plain view. The public fields are final, so callers reach the views through them and
 * put getRoot() on screen.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;
import com.taptap.sdk.relation.internal.ui.widgets.EmptyTipsView;
import com.taptap.sdk.relation.internal.ui.widgets.SearchWidget;

public final class FragmentPortraitFriendsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyTipsView portraitFriendsListEmptyContainer;

  @NonNull
  public final RecyclerView portraitFriendsListRv;

  @NonNull
  public final SearchWidget portraitFriendsListSearchWidget;

  /**
   * Holds the binding of the included top section rather than its root view, so that section's
   * views are reached through this object.
   */
  @NonNull
  public final LayoutPortraitFriendsListTopBinding top;

  private FragmentPortraitFriendsListBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyTipsView portraitFriendsListEmptyContainer,
      @NonNull RecyclerView portraitFriendsListRv,
      @NonNull SearchWidget portraitFriendsListSearchWidget,
      @NonNull LayoutPortraitFriendsListTopBinding top) {
    this.rootView = rootView;
    this.portraitFriendsListEmptyContainer = portraitFriendsListEmptyContainer;
    this.portraitFriendsListRv = portraitFriendsListRv;
    this.portraitFriendsListSearchWidget = portraitFriendsListSearchWidget;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortraitFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortraitFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return the parent
    // instead of the new root. parent is still passed so the root gets layout params built for
    // that container, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_portrait_friends_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortraitFriendsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.portrait_friends_list_empty_container;
      EmptyTipsView portraitFriendsListEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsListEmptyContainer == null) {
        break missingId;
      }

      id = R.id.portrait_friends_list_rv;
      RecyclerView portraitFriendsListRv = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsListRv == null) {
        break missingId;
      }

      id = R.id.portrait_friends_list_search_widget;
      SearchWidget portraitFriendsListSearchWidget = ViewBindings.findChildViewById(rootView, id);
      if (portraitFriendsListSearchWidget == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding through that class's own bind call.
      LayoutPortraitFriendsListTopBinding topBinding = LayoutPortraitFriendsListTopBinding.bind(top);

      return new FragmentPortraitFriendsListBinding((LinearLayout) rootView,
          portraitFriendsListEmptyContainer, portraitFriendsListRv, portraitFriendsListSearchWidget,
          topBinding);
    }
    // This is reached only by a break, with id still holding the view that failed. If the search
    // widget is absent, the first two lookups succeed and the message names
    // portrait_friends_list_search_widget, in the package:type/name form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
