/*
 * Shows one clue's review detail over a map of its shape. The constructor copies the given data
 * into fields, and initView draws the WKT shape, fills the info panel, schedules the slide-up
 * panel setup and opens the tab that fits the review state. Tabs switch between an info scroll
 * view and a child frame; the photo and review fragments are created in that frame once, on first
 * selection, and later only shown or hidden. onDestroyView releases the map.
 */
package com.garralin.configtask.patrol.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.garralin.configtask.R;
import com.garralin.configtask.patrol.PatrolArgs;
import com.garralin.configtask.patrol.bean.ApproveBaseFieldBean;
import com.garralin.configtask.patrol.bean.ApproveBaseInfoBean;
import com.garralin.configtask.patrol.bean.ApproveResultBean;
import com.garralin.configtask.ui.frag.ShapeMap;
import com.garralin.configtasklib.config.fixtable.Media;
import com.garralin.configtasklib.patrol.bean.ApproveRecordBean;
import com.garralin.configtasklib.ui.OnlinePhotoFragment;
import com.garralin.configtasklib.widget.scrollview.ScrollLayout;
import com.garralin.core.base.BaseFragment;
import com.garralin.core.base.BasePresenter;
import com.garralin.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 线索审核详情：地图显示线索图形，上拉面板分“线索信息 / 照片 / 审核”三页，
 * 审核页是 ApproveHandleFragment（审核记录、外部处理结果和审核表单）。
 */
public class PatrolApproveDetailFragment extends BaseFragment<BasePresenter, Object> {
    /**
     * Final fields are set only by the constructor; the no-argument constructor leaves the ids and
     * baseInfo null and the lists empty.
     */
    private final String bizId;
    private final String tbId;
    private final ApproveBaseInfoBean baseInfo;
    /**
     * addAll copies the entries into a list owned here, so the caller adding or removing items
     * later does not change what this screen shows.
     */
    private final List<Media> medias = new ArrayList<>();
    private final List<ApproveRecordBean> records = new ArrayList<>();
    private final List<ApproveResultBean> results = new ArrayList<>();
    /**
     * Review state code, mapped to a label by stateText; state 2 also decides which tab opens
     * first.
     */
    private final int approveState;

    private ShapeMap shapeMap;
    private ScrollLayout scrollLayout;
    private TextView tabInfo, tabPhoto, tabHandle;
    private View infoScroll, childFrame;
    private OnlinePhotoFragment photoFragment;
    private ApproveHandleFragment handleFragment;

    /**
     * Delegates with nulls and state 0, so the screen shows the "已驳回" label and the no-info
     * placeholder.
     */
    public PatrolApproveDetailFragment() {
        this(null, null, null, null, null, null, 0);
    }

    /**
     * Null lists are treated as empty rather than stored as null.
     */
    public PatrolApproveDetailFragment(String bizId, String tbId, ApproveBaseInfoBean baseInfo, List<Media> medias,
                                       List<ApproveRecordBean> records, List<ApproveResultBean> results, int approveState) {
        this.bizId = bizId;
        this.tbId = tbId;
        this.baseInfo = baseInfo;
        if (medias != null) {
            this.medias.addAll(medias);
        }
        if (records != null) {
            this.records.addAll(records);
        }
        if (results != null) {
            this.results.addAll(results);
        }
        this.approveState = approveState;
    }

    @Override
    protected int getLayout() {
        return R.layout.ct_fragment_approve_detail;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public Object getAction() {
        return null;
    }

    @Override
    protected void initView() {
        tabInfo = rootView.findViewById(R.id.approve_tab_info);
        tabPhoto = rootView.findViewById(R.id.approve_tab_photo);
        tabHandle = rootView.findViewById(R.id.approve_tab_handle);
        infoScroll = rootView.findViewById(R.id.approve_info_scroll);
        childFrame = rootView.findViewById(R.id.approve_child_frame);
        scrollLayout = rootView.findViewById(R.id.approve_scroll_layout);
        // The tab label carries the media count, e.g. three media give "照片(3)".
        tabPhoto.setText("照片(" + medias.size() + ")");
        ((TextView) rootView.findViewById(R.id.approve_state_tv)).setText(stateText(approveState));

        // The map fills approve_map_layout and must be destroyed in onDestroyView.
        shapeMap = new ShapeMap(getContext(), (ViewGroup) rootView.findViewById(R.id.approve_map_layout));
        // Without baseInfo no shape is drawn and the map stays empty.
        if (baseInfo != null) {
            shapeMap.showWkt(baseInfo.getShape());
        }
        showBaseInfo();
        // Only schedules the panel setup; its values are applied after layout, possibly after
        // selectTab below has run.
        initScrollLayout();
        // 待我审核时直接打开审核页
        selectTab(approveState == 2 ? tabHandle : tabInfo);
    }

    @Override
    protected void bindClick() {
        rootView.findViewById(R.id.approve_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // One listener serves all three tabs; the cast holds because each tab is a TextView.
        View.OnClickListener tabListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab((TextView) v);
            }
        };
        tabInfo.setOnClickListener(tabListener);
        tabPhoto.setOnClickListener(tabListener);
        tabHandle.setOnClickListener(tabListener);
    }

    /**
     * Unknown codes fall through to "已结束", e.g. 4 or -1.
     */
    private static String stateText(int state) {
        switch (state) {
            case 0:
                return "已驳回";
            case 1:
                return "已办结";
            case 2:
                return "待我审核";
            case 3:
                return "审核中";
            default:
                return "已结束";
        }
    }

