/*
 * Shows a four-slide intro on the first launch and skips straight to MainActivity afterwards,
 * tracked by the stored "first_run" flag. Slides sit in a ViewPager with a row of dot indicators,
 * and next and skip taps go to a listener built with this activity.
 */
package ir.evdadex.smarthomecontrol;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import io.paperdb.Paper;

import unnamed.BaseActivity;
import unnamed.IntroPagerAdapter;
import unnamed.WelcomeClickListener;
import unnamed.WelcomePageChangeListener;

public class WelcomeActivity extends BaseActivity {
    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public TextView[] dots;
    public int[] layoutIds;
    public Button nextButton, skipButton;
    public static final int selectedDot = 0;

    public final WelcomePageChangeListener pageChangeListener = new WelcomePageChangeListener(this);

    public Typeface font;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paper must be initialised before the book() reads below.
        Paper.init(getApplicationContext());

        // Defaults to true, so a fresh install with no stored flag shows the slides.
        if(!Paper.book().read("first_run",true)) {
            completeWelcome();
            finish();
        }

        // Lets the layout run under the status bar, which is made transparent further down.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_welcome);

        viewPager = findViewById(R.id.view_pager_welcome);
        dotsLayout = findViewById(R.id.layout_dots_welcome);
        nextButton = findViewById(R.id.btn_next_welcome);
        skipButton = findViewById(R.id.btn_complete_welcome);
        // The font file is loaded from assets on every onCreate.
        font = Typeface.createFromAsset(getAssets(), "IRANSansMobileFaNum.ttf");

        skipButton.setTypeface(font);
        nextButton.setTypeface(font);

        // Array order is slide order, and its length sets how many dots are drawn.
        layoutIds = new int[]{
                R.layout.intro_slide_one,
                R.layout.intro_slide_two,
                R.layout.intro_slide_three,
                R.layout.intro_slide_four
        };

        // Must come after layoutIds is set, since addBottomDots reads its length.
        addBottomDots(0);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        IntroPagerAdapter introPagerAdapter = new IntroPagerAdapter(this);
        viewPager.setAdapter(introPagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        nextButton.setOnClickListener(new WelcomeClickListener(this, 0));
        skipButton.setOnClickListener(new WelcomeClickListener(this, 1));

    }
    /**
     * Rebuilds all dots on each call, with only currentPage in the active colour; with four
     * slides, page 2 lights the third dot, and a page outside 0 to 3 throws and is only logged.
     */
    public final void addBottomDots(int currentPage) {
        try {
            dots = new TextView[layoutIds.length];

            int activeColor = getResources().getColor(R.color.color_dot_primary);
            int inactiveColor = getResources().getColor(R.color.color_dot);

            // Old dots are removed first so repeated calls never stack a second row.
            dotsLayout.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new TextView(this);
                // The HTML bullet entity gives each dot its round glyph.
                dots[i].setText(Html.fromHtml("&#8226;"));
                dots[i].setTextSize(35);
                dots[i].setTextColor(inactiveColor);
                dotsLayout.addView(dots[i]);
            }

            if (dots.length > 0)
                dots[currentPage].setTextColor(activeColor);
        } catch (Exception e) {
            Log.e("addBottomDots", e.toString());
        }
    }

    /**
     * The flag is written before MainActivity starts, so the next launch skips the intro even if
     * this screen is killed.
     */
    public final void completeWelcome() {
        Paper.book().write("first_run",false);

        startActivity(new Intent(WelcomeActivity.this,MainActivity.class));
        finish();
    }
}
