/*
 * onReceive maps the EXTRA_STATE text to a CALL_STATE constant, and onCallStateChanged compares it
 * with the previous state to pick one abstract callback for each transition. The fields keep the
 * previous state, start time, direction and number between broadcasts, but only while the same
 * instance receives them; a receiver created anew for each broadcast starts from idle every time.
 * Subclasses implement the six callbacks and get the stored number and times.
 */
package scanner.converterall.docscanner.Lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

/**
 * Turns phone-state broadcasts (ACTION_PHONE_STATE_CHANGED) into call callbacks: received,
 * answered, ended, outgoing started/ended and missed.
 */
public abstract class PhonecallReceiver extends BroadcastReceiver {

    /**
     * Starting at idle means the first ringing or off-hook broadcast counts as a transition.
     */
    private int lastState = TelephonyManager.CALL_STATE_IDLE;
    private Date callStartTime;
    private boolean isIncoming;
    private String savedNumber;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing or unknown state string falls through to idle below.
        String stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // Null when the broadcast does not carry the extra; it is stored and passed on as it is.
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        int state = TelephonyManager.CALL_STATE_IDLE;
        if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(stateStr)) {
            state = TelephonyManager.CALL_STATE_OFFHOOK;
        } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(stateStr)) {
            state = TelephonyManager.CALL_STATE_RINGING;
        }
        onCallStateChanged(context, state, number);
    }

    private void onCallStateChanged(Context context, int state, String number) {
        // A repeated broadcast of the same state is dropped, so each transition fires its callback
        // once.
        if (lastState == state) {
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                isIncoming = true;
                callStartTime = new Date();
                savedNumber = number;
                onIncomingCallReceived(context, number, callStartTime);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Off-hook after ringing answers an incoming call; otherwise a call is going out.
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                    callStartTime = new Date();
                    onIncomingCallAnswered(context, savedNumber, callStartTime);
                } else {
                    isIncoming = false;
                    callStartTime = new Date();
                    onOutgoingCallStarted(context, savedNumber, callStartTime);
                }
                break;
            default:
                // Idle after ringing is a missed call; after off-hook the call has ended.
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                    onMissedCall(context, savedNumber, callStartTime);
                } else if (isIncoming) {
                    onIncomingCallEnded(context, savedNumber, callStartTime, new Date());
                } else {
                    onOutgoingCallEnded(context, savedNumber, callStartTime, new Date());
                }
                break;
        }
        // Updated only after the switch, because the branches above read the previous state.
        lastState = state;
    }

    protected abstract void onIncomingCallReceived(Context ctx, String number, Date start);

    protected abstract void onIncomingCallAnswered(Context ctx, String number, Date start);

    protected abstract void onIncomingCallEnded(Context ctx, String number, Date start, Date end);

    protected abstract void onOutgoingCallStarted(Context ctx, String number, Date start);

    protected abstract void onOutgoingCallEnded(Context ctx, String number, Date start, Date end);

    protected abstract void onMissedCall(Context ctx, String number, Date start);
}
