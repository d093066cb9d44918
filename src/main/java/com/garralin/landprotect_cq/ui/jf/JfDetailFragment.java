/*
 * Lists the user's points records for one direction at a time, income or spending, in pages of
 * PAGE_SIZE. A tab click starts over at page 1 and replaces the list. Scrolling down to the last
 * row asks the presenter for the next page, which is appended. The loading, pageIndex and hasMore
 * flags are shared by the scroll listener, showErrorMsg and showJfList, and they keep the listener
 * from asking again while a page is on its way.
 */
package com.garralin.landprotect_cq.ui.jf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.core.base.BaseFragment;
import com.garralin.core.baseadapter.BaseSimpleAdapter;
import com.garralin.core.baseadapter.GwHolder;
import com.garralin.landprotect_cq.R;
import com.garralin.landprotect_cq.bean.JfInfo;
import com.garralin.landprotect_cq.contract.JfDetailContract;
import com.garralin.landprotect_cq.presenter.JfDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Points detail: what was earned (收入) or spent (支出), a page at a time; scrolling to the end
 * loads the next page.
 */
public class JfDetailFragment extends BaseFragment<JfDetailContract.JfDetailPresenterContract, JfDetailContract.JfDetailViewContract>
        implements JfDetailContract.JfDetailViewContract {

    private static final int PAGE_SIZE = 20;

    private TextView tabIn;
    private TextView tabOut;
    private TextView tvEmpty;
    private RecyclerView listView;
    private final List<JfInfo> records = new ArrayList<>();
    private boolean isIn = true;
    private int pageIndex = 1;
    private boolean hasMore;
    private boolean loading;

    @Override
    protected int getLayout() {
        return R.layout.lp_fragment_jf_detail;
    }

    @Override
    protected JfDetailContract.JfDetailPresenterContract getPresenter() {
        return mPresenter == null ? new JfDetailPresenter() : mPresenter;
    }

    @Override
    public JfDetailContract.JfDetailViewContract getAction() {
        return this;
    }

    @Override
    protected void initView() {
        JfFragment.initTitle(this, "积分明细");
        tabIn = rootView.findViewById(R.id.lp_jf_detail_tab_in);
        tabOut = rootView.findViewById(R.id.lp_jf_detail_tab_out);
        tvEmpty = rootView.findViewById(R.id.lp_jf_detail_empty_tv);
        listView = rootView.findViewById(R.id.lp_jf_detail_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);
        RecordAdapter adapter = new RecordAdapter();
        adapter.setDatas(records);
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Asks only when scrolling down, when the last page was full, when nothing is
                // loading and when the last record is visible. With 20 records, that last record
                // is at position 19.
                if (dy > 0 && hasMore && !loading
                        && layoutManager.findLastVisibleItemPosition() >= records.size() - 1) {
                    load(pageIndex + 1, true);
                }
            }
        });
    }

    @Override
    protected void bindClick() {
        tabIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(true);
            }
        });
        tabOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(false);
            }
        });
        switchTab(true);
    }

    private void switchTab(boolean in) {
        isIn = in;
        tabIn.setSelected(in);
        tabOut.setSelected(!in);
        // Switching always restarts at page 1 without appending, so the other direction's records
        // are replaced.
        load(1, false);
    }

    private void load(int page, boolean append) {
        loading = true;
        // pageIndex is advanced before the answer arrives, so a failed request has to step it
        // back.
        pageIndex = page;
        mPresenter.getJfList(isIn, page, PAGE_SIZE, append);
    }

    @Override
    public void showErrorMsg(String msg) {
        // Undoes the advance of a failed next page: a failure on page 3 sets pageIndex back to 2,
        // so the next scroll asks for page 3 again. Page 1 is never stepped lower.
        if (loading && pageIndex > 1) {
            pageIndex--;
        }
        loading = false;
        super.showErrorMsg(msg);
    }

    @Override
    public void showJfList(List<JfInfo> list, boolean isAppend) {
        loading = false;
        if (!isAppend) {
            records.clear();
        }
        if (list != null) {
            records.addAll(list);
        }
        // Only a full page means there may be more: 20 rows keep paging on, while 7 rows or none
        // stop it.
        hasMore = list != null && list.size() >= PAGE_SIZE;
        tvEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        listView.getAdapter().notifyDataSetChanged();
    }

    private class RecordAdapter extends BaseSimpleAdapter<JfInfo> {
        @Override
        protected int getLayout(int viewType) {
            return R.layout.lp_item_jf_detail;
        }

        @Override
        protected void bindData(GwHolder holder, JfInfo data, int position) {
            ((TextView) holder.getView(R.id.lp_jf_detail_title)).setText(data.getReason());
            ((TextView) holder.getView(R.id.lp_jf_detail_time)).setText(data.getCreateTime());
            TextView score = (TextView) holder.getView(R.id.lp_jf_detail_score);
            int fraction = data.getFraction();
            // Positive points get a plus sign and green, while zero and negative points are red.
            // For example, 5 shows +5, -3 shows -3 and 0 shows 0.
            score.setText(fraction > 0 ? "+" + fraction : String.valueOf(fraction));
            score.setTextColor(getResources().getColor(fraction > 0 ? R.color.lp_green : R.color.lp_red));
        }
    }
}
