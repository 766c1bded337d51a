package velvilin.dalralio.com.velvilin.ec.main.personal.enter;

/**
 * Keys of the MultipleItemEntity fields set and read by AddOrEditAddressDelegate, AreaClickListener,
 * AreaConverter, SelectProvinceCityAreaAdapter, UserProfileDelegate.
 */
public enum AreaField {
    ADCODE, ID, LAT, LEVEL, LNG, NAME, PID
}
