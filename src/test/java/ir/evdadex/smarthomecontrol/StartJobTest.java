/*
 * Launches WelcomeActivity twice from the manifest's launcher intent within one test, so the
 * first_run flag stored by the first launch decides the second. The first pass pages through the
 * four intro pages with Next and checks the highlighted dot. Next on the last page starts
 * MainActivity, finishes the intro and stores first_run as false. The second launch must forward
 * to MainActivity at once and finish.
 */
package ir.evdadex.smarthomecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import io.paperdb.Paper;

/** Job 1: the launcher shows the intro on the first run, goes straight to the main screen later. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    /**
     * Fails the test, rather than returning null, when the manifest declares no launcher activity.
     */
    private static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names a launcher", intent);
        return intent;
    }

    @Test
    public void firstRunShowsTheIntroThenMainSecondRunGoesStraightToMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcherIntent()).setup().get();
        assertEquals(4, welcome.viewPager.getAdapter().getCount());
        assertEquals(4, welcome.dotsLayout.getChildCount());
        // Each Next click moves one page and colours that page's dot with color_dot_primary. Three
        // clicks reach the last page, index 3.
        for (int page = 1; page < 4; page++) {
            welcome.nextButton.performClick();
            assertEquals(page, welcome.viewPager.getCurrentItem());
            assertEquals(welcome.getResources().getColor(R.color.color_dot_primary), welcome.dots[page].getCurrentTextColor());
        }
        assertFalse(welcome.isFinishing());
        // Next on the last page leaves the intro instead of paging.
        welcome.nextButton.performClick();
        Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // Read with a default of true, so false passes only if the intro wrote the key.
        assertFalse(Paper.book().read("first_run", true));

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.findViewById(R.id.drawerLayout));

        // The Paper book is the same within the test, so this launch sees first_run as false.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class, launcherIntent()).setup().get();
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
