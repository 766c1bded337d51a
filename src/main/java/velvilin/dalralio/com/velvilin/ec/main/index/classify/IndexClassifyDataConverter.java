/*
 * Parses a goods-list response into grid entities. It reads the data object, then its inner data
 * array, and builds one entity per element holding image URL, name, id, price, sales and a span of
 * one. The entities are appended to the inherited ENTITIES list, and that list is returned.
 */
package velvilin.dalralio.com.velvilin.ec.main.index.classify;

import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

//分类商品列表接口解析数据
public class IndexClassifyDataConverter extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // getJsonData() is the text given through setJsonData. If the outer data object is
        // missing, nothing is added and ENTITIES is returned as it stood.
        final JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(getJsonData()).getJSONObject("data");
        if (jsonObject != null) {
            final com.alibaba.fastjson.JSONArray dataArray = jsonObject.getJSONArray("data");
            // A missing inner data array also leaves the list unchanged.
            if (dataArray != null) {
                final int size = dataArray.size();
                for (int i = 0; i < size; i++) {
                    final JSONObject data = dataArray.getJSONObject(i);
                    final int id = data.getInteger("id");//商品id
                    final String name = data.getString("name");//商品名称
                    final int sales = data.getInteger("sales");//商品销量
                    String imgUrl = data.getString("img_url");
                    final double price = data.getDouble("product_price");
                    // Relative image paths get a fixed static-file base put in front. For example,
                    // goods/a.jpg becomes the base followed by goods/a.jpg, while any value
                    // containing http, such as a full https URL, is kept as is.
                    if (!imgUrl.contains("http")){
                        imgUrl = "https://www.shop.example/static/" + imgUrl;
                    }
                    // Item type 3 is the type IndexClassifyListDetailsAdapter maps to
                    // item_multiple_image_text. Span size 1 in its two-column grid puts two goods
                    // on each row.
                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(3)  //显示列表图片加文字还是只是图片或者文字
                            .setField(MultipleFields.IMAGE_URL, imgUrl)//图片显示的路径
                            .setField(MultipleFields.TEXT, name)
                            .setField(MultipleFields.ID, id)//商品id
                            .setField(MultipleFields.SPAN_SIZE, 1)
                            .setField(MultipleFields.PRICE, price)
                            .setField(MultipleFields.SALES, sales)
                            .build();
                    ENTITIES.add(entity);
                }
            }
        }
        return ENTITIES;
    }
}
