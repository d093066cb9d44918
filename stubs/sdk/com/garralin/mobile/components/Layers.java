/*
 * Stand-in for the map SDK (com.garralin.mobile): a plain Java replacement of the native renderer.
 * It draws nothing; it keeps the state the app sets and answers queries from it.
 */
package com.garralin.mobile.components;

import com.garralin.mobile.layers.Layer;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图的图层列表，后加入的在上层。重复加入同一图层时把它移到最上层。
 */
public class Layers {
    private final List<Layer> layers = new ArrayList<>();

    public synchronized void add(Layer layer) {
        if (layer == null) return;
        layers.remove(layer);
        layers.add(layer);
    }

    public synchronized boolean remove(Layer layer) {
        return layers.remove(layer);
    }

    public synchronized void clear() {
        layers.clear();
    }

    public synchronized int count() {
        return layers.size();
    }

    public synchronized Layer get(int index) {
        return layers.get(index);
    }

    public synchronized List<Layer> getAll() {
        return new ArrayList<>(layers);
    }
}
