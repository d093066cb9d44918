/*
 * Tracks live activities in a lazily created singleton, keyed by fully qualified class name in a
 * LinkedHashMap, so at most one instance per class is held and iteration follows registration
 * order. SimpleActivity registers itself in onCreate and unregisters in onDestroy; callers use the
 * map to find the newest entry, test for a class, or finish one, all, or all but one activity.
 */
package com.garralin.core.base;

import android.app.Activity;

import com.garralin.core.util.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityController {

    private static ActivityController controller;
    private LinkedHashMap<String,Activity> activityMap = new LinkedHashMap<>();

    public static ActivityController getInstance() {
        if (controller == null) {
            controller = new ActivityController();
        }
        return controller;
    }

    private ActivityController() {

    }

    public void putAcitivity(Activity acitivity) {
        LogUtils.i("yk-->","ActivityController 添加了" + acitivity.getClass().getName());
        // Only the first instance of a class is registered. A second instance of the same class is
        // ignored, and only the onDestroy of the registered instance removes the entry.
        Activity tempActivity = activityMap.get(acitivity.getClass().getName());
        if (tempActivity == null) {
            activityMap.put(acitivity.getClass().getName(),acitivity);
        }

    }

    public void onDestroy(Activity activity) {
        // Compares by identity, so destroying an unregistered duplicate of a class leaves the
        // registered instance's entry in place.
        if (activityMap.get(activity.getClass().getName()) == activity) {
            activityMap.remove(activity.getClass().getName());
        }
        LogUtils.i("yk-->","ActivityController 移除了" + activity.getClass().getName());
    }

    public void removeActivity(Class<?> clazz){
        if(activityMap!=null){
            for(String name:activityMap.keySet()){
                Activity tempActivity = activityMap.get(name);
                // Matching uses the simple name, so same-named classes from different packages
                // both match and the first in registration order is taken.
                if(tempActivity!=null && tempActivity.getClass().getSimpleName().equals(clazz.getSimpleName())){
                    activityMap.remove(tempActivity.getClass().getName());
                    tempActivity.finish();
                    // Leaving the loop right after removing avoids continuing over a map that has
                    // just been changed, which would throw ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    public void onAllFinish() {
        if(activityMap!=null){
            for(String name:activityMap.keySet()){
                Activity tempActivity = activityMap.get(name);
                // finish() does not change the map here; entries leave later through onDestroy.
                tempActivity.finish();
            }
        }
    }

    public void onFinishAllotherAcitivtys(Activity currentActivity) {
        if(activityMap!=null){
            for(String name:activityMap.keySet()){
                Activity tempActivity = activityMap.get(name);
                if(tempActivity != currentActivity){
                    tempActivity.finish();
                }
            }
        }
    }

    /**
     * 获取正在显示的acitivty
     */
    public Map<String,Activity> getAliveActivitys(){
        // Returns the internal map itself, so changes made by callers affect the registry.
        return activityMap;
    }

    /*
     * 获取栈顶的Activity
     */
    public Activity getTopActivity(){
        if(activityMap.size()==0){
            return null;
        }
        int totalCount = activityMap.size();
        int currentCount = 0;
        // Walks to the last key, the most recently registered entry still present. Example: A then
        // B registered, then a second A opened; the new A is not stored, so B is still returned.
        for(String name:activityMap.keySet()){
            currentCount++;
            if(currentCount==totalCount){
                Activity activity = activityMap.get(name);
                return activity;
            }
        }
        return null;
    }


    /**
     * 判断当前是否包含了次Activity
     */
    public boolean containActivity(Class<? extends Activity> clazz){
        if(clazz==null){
            return false;
        }
        if(activityMap!=null){
            for(String name:activityMap.keySet()){
                Activity tempActivity = activityMap.get(name);
                if(tempActivity.getClass().getName().equals(clazz.getName())){
                    return true;
                }
            }
        }
        return false;
    }

}
