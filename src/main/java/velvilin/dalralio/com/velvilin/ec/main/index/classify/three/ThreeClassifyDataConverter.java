/*
 * Turns the JSON text held by the DataConverter base into list rows for a product list. It reads
 * the top-level "data" object and then the "data" array nested inside it. Each product becomes a
 * MultipleItemEntity with item type 91 and span size 1, carrying its image, name, id, price,
 * sales, province, city and share price. The rows are appended to the inherited ENTITIES list,
 * which is returned. If either level of "data" is missing, nothing is added.
 */
package velvilin.dalralio.com.velvilin.ec.main.index.classify.three;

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

/*
 * Description: 三级分类商品列表的数据转换
 */
public class ThreeClassifyDataConverter extends DataConverter {
    /**
     * Static hook read by PatchProxy.proxy in each method of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // When an installed patch reports it supports this call, the patch's list is returned and
        // the parsing below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 825, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList<MultipleItemEntity>) proxy.result;
        }
        // The delegate fills getJsonData by calling setJsonData(response) before convert, so this
        // parses the whole response body. The product array sits two levels down, at data.data.
        JSONObject data = JSON.parseObject(getJsonData()).getJSONObject("data");
        if (data != null) {
            JSONArray dataJsonArray = data.getJSONArray("data");//商品对象数组
            if (dataJsonArray != null) {
                //循环解析数据并添加到ENTITIES当中
                for (int i = 0, size = dataJsonArray.size(); i < size; i++) {
                    JSONObject jsonObject = dataJsonArray.getJSONObject(i);

                    int id = jsonObject.getInteger("id");
                    String goodsName = jsonObject.getString("name");
                    int sales = jsonObject.getInteger("sales");
                    String image_url = jsonObject.getString("img_url");
                    double price = jsonObject.getDouble("product_price");
                    String province = jsonObject.getString("province");
                    String city = jsonObject.getString("city");
                    String sharePrice = jsonObject.getString("share_price");
                    //相对路径时补全图片地址
                    if (!image_url.contains("http")) {
                        // Only paths without "http" are prefixed, for example "goods/a.jpg"
                        // becomes the fixed base address followed by "goods/a.jpg". Absolute URLs
                        // pass through unchanged.
                        image_url = "https://www.mall.example/app/" + image_url;
                    }
                    //创建多布局对象
                    MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                            .setItemType(91)
                            .setField(MultipleFields.IMAGE_URL, image_url)//商品图片路径
                            .setField(MultipleFields.TEXT, goodsName)//商品名称
                            .setField(MultipleFields.ID, id)//商品id
                            .setField(MultipleFields.SPAN_SIZE, 1)//1个分列,占一行
                            .setField(MultipleFields.PRICE, price)//商品价格
                            .setField(MultipleFields.SALES, sales)//商品销量
                            .setField(MultipleFields.PROVINCE, province)//商品产地-省
                            .setField(MultipleFields.CITY, city)//商品产地-市
                            .setField(MultipleFields.SHARE_PRICE, sharePrice)

                            .build();
                    //添加数据
                    ENTITIES.add(itemEntity);
                }
            }
        }
        // Products are appended in array order, so row order matches the server's order.
        return ENTITIES;
    }
}
