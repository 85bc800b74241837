/*
 * Handles clicks on the shortcut-config screen, choosing its action by the buttonId fixed at
 * construction. Most branches create a MessageFactory(12) and, when
 * NetworkHelper.getConnectionState does not return 1, queue an ActionTask, ServiceCommandCallback
 * or ClearCountersCallback wrapped in a TaskWrapper on the shared scheduler; otherwise they show
 * the network toast and queue nothing. Several branches first set the activity's three checkboxes,
 * branch 6 reads them into a bit flag, and branch 7 turns checked inputs into siren configs. Any
 * id without its own case shares the stored device list as text. Beyond the activity and the id,
 * the listener keeps no state between clicks.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ir.evdadex.smarthomecontrol.ShortcutConfigsActivity;

// clicks
public final class  ShortcutConfigsClickListener implements View.OnClickListener{
    /**
     * The only selector used by onClick: values 0 to 8 have their own branches, and every other
     * value, negative ones included, falls through to the device-sharing default.
     */
    public final int buttonId;
    /**
     * The activity whose checkboxes, name input and context the branches read and write; it is
     * also handed to every queued task.
     */
    public final ShortcutConfigsActivity mClass;
    public ShortcutConfigsClickListener(final ShortcutConfigsActivity aClass, int id) {
        buttonId = id;
        mClass = aClass;
    }
    @Override public final void onClick(final View view) {
        // Each case ends in break, so exactly one branch runs per click.
        switch (buttonId){
            case 0: {
                int time = ShortcutConfigsActivity.DEFAULT_TIME;
                // ten empty entries are built and sent in the config
                ShortcutEntry[] entries = new ShortcutEntry[10];
                // Entries are added to this builder in loop order, so the config holds them as
                // index 0 through 9.
                ShortcutConfigBuilder configBuilder = (ShortcutConfigBuilder) ShortcutConfig.defaultInstance.createBuilder();
                for (byte index = 0; index < 10; index++) {
                    // A fresh entry builder is made on every pass, so no field set for one entry
                    // can carry over into the next.
                    MessageBuilder entryBuilder = (ShortcutEntryBuilder) ShortcutEntry.defaultInstance.createBuilder();
                    // copyOnWrite is called before every direct write to the builder's instance;
                    // each field is set explicitly rather than left at its defaults.
                    entryBuilder.copyOnWrite();
                    ((ShortcutEntry) entryBuilder.instance).title = "";
                    entryBuilder.copyOnWrite();
                    ((ShortcutEntry) entryBuilder.instance).firstOption = false;
                    entryBuilder.copyOnWrite();
                    ((ShortcutEntry) entryBuilder.instance).secondOption = false;
                    entryBuilder.copyOnWrite();
                    ((ShortcutEntry) entryBuilder.instance).thirdOption = false;
                    entryBuilder.copyOnWrite();
                    ((ShortcutEntry) entryBuilder.instance).fourthOption = false;
                    // The built entry is stored in entries and also added to configBuilder; only
                    // configBuilder is handed to ActionTask below.
                    entries[index] = (ShortcutEntry) entryBuilder.build();
                    configBuilder.addEntries(entries[index]);
                }
                MessageFactory cacheConfig = new MessageFactory(12);
                // The request goes through a TaskWrapper on the shared scheduler from
                // getScheduler. This handler only queues it, so nothing waits for the result.
                if (NetworkHelper.getConnectionState(mClass.getApplicationContext()) != 1){
                    // ActionTask receives the builder itself, not a built config, together with
                    // code 7.
                    NetworkHelper.getScheduler().execute(
                            new TaskWrapper(new ActionTask(mClass , cacheConfig, configBuilder, 7)));
                }else {
                    // Reached when getConnectionState returns 1; in that case only the toast shows
                    // and no task is queued.
                    CodeMapper.showToast(mClass,"مشکل در اتصال به شبکه!",Toast.LENGTH_LONG);
                }
                }
            break;
            case 1: {
                int time = ShortcutConfigsActivity.DEFAULT_TIME;
                MessageFactory cacheConfig = new MessageFactory(12);
                if (NetworkHelper.getConnectionState(mClass.getApplicationContext()) != 1){
                    // Branch 1 sends no payload: ServiceCommandCallback gets only the activity,
                    // the factory and code 3.
                    NetworkHelper.getScheduler().execute(
                            new TaskWrapper(new ServiceCommandCallback(mClass , cacheConfig , 3)));
                }else {
                    CodeMapper.showToast(mClass,"مشکل در اتصال به شبکه!",Toast.LENGTH_LONG);
                }
            }
            break;
            case 2: {
                // The boxes are unchecked before the network check, so the UI resets even when the
                // network toast then shows and nothing is sent.
                mClass.enableFlagBox.setChecked(false);
                mClass.vibrateBox.setChecked(false);
                mClass.soundBox.setChecked(false);
                MessageFactory cacheConfig = new MessageFactory(12);
                if (NetworkHelper.getConnectionState(mClass.getApplicationContext()) != 1){
                    NetworkHelper.getScheduler().execute(
                            new TaskWrapper(new ServiceCommandCallback(mClass , cacheConfig , 5)));
                }else {
                    CodeMapper.showToast(mClass,"مشکل در اتصال به شبکه!",Toast.LENGTH_LONG);
                }
            }
            break;
            case 3:{
                // Branch 3 leaves only the vibrate box checked before sending code 6.
                mClass.enableFlagBox.setChecked(false);
                mClass.vibrateBox.setChecked(true);
                mClass.soundBox.setChecked(false);
                MessageFactory cacheConfig = new MessageFactory(12);
                if (NetworkHelper.getConnectionState(mClass.getApplicationContext()) != 1){
                    NetworkHelper.getScheduler().execute(
                            new TaskWrapper(new ServiceCommandCallback(mClass , cacheConfig , 6)));
                }else {
                    CodeMapper.showToast(mClass,"مشکل در اتصال به شبکه!",Toast.LENGTH_LONG);
                }
            }
            break;
            case 4: {
                mClass.enableFlagBox.setChecked(false);
                mClass.vibrateBox.setChecked(false);
                mClass.soundBox.setChecked(false);
                MessageFactory cacheConfig = new MessageFactory(12);
                if (NetworkHelper.getConnectionState(mClass.getApplicationContext()) != 1){
                    NetworkHelper.getScheduler().execute(
                            new TaskWrapper(new ServiceCommandCallback(mClass , cacheConfig , 7)));
                }else {
                    CodeMapper.showToast(mClass,"مشکل در اتصال به شبکه!",Toast.LENGTH_LONG);
                }
                }
            break;
            case 5: {
                mClass.enableFlagBox.setChecked(false);
                mClass.vibrateBox.setChecked(false);
                mClass.soundBox.setChecked(false);
                MessageFactory cacheConfig = new MessageFactory(12);
                if (NetworkHelper.getConnectionState(mClass.getApplicationContext()) != 1){
                    NetworkHelper.getScheduler().execute(
                            new TaskWrapper(new ServiceCommandCallback(mClass , cacheConfig , 0)));
                }else {
                    CodeMapper.showToast(mClass,"مشکل در اتصال به شبکه!",Toast.LENGTH_LONG);
                }
                }
            break;
            case 6: {
                // each unchecked box sets its bit
                long flag = 0L;
                // Bits are enable 1, vibrate 2, sound 4. Example: enable checked with vibrate and
                // sound unchecked gives 2 + 4 = 6; with all three checked the flag is 0 and is
                // still sent.
                if (!mClass.enableFlagBox.isChecked()){
                    flag += 1L;
                }
                if (!mClass.vibrateBox.isChecked()){
                    flag += 2L;
                }
                if (!mClass.soundBox.isChecked()){
                    flag += 4L;
                }
                MessageFactory cacheConfig = new MessageFactory(12);
                if (NetworkHelper.getConnectionState(mClass.getApplicationContext()) != 1){
                    // ClearCountersCallback receives the computed flag along with code 1.
                    NetworkHelper.getScheduler().execute(
                            new TaskWrapper(new ClearCountersCallback(mClass , cacheConfig , flag, 1)));
                }else {
                    CodeMapper.showToast(mClass,"مشکل در اتصال به شبکه!",Toast.LENGTH_LONG);
                }
            }
            break;
            case 7: {
                // Thirty slots but only thirteen checkboxes, so slots are filled from 0 in
                // checkbox order and every slot from index onward stays null; the whole array,
                // nulls included, is passed to ActionTask.
                final RemoteConfig[] default_sirens = new RemoteConfig[30];
                int index = 0;
                // Boxes 1 to 3 map to IN1 to IN3 and boxes 4 to 13 to IN_RF1 to IN_RF10. Example:
                // with boxes 2 and 5 checked, slot 0 gets IN2, slot 1 gets IN_RF2, and index ends
                // at 2.
                if (mClass.optionCheck1.isChecked()) {
                    SirenCommandBuilder builder = RemoteConfig.newBuilder();
                    builder.setInput(InputChannel.IN1);
                    // Every siren config takes the same nameInput and the same two true arguments;
                    // only the input channel differs between boxes.
                    default_sirens[index++] = (RemoteConfig) ProtoFieldUtils.buildConfig(mClass.nameInput, true, true, builder);
                }
                if (mClass.optionCheck2.isChecked()) {
                    SirenCommandBuilder builder = RemoteConfig.newBuilder();
                    builder.setInput(InputChannel.IN2);
                    default_sirens[index++] = (RemoteConfig) ProtoFieldUtils.buildConfig(mClass.nameInput, true, true, builder);
                }
                if (mClass.optionCheck3.isChecked()) {
                    SirenCommandBuilder builder = RemoteConfig.newBuilder();
                    builder.setInput(InputChannel.IN3);
                    default_sirens[index++] = (RemoteConfig) ProtoFieldUtils.buildConfig(mClass.nameInput, true, true, builder);
                }
                if (mClass.optionCheck4.isChecked()) {
                    SirenCommandBuilder builder = RemoteConfig.newBuilder();
                    builder.setInput(InputChannel.IN_RF1);
                    default_sirens[index++] = (RemoteConfig) ProtoFieldUtils.buildConfig(mClass.nameInput, true, true, builder);
                }
                if (mClass.optionCheck5.isChecked()) {
                    SirenCommandBuilder builder = RemoteConfig.newBuilder();
                    builder.setInput(InputChannel.IN_RF2);
                    default_sirens[index++] = (RemoteConfig) ProtoFieldUtils.buildConfig(mClass.nameInput, true, true, builder);
                }
                if (mClass.optionCheck6.isChecked()) {
                    SirenCommandBuilder builder = RemoteConfig.newBuilder();
                    builder.setInput(InputChannel.IN_RF3);
                    default_sirens[index++] = (RemoteConfig) ProtoFieldUtils.buildConfig(mClass.nameInput, true, true, builder);
                }
                if (mClass.optionCheck7.isChecked()) {
                    SirenCommandBuilder builder = RemoteConfig.newBuilder();
                    builder.setInput(InputChannel.IN_RF4);
                    default_sirens[index++] = (RemoteConfig) ProtoFieldUtils.buildConfig(mClass.nameInput, true, true, builder);
                }
                if (mClass.optionCheck8.isChecked()) {
                    SirenCommandBuilder builder = RemoteConfig.newBuilder();
                    builder.setInput(InputChannel.IN_RF5);
                    default_sirens[index++] = (RemoteConfig) ProtoFieldUtils.buildConfig(mClass.nameInput, true, true, builder);
                }
                if (mClass.optionCheck9.isChecked()) {
                    SirenCommandBuilder builder = RemoteConfig.newBuilder();
                    builder.setInput(InputChannel.IN_RF6);
                    default_sirens[index++] = (RemoteConfig) ProtoFieldUtils.buildConfig(mClass.nameInput, true, true, builder);
                }
                if (mClass.optionCheck10.isChecked()) {
                    SirenCommandBuilder builder = RemoteConfig.newBuilder();
                    builder.setInput(InputChannel.IN_RF7);
                    default_sirens[index++] = (RemoteConfig) ProtoFieldUtils.buildConfig(mClass.nameInput, true, true, builder);
                }
                if (mClass.optionCheck11.isChecked()) {
                    SirenCommandBuilder builder = RemoteConfig.newBuilder();
                    builder.setInput(InputChannel.IN_RF8);
                    default_sirens[index++] = (RemoteConfig) ProtoFieldUtils.buildConfig(mClass.nameInput, true, true, builder);
                }
                if (mClass.optionCheck12.isChecked()) {
                    SirenCommandBuilder builder = RemoteConfig.newBuilder();
                    builder.setInput(InputChannel.IN_RF9);
                    default_sirens[index++] = (RemoteConfig) ProtoFieldUtils.buildConfig(mClass.nameInput, true, true, builder);
                }
                if (mClass.optionCheck13.isChecked()) {
                    SirenCommandBuilder builder = RemoteConfig.newBuilder();
                    builder.setInput(InputChannel.IN_RF10);
                    default_sirens[index++] = (RemoteConfig) ProtoFieldUtils.buildConfig(mClass.nameInput, true, true, builder);
                }
                MessageFactory cacheConfig = new MessageFactory(12);
                // With no box checked, no siren list is sent; code 2 goes through ServiceCommandCallback
                // instead.
                if (index > 0) {
                    if (NetworkHelper.getConnectionState(mClass.getApplicationContext()) != 1){
                        // The siren array goes out with code 8, unlike the empty-selection path,
                        // which sends code 2.
                        NetworkHelper.getScheduler().execute(
                                new TaskWrapper(new ActionTask(mClass , cacheConfig, default_sirens, 8)));
                    }else {
                        CodeMapper.showToast(mClass,"مشکل در اتصال به شبکه!",Toast.LENGTH_LONG);
                        // Leaving the switch here skips the trailing "set siren!" toast.
                        break;
                    }
                }else {
                    if (NetworkHelper.getConnectionState(mClass.getApplicationContext()) != 1){
                        NetworkHelper.getScheduler().execute(
                                new TaskWrapper(new ServiceCommandCallback(mClass , cacheConfig, 2)));
                    }else {
                        CodeMapper.showToast(mClass,"مشکل در اتصال به شبکه!",Toast.LENGTH_LONG);
                        break;
                    }
                }
                // Shown after either branch once the request was queued; without a network only
                // the network toast shows.
                CodeMapper.showToast(mClass,"set siren!" , Toast.LENGTH_SHORT);
                }
            break;
            case 8: {
                int time = ShortcutConfigsActivity.DEFAULT_TIME;
                MessageFactory cacheConfig = new MessageFactory(12);
                if (NetworkHelper.getConnectionState(mClass.getApplicationContext()) != 1){
                    // Branch 8 mirrors branch 1 but passes code 1.
                    NetworkHelper.getScheduler().execute(
                            new TaskWrapper(new ServiceCommandCallback(mClass , cacheConfig , 1)));
                }else {
                    CodeMapper.showToast(mClass,"مشکل در اتصال به شبکه!",Toast.LENGTH_LONG);
                }
            }
            break;
            // Any id outside 0 to 8 lands here and shares the device list.
            default: {
                int time = ShortcutConfigsActivity.DEFAULT_TIME;
                String text = "";
                int i = 0;
                // This toast shows before the device query, so it appears even if the query then
                // throws.
                CodeMapper.showToast(mClass,"share devices!" , Toast.LENGTH_SHORT);
                try {
                    // Any exception from the query, the text loop or starting the chooser is
                    // handled by the catch below.
                    DeviceEntry[] devices = new MultiWrapper(mClass).queryAllDevices();
                    for (; i < devices.length; i++) {
                        // Each device adds its name, its IMEI and a blank line. Example: devices
                        // A/111 and B/222 give "A\n111\n\nB\n222\n\n". An empty list leaves text
                        // empty, and the empty text is still shared.
                        text = text + devices[i].deviceName + "\n" + devices[i].imei + "\n\n";
                    }
                    // A plain-text ACTION_SEND with a fixed subject; wrapping it in createChooser
                    // makes the system show an app picker instead of choosing a target itself.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "Share Homeplex Devices List");
                    intent.putExtra("android.intent.extra.TEXT", text);
                    mClass.startActivity(Intent.createChooser(intent, "Fire!!!"));
                } catch (Exception e) {
                    // Failures are reported only as a long toast showing the exception text;
                    // nothing is logged.
                    Toast.makeText(mClass.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                }
                }
            break;
        }
    }
}
