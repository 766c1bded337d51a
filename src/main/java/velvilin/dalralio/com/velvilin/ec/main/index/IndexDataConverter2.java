/*
 * Turns the current request's data into list entities for the home page RecyclerView, choosing the
 * shape by getRequestType(). Type 2 treats the data string itself as one picture address and adds
 * one picture entity. Type 3 parses a JSON body and adds one product entity per element of
 * data.data. Entities are appended to the inherited ENTITIES list, which convert() returns without
 * clearing it first.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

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
 * 首页列表数据转换
 */

public class IndexDataConverter2 extends DataConverter {

    /**
     * 占位字段 by：补丁
     */
    public static ChangeQuickRedirect quickRedirect;
    
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Every method here first asks PatchProxy whether a replacement is registered on
        // quickRedirect; if isSupported is true, that result is returned and the body below never
        // runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 647, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        MultipleItemEntity bannerEntity;
        MultipleItemEntity imgEntity;
        // Only types 2 and 3 return the list; 4 and any other type reach the final return and
        // yield null, so callers must handle null.
        switch (getRequestType()) {
            case 4:

                //不需要执行这个
                break;
            //图片
            case 2:
                //创建图片实体
                imgEntity = MultipleItemEntity.builder()
                        .setField(MultipleFields.ITEM_TYPE, 2)
                        .setField(MultipleFields.SPAN_SIZE, 4)
                        .setField(MultipleFields.IMAGE_URL, getHotImageUrl())
                        .build();
                //存进实体集合中
                ENTITIES.add(imgEntity);
                // The picture entity takes span 4, twice the span 2 of each product cell.
                return ENTITIES;
            //商品 ------ 网格布局
            case 3:
                //获得json对象
                final JSONObject xgridObj = JSON.parseObject(getJsonData()).getJSONObject("data");
                if (xgridObj != null) {
                    //获得json数组
                    JSONArray xgridArray = xgridObj.getJSONArray("data");
                    if (xgridArray != null) {
                        //遍历
                        int xgridSize = xgridArray.size();
                        for (int i = 0; i < xgridSize; i++) {
                            JSONObject item = xgridArray.getJSONObject(i);
                            int productId = item.getInteger("id");
                            int skuId = item.getInteger("sid");
                            String productName = item.getString("name");
                            String productImg = item.getString("img_url");
                            double productPrices = item.getDouble("product_price");
                            int sold = item.getInteger("sales");
                            String productDate = item.getString("shelf_time");
                            //相对路径补全为完整地址
                            if (!productImg.contains("http")) {
                                // The test is contains, not startsWith: "img/a.jpg" becomes the
                                // fixed prefix plus "img/a.jpg", while a path with "http" anywhere
                                // in it is kept as is.
                                productImg = "https://shop.example/app/" + productImg;
                            }
                            // Item type 3 is the view type IndexItemClickListener checks before
                            // opening a product page, and ID is the field it reads.
                            bannerEntity = MultipleItemEntity.builder()
                                    //  item类型
                                    .setField(MultipleFields.ITEM_TYPE, 3)
                                    //  图片路径
                                    .setField(MultipleFields.IMAGE_URL, productImg)
                                    //  商品标题
                                    .setField(MultipleFields.TEXT, productName)
                                    //  商品id
                                    .setField(MultipleFields.ID, productId)
                                    //  商品所占列数
                                    .setField(MultipleFields.SPAN_SIZE, 2)
                                    //  商品价格
                                    .setField(MultipleFields.PRICE, productPrices)
                                    .setField(MultipleFields.SID, skuId)
                                    .setField(MultipleFields.SALES, sold)
                                    .setField(MultipleFields.SHELF_TIME, productDate)
                                    .build();
                            ENTITIES.add(bannerEntity);
                        }
                    }
                }
                return ENTITIES;
        }
        return null;
    }

    /**
     * Type 2 is a single picture row: the converter's data is the picture's address itself.
     */
    private String getHotImageUrl() {
        return getJsonData();
    }
}
