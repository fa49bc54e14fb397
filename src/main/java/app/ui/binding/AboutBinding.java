/*
 * Wraps the about screen's inflated layout and exposes its views as final fields, so callers reach
 * each widget without repeated lookups. Both inflate overloads lead to bind, which finds every
 * required child by ID and wraps the included toolbar in its own ToolbarBinding. bind then either
 * builds the object or throws a NullPointerException naming the first ID it could not find.
 * Instances hold only view references and keep no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvinex.jiaoyou.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AboutBinding implements ViewBinding {
  @annotations.NonNull2
  public final RelativeLayout root;

  @annotations.NonNull2
  public final  TextView agreement;

  @annotations.NonNull2
  public final  TextView companyName;

  @annotations.NonNull2
  public final  TextView contact01;

  @annotations.NonNull2
  public final  TextView contact02;

  /**
   * Holds a nested binding rather than a raw view; it is built by ToolbarBinding.bind from the
   * view found under include_toolbar.
   */
  @annotations.NonNull2
  public final  ToolbarBinding includeToolbar;

  @annotations.NonNull2
  public final  ImageView logo;

  @annotations.NonNull2
  public final  TextView privacyPolicy;

  @annotations.NonNull2
  public final  TextView version;

  public AboutBinding(@annotations.NonNull2 RelativeLayout root,
       @annotations.NonNull2 TextView agreement,  @annotations.NonNull2 TextView companyName,
       @annotations.NonNull2 TextView contact01,  @annotations.NonNull2 TextView contact02,
       @annotations.NonNull2 ToolbarBinding includeToolbar,
       @annotations.NonNull2 ImageView logo,  @annotations.NonNull2 TextView privacyPolicy,
       @annotations.NonNull2 TextView version) {
    this.root = root;
    this.agreement = agreement;
    this.companyName = companyName;
    this.contact01 = contact01;
    this.contact02 = contact02;
    this.includeToolbar = includeToolbar;
    this.logo = logo;
    this.privacyPolicy = privacyPolicy;
    this.version = version;
  }

  @Override
  @annotations.NonNull2
  public RelativeLayout getRoot() {
    return root;
  }

  @annotations.NonNull2
  public static AboutBinding inflate(@annotations.NonNull2 LayoutInflater inflater) {
    // With no parent, the root comes back detached, and the layout parameters declared on it in
    // XML are not turned into real layout parameters.
    return inflate(inflater, null, false);
  }

  @annotations.NonNull2
  public static AboutBinding inflate(@annotations.NonNull2 LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is done by the explicit addView below, so parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return AboutBinding.bind(root);
  }

  @annotations.NonNull2
  public static AboutBinding bind(@annotations.NonNull2 View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // IDs are checked in this fixed order, so when several views are missing the message names
      // the earliest; with both logo and version absent, the error reports logo.
      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.contact_01;
      TextView contact01 = ViewBindings.findChildViewById(rootView, id);
      if (contact01 == null) {
        break missingId;
      }

      id = R.id.contact_02;
      TextView contact02 = ViewBindings.findChildViewById(rootView, id);
      if (contact02 == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar's binding is built as soon as its view is found, before logo, privacy_policy
      // and version are looked up.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The layout's root element must be a RelativeLayout, or this cast throws a
      // ClassCastException.
      return new AboutBinding((RelativeLayout) rootView, agreement, companyName, contact01,
          contact02, binding_includeToolbar, logo, privacyPolicy, version);
    }
    // Reached only through a break, so id still holds the ID that failed; getResourceName turns it
    // into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
