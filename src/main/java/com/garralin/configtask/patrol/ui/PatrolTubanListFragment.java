/*
 * Extends the task tuban list for patrol tasks with a second tab that lists per-day sign-in
 * records, fetched page by page from the server, where each day's GPS track can be viewed on a map
 * or uploaded. The constructor supplies the task bean; initView builds the sign-in RecyclerView
 * inside a load-more wrapper; bindClick wires the tabs, shows the first tab and requests page one;
 * initData loads tubans inside the task's time window. Track upload copies pending points into a
 * new SQLite file, posts it as multipart, then marks the points uploaded. Every subscription goes
 * into one CompositeDisposable, which onDestroy disposes, and one ProgressDialog is shared by the
 * upload and zone-application flows.
 */
package com.garralin.configtask.patrol.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.base.CommonArgs;
import com.garralin.base.PathConstant;
import com.garralin.configtask.ConfigCommon;
import com.garralin.configtask.R;
import com.garralin.configtask.patrol.adapter.SignInDataAdapter;
import com.garralin.configtask.patrol.api.PatrolApi;
import com.garralin.configtask.patrol.bean.PatrolTaskNetBean;
import com.garralin.configtask.patrol.bean.SignInDateBean;
import com.garralin.configtask.ui.RegionMultiSelectActivity;
import com.garralin.configtask.util.TaskUAVutil;
import com.garralin.configtasklib.UINavManager;
import com.garralin.configtasklib.config.adapter.ItemDecorationPowerful;
import com.garralin.configtasklib.config.api.ConfigApi;
import com.garralin.configtasklib.config.bean.RegionEntity;
import com.garralin.configtasklib.config.bean.TaskTuban;
import com.garralin.configtasklib.config.fixtable.TaskFields;
import com.garralin.configtasklib.config.fixtable.TbTaskGroup;
import com.garralin.configtasklib.contract.TaskTubanListContract;
import com.garralin.configtasklib.net.body.ProgressRequestBody;
import com.garralin.configtasklib.net.body.UploadCallbacks;
import com.garralin.configtasklib.patrol.bean.TrackPointEntity;
import com.garralin.configtasklib.patrol.db.TrackDbManager;
import com.garralin.configtasklib.ui.TaskDetailFragment;
import com.garralin.configtasklib.ui.TaskTubanListFragment;
import com.garralin.configtasklib.util.NetworkUtils;
import com.garralin.core.baseadapter.LoadMoreWrapper2;
import com.garralin.core.databus.RegisterRxBus;
import com.garralin.core.databus.RxBus;
import com.garralin.core.location.LocationRefreshBean;
import com.garralin.core.navigation.ARouterManager;
import com.garralin.configtasklib.net.NetManager;
import com.garralin.core.util.CollectionUtil;
import com.garralin.core.util.ConnectUtil;
import com.garralin.core.util.DensityUtil;
import com.garralin.core.util.LogUtils;
import com.garralin.core.util.RxUtil;
import com.garralin.core.util.SnackbarUtil;
import com.garralin.core.util.ThreadUtil;
import com.garralin.core.util.TimeUtil;
import com.garralin.core.util.ToastUtil;
import com.garralin.core.util.UAVutil;
import com.garralin.mobile.core.MapPos;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;

import org.json.JSONObject;

/**
 * Relies on fields inherited from TaskTubanListFragment (rootView, title, addView, bottomLayout,
 * rightView, mPresenter, bizId, detailFragment), so the base class must have set them up before
 * the overrides below read them.
 */
public class PatrolTubanListFragment extends TaskTubanListFragment {
    private RecyclerView signRecycler;
    private View signViewRefresh;
    /**
     * Passed to the adapter in initSignRecycler; getSignData clears it on refresh, appends each
     * page and then notifies the wrapper, and its size sets the next page number.
     */
    private List<SignInDateBean> signInDateBeans = new ArrayList<>();
    private SignInDataAdapter signInDataAdapter;
    /**
     * Wraps the sign-in adapter with a ProgressBar footer and calls getSignData(false) when the
     * user scrolls to the end while load-more is enabled.
     */
    private LoadMoreWrapper2 signLoadMoreWrapper;
    private TextView tvPatrolPhoto;
    private TextView tvPatrolSign;
    private View viewPatrolSign;
    /**
     * True means the sign-in tab is active; the tab clicks update it and it is saved and restored
     * with the instance state, so a recreated fragment reopens the same tab.
     */
    private boolean showSignTab;
    /**
     * Supplies the task name for the title and the start and end time strings used both to filter
     * tubans and to query sign-in pages.
     */
    private PatrolTaskNetBean patrolTaskNetBean;

