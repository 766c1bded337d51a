/*
 * Shows a shop's goods under four sort tabs above a ViewPager of four list pages, and keeps the
 * tab highlight, a sliding cursor image and the pager in step. A tab click sets the pager item,
 * and onPageSelected mirrors both swipes and clicks back onto the tabs. onPageScrolled moves the
 * cursor by changing its left margin. Each time the price tab is selected it flips a static
 * two-state flag and passes the resulting order to the GOODS_PRICE_SORT callback from
 * CallbackRegistry. initView reads the shop id and sizes the cursor; onLazyInitView registers the
 * page listener and builds the pages.
 */
package velvilin.dalralio.com.velvilin.ec.main.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.pager.MainPagerAdapter;
import velvilin.dalralio.com.velvilin.ec.main.pager.PagerItemEntity;
import velvilin.dalralio.com.velvilin.ec.util.image.ViewUtils;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

//全部商品界面
public class ShopAllGoodsDelegate extends StatusBarFragment implements ViewPager.OnPageChangeListener {
    @BindView(R2.id.tv_shop_all_goods_default_sort)
    AppCompatTextView mTvDefaultSort = null;//默认排序
    @BindView(R2.id.tv_shop_all_goods_new_shelf)
    AppCompatTextView mTvNewShelf = null;//新品上架
    @BindView(R2.id.tv_shop_all_goods_sales_sort)
    AppCompatTextView mTvSalesSort = null;//销量排序
    @BindView(R2.id.tv_shop_alll_goods_price_sort)
    AppCompatTextView mTvPriceSort = null;//价格排序

    @BindView(R2.id.iv_cursor)
    AppCompatImageView mCursor = null;//标签栏上的指示器
    /**
     * initCursor sets these three pixel values once, and onPageScrolled reuses them for every
     * cursor move.
     */
    private int screenWidth;//屏幕的宽度
    private int tabWidth;//标签栏的宽度
    private int cursorOffset;//指示器与标签栏左部的宽度
    private int shopId;//商店id

    @BindView(R2.id.vp_shop_all_goods)
    ViewPager mViewPager = null;

    private int currentTab = 0;//当前所在标签索引
    /**
     * Static, so every instance shares this toggle and it outlives a recreated fragment; it only
     * holds 0 or 1, and each price selection flips it.
     */
    private static int priceSortOrder;//价格排序状态,每次选中价格排序时切换
    /**
     * The order actually sent to the callback; after a flip it is always the opposite of
     * priceSortOrder. It takes the static value only when the instance is created.
     */
    private int priceOrder = priceSortOrder;

    @OnClick(R2.id.tv_shop_all_goods_default_sort)
    //默认排序点击事件
    void onDefaultSortClickListener() {
        mTvDefaultSort.setSelected(true);

        mTvSalesSort.setSelected(false);
        mTvNewShelf.setSelected(false);
        mTvPriceSort.setSelected(false);
        currentTab = 0;
        // When the page actually changes, setCurrentItem also fires onPageSelected(0), which
        // applies this same tab state again.
        mViewPager.setCurrentItem(0);

        // Leaving the price tab restores its neutral icon but does not reset priceSortOrder, so
        // the next price selection carries on the toggle.
        ViewUtils.setRightDrawable(getContext(), mTvPriceSort, R.mipmap.shop_icon_expensive, 0);
    }

    @OnClick(R2.id.tv_shop_all_goods_sales_sort)
    //销量排序点击事件
    void onSalesSortClickListener() {
        mTvDefaultSort.setSelected(false);
        mTvSalesSort.setSelected(true);
        mTvNewShelf.setSelected(false);
        mTvPriceSort.setSelected(false);
        currentTab = 1;
        mViewPager.setCurrentItem(1);
        ViewUtils.setRightDrawable(getContext(), mTvPriceSort, R.mipmap.shop_icon_expensive, 0);
    }

