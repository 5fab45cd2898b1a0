/*
 * Binds the more-actions fragment layout, a ConstraintLayout root with one RecyclerView under
 * input_dialog_more_action_rv. Callers go through inflate or bind. bind requires that
 * RecyclerView, wraps the root and the list in the binding when it is found, and throws a
 * NullPointerException naming its id when it is absent.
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

public final class FragmentInputMoreActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView inputDialogMoreActionRv;

  private FragmentInputMoreActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView inputDialogMoreActionRv) {
    this.rootView = rootView;
    this.inputDialogMoreActionRv = inputDialogMoreActionRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent skips parent-derived layout params, and false keeps the root
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input_more_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputMoreActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_dialog_more_action_rv;
      RecyclerView inputDialogMoreActionRv = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogMoreActionRv == null) {
        break missingId;
      }

      return new FragmentInputMoreActionBinding((ConstraintLayout) rootView, inputDialogMoreActionRv);
    }
    // getResourceName renders the id as a package-qualified name, so the message ends with that
    // readable name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
