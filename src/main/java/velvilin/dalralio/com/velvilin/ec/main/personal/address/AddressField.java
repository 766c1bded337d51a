package velvilin.dalralio.com.velvilin.ec.main.personal.address;

/**
 * Keys of the MultipleItemEntity fields set and read by AddOrEditAddressDelegate, AddressAdapter,
 * AddressDataConverter, AddressDelegate, ConfirmationOrderDelegate, PurchaseConfirmationOrderDelegate.
 */
public enum AddressField {
    ADDRESS, AREA_ID, AREA_NAME, CITY_ID, CITY_NAME, ID, ISDEFAULT, NAME, PROVINCE_ID, PROVINCE_NAME,
    TEL, UID
}
