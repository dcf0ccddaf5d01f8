/*
 * Connects SickAActivity's fields to the views of its layout: a back image, title, divider, seven
 * radio buttons, their group and a next button. bind looks each id up through the finder and casts
 * it to the field's type. Only the back image and the next button get click listeners, and both
 * forward to target.onClick. unbind clears the same thirteen fields.
 */
package net.jallarex.health;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SickAActivity$$ViewBinder<T extends SickAActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView and castView throw an IllegalStateException carrying the description string
     * when an id is missing or a view has another type, so the layout must hold all thirteen
     * views.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
        target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");

        view = finder.findRequiredView(source, R.id.cutting_line, "field 'cuttingLine'");
        // cuttingLine is a plain View field, so the found view is stored without castView and any
        // view type fits.
        target.cuttingLine = view;

        // The radio buttons get no listeners; SickAActivity reads their checked state only when
        // the next button is clicked.
        view = finder.findRequiredView(source, R.id.ck1, "field 'ck1'");
        target.ck1 = (RadioButton) finder.castView(view, R.id.ck1, "field 'ck1'");

        view = finder.findRequiredView(source, R.id.ck2, "field 'ck2'");
        target.ck2 = (RadioButton) finder.castView(view, R.id.ck2, "field 'ck2'");

        view = finder.findRequiredView(source, R.id.ck3, "field 'ck3'");
        target.ck3 = (RadioButton) finder.castView(view, R.id.ck3, "field 'ck3'");

        view = finder.findRequiredView(source, R.id.ck4, "field 'ck4'");
        target.ck4 = (RadioButton) finder.castView(view, R.id.ck4, "field 'ck4'");

        view = finder.findRequiredView(source, R.id.ck5, "field 'ck5'");
        target.ck5 = (RadioButton) finder.castView(view, R.id.ck5, "field 'ck5'");

        view = finder.findRequiredView(source, R.id.ck6, "field 'ck6'");
        target.ck6 = (RadioButton) finder.castView(view, R.id.ck6, "field 'ck6'");

        view = finder.findRequiredView(source, R.id.ck7, "field 'ck7'");
        target.ck7 = (RadioButton) finder.castView(view, R.id.ck7, "field 'ck7'");

        // The view with id LinearLayout1 must be a RadioGroup, or castView throws.
        view = finder.findRequiredView(source, R.id.LinearLayout1, "field 'LinearLayout1'");
        target.LinearLayout1 = (RadioGroup) finder.castView(view, R.id.LinearLayout1, "field 'LinearLayout1'");

        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = (Button) finder.castView(view, R.id.btn_next, "field 'btnNext'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });

    }

    /**
     * Drops the activity's references to the views; the listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.imgBack = null;
        target.tvTitle = null;
        target.rlBack = null;
        target.cuttingLine = null;
        target.ck1 = null;
        target.ck2 = null;
        target.ck3 = null;
        target.ck4 = null;
        target.ck5 = null;
        target.ck6 = null;
        target.ck7 = null;
        target.LinearLayout1 = null;
        target.btnNext = null;
    }
}
