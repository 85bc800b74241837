package unnamed;

/**
 * Dialog button action under the name DeviceManagerActivity's listeners use; same role as
 * DialogActionListener.
 */
public interface ActionListener extends DialogActionListener {
}
