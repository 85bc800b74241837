/*
 * Builds the shortcut settings screen. onCreate binds every layout widget to a field or array
 * slot, then gives most of them a listener object that holds this activity and an integer code, so
 * one listener class can serve many widgets. The eight shortcut buttons and the ten action buttons
 * also pass their own array index. A back press can first trigger the exit button's listener
 * before the normal back handling runs. uncheckAll resets the thirteen action checkboxes and, like
 * the listeners, needs onCreate to have filled the fields first.
 */
package ir.evdadex.smarthomecontrol;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.BaseActivity;
import unnamed.ShortcutCheckChangeListener;
import unnamed.ShortcutConfigsClickListener;
import unnamed.LongClickHandler;
import unnamed.ShortcutClickListener;

public class ShortcutConfigsActivity extends BaseActivity {

    public TextView titleView;
    public Button exitButton, applyButton, helpButton,
			deleteButton, closeButton;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Defined from DEFAULT_INDEX, so both are 0, and changing DEFAULT_INDEX changes this value
     * too.
     */
    public static final int DEFAULT_TIME = DEFAULT_INDEX;
    /**
     * Slots 0 to 3 take the views whose ids end in 11 to 14, and slots 4 to 7 take those ending in
     * 21 to 24. Each slot index is the number passed to that button's listener.
     */
    public final Button[] shortcutButtons = new Button[8],
    			actionButtons = new Button[10];
    /**
     * Filled from check_option01 to check_option10 at indexes 0 to 9.
     */
    public final CheckBox[] optionBoxes = new CheckBox[10];
    /**
     * optionCheck1 to optionCheck13 are bound to check_action01 to check_action13. They are the
     * only boxes that uncheckAll clears.
     */
    public CheckBox enableFlagBox, vibrateBox, soundBox,
			optionCheck1, optionCheck2, optionCheck3, optionCheck4,
			optionCheck5, optionCheck6, optionCheck7, optionCheck8,
			optionCheck9, optionCheck10, optionCheck11, optionCheck12,
			optionCheck13;
    public final String highlightColor = "#AAB7B8";
    public EditText nameInput;
    // The enable, vibrate and sound boxes in declaration order, as the check listeners name them.
    public CheckBox firstToggle, secondToggle, thirdToggle;
    public Button sendButton, saveButton,
			cancelButton, loadButton, testButton, clearButton, addButton;
    /**
     * This is a boxed Boolean that onBackPressed unboxes. If it were set to null, the unboxing
     * would throw inside that method's try block, the exception would be swallowed, and back
     * handling would still go ahead.
     */
    public Boolean confirmOnBack = false;

	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before any findViewById call, or every lookup below returns
		// null.
		setContentView(R.layout.shortcut_configs_main);
		titleView = (TextView) findViewById(R.id.shortcut_title_text);
		exitButton = (Button) findViewById(R.id.shortcut_exit);
		applyButton = (Button) findViewById(R.id.apply_button);
		helpButton = (Button) findViewById(R.id.shortcut_help_button);
		shortcutButtons[0] = (Button) findViewById(R.id.shortcut_button11);
		shortcutButtons[1] = (Button) findViewById(R.id.shortcut_button12);
		shortcutButtons[2] = (Button) findViewById(R.id.shortcut_button13);
		shortcutButtons[3] = (Button) findViewById(R.id.shortcut_button14);
		shortcutButtons[4] = (Button) findViewById(R.id.shortcut_button21);
		shortcutButtons[5] = (Button) findViewById(R.id.shortcut_button22);
		shortcutButtons[6] = (Button) findViewById(R.id.shortcut_button23);
		shortcutButtons[7] = (Button) findViewById(R.id.shortcut_button24);
		actionButtons[0] = (Button) findViewById(R.id.shortcut_action1);
		actionButtons[1] = (Button) findViewById(R.id.shortcut_action2);
		actionButtons[2] = (Button) findViewById(R.id.shortcut_action3);
		actionButtons[3] = (Button) findViewById(R.id.shortcut_action4);
		actionButtons[4] = (Button) findViewById(R.id.shortcut_action5);
		actionButtons[5] = (Button) findViewById(R.id.shortcut_action6);
		actionButtons[6] = (Button) findViewById(R.id.shortcut_action7);
		actionButtons[7] = (Button) findViewById(R.id.shortcut_action8);
		actionButtons[8] = (Button) findViewById(R.id.shortcut_action9);
		actionButtons[9] = (Button) findViewById(R.id.shortcut_action10);
		optionBoxes[0] = (CheckBox) findViewById(R.id.check_option01);
		optionBoxes[1] = (CheckBox) findViewById(R.id.check_option02);
		optionBoxes[2] = (CheckBox) findViewById(R.id.check_option03);
		optionBoxes[3] = (CheckBox) findViewById(R.id.check_option04);
		optionBoxes[4] = (CheckBox) findViewById(R.id.check_option05);
		optionBoxes[5] = (CheckBox) findViewById(R.id.check_option06);
		optionBoxes[6] = (CheckBox) findViewById(R.id.check_option07);
		optionBoxes[7] = (CheckBox) findViewById(R.id.check_option08);
		optionBoxes[8] = (CheckBox) findViewById(R.id.check_option09);
		optionBoxes[9] = (CheckBox) findViewById(R.id.check_option10);
		addButton = (Button) findViewById(R.id.shortcut_add_button);
		nameInput = (EditText) findViewById(R.id.shortcut_name_input);
		optionCheck1 = (CheckBox) findViewById(R.id.check_action01);
		optionCheck2 = (CheckBox) findViewById(R.id.check_action02);
		optionCheck3 = (CheckBox) findViewById(R.id.check_action03);
		optionCheck4 = (CheckBox) findViewById(R.id.check_action04);
		optionCheck5 = (CheckBox) findViewById(R.id.check_action05);
		optionCheck6 = (CheckBox) findViewById(R.id.check_action06);
		optionCheck7 = (CheckBox) findViewById(R.id.check_action07);
		optionCheck8 = (CheckBox) findViewById(R.id.check_action08);
		optionCheck9 = (CheckBox) findViewById(R.id.check_action09);
		optionCheck10 = (CheckBox) findViewById(R.id.check_action10);
		optionCheck11 = (CheckBox) findViewById(R.id.check_action11);
		optionCheck12 = (CheckBox) findViewById(R.id.check_action12);
		optionCheck13 = (CheckBox) findViewById(R.id.check_action13);
		sendButton = (Button) findViewById(R.id.shortcut_send_button);
		saveButton = (Button) findViewById(R.id.shortcut_save_button);
		cancelButton = (Button) findViewById(R.id.shortcut_cancel_button);
		loadButton = (Button) findViewById(R.id.shortcut_load_button);
		testButton = (Button) findViewById(R.id.shortcut_test_button);
		deleteButton = (Button) findViewById(R.id.shortcut_delete_button);
		closeButton = (Button) findViewById(R.id.shortcut_close_button);
		clearButton = (Button) findViewById(R.id.shortcut_clear_button);
		enableFlagBox = (CheckBox) findViewById(R.id.check_enable);
		vibrateBox = (CheckBox) findViewById(R.id.check_vibrate);
		soundBox = (CheckBox) findViewById(R.id.check_sound);
		// These are aliases to the same three CheckBox objects, not copies, so checking
		// firstToggle checks enableFlagBox.
		firstToggle = enableFlagBox;
		secondToggle = vibrateBox;
		thirdToggle = soundBox;
		// Reads static fields of MainActivity. If connectedDeviceName is null, string
		// concatenation shows "*** null ***" in the title.
		titleView.setTypeface(MainActivity.appTypeface);
		titleView.setText("*** " + MainActivity.connectedDeviceName + " ***");
		// The codes do not follow field order: enable gets 2, vibrate gets 0 and sound gets 1.
		enableFlagBox.setOnCheckedChangeListener(
				new ShortcutCheckChangeListener(this, 2));
		vibrateBox.setOnCheckedChangeListener(
				new ShortcutCheckChangeListener(this, 0));
		soundBox.setOnCheckedChangeListener(
				new ShortcutCheckChangeListener(this, 1));
		// Each button below gets a distinct ShortcutConfigsClickListener code from 0 to 9: exit 0,
		// apply 1, save 2, cancel 3, load 4, test 5, clear 6, add 7, send 8 and close 9.
		exitButton.setOnClickListener(
				new ShortcutConfigsClickListener(this, 0));
		applyButton.setOnClickListener(
				new ShortcutConfigsClickListener(this, 1));
		// The help button and the delete button react only to long presses, with codes 0 and 1.
		helpButton.setOnLongClickListener(new LongClickHandler(this, 0));
		// Shortcut buttons pass their index and a trailing 0. Action buttons pass a trailing 1,
		// which separates the two groups where their indexes overlap, for example index 3 is a
		// shortcut button with 0 and an action button with 1.
		for (int i = 0; i < 8; i++) shortcutButtons[i].setOnClickListener(
                new ShortcutClickListener(this, i, 0));
		saveButton.setOnClickListener(
				new ShortcutConfigsClickListener(this, 2));
		cancelButton.setOnClickListener(
				new ShortcutConfigsClickListener(this, 3));
		loadButton.setOnClickListener(
				new ShortcutConfigsClickListener(this, 4));
		testButton.setOnClickListener(
				new ShortcutConfigsClickListener(this, 5));
		clearButton.setOnClickListener(
				new ShortcutConfigsClickListener(this, 6));
		for (int x = 0; x < 10; x++) actionButtons[x].setOnClickListener(
                new ShortcutClickListener(this, x, 1));
		addButton.setOnClickListener(
				new ShortcutConfigsClickListener(this, 7));
		sendButton.setOnClickListener(
				new ShortcutConfigsClickListener(this, 8));
		deleteButton.setOnLongClickListener(new LongClickHandler(this, 1));
		closeButton.setOnClickListener(
				new ShortcutConfigsClickListener(this, 9));
	}

	/**
	 * When confirmOnBack is true, the exit button's listener runs first. Any exception from it is
	 * discarded, so super.onBackPressed always follows.
	 */
	@Override public final void onBackPressed() {
		try {
			if (confirmOnBack) exitButton.callOnClick();
		} catch (Exception i) {}
		super.onBackPressed();
	}

	/**
	 * Clears only the thirteen optionCheck boxes; optionBoxes and the three toggles keep their
	 * state. Calling this before onCreate has bound the fields throws a NullPointerException.
	 */
	public final void uncheckAll() {
    	optionCheck1.setChecked(false);
    	optionCheck2.setChecked(false);
    	optionCheck3.setChecked(false);
    	optionCheck4.setChecked(false);
    	optionCheck5.setChecked(false);
    	optionCheck6.setChecked(false);
    	optionCheck7.setChecked(false);
    	optionCheck8.setChecked(false);
    	optionCheck9.setChecked(false);
    	optionCheck10.setChecked(false);
    	optionCheck11.setChecked(false);
    	optionCheck12.setChecked(false);
    	optionCheck13.setChecked(false);
    }
}
