/*
 * Shows the points balance and opens the earn, detail and exchange pages through the host
 * activity. It also holds static helpers used by the other points pages: initTitle for the title
 * bar, notifyJfChanged to broadcast a balance under JF_CHANGE, and openPage to route a page choice
 * to MainActivity or PersonInfoActivity. The balance comes from the presenter through showJf and
 * from JF_CHANGE broadcasts. Those broadcasts are received between initView and onDestroyView.
 */
package com.garralin.landprotect_cq.ui.jf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garralin.core.base.BaseFragment;
import com.garralin.landprotect_cq.R;
import com.garralin.landprotect_cq.bean.BroadcastFilter;
import com.garralin.landprotect_cq.contract.JfContract;
import com.garralin.landprotect_cq.presenter.JfPresenter;
import com.garralin.landprotect_cq.ui.MainActivity;
import com.garralin.landprotect_cq.ui.PersonInfoActivity;

/**
 * Points home page: the balance and the way to earning, the detail list and the exchange. It is
 * hosted by MainActivity (top bar) or by PersonInfoActivity (personal page); both offer the same
 * page methods.
 */
public class JfFragment extends BaseFragment<JfContract.JfPresenterContract, JfContract.JfViewContract>
        implements JfContract.JfViewContract {

    /**
     * Page codes passed to openPage. Any code other than PAGE_EARN or PAGE_DETAIL opens the
     * exchange page.
     */
    static final int PAGE_EARN = 1;
    static final int PAGE_DETAIL = 2;
    static final int PAGE_DH = 3;

    private TextView tvJf;

    @Override
    protected int getLayout() {
        return R.layout.lp_fragment_jf;
    }

    @Override
    protected JfContract.JfPresenterContract getPresenter() {
        return mPresenter == null ? new JfPresenter() : mPresenter;
    }

    @Override
    public JfContract.JfViewContract getAction() {
        return this;
    }

    @Override
    protected void initView() {
        initTitle(this, "我的积分");
        tvJf = rootView.findViewById(R.id.lp_jf_num_tv);
        // Registered together with the view and unregistered in onDestroyView, so the receiver
        // writes only to a live tvJf.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(jfChangeReceiver,
                new IntentFilter(BroadcastFilter.JF_CHANGE));
    }

    @Override
    protected void bindClick() {
        rootView.findViewById(R.id.lp_jf_earn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(getActivity(), PAGE_EARN);
            }
        });
        rootView.findViewById(R.id.lp_jf_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(getActivity(), PAGE_DETAIL);
            }
        });
        rootView.findViewById(R.id.lp_jf_dh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(getActivity(), PAGE_DH);
            }
        });
        // The first balance is requested after the entries are wired, and showJf answers it.
        mPresenter.getJf();
    }

    /** The earn page broadcasts the balance after a task; it shows here as well. */
    private final BroadcastReceiver jfChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the jf extra is ignored, so a missing value never shows as 0.
            if (tvJf != null && intent.hasExtra("jf")) {
                tvJf.setText(String.valueOf(intent.getIntExtra("jf", 0)));
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Unregistering needs the activity as context, so without an activity the step is skipped.
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(jfChangeReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void showJf(int jf) {
        if (tvJf != null) {
            tvJf.setText(String.valueOf(jf));
        }
        // This broadcast also reaches this page's own receiver, which sets the same number again.
        notifyJfChanged(getActivity(), jf);
    }

    // ------------------------------------------------------------------ shared by the points pages

    /** Sets the page title; the back arrow goes back in the host. */
    static void initTitle(final BaseFragment<?, ?> fragment, String title) {
        View root = fragment.getView();
        // A fragment without a view gets neither the title nor the back arrow.
        if (root == null) {
            return;
        }
        ((TextView) root.findViewById(R.id.lp_title_tv)).setText(title);
        root.findViewById(R.id.lp_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment.getActivity() != null) {
                    // Back goes through the host's onBackPressed, so the host's own back handling
                    // decides what happens.
                    fragment.getActivity().onBackPressed();
                }
            }
        });
    }

    /** Tells the top bar (MainActivity) and the personal page the balance shown here. */
    static void notifyJfChanged(Activity activity, int jf) {
        // A fragment that is no longer attached passes null here, and then nothing is sent.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(BroadcastFilter.JF_CHANGE);
        intent.putExtra("jf", jf);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    static void openPage(Activity host, int page) {
        // A host other than these two activities opens no page.
        if (host instanceof MainActivity) {
            MainActivity main = (MainActivity) host;
            if (page == PAGE_EARN) {
                main.showJfEarn();
            } else if (page == PAGE_DETAIL) {
                main.showJfDetail();
            } else {
                main.showJfDh();
            }
        } else if (host instanceof PersonInfoActivity) {
            PersonInfoActivity person = (PersonInfoActivity) host;
            if (page == PAGE_EARN) {
                person.showJfEarn();
            } else if (page == PAGE_DETAIL) {
                person.showJfDetail();
            } else {
                person.showJfDh();
            }
        }
    }
}
