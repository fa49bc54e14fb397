/*
 * Binds city_sel, a LinearLayout holding two RecyclerViews: one for provinces, looked up first,
 * and one for cities. inflate always ends in bind, which resolves both lists in that order before
 * it builds the holder. After that, the instance only keeps references and does no work of its
 * own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of city_sel. After bind returns, every field is set and none is null.
 */
public final class CitySelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView provinceRecycler;

  @NonNull
  public final RecyclerView cityRecycler;

  private CitySelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView provinceRecycler,
      @NonNull RecyclerView cityRecycler) {
    this.rootView = rootView;
    this.provinceRecycler = provinceRecycler;
    this.cityRecycler = cityRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitySelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller gets a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitySelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes the root's layout params here. The root is attached by the explicit
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.city_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitySelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // This check runs before city_recycler. If both lists are absent, the exception names only
      // province_recycler.
      id = R.id.province_recycler;
      RecyclerView provinceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (provinceRecycler == null) {
        break missingId;
      }


      id = R.id.city_recycler;
      // The generic return is cast on assignment, so a view with this id that is not a
      // RecyclerView throws ClassCastException instead of reaching the null check.
      RecyclerView cityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cityRecycler == null) {
        break missingId;
      }


      // The root is cast only after both children are found. A root that is not a LinearLayout
      // fails here rather than with the missing-view message.
      return new CitySelBinding((LinearLayout) rootView, provinceRecycler, cityRecycler);
    }
    // getResourceName gives the "package:id/name" form of the id. For example, when only the city
    // list is absent, the text ends in id/city_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
