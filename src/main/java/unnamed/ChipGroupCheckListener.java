/*
 * Updates a ChipGroup when one of its chips changes checked state, identifying chips by view id
 * and handing that id to the group's b and a methods and its l field; nothing runs while the
 * group's m field is true.
 */
package unnamed;

import android.widget.CompoundButton;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupCheckListener implements CompoundButton.OnCheckedChangeListener {

	public final ChipGroup chipGroup;

	public ChipGroupCheckListener(ChipGroup chipGroup) {
		this.chipGroup = chipGroup;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		ChipGroup group = this.chipGroup;

		if (!group.m) {
			if (group.getCheckedChipIds().isEmpty() && group.i) {
				group.b(compoundButton.getId(), true);
				group.l = compoundButton.getId();
				return;
			}

			int important = compoundButton.getId();

			if (isChecked) {
				int i = group.l;

				// A stored id of -1 counts as none, the same value passed to a when the stored
				// chip itself is unchecked.
				if (i != -1 && i != important && group.h) {
					group.b(i, false);
				}

				ChipGroup.a(group, important);
			} else if (group.l == important) {
				ChipGroup.a(group, -1);
			}
		}

	}

}
