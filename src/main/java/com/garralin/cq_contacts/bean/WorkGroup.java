package com.garralin.cq_contacts.bean;

import java.io.Serializable;

/**
 * 工作组（NewContactsFragment2.newInstance 的列表元素，该页不读取）。
 */
public class WorkGroup implements Serializable {
}
