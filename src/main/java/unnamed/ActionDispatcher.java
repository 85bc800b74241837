/*
 * Turns a connectivity check result into one outgoing request for a settings screen. accept
 * receives a Boolean. When it is true, the branch for kind casts target to its activity and
 * payload to its data, encodes the data through MessageFactory or a builder, and hands the bytes
 * to MainActivity.publishBytes. Most of those branches then set a static flag on the activity
 * class and open a wait dialog with 10000. When it is false, every branch shows the same error
 * text on the activity and sends nothing. Kinds with no case of their own, such as 2, take the
 * default branch.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.Toast;

import io.paperdb.Paper;

import ir.evdadex.smarthomecontrol.CallSettingsActivity;
import ir.evdadex.smarthomecontrol.CustomSmsAlertActivity;
import ir.evdadex.smarthomecontrol.MainActivity;
import ir.evdadex.smarthomecontrol.RemotesSettingActivity;
import ir.evdadex.smarthomecontrol.RfDevicesSettingActivity;
import ir.evdadex.smarthomecontrol.RfZonesSettingActivity;
import ir.evdadex.smarthomecontrol.ShortcutConfigsActivity;
import ir.evdadex.smarthomecontrol.SirenSettingsActivity;
import ir.evdadex.smarthomecontrol.UsersSettingsActivity;
import ir.evdadex.smarthomecontrol.Zones24hSettingActivity;

import java.util.LinkedList;

/**
 * One class serves several callbacks. kind selects the branch in accept.
 */
public final class ActionDispatcher implements ValueConsumer {

    /**
     * Branch selector for accept. It also fixes the classes that target and payload must have, and
     * a mismatch fails with ClassCastException at the cast.
     */
    public final int kind;
    /**
     * The activity each branch casts to, updates, and uses for the error toast.
     */
    public final Object target;
    public final Object payload;

