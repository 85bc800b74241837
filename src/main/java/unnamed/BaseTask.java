/*
 * Abstract subclass of BaseDialog that adds no members of its own.
 */
package unnamed;

public abstract class BaseTask extends BaseDialog {
}
