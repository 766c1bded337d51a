/*
 * Turns an AMap location fix or a reverse-geocode result into a PoiItem, so both sources can be
 * handled as one point type. Each method picks a display title by falling back through broader and
 * broader address fields to a fixed placeholder. It then builds the PoiItem from the coordinates
 * and address and copies the administrative codes and names onto it. Both methods return null when
 * given null or when any step throws; the exception is only printed.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.map2;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.BusinessArea;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PoiItemConverter
{
    /**
     * Hot-patch hook read by PatchProxy. When the proxy reports a patch as supported, the patch's
     * result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The title is tried in this order: description, POI name, street, then the placeholder. For
     * example, a fix with an empty description and POI name but a street set gets the street as
     * its title. The building id becomes the PoiItem id and the full address becomes its snippet.
     * The street is reused again as the business area.
     */
    public static  PoiItem fromLocation( AMapLocation mapLocation)
    {PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{mapLocation}, null, changeQuickRedirect, true, 2593, new Class[]{AMapLocation.class}, PoiItem.class); if (patchResult.isSupported) {return (PoiItem) patchResult.result;}

        if(mapLocation!=null){
            try
            {String title=mapLocation.getDescription();
                if(TextUtils.isEmpty(title)){
                    title=mapLocation.getPoiName();
                }
                if(TextUtils.isEmpty(title)){
                    title=mapLocation.getStreet();
                }
                if(TextUtils.isEmpty(title)){
                    title="[位置]";
                }
                PoiItem poiItem =new PoiItem(mapLocation.getBuildingId(),new LatLonPoint(mapLocation.getLatitude(), mapLocation.getLongitude()),title,mapLocation.getAddress());
                poiItem.setAdCode(mapLocation.getAdCode());
                poiItem.setAdName(mapLocation.getDistrict());
                poiItem.setBusinessArea(mapLocation.getStreet());
                poiItem.setCityCode(mapLocation.getCityCode());
                poiItem.setCityName(mapLocation.getCity());
                poiItem.setProvinceName(mapLocation.getProvince());
                return poiItem;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        return null;
    }
    /**
     * Uses the same fallback for a reverse geocode: building, then neighborhood, then township,
     * then the placeholder. The coordinates come from the original query, not from the address.
     * The building name is used as the id even when it is empty and the title came from another
     * field.
     */
    public static PoiItem fromRegeocode( RegeocodeResult regeocodeResult){
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{regeocodeResult}, null, changeQuickRedirect, true, 2594, new Class[]{RegeocodeResult.class}, PoiItem.class); if (patchResult.isSupported) {return (PoiItem) patchResult.result;}

        
        if(regeocodeResult!=null){
            // A failure anywhere along the getter chains, such as a null address or query, is
            // caught below, and the method returns null.
            try
            {String title=  regeocodeResult.getRegeocodeAddress().getBuilding();
                if(TextUtils.isEmpty(title))
                    title = regeocodeResult.getRegeocodeAddress().getNeighborhood();
                if(TextUtils.isEmpty(title))
                    title = regeocodeResult.getRegeocodeAddress().getTownship();
                if(TextUtils.isEmpty(title)){
                    title="[位置]";
                }
                PoiItem poiItem =new PoiItem(regeocodeResult.getRegeocodeAddress().getBuilding(),regeocodeResult.getRegeocodeQuery().getPoint(),title,regeocodeResult.getRegeocodeAddress().getFormatAddress());
                poiItem.setAdCode(regeocodeResult.getRegeocodeAddress().getAdCode());
                poiItem.setAdName(regeocodeResult.getRegeocodeAddress().getDistrict());
                // Takes only the first business area, if the address has any.
                if(!regeocodeResult.getRegeocodeAddress().getBusinessAreas().isEmpty())
                    poiItem.setBusinessArea(((BusinessArea) regeocodeResult.getRegeocodeAddress().getBusinessAreas().get(0)).getName());
                poiItem.setCityCode(regeocodeResult.getRegeocodeAddress().getCityCode());
                poiItem.setCityName(regeocodeResult.getRegeocodeAddress().getCity());
                poiItem.setProvinceName(regeocodeResult.getRegeocodeAddress().getProvince());
                return poiItem;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        return null;
    }
}
