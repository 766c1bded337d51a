/*
 * Search screen fragment whose behaviour follows the SEARCH_DELEGATE_TYPE argument. Type 11 shows
 * only the search box and back button. Types 12 and 13 also fetch hot words from a server endpoint
 * and keep a local history store, opened with 2 or 1. Every search path (the IME search key, a
 * title tap or a tag tap) ends in performSearch, which opens a SearchListDelegate with the
 * keyword, type and sid. After any history change the store is re-queried, and message 0 to
 * searchHandler rebuilds the history tags. The store is closed in onDestroy.
 */
package velvilin.dalralio.com.velvilin.ec.main.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.database.SearchEntry;
import velvilin.dalralio.com.velvilin.ec.database.SearchHistoryStore;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchDelegate extends StatusBarFragment implements TextWatcher, TextView.OnEditorActionListener, TagFlowLayout.OnTagClickListener {

    @BindView(R2.id.iv_back_search)
    AppCompatImageView mIvBack = null;
    @BindView(R2.id.ed_search_view)
    AppCompatEditText mEdSearchView = null;
    @BindView(R2.id.title_toolbar_search)
    AppCompatTextView mTitleSearch = null;
    @BindView(R2.id.hot_search_flow_layout)
    TagFlowLayout mHotLayout = null;
    @BindView(R2.id.history_search_flow_layout)
    TagFlowLayout mHistoryLayout = null;
    @BindView(R2.id.ll_history_layout)
    LinearLayoutCompat mLLHistoryLayout = null;
    @BindView(R2.id.ll_hot_search_layout)
    LinearLayoutCompat mLLHotSearchLayout;
    @BindView(R2.id.iv_clear_search_text)
    AppCompatImageView mIvClear = null;

    /**
     * Holds the SEARCH_DELEGATE_TYPE argument. The values 11, 12 and 13 select the branches in
     * initView, performSearch and onEditorAction, and any other value matches no initView branch.
     */
    private int delegateType;
    /**
     * Taken from the "sid" argument, -1 when absent, and forwarded unchanged to the result list.
     */
    private int storeId;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * handleMessage and posted runnables run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            // Message 0 carries a List of SearchEntry as obj. Both loadHistory and the delete
            // confirmation send it.
            if (msg.what == 0) {
                // Clearing first makes the list mirror the query result instead of piling up, and
                // a null result leaves the history empty.
                historyList.clear();
                final List<SearchEntry> entries = (List<SearchEntry>) msg.obj;
                if (entries != null) {
                    final int length = entries.size();
                    for (int i = 0; i < length; i++) {
                        final String content = entries.get(i).getContent();
                        historyList.add(content);
                    }
                }
                // A fresh adapter is set each time, so the flow layout redraws from the updated
                // historyList.
                initHistoryLayout();
            }
        }
    };
    /**
     * Backs the history tags. onTagClick indexes into it by tag position, so it must match the
     * adapter's contents.
     */
    private List<String> historyList = new ArrayList<>();
    private List<String> hotWordList = new ArrayList<>();


    @OnClick(R2.id.iv_clear_search_text)
    void onClickClearSearchText() {
        mEdSearchView.setText("");
    }

    @OnClick(R2.id.iv_back_search)
    void onBackClickListener() {
        getSupportDelegate().l();
    }

    @OnClick(R2.id.title_toolbar_search)
    void onSearchShopClickListener() {
        performSearch();
    }

    @OnClick(R2.id.tv_delete_history_words)
    void onDeleteHistoryClickListener() {
        // The dialog is built from a shared hint layout, and only its confirm button touches the
        // store.
        AlertDialog dialog = DialogUtils.showFullWidthDialog(activity, R.layout.info_hints_layout, Gravity.CENTER);
        AppCompatTextView content = dialog.findViewById(R.id.tv_hints_title);
        content.setText("确认删除搜索记录?");
        dialog.findViewById(R.id.tv_hints_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_hints_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // After clearing, the store is queried again and the result is sent as message 0,
                // so the history tags are rebuilt from whatever the store now holds.
                historyDao.clear();
                final List<SearchEntry> querySet = historyDao.query("");
                searchHandler.obtainMessage(0, querySet).sendToTarget();
            }
        });
    }


    @Override
    public Object getLayout() {
        return R.layout.delegate_search;
    }


    @Override
    public void onLazyInitView(@Nullable final Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mEdSearchView.setOnEditorActionListener(this);
        mHotLayout.setOnTagClickListener(this);
        mHistoryLayout.setOnTagClickListener(this);
    }

    /**
     * init the hot layout
     */
    private void initHotLayout() {
        mHotLayout.setAdapter(new TagAdapter<String>(hotWordList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                AppCompatTextView tv = (AppCompatTextView) getLayoutInflater().inflate(R.layout.item_search_layout, mHotLayout, false);
                tv.setText(s);
                return tv;
            }
        });
    }

    private SearchHistoryStore historyDao;

    /**
     * init history layout
     */
    private void initHistoryLayout() {
        mHistoryLayout.setAdapter(new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                AppCompatTextView tv = (AppCompatTextView) getLayoutInflater().inflate(R.layout.item_search_layout, mHotLayout, false);
                tv.setText(s);
                return tv;
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // getArguments must be non-null here. A missing type reads as 0, and a missing sid falls
        // back to -1.
        delegateType = getArguments().getInt("SEARCH_DELEGATE_TYPE");
        storeId = getArguments().getInt("sid", -1);

        // Type 11 hides both tag panels and creates no history store, so historyDao stays null and
        // every store call below is either guarded or skipped.
        if (delegateType == 11) {
            mLLHistoryLayout.setVisibility(View.GONE);
            mLLHotSearchLayout.setVisibility(View.GONE);
            mIvBack.setVisibility(View.VISIBLE);
        } else if (delegateType == 12) {
            // Types 12 and 13 differ in the store's second constructor argument and in which
            // hot-word endpoint is fetched.
            historyDao = new SearchHistoryStore(activity, 2);
            fetchNearbyHotWords();
            loadHistory();
        } else if (delegateType == 13) {
            historyDao = new SearchHistoryStore(activity, 1);
            fetchHotWords();
            loadHistory();
        }
        mEdSearchView.addTextChangedListener(this);

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarTransparent();
    }

    /**
     * Requests the index hot words. On errorCode 0 it appends each string in "data" to hotWordList
     * and then builds the hot tags.
     */
    private void fetchHotWords() {
        ApiRequest.newBuilder()
                .url("v1/index/indexHotWords")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(final String response) {
                        // errorCode is unboxed, so a response without it throws here. The body is
                        // parsed twice: once for the code and once for the array.
                        final int status = JSON.parseObject(response).getInteger("errorCode");
                        if (status == 0) {
                            final JSONArray jsonArray = JSON.parseObject(response).getJSONArray("data");
                            if (jsonArray != null) {
                                final int count = jsonArray.size();
                                for (int i = 0; i < count; i++) {
                                    final String str = jsonArray.getString(i);
                                    hotWordList.add(str);
                                }
                            }
                            initHotLayout();
                        }
                    }
                }).build()
                .execute();

    }

    /**
     * Follows the same flow as fetchHotWords against the nearby store endpoint, and is used only
     * by type 12.
     */
    private void fetchNearbyHotWords() {
        ApiRequest.newBuilder()
                .url("v1/store/nearbyHotWords")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(final String response) {
                        final int status = JSON.parseObject(response).getInteger("errorCode");
                        if (status == 0) {
                            final JSONArray jsonArray = JSON.parseObject(response).getJSONArray("data");
                            if (jsonArray != null) {
                                final int count = jsonArray.size();
                                for (int i = 0; i < count; i++) {
                                    final String str = jsonArray.getString(i);
                                    hotWordList.add(str);
                                }
                            }
                            initHotLayout();
                        }
                    }
                }).build()
                .execute();

    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Only the IME search action triggers a search and hides the keyboard. Other actions fall
        // through and return false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            }
            // For types other than 11, history is saved here as well as inside performSearch.
            if (delegateType != 11) {
                saveSearchHistory();
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        }
        return false;
    }

    /**
     * tag click listener of the hot and history flow layouts
     */
    @Override
    public boolean onTagClick(final View view, final int position, final FlowLayout parent) {
        // Both flow layouts share this listener, so the parent's view id tells them apart.
        if (parent.getId() == R.id.hot_search_flow_layout) {
            // Setting the text first lets performSearch read the tapped word from the edit box. It
            // also fires onTextChanged, which shows the clear button.
            mEdSearchView.setText(hotWordList.get(position));
        } else if (parent.getId() == R.id.history_search_flow_layout) {
            mEdSearchView.setText(historyList.get(position));
        }
        performSearch();
        return false;
    }

    /**
     * 调转到搜索页面
     */
    private void performSearch() {
        // The keyword is trimmed, so input of only spaces counts as empty.
        final String content = mEdSearchView.getText().toString().trim();
        final SearchListDelegate delegate = new SearchListDelegate();
        final Bundle bundle = new Bundle();
        bundle.putString("SEARCH_KEY_WORD", content);
        bundle.putInt("SEARCH_DELEGATE_TYPE", delegateType);
        bundle.putInt("sid", storeId);
        delegate.setArguments(bundle);
        // Only type 12 refuses an empty keyword, with a toast. Other types open the result list
        // even with an empty keyword.
        if (delegateType == 12) {
            if (content == null || "".equals(content)) {
                ToastUtil.showToast(activity, "请输入搜索关键词!");
            } else {
                getSupportDelegate().a(delegate);
            }
        } else {
            getSupportDelegate().a(delegate);
        }
        // This also runs when type 12 rejected the keyword, but an empty keyword is ignored by
        // saveSearchHistory anyway.
        if (delegateType != 11) {
            saveSearchHistory();
        }
    }

    private void saveSearchHistory() {
        final String content = mEdSearchView.getText().toString().trim();
        // A keyword that is empty after trimming, such as "   ", stores nothing and skips the
        // refresh.
        if ("".equals(content) || content == null) {
            return;
        }
        /* 删除重复的历史搜索记录 */
        if (historyDao != null) {
            historyDao.removeEntry(content);
        }
        SearchEntry entry = new SearchEntry();
        entry.setContent(content);
        if (historyDao != null) {
            historyDao.insert(entry);
        }
        loadHistory();
    }

    /**
     * Queries all history with an empty filter and hands the entries to searchHandler as message
     * 0.
     */
    private void loadHistory() {
        // post defers the query until the current callback returns. It still runs on the handler's
        // thread, not in the background.
        searchHandler.post(new Runnable() {
            @Override
            public void run() {
                if (historyDao != null) {
                    final List<SearchEntry> querySet = historyDao.query("");
                    searchHandler.obtainMessage(0, querySet).sendToTarget();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.historyDao != null) {
            // The store is closed only when one was opened, that is for types 12 and 13.
            this.historyDao.close();
        }
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // The clear button stays visible while the box holds any text, including spaces.
        if (s.length() > 0) {
            mIvClear.setVisibility(View.VISIBLE);
        } else {
            mIvClear.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void afterTextChanged(final Editable s) {

    }
}
