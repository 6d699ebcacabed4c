/*
 * Handles clicks on the two buttons of an update dialog in one of two modes set by the
 * constructor. Mode 0 keeps UpdateDialogArgs in state and mode 1 keeps an AppInfoResult. In mode 0
 * the primary button dismisses the dialog. The secondary button either opens the app market detail
 * page or, depending on network type, starts a download or shows a download prompt. In mode 1 the
 * primary button dismisses and starts a download with the result's listener, and the secondary
 * only dismisses. Clicks within 800 ms of the last accepted click are ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.dbyter.feynman.R;

/**
 * 通用弹窗按钮点击监听
 *
 */
public final class DialogClickListener implements View.OnClickListener {

    public Button primaryButton;
    public Button secondaryButton;
    public AlertDialog dialog;
    /**
     * Time of the last accepted click in epoch milliseconds; starting at 0 lets the first click
     * pass the 800 ms gate.
     */
    public long lastClickTime = 0L;
    /**
     * 0 selects the UpdateDialogArgs branch in onClick; any other value takes the AppInfoResult
     * branch.
     */
    public int mode;
    /**
     * Holds either UpdateDialogArgs or AppInfoResult to match mode, and onClick casts it back on
     * that basis.
     */
    public Object state;

    public DialogClickListener(UpdateDialogArgs dialogArgs, Button button, AlertDialog dialog, Button button2) {
        this.mode = 0;
        this.state = dialogArgs;
        this.primaryButton = button;
        this.dialog = dialog;
        this.secondaryButton = button2;
    }

    public DialogClickListener(Button button, AppInfoResult appInfoResult, AlertDialog dialog, Button button2) {
        this.mode = 1;
        this.primaryButton = button;
        this.state = appInfoResult;
        this.dialog = dialog;
        this.secondaryButton = button2;
    }

    public DialogClickListener() {
    }


    @Override
    public final void onClick(View v) {
        int networkStatus;
        long currentTime = System.currentTimeMillis();
        // Only accepted clicks move lastClickTime. Example: after a click accepted at 10000, a
        // click at 10500 is dropped and one at 10900 is handled and becomes the new reference.
        // Math.abs also lets a click through if the clock jumped back by more than 800 ms.
        if (Math.abs(currentTime - lastClickTime) > 800) {
            lastClickTime = currentTime;
            switch (this.mode) {
                case 0:
                    UpdateDialogArgs dialogArgs = (UpdateDialogArgs) this.state;
                    if (this.primaryButton == v) {
                        DialogManager.dismiss(this.dialog);
                        return;
                    } else if (this.secondaryButton == v) {
                        Context context = (Context) dialogArgs.context;
                        AppInfoItem appInfoItem = (AppInfoItem) dialogArgs.appInfo;
                        boolean inAppMarket = appInfoItem.inAppMarket;
                        AppLog.info("DialogManager", "inAppMarket=" + inAppMarket);
                        Context context2 = (Context) dialogArgs.appContext;
                        // On the market path the dialog stays open unless the market activity
                        // starts; otherwise the interaction ends with status 3008.
                        if (inAppMarket) {
                            String str = appInfoItem.packageName;
                            String str2 = (String) dialogArgs.appName;
                            String str3 = appInfoItem.channel;
                            boolean launched = false;
                            if (CommonUtils.isAppMarketAvailable(context2)) {
                                try {
                                    // The empty-string concatenation turns a null channel into the
                                    // text "null" in the URI.
                                    String format = String.format("market://details?id=%1$s&appName=%2$s&caller=%3$s&channel=%4$s&sceneType=0401&launch_type=3", str, str2, context2.getPackageName(), "" + str3);
                                    Uri parse = Uri.parse(format);
                                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                                    intent.addCategory("android.intent.category.BROWSABLE");
                                    intent.setComponent(null);
                                    intent.setSelector(null);
                                    // Pins the intent to the market package; flag 268435456 is
                                    // FLAG_ACTIVITY_NEW_TASK, which allows starting from a
                                    // non-Activity context.
                                    intent.setPackage("com.hihonor.appmarket");
                                    intent.addFlags(268435456);
                                    context2.startActivity(intent);
                                    launched = true;
                                } catch (Throwable th) {
                                    AppLog.warn("CommonUtils", "trySkipAppMarketDetail() error" + th);
                                }
                            }
                            if (launched) {
                                AppLog.info("DialogManager", "successfully skip app market");
                                DialogManager.dismiss(this.dialog);
                                return;
                            }
                            AppLog.warn("DialogManager", "failed to skip app market");
                            String string = context2.getString(R.string.update_message_update_fail);
                            networkStatus = 3008;
                        } else {
                            // Type 0 is treated as not connected: the dialog closes and status
                            // 3003 is reported. Type 1 starts the download at once with no
                            // listener. Any other type shows a download prompt instead.
                            int connectStatus = NetworkUtils.getNetworkType(context2);
                            if (connectStatus == 0) {
                                String string2 = context2.getString(R.string.app_list_net_not_connect_des);
                                DialogManager.dismiss(this.dialog);
                                networkStatus = 3003;
                            } else if (connectStatus == 0 || connectStatus == 1) {
                                DialogManager.dismiss(this.dialog);
                                DialogManager.startDownload(context, appInfoItem, false, null);
                                return;
                            } else {
                                DialogManager.dismiss(this.dialog);
                                DialogManager.showDownloadPrompt(context, appInfoItem, null);
                                return;
                            }
                        }
                        // Reached only from the two failure cases above, with 3008 or 3003.
                        NetUtils.onInteractionEnd(networkStatus);
                        return;
                    } else {
                        return;
                    }
                default:
                    AppInfoResult appInfoResult = (AppInfoResult) this.state;
                    // The dialog is closed before the download starts, with true passed along with
                    // the result's DownloadListener.
                    if (this.primaryButton == v) {
                        DialogManager.dismiss(this.dialog);
                        Context context3 = (Context) appInfoResult.context;
                        AppInfoItem appInfoItem2 = (AppInfoItem) appInfoResult.appInfo;
                        DialogManager.startDownload(context3, appInfoItem2, true, (DownloadListener) appInfoResult.listener);
                        return;
                    } else if (this.secondaryButton == v) {
                        DialogManager.dismiss(this.dialog);
                        return;
                    } else {
                        return;
                    }
            }
        }
    }
}
