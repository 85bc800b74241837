/*
 * Holds two shared static instances: a DefaultCompanion and a MessageFactory built with 27.
 */
package unnamed;

public abstract class AppConstants {
   public static final DefaultCompanion Companion = new DefaultCompanion();
   public static final MessageFactory cache = new MessageFactory(27);
}
