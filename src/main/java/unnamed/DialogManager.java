/*
 * Builds each dialog from plain views stacked in a vertical LinearLayout, and wires both of its
 * buttons to one DialogClickListener. show displays the item's name, version and description, then
 * starts a task thread that fills in the icon. showDownloadPrompt displays the APK size, puts the
 * context, item and listener into an AppInfoResult for its click listener, and loads the icon only
 * when iconUrl is not empty. startDownload enqueues the APK request with the system
 * DownloadManager and reports the download id.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dbyter.feynman.R;

import java.lang.ref.WeakReference;

/**
 * The update dialogs of the app-market check: the update itself, and the prompt before a download
 * over mobile data.
 */
public final class DialogManager {
    /**
     * Shows the update with the app's icon, a cancel button and an update button.
     */
    public static AlertDialog show(Activity activity, AppInfoItem item) {
        ImageView icon = new ImageView(activity);
        TextView text = new TextView(activity);
        text.setText(item.appName + " " + item.versionName + "\n" + item.description);
        Button cancel = new Button(activity);
        cancel.setText(android.R.string.cancel);
        Button update = new Button(activity);
        update.setText(android.R.string.ok);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(column(activity, icon, text, cancel, update)).create();
        // Both buttons share one listener instance, which is given both buttons and the dialog.
        DialogClickListener listener = new DialogClickListener(
                new UpdateDialogArgs(activity, item, activity.getApplicationContext(), item.appName), cancel, dialog, update);
        cancel.setOnClickListener(listener);
        update.setOnClickListener(listener);
        dialog.show();
        // The thread starts after show, so the dialog appears without waiting for the icon; the
        // weak reference does not keep the icon view alive if the dialog goes away first.
        new Thread(new TaskRunnable(7, activity, new WeakReference<>(icon))).start();
        return dialog;
    }

    /**
     * Asks before downloading over mobile data; the update button downloads with the listener.
     */
    public static AlertDialog showDownloadPrompt(Context context, AppInfoItem item, DownloadListener listener) {
        ImageView icon = new ImageView(context);
        TextView text = new TextView(context);
        // formatFileSize turns apkSize, a count of bytes, into a readable size for the prompt's
        // format string.
        text.setText(context.getString(R.string.update_download_prompt, Formatter.formatFileSize(context, item.apkSize)));
        Button update = new Button(context);
        update.setText(android.R.string.ok);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(column(context, icon, text, update, cancel)).create();
        // Kind 0 keeps this apart from a market detail answer (kind 21); it carries only what the
        // click listener reads.
        AppInfoResult state = new AppInfoResult(0, false);
        state.context = context;
        state.appInfo = item;
        state.listener = listener;
        DialogClickListener clickListener = new DialogClickListener(update, state, dialog, cancel);
        update.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);
        dialog.show();
        if (!TextUtils.isEmpty(item.iconUrl)) {
            ImageLoader.load(item.iconUrl, icon);
        }
        return dialog;
    }

    private static LinearLayout column(Context context, android.view.View... views) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (android.view.View view : views) {
            layout.addView(view);
        }
        return layout;
    }

    /**
     * Does nothing for null or for a dialog that is no longer showing.
     */
    public static void dismiss(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Downloads the update from the app market server. Unless the user accepted mobile data, the
     * download waits for wifi.
     */
    public static long startDownload(Context context, AppInfoItem item, boolean anyNetwork, DownloadListener listener) {
        // The URL is the server base, a fixed path, then the packageName and versionCode query
        // parameters, for example ...?packageName=a.b&versionCode=12.
        Uri uri = Uri.parse(ServerConfig.getBaseUrl(context) + "/distapi/updatersdkapi/v1/download").buildUpon()
                .appendQueryParameter("packageName", item.packageName)
                .appendQueryParameter("versionCode", item.versionCode).build();
        DownloadManager.Request request = new DownloadManager.Request(uri).setTitle(item.appName);
        // Without the user's consent to mobile data, only wifi is allowed, so the system holds the
        // download until wifi is available.
        if (!anyNetwork) {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        }
        long id = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // The listener is optional; the same id is returned either way.
        if (listener != null) {
            listener.onDownloadStarted(id);
        }
        return id;
    }
}
