/*
 * Shows the goods of third-level categories under one parent category: a horizontal strip of
 * sub-categories on top and a paged two-column goods grid below. When b runs while categoryLoaded
 * is false, it fetches the sub-categories for parentId, selects the first one and loads its goods
 * through onItemClick2. Tapping a sub-category goes through onChildSelected, and a requests the
 * next page. The shared fields selectedCateId, pageIndex, isRefresh, totalCount and categoryLoaded
 * decide which request runs and whether its results replace or extend the grid. showMessage or
 * setGoodsData closes out each response.
 */
package velvilin.dalralio.com.velvilin.ec.main.index.classify;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.nearby.CategoryField;
import velvilin.dalralio.com.velvilin.ec.main.nearby.ChildTitleClickListener;
import velvilin.dalralio.com.velvilin.ec.main.nearby.ChildTitleConverter;
import velvilin.dalralio.com.velvilin.ec.main.nearby.NearbyChildTitleAdapter;
import velvilin.dalralio.com.velvilin.ec.main.nearby.listener.ChildSelectedListener;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class IndexClassifyListDelegate extends StatusBarFragment
        implements com.scwang.smartrefresh.layout.c.b_2, d, ChildSelectedListener {
    /**
     * Filled by findViewById in initView. requestCategories gives it a layout manager and adapter
     * only after categories arrive.
     */
    RecyclerView categoryRecycler = null;
    RecyclerView goodsRecycler = null;
    /**
     * Assigned by IndexClassifyListDelegate_ViewBinding, not in this class, and null-checked
     * before most uses.
     */
    @BindView(R2.id.smart_refresh_index_classify)
    SmartRefreshLayout mRefreshLayout = null;//下拉刷新控件
    /**
     * Created once in initGoodsRecycler with no data. Each goods response then replaces or extends
     * its list.
     */
    private IndexClassifyListDetailsAdapter goodsAdapter;
    private View emptyView;//空布局
    private View errorView;//错误布局
    private View footerView;//底部
    /**
     * Sent as pid when requesting sub-categories.
     */
    private int parentId;//从父布局的分类里面点击过来的分类id
    /**
     * Taken from data.count of each successful goods response and compared with the items shown,
     * to tell when the last page is reached.
     */
    private int totalCount;//列表所有分类商品的条数

    @Override
    public Object getLayout() {
        return R.layout.delegate_index_classify_list;
    }

    public static IndexClassifyListDelegate newInstance(Bundle args) {
        IndexClassifyListDelegate fragment = new IndexClassifyListDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // newInstance stores the caller's Bundle as arguments. Without a parentId key, getInt
        // gives 0.
        parentId = getArguments().getInt("parentId");
        categoryRecycler = rootView.findViewById(R.id.rv_index_classify_list);
        goodsRecycler = rootView.findViewById(R.id.rv_index_classify_goods_list);
        //注册刷新/加载更多监听
        mRefreshLayout.a((d) this);
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.b_2) this);
        // Both calls need the recyclers found above. initEmptyAndErrorViews inflates against
        // goodsRecycler's parent, and initGoodsRecycler creates the goodsAdapter that showMessage
        // and setGoodsData use.
        initEmptyAndErrorViews();
        initGoodsRecycler();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        //第一次进入页面的时候 模拟下 刷新事件 加载数据
        mRefreshLayout.i();
    }

    //加载分类列表数据
    private void requestCategories() {
        //分类布局数据
        ApiRequest.newBuilder()
                .url("v1/goods/category")
                .params("level", 3)//几级目录
                .params("pid", parentId)//获取那个分类的子分类(id)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // ChildTitleConverter turns the level-3 category response into title
                        // entities. The strip is then set up from scratch with a horizontal
                        // manager, a new adapter and a click listener.
                        final ArrayList<MultipleItemEntity> categoryData = new ChildTitleConverter()
                                .setJsonData(response)
                                .convert();
                        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
                        //子分类列表以横向线性显示
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        categoryRecycler.setLayoutManager(manager);
                        final NearbyChildTitleAdapter adapter = new NearbyChildTitleAdapter(categoryData);
                        categoryRecycler.setAdapter(adapter);
                        // The listener gets this fragment and also this as its
                        // ChildSelectedListener, so taps on titles can reach the onChildSelected
                        // methods below.
                        final ChildTitleClickListener childTitleClickListener = new ChildTitleClickListener(IndexClassifyListDelegate.this);
                        //注入一个回调点击 /  商品商品中的分类标题的回调事件
                        childTitleClickListener.setChildSelectedListener(IndexClassifyListDelegate.this);
                        categoryRecycler.addOnItemTouchListener(childTitleClickListener);//子类标题的点击事件
                        //加载里面第一项里面的商品数据
                        if (categoryData != null && categoryData.size() > 0) {
                            // For example, if the first title's CHILDER_ID is 57, selectedCateId
                            // becomes 57 and the goods of category 57 are requested at the current
                            // pageIndex.
                            final MultipleItemEntity multipleItemEntity = categoryData.get(0);
                            if (multipleItemEntity != null) {
                                //赋值默认第一项
                                selectedCateId = (Integer) multipleItemEntity.getField(CategoryField.CHILDER_ID);
                            }
                            // With categoryLoaded set, later b calls reload only goods and skip
                            // this request.
                            categoryLoaded = true;//默认第一条已经加载
                            //点击指定项id获取具体商品
                            onItemClick2(selectedCateId);
                        } else {
                            // An empty or null list leaves categoryLoaded false, so the next b
                            // call asks for categories again.
                            showMessage("暂无数据!", emptyView);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Category failures show emptyView, which has no click handler here, so
                        // only another b call retries them.
                        showMessage("网络繁忙,请稍后再试!", emptyView);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        showMessage("网络异常,请检查网络状态!", emptyView);
                    }
                })
                .build()
                .execute();
    }

    //异常/错误视图
    private void initEmptyAndErrorViews() {
        // Inflated against goodsRecycler's parent with attach set to false, so the views take that
        // parent's layout params without being added to it.
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout,
                (ViewGroup) goodsRecycler.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view,
                (ViewGroup) goodsRecycler.getParent(), false);
        // No parent is given, so the footer has no parent layout params. This one instance is
        // reused for every end-of-list footer.
        footerView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
        // Only the goods-request error and failure paths show errorView. A tap retries
        // onItemClick2 with the current selectedCateId, pageIndex and isRefresh.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击刷新页面
                onItemClick2(selectedCateId);
            }
        });
    }

    //分类商品列表
    private void initGoodsRecycler() {
        //默认商品数据
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        // Two columns. IndexClassifyListDetailsAdapter.getSpanSize returns each item's SPAN_SIZE,
        // which the converter sets to 1, so two goods fit per row.
        goodsRecycler.setLayoutManager(manager);
        // Starts with null data. It must exist before any response arrives, because showMessage
        // sets empty views on it.
        goodsAdapter = new IndexClassifyListDetailsAdapter(null);
        goodsRecycler.setAdapter(goodsAdapter);
        //图层分割
        goodsRecycler.addItemDecoration(BaseDecoration.create(activity, ContextCompat.getColor(getContext(), R.color.app_background), 20));
        //点击查看详情
        goodsRecycler.addOnItemTouchListener(new GoodsClickListener(getParentDelegate()));
    }

    /**
     * Zero until a category is chosen. It is set from the first sub-category or from
     * onChildSelected, and reused by b, a and the error-view retry.
     */
    private int selectedCateId; // 当前选中的分类id

    //加载指定分类下的商品数据
    private void onItemClick2(int selectedCateId) {
        // Sends cate_three, size and page from the shared fields. The same request serves the
        // first load, refresh, a category change and the next page; isRefresh decides whether the
        // result replaces or extends the grid.
        ApiRequest.newBuilder()
                .url("v1/index/hotGoodsList")
                .params("cate_three", selectedCateId)//分类id
                .params("size", pageSize)//每页条数
                .params("page", pageIndex)//当前页
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // errorCode 0 counts as success. Any other code clears the grid and shows
                        // the server's msg.
                        Integer code = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
                        String msg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
                        if (code == 0) {
                            // count is the total across all pages; for example, 45 goods with
                            // pageSize 20 means three pages.
                            totalCount = com.alibaba.fastjson.JSON.parseObject(response).getJSONObject("data")
                                    .getInteger("count");
                            // IndexClassifyDataConverter reads data.data from this same response.
                            final List<MultipleItemEntity> entities = new IndexClassifyDataConverter().setJsonData(response).convert();
                            if (entities != null) {
                                // isRefresh is read when the response arrives, not when the
                                // request was sent.
                                setGoodsData(isRefresh, entities);
                            } else {
                                showMessage("暂无数据!", emptyView);
                            }
                        } else {
                            goodsAdapter.setNewData(null);
                            showMessage(msg, emptyView);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Goods failures show errorView, whose click repeats this request.
                        showMessage("网络繁忙,请稍后再试!", errorView);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        showMessage("网络异常,请检查网络状态!", errorView);
                    }
                }).build()
                .execute();
    }

    //显示网络异常信息
    private void showMessage(String str, View view) {
        // Picks g() or h() by isRefresh, the same split setGoodsData makes, then calls b(false)
        // and sets view as the adapter's empty view.
        ToastUtil.showToast(activity, str);
        if (mRefreshLayout != null) {
            if (isRefresh) {
                mRefreshLayout.g();//刷新
            } else {
                mRefreshLayout.h();
            }
            mRefreshLayout.b(false);
        }
        goodsAdapter.setEmptyView(view);//空布局
    }

    // 自身对外提供滑动方法 header指定view
    public void scrollToCenter(View header) {
        //1 获得header宽度
        final int width = header.getWidth();
        final Resources resources = getResources();
        final DisplayMetrics dm = resources.getDisplayMetrics();
        // Example: on a 1080 px screen, a header 200 px wide with left 700 gives move = 700 - (540
        // - 100) = 260. The strip scrolls 260 px, so the header spans 440 to 640, around the
        // centre 540. A negative move scrolls the other way.
        final int screenWidth = dm.widthPixels;
        //2 获取header左侧偏差值
        final int leftDeta = header.getLeft();
        //3 计算滑动值
        final int move = leftDeta - (screenWidth / 2 - width / 2);
        //4 矫正，使其居中
        categoryRecycler.scrollBy(move, 0);
    }

    /**
     * Once true, b refreshes only goods. It is set after the first non-empty category load or
     * after any sub-category tap.
     */
    private boolean categoryLoaded = false; // 分类页是否加载成功

    /**
     * Left empty; only the (View, int, int) overload reacts to a selection.
     */
    @Override
    public void onChildSelected(int layPosition, int parentLayPosition, View itemView) {
    }

    //点击二级以下分类主要回调方法
    @Override
    public void onChildSelected(View itemView, int layPosition, int selectedCategoryId) {
        // Restarts paging at page 1 in refresh mode before the request, so the result replaces the
        // previous category's goods.
        selectedCateId = selectedCategoryId;
        categoryLoaded = true;
        pageIndex = 1;
        isRefresh = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.b(true);
        }
        //居中显示
        scrollToCenter(itemView);
        //点击指定项id获取商品
        onItemClick2(selectedCategoryId);
    }

    /**
     * True after b or a sub-category tap, false after a. It is read when a goods response arrives.
     */
    private boolean isRefresh = true;  // 刷新还是加载更多
    private int pageIndex = 1;
    /**
     * Sent as size, and compared with each page's item count in setGoodsData.
     */
    private int pageSize = 20;

    //列表商品信息数据
    private void setGoodsData(boolean isRefresh, List entities) {
        // A null list counts as zero items.
        int itemSize = entities == null ? 0 : entities.size();
        if (isRefresh) {
            if (mRefreshLayout != null) {
                mRefreshLayout.g();
            }
            // Refresh replaces the whole list. Load-more appends only a page that is not empty.
            goodsAdapter.setNewData(entities);
        } else {
            if (itemSize > 0) {
                goodsAdapter.addData(entities);
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
            }
        }

        // In either branch, once totalCount is no more than the adapter's item count, b(false) is
        // called and the footer is shown. Example: with totalCount 45 and pageSize 20, pages of
        // 20, 20 and 5 leave 45 items, so the footer appears after the third.
        if (itemSize < pageSize) {
            if (totalCount <= goodsAdapter.getData().size()) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.b(false);
                }
                if (goodsAdapter.getFooterLayout() != null) {
                    // footerView is one shared instance, so any current footer is removed before
                    // it is set again.
                    goodsAdapter.removeFooterView(footerView);
                }
                goodsAdapter.setFooterView(footerView);
            }
        } else {
            if (totalCount <= goodsAdapter.getData().size()) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.b(false);
                }
                if (goodsAdapter.getFooterLayout() != null) {
                    goodsAdapter.removeFooterView(footerView);
                }
                goodsAdapter.setFooterView(footerView);
            }
        }
    }

    //重新刷新数据
    @Override
    public void b(@NonNull j refreshLayout) {
        // A refresh always starts again from page 1.
        pageIndex = 1;
        isRefresh = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.b(true);
        }
        //页面加载完
        if (categoryLoaded) {
            //重新获取商品信息数据
            onItemClick2(selectedCateId);
        } else {
            // Categories are fetched only until one non-empty list has loaded; after that, b
            // refreshes goods for selectedCateId.
            requestCategories();
        }
    }

    //加载更多数据
    @Override
    public void a(@NonNull j refreshLayout) {
        // a works in append mode, and pageIndex advances only when more goods remain.
        isRefresh = false;

        // If everything is already shown, no request is sent. For example, with totalCount 45 and
        // 45 items, only the footer and b(false) follow.
        if (totalCount <= goodsAdapter.getData().size()) {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }
            if (goodsAdapter.getFooterLayout() != null) {
                goodsAdapter.removeFooterView(footerView);
            }
            goodsAdapter.setFooterView(footerView);
        } else {
            // Example: after two full pages of 20 with totalCount 45, pageIndex goes from 2 to 3
            // and the last 5 goods are requested.
            pageIndex++;
            //获取指定商品数据
            onItemClick2(selectedCateId);
        }
    }
}
