/*
 * Runs the app's start through AppDriver, prints the screens reached, and passes when at least one
 * screen was reached.
 */
package com.garralin.landprotect_cq;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 程序的启动命令（README“启动”一节）：启动后台替身，在 Robolectric 中打开清单的启动界面，
 * 打印到达的每个界面上看得见的文字。
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver app = AppDriver.start();
        System.out.println("### 到达的界面：" + app.reached);
        assertFalse(app.reached.isEmpty());
    }
}
