/*
 * Shows user notices in several styles: a system toast, custom SoundToast popups with an animated
 * icon, optional sound and vibration, and AlertDialogs with one or two buttons. showAlert picks
 * the style from the AlertT value, and the other show methods build dialogs through
 * AlertDialog.Builder.
 */
package com.talriza.kit.utils.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.widget.Toast;

import com.talriza.kit.AnimRes;
import com.talriza.kit.utils.type.AlertT;

/**
 * 提示帮助类
 */
public class AlertHelper {

    /**
     * Fetched again from the application context on every showAlert call, and only the two
     * vibrating styles use it.
     */
    private static Vibrator vibrator;

    public static void showToast(Context context, String message) {
        showAlert(context, message, AlertT.Show_Sys);
    }

    public static void showAlert(Context context, String message, AlertT alertT) {
        vibrator = (Vibrator) context.getApplicationContext().getSystemService(context.VIBRATOR_SERVICE);
        if (alertT == AlertT.Show_Sys) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else if (alertT == AlertT.Show_info) {
            // The info style and the plain worn style play no sound; Show_Worn gets LENGTH_LONG
            // through makeWornToast, while Show_info is given a short duration.
            SoundToast.makeWornToastWithDuration(context, message, false, AnimRes.info_pop_left, Toast.LENGTH_SHORT).show();
        } else if (alertT == AlertT.Show_Worn) {
            SoundToast.makeWornToast(context, message, false, AnimRes.worn_pop_left).show();
        } else if (alertT == AlertT.Show_Worn_Long) {
            // Android reads the array as alternating off and on times, starting with off: wait 0,
            // buzz 100 ms, pause 50, buzz 2000 ms, pause 50. The -1 plays the pattern once with no
            // repeat.
            long[] pattern = {0, 100, 50, 2000, 50};   // 停止 开启 停止 开启
            vibrator.vibrate(pattern, -1);

            SoundToast.makeWornToast(context, message, true, AnimRes.worn_pop_left).show();
        } else if (alertT == AlertT.Show_Worn_Short) {
            // A single 100 ms buzz, then the short toast with sound, built on the application
            // context.
            vibrator.vibrate(100);
            SoundToast.makeWornToastWithDuration(context.getApplicationContext(), message, true, AnimRes.worn_pop_left, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showDialog(final Context context, String message, String title, DialogInterface.OnClickListener okListener
    ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        // Single-button dialog with a fixed button text; the button runs okListener.
        builder.setPositiveButton("确认", okListener);
        builder.create().show();
    }

    public static void showConfirmDialog(final Context context,
                                         String message, String title, DialogInterface.OnClickListener okListener,
                                         DialogInterface.OnClickListener cancelListener) {
        // Passes the ok and cancel labels in that order; showCustomDialog decides which button
        // slot each one lands in.
        showCustomDialog(context, message, title, "确定", "取消", okListener, cancelListener);
    }

    /**
     * The slots are crosswise: the positive slot shows `cancel` and runs cancelListener, and the
     * negative slot shows `ok` and runs okListener.
     */
    public static void showCustomDialog(final Context context, String message, String title, String ok, String cancel,
                                        DialogInterface.OnClickListener okListener,
                                        DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(cancel, cancelListener);
        builder.setNegativeButton(ok, okListener);
        builder.create().show();
    }
}