    public ActionDispatcher(BaseActivity target, MessageFactory builder, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Sets the same three fields as the other constructor, but takes target before kind and types
     * target as Object.
     */
    public ActionDispatcher(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void accept(Object obj) {
        // obj must be a non-null Boolean, since every branch unboxes it in its if; a null would
        // throw NullPointerException.
        switch (this.kind) {
            case 0: {
                CallSettingsActivity activity = (CallSettingsActivity) target;
                CallSettingsSource state = (CallSettingsSource) payload;
                Boolean isConn = (Boolean) obj;
                if (isConn) {
                    // state.build() must give a CallSettingsConfig. Both static flags on
                    // CallSettingsActivity are set after publishing and before the dialog opens.
                    byte[] req = MessageFactory.buildPayloadRequest((CallSettingsConfig) state.build());
                    MainActivity.publishBytes(req);
                    CallSettingsActivity.internetEnabled = true;
                    CallSettingsActivity.loaded = true;
                    activity.showLoadingDialog(10000);
                } else {
                    // Long toast on the activity's application context; nothing is sent and no
                    // flag changes.
                    Toast.makeText(activity.getApplicationContext(), "مشکل در اتصال به اینترنت!", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 1: {
                CustomSmsAlertActivity cs = (CustomSmsAlertActivity) target;
                SmsAlertConfig sc = (SmsAlertConfig) payload;
                Boolean isConn2 = (Boolean) obj;
                if (isConn2) {
                    // The SMS request is assembled in a builder: the phone number is read from
                    // Paper storage under user_phone_number (empty if absent), the type is set to
                    // 26, then validate is called.
                    SmsAlertBuilder cb = SmsRequest.newBuilder();
                    cb.setPhone(Paper.book().read("user_phone_number", ""));
                    cb.setType(26);
                    cb.validate();
                    ((SmsRequest) cb.message).config = sc;
                    // The payload config is placed straight into the builder's message, then build
                    // and toBytes encode the whole request.
                    byte[] bytes = ((SmsRequest) cb.build()).toBytes();
                    MainActivity.publishBytes(bytes);
                    CustomSmsAlertActivity.smsEnabled = true;
                    cs.showLoadingDialog(10000);
                } else {
                    Toast.makeText(cs.getApplicationContext(), "مشکل در اتصال به اینترنت!", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 3: {
                MainActivity m = (MainActivity) target;
                byte[] bytes = (byte[]) payload;
                Boolean isConn = (Boolean) obj;
                if (isConn) {
                    // payload is already encoded, so it is published as given; this branch sets no
                    // flag and opens no dialog.
                    MainActivity.publishBytes(bytes);
                } else {
                    Toast.makeText(m.getApplicationContext(), "مشکل در اتصال به اینترنت!", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 4: {
                RemotesSettingActivity rs = (RemotesSettingActivity) target;
                LinkedList rc = (LinkedList) payload;
                final Boolean isConn3 = (Boolean) obj;
                if (isConn3) {
                    // The LinkedList payload goes to buildEntriesRequest unchanged, and remoteBusy
                    // is raised before the wait dialog.
                    byte[] bytes = MessageFactory.buildEntriesRequest(rc);
                    MainActivity.publishBytes(bytes);
                    RemotesSettingActivity.remoteBusy = true;
                    rs.showWaitDialog(10000);
                } else {
                    Toast.makeText(rs.getApplicationContext(), "مشکل در اتصال به اینترنت!", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 5: {
                RfDevicesSettingActivity dsa = (RfDevicesSettingActivity) target;
                LinkedList rc = (LinkedList) payload;
                Boolean isConn3 = (Boolean) obj;
                Dialog dialog = RfDevicesSettingActivity.waitDialog;
                if (isConn3) {
                    // Like kind 4, but encoded with buildEventsRequest and flagged through
                    // autoRefresh.
                    byte[] bytes = MessageFactory.buildEventsRequest(rc);
                    MainActivity.publishBytes(bytes);
                    RfDevicesSettingActivity.autoRefresh = true;
                    dsa.showWaitDialog(10000);
                } else {
                    Toast.makeText(dsa.getApplicationContext(), "مشکل در اتصال به اینترنت!", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 6: {
                RfZonesSettingActivity rz = (RfZonesSettingActivity) target;
                LinkedList rc = (LinkedList) payload;
                Boolean isConn1 = (Boolean) obj;
                if (isConn1) {
                    // Like kind 4, but encoded with buildRecordsRequest and flagged through
                    // waitDialogShown.
                    byte[] bytes = MessageFactory.buildRecordsRequest(rc);
                    MainActivity.publishBytes(bytes);
                    RfZonesSettingActivity.waitDialogShown = true;
                    rz.showWaitDialog(10000);
                } else {
                    Toast.makeText(rz.getApplicationContext(), "مشکل در اتصال به اینترنت!", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 7: {
                ShortcutConfigsActivity c = (ShortcutConfigsActivity) target;
                UsersSource us = (UsersSource) payload;
                Boolean isConn1 = (Boolean) obj;
                if (isConn1) {
                    // Same users request as kind 10. Here, though, success shows a short toast,
                    // paints the exit button with highlightColor and sets the instance field
                    // confirmOnBack rather than opening a dialog. Color.parseColor throws
                    // IllegalArgumentException for an unparsable color.
                    byte[] userBytes = MessageFactory.buildConfigRequest((UsersConfig) us.build());
                    MainActivity.publishBytes(userBytes);
                    Toast.makeText(c.getApplicationContext(), "users format!", Toast.LENGTH_SHORT).show();
                    c.exitButton.setBackgroundColor(Color.parseColor(c.highlightColor));
                    c.confirmOnBack = Boolean.TRUE;
                } else {
                    // The error path here goes through ProtoFieldUtils.showToast with 1 instead of
                    // Toast.makeText.
                    ProtoFieldUtils.showToast(c, "مشکل در اتصال به اینترنت!", 1);
                }
                return;
            }
            case 8: {
                ShortcutConfigsActivity c2 = (ShortcutConfigsActivity) target;
                RemoteConfig[] items = (RemoteConfig[]) payload;
                Boolean isConn2 = (Boolean) obj;
                if (isConn2) {
                    byte[] itemBytes = MessageFactory.buildItemsRequest(items);
                    MainActivity.publishBytes(itemBytes);
                    // Only the add button is recolored; no flag is set and no dialog opens.
                    c2.addButton.setBackgroundColor(Color.parseColor(c2.highlightColor));
                } else {
                    ProtoFieldUtils.showToast(c2, "مشکل در اتصال به اینترنت!", 1);
                }
                return;
            }
            case 9: {
                SirenSettingsActivity i = (SirenSettingsActivity) target;
                RemoteConfig[] items2 = (RemoteConfig[]) payload;
                Boolean isConn3 = (Boolean) obj;
                if (isConn3) {
                    // Same items request as kind 8, but here a wait dialog is shown and
                    // awaitingResponse is set.
                    byte[] b4 = MessageFactory.buildItemsRequest(items2);
                    MainActivity.publishBytes(b4);
                    i.showWaitDialog(10000);
                    SirenSettingsActivity.awaitingResponse = true;
                } else {
                    Toast.makeText(i.getApplicationContext(), "مشکل در اتصال به اینترنت!", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 10: {
                UsersSettingsActivity ss1 = (UsersSettingsActivity) target;
                UsersSource us1 = (UsersSource) payload;
                Boolean a = (Boolean) obj;
                if (a) {
                    // us1.build() must return a UsersConfig, and progressShown is set before the
                    // progress dialog.
                    byte[] userBytes = MessageFactory.buildConfigRequest((UsersConfig) us1.build());
                    MainActivity.publishBytes(userBytes);
                    UsersSettingsActivity.progressShown = true;
                    ss1.showProgressDialog(10000);
                } else {
                    Toast.makeText(ss1.getApplicationContext(), "مشکل در اتصال به اینترنت!", Toast.LENGTH_LONG).show();
                }
                return;
            }
            default: {
                Zones24hSettingActivity z = (Zones24hSettingActivity) target;
                Long time = (Long) payload;
                Boolean isConn2 = (Boolean) obj;
                if (isConn2) {
                    // payload must be a Long; buildTimeRequest encodes it, and dialogShown is set
                    // before the loading dialog.
                    byte[] bytes = MessageFactory.buildTimeRequest(time);
                    MainActivity.publishBytes(bytes);
                    Zones24hSettingActivity.dialogShown = true;
                    z.showLoadingDialog(10000);
                } else {
                    Toast.makeText(z.getApplicationContext(), "مشکل در اتصال به اینترنت!", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }
}
