/*
 * Answers whether the device runs API 33 or later, also accepting API 32 pre-release builds by
 * codename; loading the class first queries SDK extension versions on API 30 and above.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

public abstract class VersionCheck {

	static {
		int sdk = Build.VERSION.SDK_INT;
		if (sdk >= 30) {
			SdkExtensionHelper.getExtensionVersion(30);
		}
		if (sdk >= 30) {
			SdkExtensionHelper.getExtensionVersion(31);
		}
		if (sdk >= 30) {
			SdkExtensionHelper.getExtensionVersion(33);
		}
		if (sdk >= 30) {
			SdkExtensionHelper.getExtensionVersion(1000000);
		}
	}

	/**
	 * Returns true on API 33 and later, or on an API 32 pre-release build whose codename is at least Tiramisu.
	 */
	public static final boolean isAtLeastTiramisu() {

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
			return true;
		}

		// Below API 33, only a non-REL codename on API 32 or later can still pass.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
			String codename = Build.VERSION.CODENAME;
			if (!"REL".equals(codename)) {
				String current = codename.toUpperCase(Locale.ROOT);
				String target = "Tiramisu".toUpperCase(Locale.ROOT);
				// only "BAKLAVA" has an explicit rank; other codenames compare alphabetically
				Integer currentRank = current.equals("BAKLAVA") ? 0 : null;
				// The target is always TIRAMISU, so targetRank is null and only the last two
				// branches can apply.
				Integer targetRank = target.equals("BAKLAVA") ? 0 : null;
				if (currentRank != null && targetRank != null) {
					if (currentRank.intValue() >= targetRank.intValue()) {
						return true;
					}
				} else if (currentRank == null && targetRank == null) {
					// Order is alphabetical: UPSIDEDOWNCAKE is at or after TIRAMISU and passes,
					// while S does not.
					if (codename.toUpperCase(Locale.ROOT).compareTo("Tiramisu".toUpperCase(Locale.ROOT)) >= 0) {
						return true;
					}
				} else if (currentRank != null) {
					return true;
				}
			}
		}

		return false;

	}

}
