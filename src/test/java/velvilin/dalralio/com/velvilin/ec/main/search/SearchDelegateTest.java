/*
 * Tests search: typing a word and pressing the keyboard's search action, tapping a hot word, an
 * empty search, and paging shop results. Results open in SearchListDelegate, and each searched
 * word is saved in SearchHistoryStore, where the first entry of query("") is the latest word. The
 * other two tests start SearchDelegate with SEARCH_DELEGATE_TYPE 12; in the paging test the shop
 * results sit in a child SearchShopListDelegate found among SearchListDelegate's fragments, with
 * 20 rows on the first load and only the rest after one load-more.
 */
package velvilin.dalralio.com.velvilin.ec.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dalralio.lianyou.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.database.SearchHistoryStore;

public class SearchDelegateTest extends AppTestBase {
    @Test
    public void searchListsMatchingGoodsAndKeepsTheWord() {
        launch();
        activity.findViewById(R.id.ll_home_search).performClick();
        assertTrue(waitFor(() -> top() instanceof SearchDelegate && shows("T恤")));
        EditText edit = top().getView().findViewById(R.id.ed_search_view);
        edit.setText("龙井");
        // onEditorAction with IME_ACTION_SEARCH acts as pressing search on the keyboard.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(texts().toString(), waitFor(() -> top() instanceof SearchListDelegate && shows("明前龙井 250g")));
        assertFalse(shows("每日坚果 30包"));
        // The typed word is stored first in the history.
        assertEquals("龙井", new SearchHistoryStore(activity, 1).query("").get(0).getContent());

        // back on the search page the word is a history tag; tapping a hot word tag searches for it
        activity.onBackPressed();
        idle();
        assertTrue(top() instanceof SearchDelegate);
        assertTrue(texts(top().getView().findViewById(R.id.history_search_flow_layout)).contains("龙井"));
        ViewGroup hot = top().getView().findViewById(R.id.hot_search_flow_layout);
        // The first hot tag holds exactly one text.
        assertEquals("[坚果]", texts(hot.getChildAt(0)).toString());
        hot.getChildAt(0).performClick();
        assertTrue(texts().toString(), waitFor(() -> top() instanceof SearchListDelegate && shows("每日坚果 30包")));
        // After the hot word search, 坚果 becomes the newest history entry, ahead of 龙井.
        assertEquals("坚果", new SearchHistoryStore(activity, 1).query("").get(0).getContent());
    }

    @Test
    public void emptyNearbySearchShowsHint() {
        launch();
        SearchDelegate search = new SearchDelegate();
        Bundle args = new Bundle();
        args.putInt("SEARCH_DELEGATE_TYPE", 12);
        search.setArguments(args);
        activity.start(search);
        assertTrue(waitFor(() -> top() instanceof SearchDelegate && shows("茶社")));
        ((EditText) search.getView().findViewById(R.id.ed_search_view)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("请输入搜索关键词!", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof SearchDelegate);
    }

    @Test
    public void pullingUpTheShopResultsAddsTheNextShopsOnly() {
        com.alibaba.fastjson.JSONArray stores = server.table("stores");
        // 21 clones with ids 101 to 121 make 22 stores together with the seeded one.
        for (int id = 101; id <= 121; id++) {
            com.alibaba.fastjson.JSONObject store = (com.alibaba.fastjson.JSONObject) stores.getJSONObject(0).clone();
            store.put("id", id);
            stores.add(store);
        }
        launch();
        SearchDelegate search = new SearchDelegate();
        Bundle args = new Bundle();
        args.putInt("SEARCH_DELEGATE_TYPE", 12);
        search.setArguments(args);
        activity.start(search);
        assertTrue(waitFor(() -> top() instanceof SearchDelegate));
        EditText edit = search.getView().findViewById(R.id.ed_search_view);
        edit.setText("鲜果");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchShopListDelegate[] shops = {null};
        // The result page holds several child fragments; only the one whose user-visible hint is
        // set is the shop list on screen.
        assertTrue(waitFor(() -> {
            if (top() instanceof SearchListDelegate) {
                for (android.support.v4.app.Fragment f : top().getChildFragmentManager().getFragments()) {
                    if (f instanceof SearchShopListDelegate && f.getUserVisibleHint()) shops[0] = (SearchShopListDelegate) f;
                }
            }
            return shops[0] != null;
        }));
        android.support.v7.widget.RecyclerView list = shops[0].getView().findViewById(R.id.rv_order_recyclerview);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds 20 shops.
        assertTrue(waitFor(() -> adapter.getData().size() == 20));
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = shops[0].getView().findViewById(R.id.smart_refresh_layout_order);
        boolean[] pulled = {false};
        // The same one-shot load-more as in the envelope test: retried until it succeeds once,
        // then not again.
        assertTrue(waitFor(() -> pulled[0] || (pulled[0] = refresh.autoLoadMore())));
        // 22 shops sell 鲜果: the second page brings the last 2
        assertTrue(waitFor(() -> adapter.getData().size() == 22));
    }
}