    @OnClick(R2.id.tv_shop_all_goods_new_shelf)
    //新品上架点击事件
    void onNewShelfClickListener() {
        mTvDefaultSort.setSelected(false);
        mTvSalesSort.setSelected(false);
        mTvNewShelf.setSelected(true);
        mTvPriceSort.setSelected(false);
        currentTab = 2;
        mViewPager.setCurrentItem(2);

        ViewUtils.setRightDrawable(getContext(), mTvPriceSort, R.mipmap.shop_icon_expensive, 0);
    }

    @OnClick(R2.id.tv_shop_alll_goods_price_sort)
    //价格排序点击事件
    void onPriceSortClickListener() {
        mTvDefaultSort.setSelected(false);
        mTvSalesSort.setSelected(false);
        mTvNewShelf.setSelected(false);
        mTvPriceSort.setSelected(true);
        currentTab = 3;
        // Compare the page before and after: onPageSelected runs only when the page changes.
        // Without this check, a tab switch would flip the order twice, once there and once here.
        final int previousItem = mViewPager.getCurrentItem();
        mViewPager.setCurrentItem(3);
        if (mViewPager.getCurrentItem() != previousItem) {
            // onPageSelected has already flipped the order and notified the callback.
            return;
        }

        // Reached only when page 3 was already showing. Example: priceSortOrder 0 becomes 1 and 0
        // is sent; on the next click priceSortOrder returns to 0 and 1 is sent.
        if (priceSortOrder == 0) {
            priceSortOrder = 1;
            ViewUtils.setRightDrawable(getContext(), mTvPriceSort, R.mipmap.shop_icon_expensive_pink1, 0);
            priceOrder = 0;
        } else {
            priceSortOrder = 0;
            ViewUtils.setRightDrawable(getContext(), mTvPriceSort, R.mipmap.shop_icon_expensive_pink, 0);
            priceOrder = 1;
        }

        // If nothing has registered GOODS_PRICE_SORT, the flag and icon still change but no one is
        // notified.
        final EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.GOODS_PRICE_SORT);
        if (callback != null) {
            callback.executeCallback(priceOrder);
        }
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_shop_all_goods;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Registers this fragment so that swipes drive onPageScrolled and onPageSelected.
        mViewPager.addOnPageChangeListener(this);
        initViewPager();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // Expects an arguments bundle; if it has no "sid" key, getInt yields 0.
        shopId = getArguments().getInt("sid");
        initCursor();
    }

    /**
     * 初始化指示器
     */
    private void initCursor() {
        mTvDefaultSort.setSelected(true);
        // Passing 0 for both specs (UNSPECIFIED) measures the text's natural width before layout;
        // the cursor gets that same width.
        mTvDefaultSort.measure(0, 0);
        tabWidth = mTvDefaultSort.getMeasuredWidth();
        ViewGroup.LayoutParams params = mCursor.getLayoutParams();
        params.width = tabWidth;
        mCursor.setLayoutParams(params);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        // Centres the cursor in the first quarter of the screen. Example: screen 1080 and tab 180
        // give (1080 - 720) / 8 = 45, which equals (270 - 180) / 2.
        cursorOffset = (screenWidth - tabWidth * 4) / 8;
        // The cast assumes the cursor's parent is a LinearLayoutCompat; onPageScrolled relies on
        // the same.
        LinearLayoutCompat.LayoutParams params1 = (LinearLayoutCompat.LayoutParams) mCursor.getLayoutParams();
        params1.setMargins(cursorOffset, 0, 0, 0);
        mCursor.setLayoutParams(params1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) mCursor.getLayoutParams();
        if (currentTab == position) {
            // Scrolling toward the next page. Example: screen 1080, currentTab 1, offset 0.5 gives
            // 270 + 135 + 45 = 450.
            params.leftMargin = (int) (currentTab * screenWidth / 4 + positionOffset * screenWidth / 4.0F + cursorOffset);
        } else if (currentTab > position) {
            // Scrolling back toward position = currentTab - 1. Example: currentTab 2, offset 0.25
            // gives 540 - 202.5 + 45, which truncates to 382. When currentTab < position, the
            // margin is left unchanged.
            params.leftMargin = (int) (currentTab * screenWidth / 4 - (1 - positionOffset) * screenWidth / 4 + cursorOffset);
        }
        mCursor.setLayoutParams(params);
    }

    @Override
    public void onPageSelected(int position) {
        // Runs after a swipe or after a tab click that changed the page, so swiping alone keeps
        // the tabs and currentTab correct.
        switch (position) {
            case 0:
                mTvDefaultSort.setSelected(true);

                mTvSalesSort.setSelected(false);
                mTvNewShelf.setSelected(false);
                mTvPriceSort.setSelected(false);

                currentTab = 0;
                ViewUtils.setRightDrawable(getContext(), mTvPriceSort, R.mipmap.shop_icon_expensive, 0);
                break;
            case 1:
                mTvDefaultSort.setSelected(false);
                mTvSalesSort.setSelected(true);

                mTvNewShelf.setSelected(false);
                mTvPriceSort.setSelected(false);

                currentTab = 1;
                ViewUtils.setRightDrawable(getContext(), mTvPriceSort, R.mipmap.shop_icon_expensive, 0);
                break;
            case 2:
                mTvDefaultSort.setSelected(false);
                mTvSalesSort.setSelected(false);

                mTvNewShelf.setSelected(true);
                mTvPriceSort.setSelected(false);

                currentTab = 2;
                ViewUtils.setRightDrawable(getContext(), mTvPriceSort, R.mipmap.shop_icon_expensive, 0);
                break;
            case 3:
                mTvDefaultSort.setSelected(false);
                mTvSalesSort.setSelected(false);
                mTvNewShelf.setSelected(false);

                mTvPriceSort.setSelected(true);
                currentTab = 3;

                // The same flip as the price click path. It runs every time page 3 becomes
                // selected, so swiping away and back also reverses the order.
                if (priceSortOrder == 0) {
                    priceOrder = 0;
                    priceSortOrder = 1;
                    ViewUtils.setRightDrawable(getContext(), mTvPriceSort, R.mipmap.shop_icon_expensive_pink1, 0);
                } else {
                    priceSortOrder = 0;
                    priceOrder = 1;
                    ViewUtils.setRightDrawable(getContext(), mTvPriceSort, R.mipmap.shop_icon_expensive_pink, 0);
                }

                final EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.GOODS_PRICE_SORT);
                if (callback != null) {
                    callback.executeCallback(priceOrder);
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void initViewPager() {
        // Uses the child fragment manager because the pages are nested inside this fragment.
        final MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager(), createPagerItems());
        mViewPager.setAdapter(adapter);
    }

    /**
     * Four pages in tab order: 0 default, 1 sales, 2 new shelf, 3 price. Each is
     * ShopGoodsListDelegate2, and only the type code in its bundle tells them apart.
     */
    private PagerItemEntity[] createPagerItems() {
        return new PagerItemEntity[]{
                new PagerItemEntity(ShopGoodsListDelegate2.class, onItemClick2(7)),
                new PagerItemEntity(ShopGoodsListDelegate2.class, onItemClick2(9)),
                new PagerItemEntity(ShopGoodsListDelegate2.class, onItemClick2(8)),
                new PagerItemEntity(ShopGoodsListDelegate2.class, onItemClick2(10)),};
    }

    /**
     * 传值
     */
    private Bundle onItemClick2(int delegateType) {
        // Reads shopId at call time, so pages get the value initView stored if it has already run,
        // and 0 otherwise.
        final Bundle bundle = new Bundle();
        bundle.putInt("sid", shopId);
        bundle.putInt("DELEGATE_TYPE", delegateType);
        return bundle;
    }
}
