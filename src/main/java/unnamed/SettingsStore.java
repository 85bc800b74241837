/*
 * A request subclass that adds one mutable boolean flag and shared static Defaults.
 */
package unnamed;

final public class SettingsStore extends BaseRequest {
   public boolean flag;
   public static final Defaults defaults = new Defaults();

   public SettingsStore(Args args) {
      super(args);
   }
}
