/*
 * Checks that a BaseSimpleAdapter subclass inflates the layout that getLayout returns, fills each
 * row through bindData, and passes a row click to the item listener with that row's data and
 * position. The list given to setDatas is changed after setAdapter, and the third row must show
 * the added item.
 */
package com.garralin.core.baseadapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseSimpleAdapterTest {

    @Test
    public void fillsTheListAndHandsClicksToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        // Without a layout manager the RecyclerView lays out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);

        final List<String> clicked = new ArrayList<>();
        BaseSimpleAdapter<String> adapter = new BaseSimpleAdapter<String>() {
            @Override
            protected int getLayout(int viewType) {
                // A platform one-line row whose TextView has id text1, which bindData fills.
                return android.R.layout.simple_list_item_1;
            }

            @Override
            protected void bindData(GwHolder holder, String data, int position) {
                ((TextView) holder.getView(android.R.id.text1)).setText(data);
            }
        };
        adapter.setItemClickListener(new BaseSimpleItemClickListener<String>() {
            @Override
            public void onClick(View view, String data, int position) {
                clicked.add(position + ":" + data);
            }
        });
        List<String> regions = new ArrayList<>(Arrays.asList("城关镇", "东坝乡"));
        adapter.setDatas(regions);
        recyclerView.setAdapter(adapter);
        // the adapter shows the caller's list as it changes
        regions.add("西山村");
        adapter.notifyDataSetChanged();
        // Measuring and laying out by hand creates the row views; an 800 px height is enough for
        // all three rows.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);

        assertEquals(3, recyclerView.getChildCount());
        TextView third = (TextView) recyclerView.getChildAt(2).findViewById(android.R.id.text1);
        assertEquals("西山村", third.getText().toString());
        // Clicking the second row gives position 1 and its item, which is recorded as "1:东坝乡".
        recyclerView.getChildAt(1).performClick();
        assertEquals(Arrays.asList("1:东坝乡"), clicked);
    }
}
