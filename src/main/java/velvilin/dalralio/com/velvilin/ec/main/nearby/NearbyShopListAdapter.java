/*
 * Adapter for the nearby list that renders four item types: a shop row with name, address,
 * distance, average price, star mark and logo; a horizontal nested list; an image-and-text tile;
 * and an image banner. Logos in shop rows and tiles load through Glide with one shared option set.
 * The banner is set up once per banner view and URL list, tracked by three instance fields, so
 * rebinding the same row does not restart it. Grid span sizes come from each entity's SPAN_SIZE
 * field. convert and getSpanSize both call PatchProxy first and return its result instead when it
 * reports the call as supported.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.shop.ShopFieldKeys;
import velvilin.dalralio.com.velvilin.ui.banner.BannerHelper;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;
import velvilin.dalralio.com.velvilin.ui.widget.StarRatingBar;

import java.util.ArrayList;
import java.util.List;

public class NearbyShopListAdapter extends MultipleRecyclerAdapter implements com.bigkoo.convenientbanner.c.b_2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    // shared image load options for shop logos
    private static final com.bumptech.glide.request.RequestOptions imageOptions;
    static {
        // Memory and disk caching both stay on, and one placeholder drawable shows while loading
        // and on failure; dontAnimate stops a fade when a recycled view gets a new image.
        imageOptions = new com.bumptech.glide.request.RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.order_imagenone)
                .error(R.mipmap.order_imagenone)
                .dontAnimate();
    }
    /**
     * Per adapter instance. Later binds of the same banner view with the same image URL list are skipped.
     */
    private boolean bannerLoaded = false;
    /**
     * Identity of the last banner view and URL list passed to setupBanner, compared by reference
     * in convert.
     */
    private ConvenientBanner<String> loadedBanner;
    private ArrayList<String> loadedBannerUrls;

    public NearbyShopListAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Each item type is mapped to its layout here; convert fills only these four types.
        addItemType(11, R.layout.item_shop_list_layout);
        addItemType(13, R.layout.recycler_view_list);
        addItemType(3, R.layout.item_multiple_image_text);
        addItemType(4, R.layout.item_banner_image);
    }
    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, changeQuickRedirect, false, 953, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        super.convert(holder, entity);
        final int itemType = holder.getItemViewType();
        switch (itemType) {
            case 11:

                StarRatingBar star = holder.getView(R.id.star_bar);
                AppCompatTextView tvShopName = holder.getView(R.id.tv_nearby_item_shop_name);
                AppCompatTextView tvPerCapita = holder.getView(R.id.tv_per_capita_consumption);
                AppCompatTextView tvShopAddress = holder.getView(R.id.tv_shop_address);
                AppCompatTextView tvDistance = holder.getView(R.id.tv_distance);
                AppCompatImageView ivShopIcon = holder.getView(R.id.iv_shop_icon);
                final String shopName = entity.getField(NearbyStoreFields.STORE_NAME);
                String shopDistance = entity.getField(NearbyStoreFields.DISTANCE);
                double latitude = entity.getField(NearbyStoreFields.LATITUDE);
                double longitude = entity.getField(NearbyStoreFields.LONGITUDE);
                final String shopIconUrl = entity.getField(NearbyStoreFields.STORE_LOGO);
                String shopAddress = entity.getField(NearbyStoreFields.ADDRESS);
                int shopStar = entity.getField(NearbyStoreFields.STAR);
                double shopAveragePrice = entity.getField(NearbyStoreFields.AVERAGE_PRICE);

                tvShopName.setText(shopName);
                tvShopAddress.setText(shopAddress);
                tvDistance.setText(shopDistance);
                // The price is shown as Java prints a double, so an average of 45 reads as 45.0.
                tvPerCapita.setText(String.valueOf(shopAveragePrice));
                star.setIsOnTouchEvent(true);
                star.setIntegerMark(true);
                star.setStarMark(shopStar);

                // Glide ties the request to the view, so loading into a recycled holder replaces
                // its earlier logo request instead of letting it land in the wrong row.
                com.bumptech.glide.Glide.with(mContext).load(shopIconUrl).apply(imageOptions).into(ivShopIcon);

                break;
            case 13:
                // A new horizontal layout manager is made on every bind of this row; only the
                // layout manager of the nested list is set here.
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                RecyclerView recyclerView = holder.getView(R.id.rv_shop_list);
                recyclerView.setLayoutManager(manager);
                break;
            case 3:

                final String storeName = entity.getField(NearbyStoreFields.STORE_NAME);
                final String storeLogo = entity.getField(NearbyStoreFields.STORE_LOGO);
                holder.setText(R.id.tv_goods_price,"112.3");
                com.bumptech.glide.Glide.with(mContext)
                        .load(storeLogo)
                        .apply(imageOptions)
                        .into(((ImageView) holder.getView(R.id.img_multiple)));
                holder.setText(R.id.text_multiple, storeName);

                break;
            case 4:
                ConvenientBanner<String> convenientBanner = (ConvenientBanner<String>) holder.getView(R.id.cb_banner);
                // The check below compares by reference, so a new list object holding the same
                // URLs still counts as a change and sets the banner up again.
                ArrayList<String> imgUrls = entity.getField(ShopFieldKeys.BANNER_IMG);
                // the banner is set up again only for a new banner view or a new image URL list
                if (!bannerLoaded || loadedBanner != convenientBanner || loadedBannerUrls != imgUrls){
                    BannerHelper.setupBanner(convenientBanner,imgUrls,this);
                    // The three fields are updated together so that the next bind of this view
                    // with this list skips setup.
                    bannerLoaded = true;
                    loadedBanner = convenientBanner;
                    loadedBannerUrls = imgUrls;
                }

                break;
            default:
                break;
        }

    }
    @Override
    public void a(int position) {

    }
    @Override
    public int getSpanSize(GridLayoutManager gridManager, int position) {
        // The position is boxed for the proxy call, and a supported result is unboxed and returned
        // without reading the entity.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gridManager, new Integer(position)}, this, changeQuickRedirect, false, 954, new Class[]{GridLayoutManager.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The span size is read from the entity at position; for example, SPAN_SIZE 2 in a grid of
        // 4 spans makes the item half the row width.
        return ((MultipleItemEntity)getData().get(position)).getField(MultipleFields.SPAN_SIZE);
    }
}