    /**
     * 面板打开时占满，收起时留出半屏以上显示标题栏和部分内容（与图斑详情页一致）
     */
    private void initScrollLayout() {
        // Posting defers the setup until the view is laid out, so screen height and Y are real
        // values; the context check stops work if the fragment is detached first.
        scrollLayout.post(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }
                // Collapsed height is half the screen plus 54dp; for a 2000 px screen where 54dp
                // is 162 px, the max offset is 1000 + 162 = 1162 px.
                int visible = scrollLayout.getScreenHeight() / 2 + DensityUtil.dip2px(getContext(), 54);
                scrollLayout.setMaxOffset(visible);
                // Exit threshold is the panel's current top plus 44dp in pixels.
                scrollLayout.setExitOffset((int) scrollLayout.getY() + DensityUtil.dip2px(getContext(), 44));
                scrollLayout.setIsSupportExit(true);
                scrollLayout.setAllowHorizontalScroll(true);
                scrollLayout.setMinOffset(0);
                scrollLayout.setToOpen();
                scrollLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
                    @Override
                    public void onScrollProgressChanged(float progress) {
                    }

                    @Override
                    public void onScrollFinished(ScrollLayout.Status currentStatus) {
                        // The photo fragment exists only after its tab was opened once, so before
                        // that no scroll state is forwarded.
                        if (photoFragment != null) {
                            photoFragment.onScrollChange(currentStatus, scrollLayout.maxOffset);
                        }
                    }

                    @Override
                    public void onChildScroll(int top) {
                    }
                });
            }
        });
    }

    /**
     * 四组“名称：值”按服务端顺序显示，空组不显示
     */
    private void showBaseInfo() {
        // Clearing first keeps a repeated call from duplicating rows.
        LinearLayout content = rootView.findViewById(R.id.approve_info_content);
        content.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (baseInfo == null) {
            // Without baseInfo only the placeholder title is shown.
            addSection(inflater, content, "暂无线索信息", null);
            return;
        }
        // Groups are added in this fixed order: clue, basic, business, then plot information.
        addSection(inflater, content, "线索信息", baseInfo.getXsxx());
        addSection(inflater, content, "基本信息", baseInfo.getJbxx());
        addSection(inflater, content, "业务信息", baseInfo.getWyxx());
        addSection(inflater, content, "图斑信息", baseInfo.getTbInfo());
        // All four groups null or empty leave the container empty, so the placeholder is shown
        // instead.
        if (content.getChildCount() == 0) {
            addSection(inflater, content, "暂无线索信息", null);
        }
    }

    private void addSection(LayoutInflater inflater, LinearLayout content, String title, List<ApproveBaseFieldBean> fields) {
        // Non-null fields are skipped when empty; null fields are skipped unless this is the
        // placeholder, e.g. ("基本信息", null) returns here while ("暂无线索信息", null) adds a bare title.
        if (fields != null ? fields.isEmpty() : !"暂无线索信息".equals(title)) {
            return;
        }
        TextView titleView = (TextView) inflater.inflate(R.layout.ct_item_approve_section, content, false);
        titleView.setText(title);
        content.addView(titleView);
        // Only the placeholder reaches here with null fields, so it gets a title and no rows.
        if (fields == null) {
            return;
        }
        for (ApproveBaseFieldBean field : fields) {
            View row = inflater.inflate(R.layout.ct_item_approve_field, content, false);
            ((TextView) row.findViewById(R.id.approve_field_name)).setText(field.getName());
            String value = field.getValue();
            ((TextView) row.findViewById(R.id.approve_field_value)).setText(TextUtils.isEmpty(value) || "null".equals(value) ? "" : value);
            content.addView(row);
        }
    }

    private void selectTab(TextView tab) {
        // Exactly one tab ends up selected, as the passed view is compared by identity.
        tabInfo.setSelected(tab == tabInfo);
        tabPhoto.setSelected(tab == tabPhoto);
        tabHandle.setSelected(tab == tabHandle);
        // The info tab only toggles visibility; child fragments stay as they are inside the hidden
        // frame.
        if (tab == tabInfo) {
            infoScroll.setVisibility(View.VISIBLE);
            childFrame.setVisibility(View.GONE);
            return;
        }
        infoScroll.setVisibility(View.GONE);
        childFrame.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment show;
        if (tab == tabPhoto) {
            // Created once and reused, so switching tabs keeps the photo page's state.
            if (photoFragment == null) {
                photoFragment = new OnlinePhotoFragment(medias);
                transaction.add(R.id.approve_child_frame, photoFragment);
            }
            show = photoFragment;
        } else {
            // Created once with the data passed to this screen; later changes to those fields are
            // not passed on.
            if (handleFragment == null) {
                // 当前用户的审核层级即巡查角色（2 村级 … 6 省级）
                handleFragment = new ApproveHandleFragment(bizId, tbId, records, results, approveState,
                        PatrolArgs.userRole, approveState);
                transaction.add(R.id.approve_child_frame, handleFragment);
            }
            show = handleFragment;
        }
        // Shows the chosen child and hides the other one if it exists; going from photos to review
        // shows the review fragment and hides the photo one.
        transaction.show(show);
        if (photoFragment != null && photoFragment != show) {
            transaction.hide(photoFragment);
        }
        if (handleFragment != null && handleFragment != show) {
            transaction.hide(handleFragment);
        }
        // Runs the transaction at once, so the fragments are attached on return, and does not
        // throw if the state has already been saved.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // The map is released before the view hierarchy goes away, and nulling it makes a second
        // call skip the release.
        if (shapeMap != null) {
            shapeMap.destroy();
            shapeMap = null;
        }
        super.onDestroyView();
    }
}
