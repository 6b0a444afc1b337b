/*
 * Looks up the views of a VxShareTitleActivity layout, assigns them to the activity's fields, and
 * sends clicks on the three select check boxes and the save text to the activity's single
 * onViewClicked handler. The constructor resolves each id under a source view and keeps the four
 * clickable views privately so that unbind can later detach their listeners. unbind clears every
 * field the constructor set; it may run only once per binding.
 */
package com.example.newenergy.labage.ui.card;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.newenergy.R;
import com.hjq.bar.TitleBar;

public class VxShareTitleActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; it is set to null there, and that null is
     * what marks the binding as already cleared.
     */
    private VxShareTitleActivity target;

    /**
     * Kept only so unbind can remove this view's click listener; the activity's own field for the
     * same view is cleared separately.
     */
    private View cbSelectOneView;
    private View cbSelectTwoView;
    private View cbSelectThreeView;
    private View tvSaveView;

    @UiThread
    public VxShareTitleActivity_ViewBinding(VxShareTitleActivity target) {
        // Searches from the window's decor view, so every id is looked up across the whole
        // activity window; the content view must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VxShareTitleActivity_ViewBinding(final VxShareTitleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting this field and method text, when
        // the id is not under source; castView throws in the same way when the view is not an
        // AppCompatCheckBox.
        view = Utils.findRequiredView(source, R.id.cb_select_one, "field 'cbSelectOne' and method 'onViewClicked'");
        target.cbSelectOne = Utils.castView(view, R.id.cb_select_one, "field 'cbSelectOne'", AppCompatCheckBox.class);
        cbSelectOneView = view;
        // A DebouncingOnClickListener drops a click that arrives right after another debounced
        // click, so a quick double tap reaches onViewClicked once; the clicked view is passed on
        // so the handler can tell the four views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_select_two, "field 'cbSelectTwo' and method 'onViewClicked'");
        target.cbSelectTwo = Utils.castView(view, R.id.cb_select_two, "field 'cbSelectTwo'", AppCompatCheckBox.class);
        cbSelectTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound without a listener are only assigned to fields, so the activity reads or
        // changes them directly.
        target.tvTwoTitle = Utils.findRequiredViewAsType(source, R.id.tv_two_title, "field 'tvTwoTitle'", TextView.class);
        target.etAutograph = Utils.findRequiredViewAsType(source, R.id.et_autograph, "field 'etAutograph'", EditText.class);
        target.etSize = Utils.findRequiredViewAsType(source, R.id.et_size, "field 'etSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_select_three, "field 'cbSelectThree' and method 'onViewClicked'");
        target.cbSelectThree = Utils.castView(view, R.id.cb_select_three, "field 'cbSelectThree'", AppCompatCheckBox.class);
        cbSelectThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
        target.rlShow = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rlShow'", RelativeLayout.class);
        target.rlTitleFirst = Utils.findRequiredViewAsType(source, R.id.rl_title_first, "field 'rlTitleFirst'", RelativeLayout.class);
        target.rlTitleTwo = Utils.findRequiredViewAsType(source, R.id.rl_title_two, "field 'rlTitleTwo'", RelativeLayout.class);
        target.rlTitleThree = Utils.findRequiredViewAsType(source, R.id.rl_title_three, "field 'rlTitleThree'", RelativeLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VxShareTitleActivity target = this.target;
        // A second unbind throws here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbSelectOne = null;
        target.cbSelectTwo = null;
        target.tvTwoTitle = null;
        target.etAutograph = null;
        target.etSize = null;
        target.cbSelectThree = null;
        target.tvSave = null;
        target.tbTitle = null;
        target.rlShow = null;
        target.rlTitleFirst = null;
        target.rlTitleTwo = null;
        target.rlTitleThree = null;
        target.rlTitle = null;

        // Removing the listeners drops the anonymous listeners that capture the activity, so the
        // views no longer reach it after unbind.
        cbSelectOneView.setOnClickListener(null);
        cbSelectOneView = null;
        cbSelectTwoView.setOnClickListener(null);
        cbSelectTwoView = null;
        cbSelectThreeView.setOnClickListener(null);
        cbSelectThreeView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
