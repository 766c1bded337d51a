/*
 * Shows search results for a keyword from the fragment arguments as four tabs over a ViewPager,
 * each page a child list fragment with its own argument bundle. SEARCH_DELEGATE_TYPE picks the
 * mode: 12 fills the pager with shop lists and any other value with goods lists. Only 11 and 13
 * keep the title layouts and make the fourth tab a price sort toggle. Tab clicks and swipes both
 * update the shared currentTab, the selected labels and a cursor that follows the scroll. In mode
 * 12 the fourth tab opens a delivery popup instead.
 */
package velvilin.dalralio.com.velvilin.ec.main.search;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.pager.MainPagerAdapter;
import velvilin.dalralio.com.velvilin.ec.main.pager.PagerItemEntity;
import velvilin.dalralio.com.velvilin.ec.main.personal.map.LocationHelper;
import velvilin.dalralio.com.velvilin.ec.util.image.ViewUtils;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

/**
 * 搜索列表页（商品&店铺）
 */
public class SearchListDelegate extends StatusBarFragment {

    /*去搜索*/
    @BindView(R2.id.iv_back)
    AppCompatImageView mIvBack = null;
    @BindView(R2.id.ed_search_view)
    AppCompatEditText mEdSearchView = null;
    @BindView(R2.id.tv_search_view)
    AppCompatTextView mTvSearchView = null;
    @BindView(R2.id.title_search)
    AppCompatTextView mTitleSearch = null;

    //TAB页视图

    @BindView(R2.id.tv_intelligent_sorting)
    AppCompatTextView mTvIntelligentSorting = null;
    @BindView(R2.id.tv_praise_priority)
    AppCompatTextView mTvPraisePriority = null;
    @BindView(R2.id.tv_closest_to_me)
    AppCompatTextView mTvClosestToMe = null;
    @BindView(R2.id.tv_distribution_mode)
    AppCompatTextView mTvDistributionMode = null;
    @BindView(R2.id.ic_cursor)
    AppCompatImageView mIcCursor = null;

    //ViewPager
    @BindView(R2.id.view_pager_shop)
    ViewPager mViewPager = null;

    /**
     * Index 0 to 3 of the selected tab. Both the tab click listener and onPageSelected write it,
     * and onPageScrolled reads it to tell forward scrolling from backward scrolling.
     */
    private int currentTab = 0;
    /**
     * Natural width of the first tab label, measured once and used as the cursor width under all
     * four tabs.
     */
    private int cursorWidth;
    /**
     * Left margin that centres the cursor inside one quarter of the screen width; see the example
     * in initCursor.
     */
    private int cursorOffset;
    private int screenWidth;

    private MainPagerAdapter pagerAdapter;

    /*传入的参数（搜索词）*/
    private static String searchKeyWord;
    /**
     * Mode from the arguments: 12 gives shop pages, 11 and 13 give goods pages with price sorting,
     * and any other value gives goods pages with the classify and line title layouts hidden.
     */
    private int delegateType;

    /**
     * Read from the arguments only in modes 11 and 13, where a missing "sid" gives -1; in other
     * modes it stays 0 when createArgs passes it to the child pages.
     */
    private int shopId;


    @BindView(R2.id.ll_title_classify_layout)
    LinearLayoutCompat mLLTitleClassifyLayout = null;
    /**
     * Direction sent to the price sort callback: 0 when sortState goes from 0 to 1, and 1 when it
     * goes back to 0. It starts from the static sortState when the instance is created.
     */
    private int priceSortOrder = sortState;
    @BindView(R2.id.ll_title_line_layout)
    LinearLayoutCompat mLLTitleLineLayout = null;
    /**
     * Inflated once in initView and reused by showDeliveryPopup each time the popup is shown.
     */
    private View popupView;
    private PopupWindow popupWindow;
    /**
     * Static, so the price toggle state is shared by every instance of this screen, and a new
     * screen goes on alternating from the last value.
     */
    private static int sortState = 0;


