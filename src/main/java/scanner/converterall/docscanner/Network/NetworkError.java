/*
 * Shows a no-internet dialog while the device has no connected network and closes it when a
 * connection returns. checkInternet checks once at once and then registers a receiver that checks
 * again on each connectivity broadcast. ondestory closes the dialog and unregisters that receiver,
 * so each checkInternet needs a matching ondestory. Only the latest receiver is kept.
 */
package scanner.converterall.docscanner.Network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The no-internet dialog. checkInternet (onStart) checks the connection and watches its changes,
 * showing the dialog while offline; cancelDailogBox (onPause) closes it; ondestory (onStop) stops
 * watching.
 */
public class NetworkError {

    /**
     * Only the receiver from the latest checkInternet is held, and it is the one ondestory
     * unregisters.
     */
    private BroadcastReceiver receiver;
    private AlertDialog dialog;

    public void checkInternet(final Activity activity) {
        // The first check runs before any broadcast arrives, so a screen opened offline shows the
        // dialog at once.
        showOrCancel(activity);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showOrCancel(activity);
            }
        };
        activity.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void cancelDailogBox() {
        // A dialog that was never created or is already closed is left alone.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    public void ondestory(Activity activity) {
        cancelDailogBox();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so a
        // second or early ondestory is caught here instead of crashing.
        try {
            if (receiver != null) {
                activity.unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Clearing the field makes a later ondestory skip the unregister call.
        receiver = null;
    }

    private void showOrCancel(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the info is null, which is handled like a disconnected one.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            cancelDailogBox();
        } else if (!activity.isFinishing() && (dialog == null || !dialog.isShowing())) {
            dialog = new AlertDialog.Builder(activity)
                    .setTitle("No Internet Connection")
                    .setMessage("Please check your internet connection and try again.")
                    .create();
            dialog.show();
        }
    }
}
