package com.garralin.core.bean;

import java.io.Serializable;

/**
 * A shared cloud query, passed on the bus as a list by ARouterManager.sendLocalCloudDatas. No
 * code reads its contents.
 */
public class ShareCloud implements Serializable {
}
