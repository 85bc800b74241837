package unnamed;

/**
 * One row of devicesTable. Fields follow the columns: name = deviceName, phoneNumber = simNumber,
 * inputNames = inputsNames; the others carry their column's name.
 */
public class ContactEntry {
    public String name;
    public String phoneNumber;
    public String imei;
    public String outputsQuantity;
    public String outputsNames;
    public String outputsIcons;
    public String inputNames;
    public String deviceSettings;
    public String rfDeviceSettings;
}