    /**
     * Leaves showSignTab false and patrolTaskNetBean null; only the saved-state restore in
     * onCreate fills them afterwards.
     */
    public PatrolTubanListFragment() {
    }

    public PatrolTubanListFragment(String bizId) {
        super(bizId);
    }

    /**
     * initData and getSignData read patrolTaskNetBean, and this constructor is the one that
     * supplies it; a list the system recreates gets it back from its saved state. showSignTab
     * picks the tab shown first.
     */
    public PatrolTubanListFragment(String bizId, boolean showSignTab, PatrolTaskNetBean patrolTaskNetBean) {
        super(bizId, true);
        this.showSignTab = showSignTab;
        this.patrolTaskNetBean = patrolTaskNetBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when the system recreates the fragment, reading the same keys that
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            showSignTab = savedInstanceState.getBoolean("showSignTab");
            patrolTaskNetBean = (PatrolTaskNetBean) savedInstanceState.getSerializable("patrolTaskNetBean");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys written here must match those read in onCreate.
        super.onSaveInstanceState(outState);
        outState.putBoolean("showSignTab", showSignTab);
        outState.putSerializable("patrolTaskNetBean", patrolTaskNetBean);
    }

    @Override
    protected int getLayout() {
        return R.layout.patrol_tuban_list_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration lets RxBus deliver the shareTaskTuban callback below; onDestroy unregisters
        // it.
        RxBus.getInstance().register(this);
        tvPatrolPhoto = rootView.findViewById(R.id.tv_patrol_photo);
        tvPatrolSign = rootView.findViewById(R.id.tv_patrol_sign);
        viewPatrolSign = rootView.findViewById(R.id.view_patrol_sign);

        signViewRefresh = rootView.findViewById(R.id.ly_refresh_sign);

        signRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_sign);
        signRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Puts a transparent 10dp gap between sign-in rows.
        signRecycler.addItemDecoration(new ItemDecorationPowerful(
                DividerItemDecoration.VERTICAL,
                ContextCompat.getColor(getContext(), R.color.trans),
                DensityUtil.dip2px(getContxt(), 10)));

