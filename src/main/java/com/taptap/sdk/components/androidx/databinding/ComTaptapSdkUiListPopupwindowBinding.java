/*
 * Wraps the inflated list popup layout, a CardView root holding a RecyclerView, in a typed holder.
 * Both inflate overloads build the layout unattached, optionally add it to the parent, and then
 * hand the root to bind. bind looks up the RecyclerView by id and throws if it is absent.
 */
package com.taptap.sdk.components.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.components.androidx.R;

public final class ComTaptapSdkUiListPopupwindowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView comTaptapSdkCommonPopupwindowRecyclerview;

  private ComTaptapSdkUiListPopupwindowBinding(@NonNull CardView rootView,
      @NonNull RecyclerView comTaptapSdkCommonPopupwindowRecyclerview) {
    this.rootView = rootView;
    this.comTaptapSdkCommonPopupwindowRecyclerview = comTaptapSdkCommonPopupwindowRecyclerview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComTaptapSdkUiListPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComTaptapSdkUiListPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the returned view is the layout root rather than
    // the parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.com_taptap_sdk_ui_list_popupwindow, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComTaptapSdkUiListPopupwindowBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, the labeled block lets control break past the return to the error path,
    // and id still holds the id of the view that was not found.
    missingId: {
      id = R.id.com_taptap_sdk_common_popupwindow_recyclerview;
      RecyclerView comTaptapSdkCommonPopupwindowRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (comTaptapSdkCommonPopupwindowRecyclerview == null) {
        break missingId;
      }

      // The root is cast to CardView, so bind expects this layout's root or another view of that
      // type.
      return new ComTaptapSdkUiListPopupwindowBinding((CardView) rootView, comTaptapSdkCommonPopupwindowRecyclerview);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
