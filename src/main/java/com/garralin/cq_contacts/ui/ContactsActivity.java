/*
 * Hosts the contacts screen: it titles the page, makes the back button close it, and places a
 * NewContactsFragment2, given an empty WorkGroup list, in cqc_contacts_frame.
 */
package com.garralin.cq_contacts.ui;

import android.view.View;
import android.widget.TextView;

import com.garralin.core.base.SimpleActivity;
import com.garralin.cq_contacts.R;
import com.garralin.cq_contacts.bean.WorkGroup;
import com.garralin.cq_contacts.ui.fragment.NewContactsFragment2;

import java.util.ArrayList;

/**
 * 联系人：按政区列出专班小组的人员（NewContactsFragment2），从本人所在政区开始。
 */
public class ContactsActivity extends SimpleActivity {

    @Override
    protected int getLayout() {
        return R.layout.cqc_activity_contacts;
    }

    @Override
    protected void onViewCreated() {
        ((TextView) findViewById(R.id.title_tv)).setText("联系人");
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After a rotation or a process restore, the fragment manager puts the old fragment back
        // in the frame. Adding a fragment only when the frame is empty keeps a second copy from
        // stacking on top.
        if (getSupportFragmentManager().findFragmentById(R.id.cqc_contacts_frame) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.cqc_contacts_frame, NewContactsFragment2.newInstance(new ArrayList<WorkGroup>()))
                    .commit();
        }
    }
}