        // Must run after the layout manager is set because it attaches the adapter that the
        // sign-in list uses.
        initSignRecycler();
    }


    @Override
    protected void bindClick() {
        super.bindClick();
        // Each tab click stores the choice in showSignTab as well as restyling the tabs, so the
        // choice survives a save and restore.
        tvPatrolPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSignTab = false;
                initTab(false);
            }
        });

        tvPatrolSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSignTab = true;
                initTab(true);
            }
        });

        // A View keeps only one click listener, so this replaces whatever listener the base
        // bindClick may have put on addView; adding now goes through the server clue-number
        // request in addTuban.
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTuban();
            }
        });

        // Applies the initial tab only after the views are bound, using the value from the
        // constructor or from the saved state.
        initTab(showSignTab);

        // The first sign-in page is requested once here, whichever tab is visible.
        getSignData(true);
    }


    @Override
    protected void initData() {
        // Converts the task's start and end strings to timestamps for the base tuban query. If the
        // start string fails to parse, both stay 0 because the second call is skipped; if only the
        // end fails, the query runs from the start time to 0.
        title.setText(patrolTaskNetBean.getTaskname());
        long dubanTime = 0;
        long caiziTime = 0;
        try {
            dubanTime = TimeUtil.dateToStamp(patrolTaskNetBean.getStarttime());
            caiziTime = TimeUtil.dateToStamp(patrolTaskNetBean.getEndtime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        super.getTubanByTime(dubanTime, caiziTime);
    }

    /**
     * Switches only styling and visibility: the selected label gets the teal colour and the other
     * gets dark grey. The sign-in tab shows its container and hides bottomLayout and rightView;
     * the other tab does the reverse.
     */
    public void initTab(boolean showSignTab) {
        if (!showSignTab) {
            tvPatrolPhoto.setTextColor(getContxt().getResources().getColor(R.color.teal_300));
            tvPatrolSign.setTextColor(getContxt().getResources().getColor(R.color.color_black_333333));
            viewPatrolSign.setVisibility(View.GONE);

            bottomLayout.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.VISIBLE);
        } else {
            tvPatrolSign.setTextColor(getContxt().getResources().getColor(R.color.teal_300));
            tvPatrolPhoto.setTextColor(getContxt().getResources().getColor(R.color.color_black_333333));
            viewPatrolSign.setVisibility(View.VISIBLE);

            bottomLayout.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
        }
    }


    private void initSignRecycler() {
        signInDataAdapter = new SignInDataAdapter();

        signInDataAdapter.setOnItemClickListener(new SignInDataAdapter.OnItemClickListener() {
            @Override
            public void onSeeTrack(SignInDateBean data, int position) {
                // A day without sign-in points has no position to centre the map on, so only a
                // message is shown.
                if (CollectionUtil.isEmpty(data.getSigns())) {
                    showSuccessMsg("该手机本地暂无轨迹数据，请在管理平台查看！");
                    return;
                }
                // The map opens at the first sign-in point of the day, built as longitude then
                // latitude.
                MapPos mapPos = new MapPos(data.getSigns().get(0).getF_lon(), data.getSigns().get(0).getF_lat());
                // Appending the start and end clock times to the date covers the whole calendar
                // day, from midnight to the last second.
                showTrackFragment(data.getDate() + " 00:00:00", data.getDate() + " 23:59:59", mapPos);
            }

            @Override
            public void onUploadTrack(SignInDateBean data, int position) {
                // Fills the empty list through the out parameter with points in the day's window
                // that are not yet marked uploaded; the StringBuffer is not read afterwards.
                List<TrackPointEntity> notUploadTrackPointList = new ArrayList<>();
                try {
                    TrackDbManager.getInstance().getNotUploadTrackPointListByTime(notUploadTrackPointList, TimeUtil.dateToStamp(data.getDate() + " 00:00:00"), TimeUtil.dateToStamp(data.getDate() + " 23:59:59"), new StringBuffer());
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
                // Only pending points are sent. After a successful upload, uploadTack marks these
                // points uploaded, so a second tap for the same day reaches the toast instead.
                if (CollectionUtil.isNotEmpty(notUploadTrackPointList)) {
                    uploadTack(notUploadTrackPointList);
                } else {
                    ToastUtil.showMsg(getContext(), "数据已全部提交,不用再次上传！");
                }

            }
        });
        signInDataAdapter.setDatas(signInDateBeans);

        // The footer ProgressBar is 40dp tall, and load-more stays off until a full page arrives
        // in getSignData.
        signLoadMoreWrapper = new LoadMoreWrapper2(signInDataAdapter);
        ProgressBar pb = new ProgressBar(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(getActivity(), 40));
        pb.setLayoutParams(params);
        signLoadMoreWrapper.setLoadMoreView(pb);
        signLoadMoreWrapper.setLoadMore(false);
        signLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper2.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getSignData(false);
            }
        });
        signRecycler.setAdapter(signLoadMoreWrapper);

    }

    /**
     * 刷新列表相关数据
     */
    private void notifySignRecycler(final boolean needNotify, final boolean canLoadMore) {

        // Returns quietly if called before initSignRecycler has built the adapter and wrapper.
        if (signInDataAdapter == null || signLoadMoreWrapper == null) {
            return;
        }
        // RecyclerView rejects adapter notifications while it is computing layout, so the update
        // is posted to run after the current layout pass; both branches then do the same three
        // steps.
        if (signRecycler.isComputingLayout()) {
            signRecycler.post(new Runnable() {
                @Override
                public void run() {
                    if (needNotify) {
                        signLoadMoreWrapper.notifyDataSetChanged();
                    }
                    // loadingComplete always runs so the footer stops loading, while setLoadMore
                    // decides whether scrolling to the end may request another page.
                    signLoadMoreWrapper.loadingComplete();
                    signLoadMoreWrapper.setLoadMore(canLoadMore);
                }
            });
        } else {
            if (needNotify) {
                signLoadMoreWrapper.notifyDataSetChanged();
            }
            signLoadMoreWrapper.loadingComplete();
            signLoadMoreWrapper.setLoadMore(canLoadMore);
        }
    }

    /**
     * One container for the upload, sign-in, zone-application and clue-number subscriptions;
     * onDestroy disposes it and sets it to null, so later calls create a new one.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Shared by uploadTack and registZyq. registZyq sets it to null after dismissing it, while
     * uploadTack keeps it for reuse, so whichever flow runs next either reuses it or builds a new
     * one.
     */
    private ProgressDialog mProgress;

    /**
     * 上传轨迹
     *
     * @param entities 轨迹点
     */
    public void uploadTack(final List<TrackPointEntity> entities) {
        // The spinner is shown on the UI thread before the work starts and is dismissed by either
        // consumer at the end.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgress == null) {
                    mProgress = new ProgressDialog(getContext());
                    mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                }
                mProgress.setTitle("轨迹上传中...");
                mProgress.show();
            }
        });

        //采用标准sqlite3数据库处理写入（上传之前）
        Disposable subscribe=Observable.create((ObservableOnSubscribe<MultipartBody.Part>) emitter->{
            // A fixed file name under the user path, so each upload overwrites the previous file.
            String dbPath = PathConstant.getUserPath() + File.separator + "uploadTrack.db";

            //生成db，先创建文件夹，删除旧文件
            if (TextUtils.isEmpty(PathConstant.getUserPath())) {
                // Once onError has fired, the create emitter ignores the onComplete that follows,
                // so each failure ends the stream exactly once.
                emitter.onError(new Exception("上传失败：路径为空"));
                emitter.onComplete();
                return;
            }

            File userDir = new File(PathConstant.getUserPath());
            if (!userDir.exists() && !userDir.mkdirs()) {
                emitter.onError(new Exception("上传失败：创建目录失败"));
                emitter.onComplete();
                return;
            }

            File dbFile = new File(dbPath);
            // The old file is deleted so that the table holds only this batch of points; if
            // deletion fails, the upload stops rather than sending stale rows.
            if (dbFile.isFile() && dbFile.exists()) {
                System.gc();
                if (!dbFile.delete()) {
                    emitter.onError(new Exception("上传失败：删除失败"));
                    emitter.onComplete();
                    return;
                }
            }
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
            if (db == null) {
                emitter.onError(new Exception("上传失败：创建db失败"));
                emitter.onComplete();
                return;
            }

            // Checks that opening the database really produced a file at dbPath before any rows
            // are written.
            if (!dbFile.exists()) {
                emitter.onError(new Exception("上传失败：创建db文件失败"));
                emitter.onComplete();
                return;
            }


            //建表
            String sql = "create table if not exists track(f_id NVARCHAR2 PRIMARY KEY , f_lon DOUBLE, f_lat DOUBLE, f_createtime INTEGER(4), f_batch INTEGER(4), f_isapply INTEGER(1) DEFAULT 0 )";
            db.execSQL(sql);

            //写入db
            TrackDbManager trackDbManager = TrackDbManager.getInstance();
            if (trackDbManager == null) {
                db.close();
                emitter.onError(new Exception("上传失败：打开轨迹记录db失败"));
                emitter.onComplete();
                return;
            }

            // An empty list closes the database and ends in an error. The click path already
            // filters empty lists, so only other callers reach this branch.
            if(com.garralin.configtasklib.util.CollectionUtil.isNotEmpty(entities)){
                try {
                    db.enableWriteAheadLogging();
                    db.beginTransaction();
                    // One compiled statement is reused for every point; clearBindings resets it
                    // before each row.
                    SQLiteStatement stat = db.compileStatement(String.format("insert into track(f_id, f_lon, f_lat, f_createtime, f_batch) values(?, ?, ?, ?, ?);"));

                    for (TrackPointEntity trackPointEntity : entities) {
                        stat.clearBindings();
                        // f_id is the primary key, so two entities with the same id make
                        // executeInsert throw, and the catch below reports a write failure.
                        stat.bindString(1, trackPointEntity.getId());
                        stat.bindDouble(2, trackPointEntity.getLon());
                        stat.bindDouble(3, trackPointEntity.getLat());
                        stat.bindLong(4, trackPointEntity.getCreatetime());
                        stat.bindLong(5, trackPointEntity.getBatch());

                        stat.executeInsert();
                    }
                } catch (Exception e) {
                    emitter.onError(new Exception("上传失败：写入轨迹失败"));
                    emitter.onComplete();
                    return;
                } finally {
                    // This finally block runs on both paths: marking the transaction successful
                    // commits any rows already inserted, and closing the database completes the
                    // file before it is read for upload.
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    db.close();
                }

                //上传
                File file = new File(dbPath);
                if (!file.exists()) {
                    emitter.onError(new Exception("上传失败：上传db不存在"));

                    emitter.onComplete();

                    return;
                }

                // The progress callback is empty, so the dialog stays an indeterminate spinner
                // during the upload.
                ProgressRequestBody requestFile = new ProgressRequestBody(file, "multipart/form-data", new UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(long uploadSize, long total, int percentage) {

                    }
                });

                // The whole database goes up as one form part named "file", which flatMap hands to
                // the upload call.
                emitter.onNext(MultipartBody.Part.createFormData("file", file.getName(), requestFile));
                emitter.onComplete();

            }else{
                db.close();
                emitter.onError(new Exception("没有需要上传的轨迹"));
                emitter.onComplete();
            }

        }).flatMap(part -> {
            try {
                return NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class).uploadTrackDb(part);
            } catch (Exception e) {
                throw new Exception("上传失败：提交给后台失败");
            }

        }).compose(RxUtil.transToMain()).subscribe(new Consumer<JsonObject>() {
            @Override
            public void accept(@NonNull JsonObject jsonObject) throws Exception {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mProgress != null){
                            mProgress.dismiss();
                        }
                    }
                });


                // A case-insensitive "ok" status marks the same entities uploaded in the local
                // track store; this is what makes later getNotUploadTrackPointListByTime calls
                // skip them.
                String status = jsonObject.get("status").getAsString();
                if ("ok".equalsIgnoreCase(status)) {

                    TrackDbManager trackDbManager = TrackDbManager.getInstance();
                    if(trackDbManager != null){
                        StringBuffer buffer = new StringBuffer();
                       if(!trackDbManager.updateUploaded(entities, buffer)){
                           ToastUtil.showMsg(getContext(), "提交成功,本地修改状态失败!");
                       } else {
                           ToastUtil.showMsg(getContext(), "提交成功!");
                       }
                    }
                } else {
                    // For any other status, the server's message is shown after the "submit
                    // failed" prefix.
                    String msg = jsonObject.get("message").getAsString();
                    ToastUtil.showMsg(getContext(), "提交失败:" + msg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(final Throwable throwable) throws Exception {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mProgress != null){
                            mProgress.dismiss();
                        }


                        // The throwable carries either one of the messages set in create or
                        // flatMap, or the network error's own message.
                        LogUtils.e("test", throwable.getMessage());

                        ToastUtil.showMsg(getContext(), "提交失败:" + throwable.getMessage());
                    }
                });


            }
        });




        // A container that is null or already disposed is replaced so the new subscription is
        // tracked and not disposed at once.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscribe);

    }

    /**
     * Loads one page of 20 sign-in days for the task window. The page number is (size / 20) + 1: a
     * refresh clears the list, giving page 1; after two full pages, size 40 gives page 3. A short
     * last page, say 15 items, turns load-more off, so no request for page 2 follows.
     */
    private void getSignData(final boolean isRefresh) {
        // Requires an online login and a network connection; otherwise only a toast is shown and
        // the list is left as it is.
        if (!CommonArgs.IS_ONLINE_LOGIN) {
            ToastUtil.showMsg(getContext(), "离线登录状态，不支持使用该功能!");
            return;
        }
        if (!ConnectUtil.isNetworkConnected(getContext())) {
            ToastUtil.showMsg(getContext(), "当前网络连接不可用，请打开网络后再重试！");
            return;
        }
        // A refresh empties the list and shows the loading view before the request, so the page
        // number computed below starts again at 1.
        if (isRefresh) {
            signInDateBeans.clear();
            signViewRefresh.setVisibility(View.VISIBLE);
        }
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(PatrolApi.class).getPatrolSignInList(patrolTaskNetBean.getStarttime(), patrolTaskNetBean.getEndtime(), (signInDateBeans.size() / 20) + 1, 20)
                .map(new Function<JsonObject, List<SignInDateBean>>() {
                    @Override
                    public List<SignInDateBean> apply(@NonNull JsonObject jsonObject) throws Exception {
                        String status = jsonObject.get("status").getAsString();
                        if ("ok".equalsIgnoreCase(status)) {
                            JsonArray data = jsonObject.get("data").getAsJsonArray();
                            // An empty data array becomes an empty list, which turns load-more off
                            // through notifySignRecycler(false, false).
                            if (data.size() > 0) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<ArrayList<SignInDateBean>>() {
                                }.getType();
                                return gson.fromJson(data, type);
                            } else {
                                return new ArrayList<>();
                            }
                        } else {
                            // A non-ok status is thrown so that the error consumer hides the
                            // loading view and shows the server message.
                            String message = jsonObject.get("message").getAsString();
                            throw new Exception(message);
                        }
                    }
                })
                .compose(RxUtil.transToMain())
                .subscribe(new Consumer<List<SignInDateBean>>() {
                    @Override
                    public void accept(@NonNull List<SignInDateBean> signInDateBeanList) throws Exception {
                        signViewRefresh.setVisibility(View.GONE);
                        if (CollectionUtil.isNotEmpty(signInDateBeanList)) {
                            signInDateBeans.addAll(signInDateBeanList);
                            // Load-more stays enabled only when a full page of 20 came back.
                            notifySignRecycler(true, signInDateBeanList.size() >= 20);
                        } else {
                            notifySignRecycler(false, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        signViewRefresh.setVisibility(View.GONE);
                        notifySignRecycler(false, false);
                        // The snackbar is attached to the first child of the activity's content
                        // view.
                        SnackbarUtil.showErrorMsg(((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0), throwable.getMessage());
                    }
                }));
    }

    /**
     * Builds timestamps for the day window; a parse failure leaves 0 for the value that failed and
     * for any value after it. The track fragment replaces the content of R.id.frame and goes on
     * the back stack, so Back returns to this list.
     */
    private void showTrackFragment(String startTime, String endTime, MapPos mapPos) {

        long dubanTime = 0;
        long caiziTime = 0;
        try {
            dubanTime = TimeUtil.dateToStamp(startTime);
            caiziTime = TimeUtil.dateToStamp(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The track view is not opened when no region code is set.
        if (TextUtils.isEmpty(CommonArgs.REGION_CODE)) {
            showErrorMsg("所属政区代码为空！");
            return;
        }

        PatrolTrackFragment fragment = new PatrolTrackFragment(dubanTime, caiziTime,  mapPos);
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, fragment)
                .addToBackStack(null)
                .commit();

    }

    /**
     * Ties the region picker started in requestArea to the handling in onActivityResult.
     */
    public static final int REQUEST_MULTI_APPLY = 12121;

    @Override
    protected void requestArea() {
        // Checks the connection first, then the login mode, and opens the multi-region picker only
        // when both pass. The picker gets the task's granularity as its maximum level, along with
        // bizId.
        if (!NetworkUtils.isConnectInternet(getContext())) {
            ToastUtil.showMsgInCenterLong(getContext(), "当前网络连接不可用，请打开网络后再重试！");
            return;
        } else if(!CommonArgs.IS_ONLINE_LOGIN){
            ToastUtil.showMsgInCenterLong(getContext(), "离线登录状态，不支持使用该功能!");
            return;
        }

        Intent intent = new Intent(getContext(), RegionMultiSelectActivity.class);
        intent.putExtra("maxLevel", mPresenter.getTaskGranularity(bizId));
        intent.putExtra("bizId", bizId);
        startActivityForResult(intent, REQUEST_MULTI_APPLY);
    }

    @Override
    protected void callUav(List<TaskTuban> datas) {
        try {
            // Passes the field name of the first task group to the UAV call, or null when there
            // are no groups; afterCallUav runs once the other app has been launched.
            List<TbTaskGroup> groups = mPresenter.getListTbGroups(bizId);
            String fileName = CollectionUtil.isEmpty(groups) ? null : groups.get(0).f_fieldname;

            TaskUAVutil.callUAV(getContext(), datas, fileName, "", new UAVutil.AfterGotoApp() {
                @Override
                public void afterGotoApp() {
                    afterCallUav();
                }
            });

        } catch (Exception e) {
            // Any exception, including one from the presenter, is shown as a toast instead of
            // being thrown.
            e.printStackTrace();
            ToastUtil.showMsg(getContext(), "获取数据失败：" + e.getMessage());
        }
    }

    /**
     * Sends the comma-joined region codes built in onActivityResult to apply for a work zone under
     * bizId. The login and network checks, and a null bizId, stop it before the dialog is shown.
     */
    private void registZyq(final String codes) {

        if (!CommonArgs.IS_ONLINE_LOGIN) {
            ToastUtil.showMsg(getContext(), "离线登录状态，不支持使用该功能!");
            return;
        }
        if (!ConnectUtil.isNetworkConnected(getContext())) {
            ToastUtil.showMsg(getContext(), "当前网络连接不可用，请打开网络后再重试！");
            return;
        }

        if (bizId == null) {
            return;
        }

        if (mProgress == null) {
            mProgress = new ProgressDialog(getContext());
            mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgress.setTitle("正在申请");
        mProgress.show();

        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // The request runs on the io scheduler and its result is handled on the main thread.
        mCompositeDisposable.add(NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(ConfigApi.class).regTaskZyq(bizId, codes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject json) throws Exception {
                        // The Gson reply is re-parsed as an org.json object so that getString can
                        // read status and message.
                        JSONObject jsondata = new JSONObject(json.toString());
                        if ("ok".equalsIgnoreCase(jsondata.getString("status"))) {
                            if (mProgress != null && mProgress.isShowing()) {
                                mProgress.dismiss();
                                mProgress = null;
                            }

                            ToastUtil.showMsgInCenterLong(getContext(), "申请作业区成功，请等待审核！");
                        } else {
                            // Throwing inside the success consumer sends the exception to the
                            // error consumer below, which dismisses the dialog and shows this
                            // message.
                            throw new Exception(jsondata.getString("message"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mProgress != null && mProgress.isShowing()) {
                            mProgress.dismiss();
                            mProgress = null;
                        }
                        ToastUtil.showMsgInCenterLong(getContext(), "注册任务区失败：" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Adding a tuban needs the last known location, which is sent to the server to get a clue
     * number before the detail page opens.
     */
    private void addTuban() {
        LocationRefreshBean locationBean = ConfigCommon.aMapUtil.getLastLocation();
        if (locationBean == null) {
            showErrorMsg("未获取到当前位置");
            return;
        }
        Observable observable =NetManager.getInstance().getRetrofit(CommonArgs.BASEURL).create(
                PatrolApi.class).generateXsbh(locationBean.getLon(), locationBean.getLat()).compose(RxUtil.transToMain());

        // stateLoading is paired with stateMain in both consumers, so the loading state ends
        // whether or not the request succeeds.
        stateLoading();
        if (mCompositeDisposable == null){
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(observable.subscribe(new Consumer<JsonObject>() {
            @Override
            public void accept(@NonNull JsonObject jsonObject) throws Exception {
                stateMain();
                String status = jsonObject.get("status").getAsString();
                if ("ok".equalsIgnoreCase(status)) {

                    // Outcomes: an ok status with a real clue number opens the new tuban with that
                    // number and returns. An ok status with null data, or a blank or "null"
                    // number, shows an error. A non-ok status shows the server message. Those last
                    // two cases fall through to newTuban with an empty number, while a network
                    // error creates no tuban at all.
                    if(!jsonObject.get("data").isJsonNull()){
                        String xsbh = jsonObject.get("data").getAsJsonObject().get("xsbh").getAsString();
                        if (TextUtils.isEmpty(xsbh) || "null".equalsIgnoreCase(xsbh)) {
                            showErrorMsg("没有获取到线索编号");
                        } else {
                            newTuban(xsbh);
                            return;
                        }
                    }else{
                        showErrorMsg("没有获取到线索编号");
                    }

                } else {
                    String message = jsonObject.get("message").getAsString();
                    showErrorMsg(message);
                }

                newTuban("");

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                stateMain();
                showErrorMsg(throwable.getMessage());
            }
        }));

    }

    /**
     * The presenter creates the tuban for bizId; a null result ends the method with no message.
     */
    private void newTuban(String xsbh) {
        try {
            TaskTuban tuban = mPresenter.createNewTuban(bizId);
            if (tuban != null) {
                for (TaskFields field : tuban.tbFields) {
                    if (field.f_fieldname.equals("f_jbsj")) {
                        // f_jbsj gets today's date in yyyy-MM-dd form and f_xsbh gets the clue
                        // number, which may be empty; all other fields keep the presenter's
                        // values.
                        field.value = TimeUtil.stampToDate(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                    } else if (field.f_fieldname.equals("f_xsbh")) {
                        field.value = xsbh;
                    }
                }
            } else {
                return;
            }

            // 优先使用清单中 CONFIG_DETAIL 配置的详情页
            try {
                // A class named in the manifest meta-data under CONFIG_DETAIL must have a public
                // (TaskTuban, String) constructor and be a TaskDetailFragment to be used. Any
                // failure on this path, such as absent meta-data or a missing class, is printed
                // and the default detail page is used instead.
                ApplicationInfo info = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
                String value = info.metaData.getString("CONFIG_DETAIL");
                if (!TextUtils.isEmpty(value)) {
                    Class detailCls = Class.forName(value);
                    Constructor con = detailCls.getConstructor(TaskTuban.class, String.class);
                    Object detailFrag = con.newInstance(tuban, bizId);
                    if (detailFrag instanceof TaskDetailFragment) {
                        detailFragment = (TaskDetailFragment) detailFrag;
                        // Only this path registers the fragment with UINavManager before adding
                        // it.
                        UINavManager.getInstance().setCurrentFrag(detailFragment);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .add(R.id.frame, detailFragment)
                                .addToBackStack(null)
                                .commit();
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Falls back to the built-in TaskDetailFragment, added over R.id.frame and put on the
            // back stack.
            if (detailFragment == null) {
                detailFragment = new TaskDetailFragment(tuban, bizId);
            }
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, detailFragment)
                    .addToBackStack(null)
                    .commit();
        } catch (Exception e) {
            showErrorMsg("新增图斑失败：" + e.getMessage());
        }

    }

    /**
     * Holds the tuban between shareTb and the RxBus callback shareTaskTuban, which arrives after
     * the contact picker.
     */
    private TaskTuban shareTuban;

    @Override
    protected void shareTb(TaskTuban data) {
        shareTuban = data;

        Intent intent = ARouterManager.getInstance().startContactsSelectPersonActivity();
        startActivity(intent);
    }

    /**
     * Invoked by RxBus under this method name. It shares only the tuban stored by the last
     * shareTb, wrapped in a one-item list, with the chosen recipients.
     */
    @RegisterRxBus(method = "shareTaskTuban")
    public void shareTaskTuban(String targetUserIds, String type, String accId, String userId, String userName, String iconUrl) {
        if (shareTuban == null) {
            showErrorMsg("分享的图斑为空");
            return;
        }
        List<TaskTuban> datas = new ArrayList<>();
        datas.add(shareTuban);

        mPresenter.shareTaskTbs(datas, bizId, targetUserIds, type, accId, userId, userName, iconUrl);
    }

    @Override
    public void sendShareTuban(String shareId, String shareJson, String type, String accId, String userId, String userName, String iconUrl) {
        // The message title is the list's title text, or empty if the view or its text is null.
        String title = "";
        if (this.title != null && this.title.getText() != null) {
            title = this.title.getText().toString();
        }

        // When account id, user id and user name all contain commas, one RxBus event is sent per
        // recipient. For example, accId "a,b", userId "1,2", userName "x,y" and iconUrl "h" send
        // two events with an empty icon each, because an icon string without a comma is not split.
        if (accId.contains(",") && userId.contains(",") && userName.contains(",")) {
            String[] accIdsArr = accId.split(",");
            String[] accUserIdArr = userId.split(",");
            String[] accNamesArr = userName.split(",");

            String[] accHeadsArr = null;
            if (iconUrl.contains(",")) {
                accHeadsArr = iconUrl.split(",");
            }

            for (int i = 0; i < accIdsArr.length; i++) {
                String accHead = "";
                // Icons are matched by position, and an empty string is used when the icon list is
                // shorter.
                if (accHeadsArr != null && accHeadsArr.length > i) {
                    accHead = accHeadsArr[i];
                }
                RxBus.getInstance().sendDataActoin("sendConfigTubanInContactsApp", shareId, shareJson, title, type, accIdsArr[i], accUserIdArr[i], accNamesArr[i], accHead);
            }
        } else {
            // A single recipient, or lists where any of the three strings has no comma, is sent as
            // one event with the strings unchanged.
            RxBus.getInstance().sendDataActoin("sendConfigTubanInContactsApp", shareId, shareJson, title, type, accId, userId, userName, iconUrl);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the region picker is handled here; everything else is left
        // to the base class.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_MULTI_APPLY) {
                Bundle bundle = data.getExtras();
                //反序列化
                @SuppressWarnings("unchecked")
                List<RegionEntity> regionList = (List<RegionEntity>) bundle.getSerializable("regionList");
                if (regionList != null && regionList.size() > 0) {
                    // Joins region codes with commas and drops the trailing one: codes A and B
                    // give "A,B," and then "A,B". A null or empty list sends nothing.
                    StringBuilder sb = new StringBuilder();
                    for (RegionEntity item : regionList) {
                        sb.append(item.getCode());
                        sb.append(",");
                    }
                    sb.deleteCharAt(sb.length() - 1);

                    registZyq(sb.toString());
                }


            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters from RxBus so shareTaskTuban is no longer delivered, then disposes every
        // pending request so none of their consumers run after destruction.
        RxBus.getInstance().unRegister(this);

        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }


}
