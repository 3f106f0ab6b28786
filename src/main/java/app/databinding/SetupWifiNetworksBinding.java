/*
 * Binding for the Wi-Fi network setup step that exposes a header text, a container layout and a
 * list view. No model state lives here, and any rows the list shows come from an adapter set
 * outside this class. All factories route to inflateInternal or bind with
 * fragment_setup_wifi_networks, filling in the default component when the caller passes none.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class SetupWifiNetworksBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus headerText;

  @NonNull
  public final LinearLayout networksContainer;

  @NonNull
  public final ListView networksList;

  /**
   * All three view references are final and set once, tying them to this inflation.
   */
  public SetupWifiNetworksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus headerText, LinearLayout networksContainer, ListView networksList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.networksContainer = networksContainer;
    this.networksList = networksList;
  }

  @NonNull
  public static SetupWifiNetworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent as root and attachToRoot false, the root gets layout parameters from that
    // parent but stays unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupWifiNetworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SetupWifiNetworksBinding>inflateInternal(inflater, R.layout.fragment_setup_wifi_networks, root, attachToRoot, component);
  }

  @NonNull
  public static SetupWifiNetworksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupWifiNetworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a container.
    return ViewDataBinding.<SetupWifiNetworksBinding>inflateInternal(inflater, R.layout.fragment_setup_wifi_networks, null, false, component);
  }

  public static SetupWifiNetworksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupWifiNetworksBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_setup_wifi_networks.
    return (SetupWifiNetworksBinding)bind(component, view, R.layout.fragment_setup_wifi_networks);
  }
}
