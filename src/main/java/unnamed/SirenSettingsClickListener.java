/*
 * Handles three kinds of click on the siren settings screen, picked by the action code given at
 * construction. Code 0 goes back, and 1 spins the action button and texts a heartbeat request to
 * the connected device. Any other value reads the screen's static checkboxes and time fields,
 * turns each selected and valid row into a RemoteConfig, and sends the set. It sends through a
 * scheduled network task, or in SMS mode as one Base64 text when it fits. Static flags on
 * SirenSettingsActivity then record that a reply is awaited.
 */
package unnamed;

import branedex.sultani.sweetalert2.AlertDialogBuilder;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.SirenSettingsActivity;

public final class SirenSettingsClickListener implements android.view.View.OnClickListener {

    public final SirenSettingsActivity activity;

    /**
     * Fixed per button at construction; onClick branches on it for every click.
     */
    public final int action;

    public SirenSettingsClickListener(SirenSettingsActivity activity, int action) {

        this.action = action;

        this.activity = activity;

    }

    @Override
    public final void onClick(View v) {

        switch (action) {

            case 0:

                activity.onBackPressed();

                break;

            case 1:

                // Pivots at half the button's width and height, so it spins in place.
                Animation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                rotate.setDuration(700);

                rotate.setInterpolator(new LinearInterpolator());

                // A repeat count of 8 plays the 700 ms turn 9 times, about 6.3 seconds of
                // spinning.
                rotate.setRepeatCount(8);

                activity.actionButton.startAnimation(rotate);

                Toast.makeText(activity.getApplicationContext(), "درخواست بروزرسانی مقادیر!\nلطفا منتظر بمانید...", Toast.LENGTH_LONG).show();

                // NO_WRAP keeps the Base64 text on a single line, so no line breaks end up in the
                // SMS body.
                MessageFactory.sendSms(MainActivity.connectedDeviceNumber, Base64.encodeToString(MessageFactory.buildHeartbeatRequest(), Base64.NO_WRAP));

                break;

            default:

                // Holds up to 24 RF rows plus 7 fixed rows, so at most 31 entries are written and
                // index 31 is never reached. Unused slots stay null.
                final RemoteConfig[] message = new RemoteConfig[32];

                // Counts the filled slots and is also the next write index. A maximum of 31 fits
                // in a byte.
                byte configNumber = 0;

                // Cleared when any selected row fails time validation. Rows are still collected,
                // but nothing is sent.
                boolean flag = true;

                for (byte i = 0; i < 24; i++) {

                    // The non-short-circuit | reads both checkboxes. Either one being checked
                    // selects the row, and rows with neither checked skip validation entirely.
                    if (SirenSettingsActivity.firstCheckBoxes[i].isChecked() | SirenSettingsActivity.secondCheckBoxes[i].isChecked()) {

                        if (activity.validateTimeInput(SirenSettingsActivity.editTexts[i])) {

                            final SirenCommandBuilder builder = RemoteConfig.newBuilder();

                            final InputChannel channel;

                            // Maps row index i to channel IN_RF(i+1). For example, i=5 gives
                            // IN_RF6, and i=0 reaches the default, which gives IN_RF1.
                            switch (i) {

                                case 1:
                                    channel = InputChannel.IN_RF2;
                                    break;

                                case 2:
                                    channel = InputChannel.IN_RF3;
                                    break;

                                case 3:
                                    channel = InputChannel.IN_RF4;
                                    break;

                                case 4:
                                    channel = InputChannel.IN_RF5;
                                    break;

                                case 5:
                                    channel = InputChannel.IN_RF6;
                                    break;

                                case 6:
                                    channel = InputChannel.IN_RF7;
                                    break;

                                case 7:
                                    channel = InputChannel.IN_RF8;
                                    break;

                                case 8:
                                    channel = InputChannel.IN_RF9;
                                    break;

                                case 9:
                                    channel = InputChannel.IN_RF10;
                                    break;

                                case 10:
                                    channel = InputChannel.IN_RF11;
                                    break;

                                case 11:
                                    channel = InputChannel.IN_RF12;
                                    break;

                                case 12:
                                    channel = InputChannel.IN_RF13;
                                    break;

                                case 13:
                                    channel = InputChannel.IN_RF14;
                                    break;

                                case 14:
                                    channel = InputChannel.IN_RF15;
                                    break;

                                case 15:
                                    channel = InputChannel.IN_RF16;
                                    break;

                                case 16:
                                    channel = InputChannel.IN_RF17;
                                    break;

                                case 17:
                                    channel = InputChannel.IN_RF18;
                                    break;

                                case 18:
                                    channel = InputChannel.IN_RF19;
                                    break;

                                case 19:
                                    channel = InputChannel.IN_RF20;
                                    break;

                                case 20:
                                    channel = InputChannel.IN_RF21;
                                    break;

                                case 21:
                                    channel = InputChannel.IN_RF22;
                                    break;

                                case 22:
                                    channel = InputChannel.IN_RF23;
                                    break;

                                case 23:
                                    channel = InputChannel.IN_RF24;
                                    break;

                                default:
                                    channel = InputChannel.IN_RF1;
                                    break;

                            }

                            builder.setInput(channel);

                            // Each config gets the row's time field and both checkbox states in
                            // first/second order. It is stored at the next free slot before the
                            // counter advances.
                            message[configNumber++] = (RemoteConfig) ProtoFieldUtils.buildConfig
                                    (SirenSettingsActivity.editTexts[i],
                                            SirenSettingsActivity.firstCheckBoxes[i].isChecked(),
                                            SirenSettingsActivity.secondCheckBoxes[i].isChecked(),
                                            builder);

                        } else {

                            flag = false;

                        }

                    }

                }

                // Jamming row. Unlike the rows below, checkBox14's state is passed before
                // checkBox13's.
                if (SirenSettingsActivity.checkBox13.isChecked() | SirenSettingsActivity.checkBox14.isChecked()) {

                    if (activity.validateTimeInput(SirenSettingsActivity.editText7)) {

                        SirenCommandBuilder builder = RemoteConfig.newBuilder();

                        builder.setInput(InputChannel.IN_RFJAMM);

                        message[configNumber++] = (RemoteConfig) ProtoFieldUtils.buildConfig(
                                SirenSettingsActivity.editText7, SirenSettingsActivity.checkBox14.isChecked(), SirenSettingsActivity.checkBox13.isChecked(), builder);

                    } else {

                        flag = false;

                    }

                }

                // The fixed rows pair checkBox N with checkBox N+6 and editText N, for channels
                // IN1, IN2, IN3, AC, HTEMP and LTEMP in that order.
                if (SirenSettingsActivity.checkBox1.isChecked() | SirenSettingsActivity.checkBox7.isChecked()) {

                    if (activity.validateTimeInput(SirenSettingsActivity.editText1)) {

                        SirenCommandBuilder builder = RemoteConfig.newBuilder();

                        builder.setInput(InputChannel.IN1);

                        message[configNumber++] = (RemoteConfig) ProtoFieldUtils.buildConfig
                                (SirenSettingsActivity.editText1, SirenSettingsActivity.checkBox1.isChecked(), SirenSettingsActivity.checkBox7.isChecked(), builder);

                    } else {

                        flag = false;

                    }

                }

                if (SirenSettingsActivity.checkBox2.isChecked() | SirenSettingsActivity.checkBox8.isChecked()) {

                    if (activity.validateTimeInput(SirenSettingsActivity.editText2)) {

                        SirenCommandBuilder builder = RemoteConfig.newBuilder();

                        builder.setInput(InputChannel.IN2);

                        message[configNumber++] = (RemoteConfig) ProtoFieldUtils.buildConfig(
                                SirenSettingsActivity.editText2, SirenSettingsActivity.checkBox2.isChecked(), SirenSettingsActivity.checkBox8.isChecked(), builder);

                    } else {

                        flag = false;

                    }

                }

                if (SirenSettingsActivity.checkBox3.isChecked() | SirenSettingsActivity.checkBox9.isChecked()) {

                    if (activity.validateTimeInput(SirenSettingsActivity.editText3)) {

                        SirenCommandBuilder builder = RemoteConfig.newBuilder();

                        builder.setInput(InputChannel.IN3);

                        message[configNumber++] = (RemoteConfig) ProtoFieldUtils.buildConfig
                                (SirenSettingsActivity.editText3, SirenSettingsActivity.checkBox3.isChecked(), SirenSettingsActivity.checkBox9.isChecked(), builder);

                    } else {

                        flag = false;

                    }

                }

                if (SirenSettingsActivity.checkBox4.isChecked() | SirenSettingsActivity.checkBox10.isChecked()) {

                    if (activity.validateTimeInput(SirenSettingsActivity.editText4)) {

                        SirenCommandBuilder builder = RemoteConfig.newBuilder();

                        builder.setInput(InputChannel.AC);

                        message[configNumber++] = (RemoteConfig) ProtoFieldUtils.buildConfig
                                (SirenSettingsActivity.editText4, SirenSettingsActivity.checkBox4.isChecked(), SirenSettingsActivity.checkBox10.isChecked(), builder);

                    } else {

                        flag = false;

                    }

                }

                if (SirenSettingsActivity.checkBox5.isChecked() | SirenSettingsActivity.checkBox11.isChecked()) {

                    if (activity.validateTimeInput(SirenSettingsActivity.editText5)) {

                        SirenCommandBuilder builder = RemoteConfig.newBuilder();

                        builder.setInput(InputChannel.HTEMP);

                        message[configNumber++] = (RemoteConfig) ProtoFieldUtils.buildConfig(
                                SirenSettingsActivity.editText5, SirenSettingsActivity.checkBox5.isChecked(), SirenSettingsActivity.checkBox11.isChecked(), builder);

                    } else {

                        flag = false;

                    }

                }

                if (SirenSettingsActivity.checkBox6.isChecked() | SirenSettingsActivity.checkBox12.isChecked()) {

                    if (activity.validateTimeInput(SirenSettingsActivity.editText6)) {

                        SirenCommandBuilder builder = RemoteConfig.newBuilder();

                        builder.setInput(InputChannel.LTEMP);

                        message[configNumber++] = (RemoteConfig) ProtoFieldUtils.buildConfig(
                                SirenSettingsActivity.editText6, SirenSettingsActivity.checkBox6.isChecked(), SirenSettingsActivity.checkBox12.isChecked(), builder);

                    } else {

                        flag = false;

                    }

                }

                // Created before the branch and shared by both network tasks below.
                final MessageFactory requestFactory = new MessageFactory(12);

                // The non-short-circuit & calls tokenPool.isReady() even when validation failed.
                // Both must hold for anything to happen, including setting waitingForResponse.
                if (flag & activity.tokenPool.isReady()) {

                    // With no row selected, only the internet path sends anything, using the other
                    // request task.
                    if (configNumber > 0) {

                        if (MainActivity.isInternetCommunicationEnabled()) {

                            // Connection state 1 stops the send with an error toast instead of
                            // scheduling the task.
                            if (NetworkHelper.getConnectionState(activity.getApplicationContext()) == 1) {

                                Toast.makeText(activity.getApplicationContext(), "مشکل در اتصال به شبکه!", Toast.LENGTH_LONG).show();

                            } else {

                                final TaskExecutor scheduler = NetworkHelper.getScheduler();

                                final ActionDispatcher callback =

                                        new ActionDispatcher(activity, requestFactory, message, 9);

                                // The request is wrapped and handed to the shared scheduler, not
                                // run inside the click.
                                scheduler.execute(new TaskWrapper(callback));

                            }

                        } else {

                            // 160 characters is the single-message SMS limit. Base64 turns every 3
                            // bytes into 4 characters, so a 117-byte request gives 156 characters
                            // and is sent, while 118 bytes give 160 and are refused.
                            String bodyText = Base64.encodeToString(MessageFactory.buildItemsRequest(message), Base64.NO_WRAP);

                            // in SMS mode the encoded request has to fit into one message
                            if (bodyText.length() < 160) {

                                final Context applicationContext = activity.getApplicationContext();

                                try {

                                    // Uses a VibrationEffect from API 26 and a plain 100 ms
                                    // vibration before that. A missing vibrator raises an
                                    // exception that the catch absorbs.
                                    final Vibrator vibrator = (Vibrator) applicationContext.getSystemService(Context.VIBRATOR_SERVICE);

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                        vibrator.vibrate(VibrationPattern.createEffect());

                                    } else {

                                        vibrator.vibrate(100);

                                    }

                                } catch (Exception e) {

                                    // vibration is best-effort

                                }

                                // The request is built and encoded again here, so it must produce
                                // the same bytes as the length check above.
                                MessageFactory.sendSms(MainActivity.connectedDeviceNumber, Base64.encodeToString(MessageFactory
                                        .buildItemsRequest(message), Base64.NO_WRAP));

                                Toast.makeText(activity.getApplicationContext(), "دستور با موفقیت ارسال شد!", Toast.LENGTH_LONG).show();

                                activity.showWaitDialog(10000);

                                // Set only on this SMS success path, after the wait dialog is
                                // shown.
                                SirenSettingsActivity.awaitingResponse = true;

                            } else {

                                // Too long for one SMS: nothing is sent, and a dialog that cannot
                                // be dismissed by touching outside asks for fewer settings.
                                AlertDialogBuilder dialog = new AlertDialogBuilder(activity);

                                dialog.setTitleText("محدودیت در مد پیامکی!");

                                dialog.setContentText("به دلیل محدودیت در این مد میبایست تنظیمات کمتری اعمال نمایید!");

                                dialog.setConfirmText("بستن");

                                dialog.setDismissible(false);

                                dialog.applyStyle();

                                dialog.confirmListener = new DismissListener(10);

                                dialog.show();

                            }

                        }

                    } else {

                        // In SMS mode with no rows selected, nothing is sent.
                        if (MainActivity.isInternetCommunicationEnabled()) {

                            if (NetworkHelper.getConnectionState(activity.getApplicationContext()) == 1) {

                                Toast.makeText(activity.getApplicationContext(), "مشکل در اتصال به شبکه!", Toast.LENGTH_LONG).show();

                            } else {

                                final TaskExecutor scheduler = NetworkHelper.getScheduler();

                                final PositiveClickListener callback =

                                        new PositiveClickListener(activity, requestFactory, 4);

                                scheduler.execute(new TaskWrapper(callback));

                            }

                        }

                    }

                    // Set whenever validation passed and the pool was ready, even if the send was
                    // refused or lacked a connection.
                    SirenSettingsActivity.waitingForResponse = true;

                }

                break;

        }

    }

}
