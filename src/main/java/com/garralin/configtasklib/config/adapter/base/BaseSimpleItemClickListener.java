package com.garralin.configtasklib.config.adapter.base;

/**
 * Item click of a BaseSimpleAdapter row (onClick(view, data, position) from core).
 */
public interface BaseSimpleItemClickListener<T> extends com.garralin.core.baseadapter.BaseSimpleItemClickListener<T> {
}
