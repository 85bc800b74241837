package unnamed;

import android.app.Activity;

/**
 * Common base of the app's screens. The screens use only the plain Activity API, so this adds
 * nothing to it; it lets listeners and helpers take any screen as one type.
 */
public class BaseActivity extends Activity {
}
