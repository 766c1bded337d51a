/*
 * A screen that searches AMap points of interest by keyword within a district passed in its
 * arguments, and lets the user pick one. Both text edits and the keyboard search action start an
 * asynchronous POI search. The result callback fills the list only when the reply answers the
 * latest query, so replies to older queries are dropped. Clearing the text empties the list.
 * Tapping a row hands the chosen PoiItem to the registered listener and closes the screen.
 * initView must run initData before setupViews, which needs the list, and setupViews before
 * initListener, which needs the adapter.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.map2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchLocationDelegate extends StatusBarFragment implements TextWatcher,
        TextView.OnEditorActionListener, PoiSearch.OnPoiSearchListener,
        SearchLocationAdapter.OnItemClickListener
{

    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.tv_search_view)
    AppCompatTextView mSearchView=null;
    @BindView(R.id.ll_title_layout)
    LinearLayoutCompat mTitleLayout=null;
    @BindView(R.id.iv_message)
    AppCompatImageView mIVMessage=null;
    @BindView(R.id.tv_title_cancel)
    AppCompatTextView mTitleCancel=null;
    @BindView(R.id.ed_search_view)
    AppCompatEditText mEdSearchView= null;
    @BindView(R.id.tv_title_shop_search)
    AppCompatTextView  mTitleShopSearch=null;
    @BindView(R.id.rv_search_location)
    RecyclerView mRecyclerView=null;




    /**
     * The most recent query sent. A reply whose query differs is ignored. It is set to null when
     * the text is cleared, so a late reply finds no match.
     */
    private PoiSearch.Query searchQuery;
    /**
     * One list instance shared with the adapter. It is cleared and refilled in place and never
     * replaced, so positions from the adapter index this same list.
     */
    private List<PoiItem> poiItems;
    private SearchLocationAdapter adapter;
    /**
     * City restriction taken from the "district" argument and applied to every search.
     */
    private String district;


    @OnClick(R.id.tv_title_cancel)
    void cancelClick(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2634, new Class[0], void.class).isSupported) {
            return;
        }
        getSupportDelegate().pop();
    }

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2635, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return R.layout.delegate_search_location;
    }

    @Override
    public void initView(@Nullable Bundle saveInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{saveInstanceState, rootView}, this, changeQuickRedirect, false, 2636,
                new Class[]{Bundle.class, View.class}, void.class).isSupported) {
            return;
        }
        initData();
        setupViews();
        initListener();
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2637, new Class[0], void.class).isSupported) {
            return;
        }
        // Expects the arguments to hold a "district" string. The list is created empty here so the
        // adapter built in setupViews has a list to hold.
        Bundle bundle=getArguments();
         district = bundle.getString("district");
        poiItems = new ArrayList<>();

    }

    private void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2638, new Class[0], void.class).isSupported) {
            return;
        }
        mTitleLayout.setVisibility(View.VISIBLE);
        mSearchView.setVisibility(View.GONE);
        mIVMessage.setVisibility(View.GONE);
        mTitleCancel.setVisibility(View.VISIBLE);
        mEdSearchView.setVisibility(View.VISIBLE);
        mEdSearchView.setHint(R.string.search_loaction);

        adapter = new SearchLocationAdapter(this, poiItems);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2639, new Class[0], void.class).isSupported) {
            return;
        }
        mEdSearchView.setOnEditorActionListener(this);
        mEdSearchView.addTextChangedListener(this);
        adapter.setItemClickListener(this);
    }




    /**
     * Runs for the keyboard search action. An empty box shows a toast instead of starting a
     * search.
     */
    private void searchByInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2640, new Class[0], void.class).isSupported) {
            return;
        }
        String keyword = mEdSearchView.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast(activity, "请输入搜索地址");
            return;
        }
        searchPoi(keyword,district,null);
    }




    /**
     * Requests the first page of up to 20 POIs that match the keyword in the given city, with no
     * category filter. When a point is given, the search is limited to a 10000-metre radius around
     * it. The query is stored before the search starts so onPoiSearched can match the reply.
     * searchPOIAsyn returns at once, and the result arrives later in onPoiSearched.
     */
    public void searchPoi(String key, String city, LatLonPoint latLonPoint) {
        if (PatchProxy.proxy(new Object[]{key, city, latLonPoint}, this, changeQuickRedirect, false, 2641,
                new Class[]{String.class, String.class, LatLonPoint.class}, void.class).isSupported) {
            return;
        }
        searchQuery = new PoiSearch.Query(key, "", city);
        searchQuery.setPageSize(20);
        searchQuery.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(activity, searchQuery);
        poiSearch.setOnPoiSearchListener(this);
        if (latLonPoint != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 10000, true));
        }
        poiSearch.searchPOIAsyn();
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 2642,
                new Class[]{TextView.class, int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only the search key triggers a search. Returning false leaves the editor's default
        // handling of the action in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchByInput();
            hideSoftInput();
        }
        return false;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (PatchProxy.proxy(new Object[]{result, new Integer(rCode)}, this, changeQuickRedirect, false, 2643,
                new Class[]{PoiResult.class, int.class}, void.class).isSupported) {
            return;
        }
        // A non-success code, or a reply for an older query, leaves the list as it was.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) { // 搜索poi的结果
                if (result.getQuery().equals(searchQuery)) { // 是否是同一条
                    // The list is refilled in place and then handed back to the adapter, which
                    // resets the selection to the first row.
                    poiItems.clear();
                    poiItems.addAll(result.getPois());
                    if (adapter != null) {
                        adapter.setPoiItems(poiItems);
                        mRecyclerView.smoothScrollToPosition(0);
                    }
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every edit starts a new search, so fast typing sends several requests. Only the reply to the
     * last request is shown, because of the query check in onPoiSearched.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 2644, new Class[]{Editable.class}, void.class).isSupported) {
            return;
        }
        if(s == null){
            return;
        }
        // Dropping the stored query means any reply still in flight no longer matches and cannot
        // refill the list.
        if(s.length() == 0){
            searchQuery = null;
            poiItems.clear();
            adapter.setPoiItems(poiItems);
        }else {
            String newText = s.toString();
            searchPoi(newText,district,null);
        }
    }


    /**
     * Optional receiver of the chosen place, set through setPermissionCallback.
     */
    private LocationSelectListener listener;
    @Override
    public void onItemClick2(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2645, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // The position comes from the adapter, which holds this same list instance, so it indexes
        // the row the user tapped.
        PoiItem selectedPoiItem = poiItems.get(position);
        if(listener!=null){
            listener.onLocationSelected(selectedPoiItem);
        }
        // The screen closes after a pick whether or not a listener is set.
        getSupportDelegate().pop();
    }

    /**
     * Stores the receiver that onItemClick2 notifies. It must be set before the user picks a row,
     * or the pick is not reported.
     */
    public void setPermissionCallback( LocationSelectListener listener) {


        this.listener=listener;
    }

    /**
     * Receives the PoiItem picked from the list. It is called just before the screen is popped.
     */
    public interface  LocationSelectListener{

        void onLocationSelected(PoiItem selectPOI);


    }




}
