/*
 * Turns an html string into styled Spanned text using the legacy parsing mode.
 */
package unnamed;

import android.annotation.TargetApi;
import android.text.Html;
import android.text.Spanned;

/**
 * Html.fromHtml in its API 24 form (legacy mode), for the help text of the html packets.
 */
public final class HtmlParser {

    private HtmlParser() {
    }

    /**
     * The two-argument fromHtml exists only from API 24, so callers must run on that level or
     * higher.
     */
    @TargetApi(24)
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
