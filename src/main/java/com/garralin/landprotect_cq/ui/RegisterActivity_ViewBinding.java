/*
 * Wires RegisterActivity's views and click handling. The constructor looks up each view by id
 * under a root view, assigns it to the activity's field, and routes clicks on six views to the
 * activity's single onClick. It also records those six views so unbind can later remove their
 * listeners and null every field. Registration and release must happen in that order, and unbind
 * may run only once.
 */
package com.garralin.landprotect_cq.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garralin.landprotect_cq.R;
import com.garralin.landprotect_cq.view.GwEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind and cleared there; a null value marks the binding as already
     * released.
     */
    private RegisterActivity target;

    /**
     * Kept apart from the target's fields so their click listeners can be removed in unbind. The
     * login view is kept only here, because the activity has no field for it.
     */
    private View ivBackView;
    private View regionView;
    private View verifyCodeView;
    private View registView;
    private View companyView;
    private View loginView;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The description string
        // names the field and method, so the error shows which binding failed.
        view = Utils.findRequiredView(source, R.id.activity_register_iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = view;
        ivBackView = view;
        // DebouncingOnClickListener ignores a repeat tap that arrives before the first one has
        // been handled. Every bound view forwards to the same onClick, which branches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etRname = Utils.findRequiredViewAsType(source, R.id.activity_register_rname_et, "field 'etRname'", GwEditText.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.activity_register_username_et, "field 'etUsername'", GwEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.activity_register_password_et, "field 'etPassword'", GwEditText.class);
        target.etRePassword = Utils.findRequiredViewAsType(source, R.id.activity_register_repassword_et, "field 'etRePassword'", GwEditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.activity_register_phone_et, "field 'etPhone'", GwEditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.activity_register_verifycode_et, "field 'etVerifyCode'", GwEditText.class);
        view = Utils.findRequiredView(source, R.id.activity_register_region_tv, "field 'tvRegion' and method 'onClick'");
        // castView checks the found view against TextView and fails with the field name if it is
        // another type.
        target.tvRegion = Utils.castView(view, R.id.activity_register_region_tv, "field 'tvRegion'", TextView.class);
        regionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_register_get_verifycode, "field 'btnVerifyCode' and method 'onClick'");
        target.btnVerifyCode = Utils.castView(view, R.id.activity_register_get_verifycode, "field 'btnVerifyCode'", TextView.class);
        verifyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_register_btn, "field 'btnRegister' and method 'onClick'");
        target.btnRegister = Utils.castView(view, R.id.activity_register_btn, "field 'btnRegister'", Button.class);
        registView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_choose_company_tv, "field 'tvCompany' and method 'onClick'");
        target.tvCompany = Utils.castView(view, R.id.activity_choose_company_tv, "field 'tvCompany'", TextView.class);
        companyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etOffice = Utils.findRequiredViewAsType(source, R.id.activity_apply_office_et, "field 'etOffice'", EditText.class);
        // Bound only for its click, so no field of the activity is assigned.
        view = Utils.findRequiredView(source, R.id.activity_register_login, "method 'onClick'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second call throws instead of clearing the fields again. The target is nulled first to
        // mark the binding as released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.etRname = null;
        target.etUsername = null;
        target.etPassword = null;
        target.etRePassword = null;
        target.etPhone = null;
        target.etVerifyCode = null;
        target.tvRegion = null;
        target.btnVerifyCode = null;
        target.btnRegister = null;
        target.tvCompany = null;
        target.etOffice = null;

        // Removing the listeners stops clicks from reaching the activity after release, and
        // nulling the saved views drops this object's references to them.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        regionView.setOnClickListener(null);
        regionView = null;
        verifyCodeView.setOnClickListener(null);
        verifyCodeView = null;
        registView.setOnClickListener(null);
        registView = null;
        companyView.setOnClickListener(null);
        companyView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
