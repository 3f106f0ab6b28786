/*
 * Holds typed references to the views of the processing-video alert: a LinearLayout root with a
 * description, a header, a close image, an okay button, and video length and size texts. inflate
 * builds the layout and hands it to bind. bind looks up each required view by ID and creates the
 * binding only when every one is present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public final class AlertDialogProcessingVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextViewPlus alertDesc;

  @NonNull
  public final TextViewPlus alertHeader;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final ButtonPlus okayButton;

  @NonNull
  public final TextViewPlus videoLengthTextView;

  @NonNull
  public final TextViewPlus videoSizeTextView;

  /**
   * The constructor does no checks of its own; going through bind is what guarantees every
   * argument is non-null.
   */
  public AlertDialogProcessingVideoBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewPlus alertDesc, @NonNull TextViewPlus alertHeader,
      @NonNull AppCompatImageView closeBtn, @NonNull ButtonPlus okayButton,
      @NonNull TextViewPlus videoLengthTextView, @NonNull TextViewPlus videoSizeTextView) {
    this.rootView = rootView;
    this.alertDesc = alertDesc;
    this.alertHeader = alertHeader;
    this.closeBtn = closeBtn;
    this.okayButton = okayButton;
    this.videoLengthTextView = videoLengthTextView;
    this.videoSizeTextView = videoSizeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogProcessingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogProcessingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then adding the view by hand, makes the result the
    // inflated root rather than the parent. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.alert_dialog_processing_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogProcessingVideoBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.alert_desc;
      TextViewPlus alertDesc = rootView.findViewById(id);
      if (alertDesc == null) {
        break missingId;
      }

      id = R.id.alert_header;
      TextViewPlus alertHeader = rootView.findViewById(id);
      if (alertHeader == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.okay_button;
      ButtonPlus okayButton = rootView.findViewById(id);
      if (okayButton == null) {
        break missingId;
      }

      id = R.id.video_length_text_view;
      TextViewPlus videoLengthTextView = rootView.findViewById(id);
      if (videoLengthTextView == null) {
        break missingId;
      }

      id = R.id.video_size_text_view;
      TextViewPlus videoSizeTextView = rootView.findViewById(id);
      if (videoSizeTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new AlertDialogProcessingVideoBinding((LinearLayout) rootView, alertDesc,
          alertHeader, closeBtn, okayButton, videoLengthTextView, videoSizeTextView);
    }
    // Example: if alert_desc and alert_header are found but close_btn is not, the break leaves id
    // at R.id.close_btn. The exception message then ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
