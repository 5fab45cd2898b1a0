/*
 * Binds a quick-message item, whose root LinearLayout doubles as its container, to that container
 * and one text view. inflate builds the item and passes its root to bind, attaching it to a parent
 * only on request. bind fails with a NullPointerException naming the text view's id if that view
 * is absent.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class ItemQuickMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, reached through a second name.
   */
  @NonNull
  public final LinearLayout quickMessageContainer;

  @NonNull
  public final TextView quickMessageText;

  private ItemQuickMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout quickMessageContainer, @NonNull TextView quickMessageText) {
    this.rootView = rootView;
    this.quickMessageContainer = quickMessageContainer;
    this.quickMessageText = quickMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout size attributes are not applied until the item is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens below, and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_quick_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickMessageBinding bind(@NonNull View rootView) {
    // The container is the root itself, so it is taken by casting rather than by an id lookup; a
    // non-LinearLayout root throws a ClassCastException before the text view is even searched for.
    LinearLayout quickMessageContainer = (LinearLayout) rootView;

    int id = R.id.quick_message_text;
    // Only descendants of rootView are searched, and the result is cast to TextView on assignment.
    TextView quickMessageText = ViewBindings.findChildViewById(rootView, id);
    if (quickMessageText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Root and container are passed as the same view.
    return new ItemQuickMessageBinding((LinearLayout) rootView, quickMessageContainer,
        quickMessageText);
  }
}
