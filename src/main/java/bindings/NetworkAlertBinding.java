/*
 * Holds the ten views of the no-connection dialog as final fields, all set by the public
 * constructor. Nothing is looked up or checked here, so the caller passes views already found and
 * each field keeps what it was given.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of network_alert, the no-connection dialog of the splash screen.
 */
public final class NetworkAlertBinding {
  public final RelativeLayout rootView;

  public final TextView appname;

  /**
   * belowbuttons and belowicon are typed as plain View, so only generic View methods are available
   * on them.
   */
  public final View belowbuttons;

  public final View belowicon;

  public final TextView exittext;

  public final ImageView icon;

  public final RelativeLayout layout;

  public final ProgressBar progress;

  public final Button tryAgain;

  public final LinearLayout txtLayout;

  /**
   * There is no getRoot accessor; the dialog content is read from the rootView field.
   */
  public NetworkAlertBinding(RelativeLayout rootView, TextView appname, View belowbuttons,
      View belowicon, TextView exittext, ImageView icon, RelativeLayout layout,
      ProgressBar progress, Button tryAgain, LinearLayout txtLayout) {
    this.rootView = rootView;
    this.appname = appname;
    this.belowbuttons = belowbuttons;
    this.belowicon = belowicon;
    this.exittext = exittext;
    this.icon = icon;
    this.layout = layout;
    this.progress = progress;
    this.tryAgain = tryAgain;
    this.txtLayout = txtLayout;
  }
}