    /**
     * The back arrow pops this fragment off the fragment stack.
     */
    @OnClick(R2.id.iv_back)
    void onBackClickListener() {
        getSupportDelegate().pop();
    }


    /**
     * Tapping the search title area also just pops this fragment, the same as the back arrow.
     */
    @OnClick(R2.id.ll_title_layout2)
    void onSearchClickListener() {
        getSupportDelegate().pop();
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_search_shop_list;
    }

    /**
     * The arguments must be read before initViewPager runs, because buildTabs and createArgs read
     * delegateType, shopId and searchKeyWord.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        searchKeyWord = getArguments().getString("SEARCH_KEY_WORD");
        delegateType = getArguments().getInt("SEARCH_DELEGATE_TYPE");
        // Outside modes 11 and 13 the labels keep their layout text. In those two modes they
        // become default, sales, newest and price, with a price icon on the fourth.
        if (delegateType != 11 && delegateType != 13) {
            mLLTitleClassifyLayout.setVisibility(View.GONE);
            mLLTitleLineLayout.setVisibility(View.GONE);
        } else {
            shopId = getArguments().getInt("sid", -1);
            mTvIntelligentSorting.setText(getResources().getString(R.string.goods_default_sort));
            mTvPraisePriority.setText(getResources().getString(R.string.goods_sales_sort));
            mTvClosestToMe.setText(getResources().getString(R.string.goods_new_shelf));
            mTvDistributionMode.setText(getResources().getString(R.string.goods_price_sort));
            ViewUtils.setRightDrawable(getContext(), mTvDistributionMode, R.mipmap.shop_icon_expensive, 0);
        }


        // The keyword shows as read-only text and the edit field is hidden, so the search can't be
        // edited on this screen.
        mIvBack.setVisibility(View.VISIBLE);
        mTitleSearch.setVisibility(View.GONE);
        mTvSearchView.setVisibility(View.VISIBLE);

        mTvSearchView.setText(searchKeyWord);
        mEdSearchView.setVisibility(View.GONE);
        popupView = View.inflate(getContext(), R.layout.item_distribution_mode, null);
        // Created with focusable true and full screen width, and its height wraps the popup
        // layout.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //初始化游标
        initCursor();
        //初始化导航栏监听
        initListeners();
        //初始化ViewPager信息
        initViewPager();
    }


    /**
     * Runs on each return to this fragment, so the transparent status bar is applied again after
     * other screens change it.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarTransparent();
    }

    /**
     * 初始化游标
     */
    private void initCursor() {
        mTvIntelligentSorting.setSelected(true);
        // measure(0, 0) passes unspecified size specs, which gives the label's natural width
        // before any layout pass.
        mTvIntelligentSorting.measure(0, 0);
        cursorWidth = mTvIntelligentSorting.getMeasuredWidth();

        ViewGroup.LayoutParams layoutParams = mIcCursor.getLayoutParams();
        layoutParams.width = cursorWidth;
        mIcCursor.setLayoutParams(layoutParams);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        // Example: screen 1080 px, label 160 px gives (1080 - 640) / 8 = 55. A quarter is 270 px,
        // and (270 - 160) / 2 = 55 centres the cursor under the first tab.
        cursorOffset = (screenWidth - cursorWidth * 4) / 8;

        // The cast needs the cursor's parent to be a LinearLayoutCompat; only the left margin is
        // set, and onPageScrolled moves it later.
        LinearLayoutCompat.LayoutParams layoutParams1 = (LinearLayoutCompat.LayoutParams) mIcCursor.getLayoutParams();
        layoutParams1.setMargins(cursorOffset, 0, 0, 0);
        mIcCursor.setLayoutParams(layoutParams1);
    }

