/*
 * Searches the news and shows results. At start the panel shows saved history, read synchronously
 * from the presenter, and the hot list, which arrives later through showHotList. search checks the
 * key and asks the presenter, which answers through showSearchResult. That method swaps the start
 * panel for the result panel and refills the list the adapter shares. Tapping a result opens its
 * address in QuestionaireActivity.
 */
package com.garralin.landprotect_cq.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.core.base.BaseImmersiveActivity;
import com.garralin.core.baseadapter.BaseSimpleAdapter;
import com.garralin.core.baseadapter.BaseSimpleItemClickListener;
import com.garralin.core.baseadapter.GwHolder;
import com.garralin.core.util.CollectionUtil;
import com.garralin.landprotect_cq.R;
import com.garralin.landprotect_cq.bean.NewsBean;
import com.garralin.landprotect_cq.contract.SearchContract;
import com.garralin.landprotect_cq.presenter.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Global search over the news: the user's last searches, the hot list, and the results; a result
 * opens its page.
 */
public class SearchActivity extends BaseImmersiveActivity<SearchContract.SearchPresenterContract, SearchContract.SearchViewContract>
        implements SearchContract.SearchViewContract {

    private EditText etKey;
    private View startPanel;
    private View resultPanel;
    private LinearLayout historyList;
    private View historyHead;
    private LinearLayout hotList;
    private TextView tvEmpty;
    private RecyclerView resultList;
    /**
     * The adapter holds this same list, so showSearchResult changes it in place and then notifies
     * the adapter.
     */
    private final List<NewsBean> results = new ArrayList<>();

    @Override
    protected SearchContract.SearchPresenterContract getPresenter() {
        return mPresenter == null ? new SearchPresenter() : mPresenter;
    }

    @Override
    public SearchContract.SearchViewContract getAction() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.lp_activity_search;
    }

    @Override
    protected void initView() {
        etKey = findViewById(R.id.lp_search_et);
        startPanel = findViewById(R.id.lp_search_start_panel);
        resultPanel = findViewById(R.id.lp_search_result_panel);
        historyList = findViewById(R.id.lp_search_history_list);
        historyHead = findViewById(R.id.lp_search_history_head);
        hotList = findViewById(R.id.lp_search_hot_list);
        tvEmpty = findViewById(R.id.lp_search_result_empty);
        resultList = findViewById(R.id.lp_search_result_list);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        ResultAdapter adapter = new ResultAdapter();
        adapter.setDatas(results);
        adapter.setItemClickListener(new BaseSimpleItemClickListener<NewsBean>() {
            @Override
            public void onClick(View view, NewsBean data, int position) {
                // Results without an address get a message instead of an empty page.
                if (TextUtils.isEmpty(data.getUrl())) {
                    showErrorMsg("该内容没有详情页");
                } else {
                    QuestionaireActivity.startWithUrl(mContext, data.getTitle(), data.getUrl());
                }
            }
        });
        resultList.setAdapter(adapter);
    }

    @Override
    protected void bindClick() {
        findViewById(R.id.lp_search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.lp_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a key of only spaces is rejected by search.
                search(etKey.getText().toString().trim());
            }
        });
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here. Any other action returns
                // false and keeps its default behavior.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etKey.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.lp_search_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clearHistory();
            }
        });
        // History comes back as a return value at once. The hot list is only requested here and
        // fills in when showHotList is called.
        showHistory(mPresenter.getSearchHistory());
        mPresenter.getHostList();
    }

    private void search(String key) {
        if (TextUtils.isEmpty(key)) {
            showErrorMsg("请输入关键字");
            return;
        }
        // Writes the key into the box, so tapping a history or hot row also shows it there, with
        // the cursor placed at the end.
        etKey.setText(key);
        etKey.setSelection(key.length());
        mPresenter.search(key);
    }

    /** Rows of keys that search again when tapped. */
    private void fillKeys(LinearLayout parent, List<String> keys, boolean numbered) {
        // Old rows are removed first. A null list leaves the container empty.
        parent.removeAllViews();
        if (keys == null) {
            return;
        }
        for (int i = 0; i < keys.size(); i++) {
            final String key = keys.get(i);
            TextView row = new TextView(this);
            // In a numbered list the row at index 0 for key "a" reads "1  a".
            row.setText(numbered ? (i + 1) + "  " + key : key);
            row.setTextSize(14);
            row.setTextColor(getResources().getColor(R.color.lp_text));
            // 10 dp turned into pixels, for example 30 px at density 3.
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            row.setPadding(0, pad, 0, pad);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search(key);
                }
            });
            parent.addView(row);
        }
    }

    @Override
    public void showSearchResult(List<NewsBean> list) {
        results.clear();
        // A null or empty answer leaves results empty, and the empty text is shown.
        if (CollectionUtil.isNotEmpty(list)) {
            results.addAll(list);
        }
        startPanel.setVisibility(View.GONE);
        resultPanel.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
        resultList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showHotList(List<String> list) {
        fillKeys(hotList, list, true);
    }

    @Override
    public void showHistory(List<String> list) {
        fillKeys(historyList, list, false);
        // The history header is hidden when there is no history.
        historyHead.setVisibility(CollectionUtil.isEmpty(list) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // From the results, back shows the history and hot list again.
        if (resultPanel.getVisibility() == View.VISIBLE) {
            resultPanel.setVisibility(View.GONE);
            startPanel.setVisibility(View.VISIBLE);
        } else {
            // From the start panel, back leaves the screen.
            finish();
        }
    }

    /**
     * Each row shows the item's title, content and publish time.
     */
    private static class ResultAdapter extends BaseSimpleAdapter<NewsBean> {
        @Override
        protected int getLayout(int viewType) {
            return R.layout.lp_item_search_result;
        }

        @Override
        protected void bindData(GwHolder holder, NewsBean data, int position) {
            ((TextView) holder.getView(R.id.lp_search_item_title)).setText(data.getTitle());
            ((TextView) holder.getView(R.id.lp_search_item_content)).setText(data.getContent());
            ((TextView) holder.getView(R.id.lp_search_item_time)).setText(data.getPublishTime());
        }
    }
}
