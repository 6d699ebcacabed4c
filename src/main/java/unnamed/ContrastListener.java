package unnamed;

import android.app.UiModeManager;

import io.flutter.view.AccessibilityBridge;

public final class ContrastListener implements UiModeManager.ContrastChangeListener, ContrastChangeCallback {
  public final AccessibilityBridge viewBridge;

  public ContrastListener(AccessibilityBridge viewBridge) {
    this.viewBridge = viewBridge;
  }

  /**
   * The contrast value is ignored; every change just sends the latest accessibility flags through viewBridge.
   */
  @Override
  public final void onContrastChanged(float contrast) {
    viewBridge.sendLatestAccessibilityFlagsToFlutter();
  }
}