    /**
     * 初始化点击事件
     */
    private void initListeners() {

        mTvIntelligentSorting.setOnClickListener(new TabClickListener(0));
        mTvPraisePriority.setOnClickListener(new TabClickListener(1));
        mTvClosestToMe.setOnClickListener(new TabClickListener(2));
        mTvDistributionMode.setOnClickListener(new TabClickListener(3));
        // The page listener keeps labels and cursor in step when the user swipes instead of
        // tapping a tab.
        mViewPager.addOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Moves the cursor during scrolling and syncs tab state and price sort when a page settles.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        //当滚动状态改变时调用
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        //当前页面被滑动时调用
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //取得该控件的实例
            LinearLayoutCompat.LayoutParams ll = (LinearLayoutCompat.LayoutParams) mIcCursor.getLayoutParams();
            // Dragging forward from currentTab, with screen 1080 and offset 55: tab 1 at
            // positionOffset 0.5 gives 55 + 270 + 135 = 460. The integer division in currentTab *
            // screenWidth / 4 drops any remainder.
            if (currentTab == position) {
                ll.leftMargin = (int) (cursorOffset + (currentTab * screenWidth / 4 + positionOffset * screenWidth / 4.0F));
            } else if (currentTab > position) {
                // Dragging backward, position is currentTab - 1 and positionOffset falls from 1 to
                // 0. Tab 2 at 0.25 gives 55 + 540 - 202.5 = 392, the same as 55 + 270 + 67.5. If
                // position is past currentTab the margin is left as it was.
                ll.leftMargin = (int) (cursorOffset + (currentTab * screenWidth / 4 - (1.0F - positionOffset) * screenWidth / 4.0F));
            }
            //给leftMargin属性赋值
            mIcCursor.setLayoutParams(ll);
        }

