/*
 * Flattens a JSON cart response into one list of row entities for a multi-type recycler list. The
 * JSON text comes from getJsonData() of the DataConverter base. Its "data" array holds one object
 * per shop, and each shop holds a "goods" array. One row entity is built per goods entry, carrying
 * that entry's fields, the shop index i, the goods index j, and references to two lists that all
 * rows share: one entity per shop and one per goods entry. When PatchProxy reports a call as
 * supported, its result is returned instead of running this conversion.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 购物车商品信息转化类
 */

public class ShopCartDataConverter extends DataConverter {
    /**
     * Patch hook passed to PatchProxy; when the returned result says supported, that result
     * replaces the whole method body.
     */
    public static ChangeQuickRedirect quickRedirect;
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 528, new Class[0], ArrayList.class);
        if (patchProxyResult.isSupported) {
            return (ArrayList) patchProxyResult.result;
        } else {
            // Only entities is returned; goodsList and shopList reach callers solely as references
            // stored in every row, so each row can see all shops and all goods of the cart.
            final ArrayList<MultipleItemEntity> entities = new ArrayList<>();
            final ArrayList<MultipleItemEntity> goodsList = new ArrayList<>();
            final ArrayList<MultipleItemEntity> shopList = new ArrayList<>();
            final String TYPE_GOODS = "goods";
            // If "data" is absent or null, dataArray is null and an empty list is returned.
            final JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
            if (dataArray != null) {
                final int arraySize = dataArray.size();
                for (int i = 0; i < arraySize; i++) {
                    final JSONObject data = dataArray.getJSONObject(i);
                    final JSONArray shopArray = data.getJSONArray(TYPE_GOODS);
                    // 拿到每一个商店的父item数据
                    final String shopName = data.getString("store_name");
                    // shopId is also copied into every goods entity of this shop, so a goods
                    // entity can be matched to its parent shop.
                    final int shopId = data.getInteger("sid");
                    // SHOP_POSITION equals i, and exactly one shop entity is added per iteration,
                    // so shopList.get(i) is this same shop.
                    final MultipleItemEntity shopItem = MultipleItemEntity.builder()
                            .setField(CartFieldKeys.SHOP_NAME, shopName)
                            .setField(CartFieldKeys.SHOP_ID, shopId)
                            .setField(CartFieldKeys.SHOP_POSITION, i)
                            .setField(CartFieldKeys.SHOP_IS_SELECTED, false)
                            .build();
                    shopList.add(shopItem);
                    final int shopSize = shopArray.size();
                    // j restarts at zero for each shop, so POSITION is the index within the shop,
                    // while goodsList keeps growing across shops; with shops of 2 and 3 goods,
                    // POSITION runs 0,1 then 0,1,2 while goodsList indexes run 0 to 4.
                    for (int j = 0; j < shopSize; j++) {
                        final JSONObject goodsData = shopArray.getJSONObject(j);
                        final int id = goodsData.getInteger("id");
                        final int cartID = goodsData.getInteger("cart_id");
                        final int sid = goodsData.getInteger("sid");
                        final int goodsStatus = goodsData.getInteger("goods_status");
                        final int count = goodsData.getInteger("total");
                        final int optionId = goodsData.getInteger("option_id");
                        final String goodsName = goodsData.getString("name");
                        String goodsImageUrl = goodsData.getString("img_url");
                        final double goodsPrice = goodsData.getDouble("product_price");
                        final double oldPrice = goodsData.getDouble("old_price");
                        final String optionName = goodsData.getString("option_name");
                        final int stock = goodsData.getInteger("stock");
                        // 相对路径的图片地址补全为完整地址
                        if (!goodsImageUrl.contains("http")) {
                            goodsImageUrl = "https://www.shop.example/store/" + goodsImageUrl;
                        }
                        final MultipleItemEntity goodsItem = MultipleItemEntity.builder()
                                .setField(CartFieldKeys.GOODS_NAME, goodsName)
                                .setField(CartFieldKeys.GOODS_PRICE, goodsPrice)
                                .setField(CartFieldKeys.OLD_PRICE, oldPrice)
                                .setField(CartFieldKeys.GOODS_IMAGE_URL, goodsImageUrl)
                                .setField(CartFieldKeys.OPTION_NAME, optionName)
                                .setField(CartFieldKeys.GOODS_ID, id)
                                .setField(CartFieldKeys.SID, sid)
                                .setField(CartFieldKeys.STOCK, stock)
                                .setField(CartFieldKeys.GOODS_STATUS, goodsStatus)
                                .setField(CartFieldKeys.TOTAL, count)
                                .setField(CartFieldKeys.SPEC_ID, optionId)
                                .setField(CartFieldKeys.SHOP_ID, shopId)
                                .setField(CartFieldKeys.CART_ID, cartID)
                                .setField(CartFieldKeys.GOODS_IS_SELECTED, false)
                                .build();
                        goodsList.add(goodsItem);
                        // The row repeats goodsItem's display fields rather than referencing it,
                        // and leaves out SID, GOODS_STATUS and SHOP_ID, which only the goodsList
                        // entity carries.
                        final MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                                .setField(MultipleFields.ITEM_TYPE, 9)
                                .setField(CartFieldKeys.SPEC_ID, optionId)
                                .setField(CartFieldKeys.GOODS_ID, id)
                                .setField(CartFieldKeys.CART_ID, cartID)
                                .setField(CartFieldKeys.GOODS_NAME, goodsName)
                                .setField(CartFieldKeys.GOODS_PRICE, goodsPrice)
                                .setField(CartFieldKeys.OLD_PRICE, oldPrice)
                                .setField(CartFieldKeys.GOODS_IMAGE_URL, goodsImageUrl)
                                .setField(CartFieldKeys.OPTION_NAME, optionName)
                                .setField(CartFieldKeys.TOTAL, count)
                                .setField(CartFieldKeys.STOCK, stock)
                                .setField(CartFieldKeys.POSITION, j)
                                .setField(CartFieldKeys.GOODS_IS_SELECTED, false)
                                .setField(CartFieldKeys.GOODS_LIST, goodsList)
                                .setField(CartFieldKeys.SHOP_LIST, shopList)
                                .setField(CartFieldKeys.SHOP_POSITION, i)
                                .build();
                        entities.add(multipleItemEntity);
                    }
                }
            }
            // A shop with an empty goods array still adds an entity to shopList but adds no rows.
            return entities;
        }
    }
}
