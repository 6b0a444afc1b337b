/*
 * Links the activity's annotated view fields to views in its layout, and sends clicks on the
 * avatar, sex, work-year and save views to onViewClicked. Each clickable view is looked up once,
 * cast into its field and given a debouncing listener. The other views are looked up and typed in
 * a single call. unbind reverses both steps and may run only once per binding.
 */
package com.example.newenergy.labage.ui.card;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.newenergy.R;
import com.example.newenergy.labage.view.SettingArrowView;
import com.example.newenergy.labage.view.SettingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CardPersonActivity_ViewBinding implements Unbinder {
    private CardPersonActivity target;

    /**
     * Kept only so unbind can remove the click listeners after the activity fields are cleared.
     */
    private View headImgView;
    private View savSexView;
    private View svWorkYearView;
    private View tvSaveView;

    @UiThread
    public CardPersonActivity_ViewBinding(CardPersonActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's content
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardPersonActivity_ViewBinding(final CardPersonActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the layout; the description string names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg' and method 'onViewClicked'");
        target.civHeadImg = Utils.castView(view, R.id.civ_head_img, "field 'civHeadImg'", CircleImageView.class);
        headImgView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on save does not start
        // two updates.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Non-clickable views are found and cast in one step, with no listener and no stored
        // reference.
        target.svName = Utils.findRequiredViewAsType(source, R.id.sv_name, "field 'svName'", SettingView.class);
        view = Utils.findRequiredView(source, R.id.sav_sex, "field 'savSex' and method 'onViewClicked'");
        target.savSex = Utils.castView(view, R.id.sav_sex, "field 'savSex'", SettingArrowView.class);
        savSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.svPosition = Utils.findRequiredViewAsType(source, R.id.sv_position, "field 'svPosition'", SettingView.class);
        target.svPhone = Utils.findRequiredViewAsType(source, R.id.sv_phone, "field 'svPhone'", SettingView.class);
        target.savVx = Utils.findRequiredViewAsType(source, R.id.sav_vx, "field 'savVx'", SettingArrowView.class);
        view = Utils.findRequiredView(source, R.id.sv_work_year, "field 'svWorkYear' and method 'onViewClicked'");
        target.svWorkYear = Utils.castView(view, R.id.sv_work_year, "field 'svWorkYear'", SettingView.class);
        svWorkYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAutograph = Utils.findRequiredViewAsType(source, R.id.et_autograph, "field 'etAutograph'", EditText.class);
        target.tvEtSize = Utils.findRequiredViewAsType(source, R.id.tv_etsize, "field 'tvEtSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardPersonActivity target = this.target;
        // A second unbind throws instead of failing silently, because target is cleared on the
        // first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.civHeadImg = null;
        target.svName = null;
        target.savSex = null;
        target.svPosition = null;
        target.svPhone = null;
        target.savVx = null;
        target.svWorkYear = null;
        target.etAutograph = null;
        target.tvEtSize = null;
        target.tvSave = null;

        // Listeners are removed before the references are dropped, so a view that outlives the
        // activity no longer calls back into it.
        headImgView.setOnClickListener(null);
        headImgView = null;
        savSexView.setOnClickListener(null);
        savSexView = null;
        svWorkYearView.setOnClickListener(null);
        svWorkYearView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
