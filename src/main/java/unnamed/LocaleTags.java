/*
 * Returns the BCP 47 language tag of a locale through Locale.toLanguageTag.
 */
package unnamed;

import java.util.Locale;

public abstract class LocaleTags
{
    public static String toLanguageTag(Locale locale)
    {
        return locale.toLanguageTag();
    }
}
