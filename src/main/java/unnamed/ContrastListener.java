package unnamed;

import android.app.UiModeManager;

public final class ContrastListener implements UiModeManager.ContrastChangeListener, ContrastChangeCallback {
  public final io.flutter.view.b viewBridge;

  public ContrastListener(io.flutter.view.b viewBridge) {
    this.viewBridge = viewBridge;
  }

  /**
   * The contrast value is ignored; every change just calls k on viewBridge.
   */
  @Override
  public final void onContrastChanged(float contrast) {
    io.flutter.view.b viewBridge = this.viewBridge;
    viewBridge.k();
  }
}
