/*
 * Hands a drawn map boundary to an installed flight-control app. callUAV finds which of four known
 * packages are installed and checks the boundary text. It then writes the text to a
 * timestamp-named .txt file under Common.SHAPE_PATH, and either launches the only installed app or
 * lets the user pick one in an ApkSelectDialog. goToThirdApp turns the chosen package into a
 * deep-link URI, taking the scheme from the package-to-scheme map, and starts it restricted to
 * that package. The AfterGotoApp callback runs only after a launch, never after a failed check or
 * a dialog closed without a choice.
 */
package com.garralin.core.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garralin.core.Common;
import com.garralin.core.widget.ApkSelectDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UAVutil {

    /**
     * Shared by every call to name the boundary file; SimpleDateFormat holds mutable state, so
     * this single instance relies on callers staying on one thread, such as the UI thread.
     */
    protected static final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSS", Locale.getDefault());

    /**
     * Invoked right after startActivity returns, letting the caller react once a flight-control
     * app has been started.
     */
    public interface AfterGotoApp{
        void  afterGotoApp();
    }

    /**
     * Reports a missing app first and only then checks shape, so a missing app is reported even
     * when shape is also empty; both checks run before any file is written.
     */
    public static void callUAV(final Context mContext, final String galleryId, String shape, final String tag, final String name, final AfterGotoApp afterGotoApp) {
        // Keys are package names and values are the URI schemes used in goToThirdApp. HashMap
        // iteration order is unspecified, so the installed list has no fixed order until
        // ApkSelectDialog moves com.garralin.autopilot to the front.
        final Map<String,String> appInfoMap = new HashMap<String,String>();
        appInfoMap.put("com.tescomm.sofly0","tudou");
        appInfoMap.put("com.ztsw.uav.zngl","ztsw");
        appInfoMap.put("com.kingoit.drone.module","kingoit");
        appInfoMap.put("com.garralin.autopilot","garralin");
        List<String> list = new ArrayList<>();
        for (String key :appInfoMap.keySet()){
            boolean installed = GwPackageManager.isInstalled(mContext,key);
            if (installed){
                list.add(key);
            }
        }
        if (CollectionUtil.isEmpty(list)){
            ToastUtil.showMsgInCenterLong(mContext,"请先安装飞控应用");
            return;
        }
        if (TextUtils.isEmpty(shape)) {
            ToastUtil.showMsgInCenterLong(mContext,"请先勾绘图斑");
            return;
        }
        // Drops the space after each comma, e.g. "[[1.0, 2.0], [3.0, 4.0]]" becomes
        // "[[1.0,2.0],[3.0,4.0]]"; null or empty shape has already returned above.
        final String jObjStr = shape.replace(", ",",");
        // 生成陆地坐标txt文件
        final String mfileName = sdf.format(new Date())+".txt";
        // A failed write stops the flow, so no app is launched pointing at a file that was not
        // written.
        if (!FileUtil.writeStrToFile(jObjStr, Common.SHAPE_PATH, mfileName)) {
            ToastUtil.showMsgInCenterLong(mContext, "图斑边界信息写入本地失败!");
            return;
        }
        // With exactly one installed app there is nothing to choose, so it is launched at once and
        // the callback follows immediately.
        if (list.size()==1) {
            goToThirdApp(mContext, galleryId, tag, name, appInfoMap, list.get(0), jObjStr, mfileName);
            if (afterGotoApp!=null){
                afterGotoApp.afterGotoApp();
            }
        }else{
            // The dialog sorts list in place, and choice receives a package name taken from that
            // same list.
            final ApkSelectDialog dialog = new ApkSelectDialog(mContext,list);
            dialog.setOnChoiceDialogListener(new ApkSelectDialog.OnChoiceDialogListener() {
                @Override
                public void choice(String pkgName) {
                    goToThirdApp(mContext, galleryId, tag, name, appInfoMap, pkgName, jObjStr, mfileName);
                    dialog.dismiss();
                    if (afterGotoApp!=null){
                        afterGotoApp.afterGotoApp();
                    }
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            dialog.show();
            // setWidth casts the context to Activity, so this branch needs mContext to be an
            // Activity; 0.5 makes the dialog half the screen width, e.g. 540 px on a 1080 px
            // display.
            dialog.setWidth(0.5);
        }

    }

    /**
     * Reads the stored user name, login token and user id, defaulting to empty, percent-encodes
     * name, tag and user name, and builds a URI whose scheme comes from appInfoMap. The shape
     * query value is always empty; the boundary reaches the other app through the shapefile path.
     * galleryId and the path go in unencoded.
     */
    protected static void goToThirdApp(Context mContext,String galleryId,String tag,String name,Map<String,String> appInfoMap,String installedPkgName,String shape,String shapeFileName) {
        // 调用三方飞控APP
        Intent intent = new Intent();
        String userName = (String) SharedPrefrencesUtil.getData(mContext, "user", "rname", "");
        String userToken = (String) SharedPrefrencesUtil.getData(mContext, "user", "login_token", "");
        String userId = (String) SharedPrefrencesUtil.getData(mContext, "user", "userId", "");
        userName = Uri.encode(userName);
        name = Uri.encode(name);
        tag = Uri.encode(tag);
        if (TextUtils.isEmpty(tag)){
            String content = String.format(Locale.getDefault(), "%s://flydata/task?businesstype=%s&&id=%s&&shape=%s&&shapefile=%s&userid=%s&username=%s&token=%s&&appkey=%s&&name=%s" , appInfoMap.get(installedPkgName), "0", galleryId, "",
                    Common.SHAPE_PATH + File.separator + shapeFileName,userId,userName,userToken,"YOUR_APP_KEY",name);
            // Only com.garralin.autopilot receives user id, user name, token, appkey and name. Other
            // packages get the shorter URI.
            if (!"com.garralin.autopilot".equals(installedPkgName)){
                content = String.format(Locale.getDefault(), "%s://flydata/task?businesstype=%s&&id=%s&&shape=%s&&shapefile=%s" , appInfoMap.get(installedPkgName), "0", galleryId, "",
                        Common.SHAPE_PATH + File.separator + shapeFileName);
            }
            intent.setData(Uri.parse(content));
        }else{
            // Same layout as the untagged branch, with the encoded tag inserted between shape and
            // shapefile.
            String content = String.format(Locale.getDefault(), "%s://flydata/task?businesstype=%s&&id=%s&&shape=%s&&tag=%s&&shapefile=%s&userid=%s&username=%s&token=%s&&appkey=%s&&name=%s" , appInfoMap.get(installedPkgName), "0", galleryId, "",tag,
                    Common.SHAPE_PATH + File.separator + shapeFileName,userId,userName,userToken,"YOUR_APP_KEY",name);
            if (!"com.garralin.autopilot".equals(installedPkgName)){
                content = String.format(Locale.getDefault(), "%s://flydata/task?businesstype=%s&&id=%s&&shape=%s&&tag=%s&&shapefile=%s" , appInfoMap.get(installedPkgName), "0", galleryId, "",tag,
                        Common.SHAPE_PATH + File.separator + shapeFileName);
            }
            intent.setData(Uri.parse(content));
        }


        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context, and
        // setPackage keeps the URI from resolving to any other app that registers the same scheme.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(installedPkgName);
        // If the package has no activity for this URI, startActivity throws
        // ActivityNotFoundException, which is not caught here and reaches callUAV's caller before
        // afterGotoApp runs.
        mContext.startActivity(intent);
    }


    /**
     * Variant without gallery id, tag or name. It keeps the same rule that only
     * com.garralin.autopilot gets user fields.
     */
    protected static void  goToThirdApp(Context mContext,Map<String,String> appInfoMap,String installedPkgName,String shapeFileName){
        // 调用三方飞控APP
        Intent intent = new Intent();
        String userName = (String) SharedPrefrencesUtil.getData(mContext, "user", "rname", "");
        String userToken = (String) SharedPrefrencesUtil.getData(mContext, "user", "login_token", "");
        String userId = (String) SharedPrefrencesUtil.getData(mContext, "user", "userId", "");
        String content = String.format(Locale.getDefault(), "%s://flydata/task?businesstype=%s&&shapefile=%s&userid=%s&username=%s&token=%s&&appkey=%s" , appInfoMap.get(installedPkgName), "0",
                Common.SHAPE_PATH + File.separator + shapeFileName,userId,userName,userToken,"YOUR_APP_KEY");
        if (!"com.garralin.autopilot".equals(installedPkgName)){
            content = String.format(Locale.getDefault(), "%s://flydata/task?businesstype=%s&&shapefile=%s", appInfoMap.get(installedPkgName), "0",
                    Common.SHAPE_PATH + File.separator + shapeFileName);
        }
        intent.setData(Uri.parse(content));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(installedPkgName);
        mContext.startActivity(intent);
    }
}
