/*
 * Binds the location_map layout: a LinearLayout root holding a MapView and two TextViews for a
 * title and an address. inflate creates the tree and defers to bind. bind resolves map_view,
 * title_text and address_text in that order. It returns a complete holder, or throws
 * NullPointerException naming the first missing ID.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.belvinex.jiaoyou.R;

/**
 * Holds the views of location_map. After bind returns, every field is set and none is null.
 */
public final class LocationMapBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The map widget found under map_view. This holder only stores the reference; nothing here
   * drives the map.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView addressText;

  private LocationMapBinding(@NonNull LinearLayout rootView,
      @NonNull MapView mapView,
      @NonNull TextView titleText,
      @NonNull TextView addressText) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.titleText = titleText;
    this.addressText = addressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving the caller to place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false means attaching depends only on attachToParent, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.location_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationMapBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // map_view is checked first, so when it and title_text are both missing the message names
      // map_view.
      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }


      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }


      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }


      // ClassCastException here if the root is not a LinearLayout, even though all three children
      // were found.
      return new LocationMapBinding((LinearLayout) rootView, mapView, titleText, addressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