        //此方法是在新的页面被选中时调用
        @Override
        public void onPageSelected(int position) {
            LogUtil.logDebug("SearchListDelegate", "onPageSelected position:" + position);
            // Each case sets currentTab, selects only its own label, and calls setCurrentItem with
            // the index the pager already shows.
            switch (position) {
                case 0:
                    currentTab = 0;
                    mTvIntelligentSorting.setSelected(true);
                    mTvPraisePriority.setSelected(false);
                    mTvClosestToMe.setSelected(false);
                    mTvDistributionMode.setSelected(false);
                    mViewPager.setCurrentItem(currentTab);
                    // Leaving the fourth page resets its icon: a drop arrow outside modes 11 and
                    // 13, the neutral price icon inside them.
                    if (!(delegateType == 11 || delegateType == 13)) {
                        ViewUtils.setRightDrawable(getContext(), mTvDistributionMode, R.mipmap.map_icon_drop_before, 0);
                    } else {
                        ViewUtils.setRightDrawable(getContext(), mTvDistributionMode, R.mipmap.shop_icon_expensive, 0);
                    }
                    break;
                case 1:
                    currentTab = 1;
                    mTvIntelligentSorting.setSelected(false);
                    mTvPraisePriority.setSelected(true);
                    mTvClosestToMe.setSelected(false);
                    mTvDistributionMode.setSelected(false);

                    mViewPager.setCurrentItem(currentTab);
                    if (!(delegateType == 11 || delegateType == 13)) {
                        ViewUtils.setRightDrawable(getContext(), mTvDistributionMode, R.mipmap.map_icon_drop_before, 0);
                    } else {
                        ViewUtils.setRightDrawable(getContext(), mTvDistributionMode, R.mipmap.shop_icon_expensive, 0);
                    }
                    break;
                case 2:
                    currentTab = 2;
                    mTvIntelligentSorting.setSelected(false);
                    mTvPraisePriority.setSelected(false);
                    mTvClosestToMe.setSelected(true);
                    mTvDistributionMode.setSelected(false);

                    mViewPager.setCurrentItem(currentTab);
                    if (!(delegateType == 11 || delegateType == 13)) {
                        ViewUtils.setRightDrawable(getContext(), mTvDistributionMode, R.mipmap.map_icon_drop_before, 0);
                    } else {
                        ViewUtils.setRightDrawable(getContext(), mTvDistributionMode, R.mipmap.shop_icon_expensive, 0);

                    }
                    break;
                case 3:
                    currentTab = 3;
                    mTvIntelligentSorting.setSelected(false);
                    mTvPraisePriority.setSelected(false);
                    mTvClosestToMe.setSelected(false);
                    mTvDistributionMode.setSelected(true);

                    mViewPager.setCurrentItem(currentTab);
                    if (!(delegateType == 11 || delegateType == 13)) {
                        // Outside modes 11 and 13 the fourth page only shows the clicked drop
                        // arrow and sends no callback.
                        ViewUtils.setRightDrawable(getContext(), mTvDistributionMode, R.mipmap.map_icon_drop_clickafter, 0);
                    } else {
                        // Every arrival on the fourth page in modes 11 and 13 flips the price
                        // order. From sortState 0 the callback gets 0 and sortState becomes 1; the
                        // next arrival sends 1 and resets it to 0.
                        if (sortState == 0) {
                            ViewUtils.setRightDrawable(getContext(), mTvDistributionMode, R.mipmap.shop_icon_expensive_pink1, 0);
                            priceSortOrder = 0;
                            sortState = 1;
                        } else {
                            sortState = 0;
                            ViewUtils.setRightDrawable(getContext(), mTvDistributionMode, R.mipmap.shop_icon_expensive_pink, 0);
                            priceSortOrder = 1;
                        }
                        EventCallback eventCallback = CallbackRegistry.getInstance().getCallback(
                                CallbackType.SEARCH_GOODS_PRICE_SORT);
                        // The callback is looked up on each flip, and the flip is dropped silently
                        // when nothing is registered.
                        if (eventCallback != null) {
                            eventCallback.executeCallback(priceSortOrder);
                        }
                    }
                default:
                    break;
            }
        }
    }

    /**
     * 头部点击监听 标题点击监听
     */
    public class TabClickListener implements View.OnClickListener {
        /**
         * Page index this listener moves the pager to; the branch itself is chosen by the clicked
         * view's id.
         */
        private int tabIndex = 0;

        public TabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_intelligent_sorting) {
                mTvIntelligentSorting.setSelected(true);
                mTvPraisePriority.setSelected(false);
                mTvClosestToMe.setSelected(false);
                mTvDistributionMode.setSelected(false);
                currentTab = tabIndex;
                mViewPager.setCurrentItem(tabIndex);
            } else if (id == R.id.tv_praise_priority) {
                mTvIntelligentSorting.setSelected(false);
                mTvPraisePriority.setSelected(true);
                mTvClosestToMe.setSelected(false);
                mTvDistributionMode.setSelected(false);
                currentTab = tabIndex;
                mViewPager.setCurrentItem(tabIndex);
            } else if (id == R.id.tv_closest_to_me) {
                mTvIntelligentSorting.setSelected(false);
                mTvPraisePriority.setSelected(false);
                mTvClosestToMe.setSelected(true);
                mTvDistributionMode.setSelected(false);
                currentTab = tabIndex;
                mViewPager.setCurrentItem(tabIndex);
            } else if (id == R.id.tv_distribution_mode) {
                mTvIntelligentSorting.setSelected(false);
                mTvPraisePriority.setSelected(false);
                mTvClosestToMe.setSelected(false);
                mTvDistributionMode.setSelected(true);
                currentTab = tabIndex;
                // Read before setCurrentItem. When the item changes, the pager reports it to
                // onPageSelected, which in modes 11 and 13 has already flipped the price order.
                final boolean pageChanged = mViewPager.getCurrentItem() != tabIndex;
                mViewPager.setCurrentItem(tabIndex);
                // In mode 12 the fourth tab only opens the delivery popup and never touches the
                // price sort state.
                if (delegateType == 12) {
                    showDeliveryPopup();
                } else if (!(pageChanged && (delegateType == 11 || delegateType == 13))) {
                    // Otherwise onPageSelected has already flipped the order and notified the callback.
                    if (sortState == 0) {
                        // Reached on a repeat click while already on the fourth page in modes 11
                        // and 13, and on every click in modes other than 11, 12 and 13. It flips
                        // the order exactly as onPageSelected does.
                        sortState = 1;
                        ViewUtils.setRightDrawable(getContext(), mTvDistributionMode, R.mipmap.shop_icon_expensive_pink1, 0);
                        priceSortOrder = 0;
                    } else {
                        sortState = 0;
                        ViewUtils.setRightDrawable(getContext(), mTvDistributionMode, R.mipmap.shop_icon_expensive_pink, 0);
                        priceSortOrder = 1;
                    }
                    EventCallback eventCallback = CallbackRegistry.getInstance().getCallback(
                            CallbackType.SEARCH_GOODS_PRICE_SORT);
                    if (eventCallback != null) {
                        eventCallback.executeCallback(priceSortOrder);
                    }

                }
            }
        }
    }


    /**
     * Uses the child fragment manager, so the page fragments belong to this fragment rather than
     * to the activity.
     */
    private void initViewPager() {
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), buildTabs());
        mViewPager.setAdapter(pagerAdapter);
    }

    /**
     * 获取到ViewPager 里面存放的 Fragment
     */
    private PagerItemEntity[] buildTabs() {
        // Mode 12 gives four shop pages with child types 1 to 4; every other mode gives four goods
        // pages with child types 7 to 10. The array order is the tab order.
        if (delegateType == 12) {
            return new PagerItemEntity[]{
                    new PagerItemEntity(SearchShopListDelegate.class, createArgs(1)),
                    new PagerItemEntity(SearchShopListDelegate.class, createArgs(2)),
                    new PagerItemEntity(SearchShopListDelegate.class, createArgs(3)),
                    new PagerItemEntity(SearchShopListDelegate.class, createArgs(4))
            };
        } else {
            return new PagerItemEntity[]{
                    new PagerItemEntity(SearchGoodsListDelegate.class, createArgs(7)),
                    new PagerItemEntity(SearchGoodsListDelegate.class, createArgs(8)),
                    new PagerItemEntity(SearchGoodsListDelegate.class, createArgs(9)),
                    new PagerItemEntity(SearchGoodsListDelegate.class, createArgs(10))
            };
        }
    }

    /**
     * The child gets its own list type i plus this screen's mode, shop id and keyword, so each
     * page can load its own ordering of the same search.
     */
    private Bundle createArgs(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("SEARCH_DELEGATE_TYPE", i);
        bundle.putInt("DELEGATE_TYPE", delegateType);
        bundle.putInt("sid", shopId);
        bundle.putString("keyWord", searchKeyWord);
        // Coordinates are read from LocationHelper once per page, when the tabs are built, not
        // each time a page is shown.
        bundle.putDouble("lat", LocationHelper.getLatitude(activity));
        bundle.putDouble("lng", LocationHelper.getLongitude(activity));
        return bundle;
    }

    /**
     * Opened only from the fourth tab in mode 12, and shown anchored under that tab label.
     */
    private void showDeliveryPopup() {
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // A background drawable, together with outside-touchable, lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        AppCompatTextView tvSelfExtraction = popupView.findViewById(R.id.tv_self_extraction);
        AppCompatTextView tvDistribution = popupView.findViewById(R.id.tv_distribution);

        // The click listeners are attached again on every show, replacing the previous ones on the
        // same two views.
        tvSelfExtraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity, "到店自取", Toast.LENGTH_SHORT).show();
                // Choosing an option shows a short toast, highlights the chosen text, greys the
                // other one and closes the popup; nothing is sent to the pages.
                tvDistribution.setTextColor(getResources().getColor(R.color.FF999999));

                tvSelfExtraction.setTextColor(getResources().getColor(R.color.ED7D71));
                popupWindow.dismiss();
            }
        });
        tvDistribution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity, "快递配送", Toast.LENGTH_SHORT).show();
                tvSelfExtraction.setTextColor(getResources().getColor(R.color.FF999999));

                tvDistribution.setTextColor(getResources().getColor(R.color.ED7D71));
                popupWindow.dismiss();
            }
        });
        // Anchoring to mTvDistributionMode drops the full-width popup just below the tab row.
        popupWindow.showAsDropDown(mTvDistributionMode);
    }

}
