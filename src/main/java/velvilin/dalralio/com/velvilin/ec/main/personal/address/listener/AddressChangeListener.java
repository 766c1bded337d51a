package velvilin.dalralio.com.velvilin.ec.main.personal.address.listener;

import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

/**
 * Told by AddressAdapter when the edit button of an address row is tapped.
 */
public interface AddressChangeListener {
    void onEditAddress(MultipleItemEntity address);
}
