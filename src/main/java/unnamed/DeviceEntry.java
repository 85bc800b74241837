/*
 * Plain holder with one public string for each devicesTable column except id and remotesNames;
 * callers fill and read the fields directly.
 */
package unnamed;

/**
 * One row of devicesTable, as MultiWrapper's queries fill it: each field carries its column's name.
 */
public class DeviceEntry {
    public String deviceName;
    public String simNumber;
    public String imei;
    public String outputsQuantity;
    public String outputsNames;
    public String outputsIcons;
    public String inputsNames;
    public String deviceSettings;
    public String rfDeviceSettings;
}
