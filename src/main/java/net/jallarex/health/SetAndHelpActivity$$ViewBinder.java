/*
 * Connects SetAndHelpActivity's view fields to the views of its layout and routes clicks back to
 * it. bind looks up each id in source through the finder, casts the view to the field's type and
 * stores it on target. For eleven of the fourteen ids it also installs a debouncing click listener
 * that forwards to target.onClick, so one method handles every clickable row. unbind is meant to
 * follow bind and clears the same fourteen fields.
 */
package net.jallarex.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * <p/>
 * 设置和帮助
 */
public class SetAndHelpActivity$$ViewBinder<T extends SetAndHelpActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws an IllegalStateException whose message includes the description
     * string when an id is absent from source. A layout missing any of these views therefore fails
     * here at bind time rather than with a later NullPointerException.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // view is reused for every lookup, and each setOnClickListener acts on the view found just
        // before it, so a lookup and its listener must stay together.
        View view;
        // The description names both the field and the onClick method, so an error for a missing
        // img_back points at both.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        // castView also throws an IllegalStateException with the description when the found view
        // is not an instance of the requested class.
        target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                // Each listener passes the clicked view itself, and SetAndHelpActivity.onClick
                // switches on its id.
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        // rl_back is bound but gets no listener, so going back is handled only by the img_back
        // click.
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
        target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");

        view = finder.findRequiredView(source, R.id.img_font, "field 'imgFont' and method 'onClick'");
        // img_font is cast to RelativeLayout, so the view with that id in the layout must be a
        // RelativeLayout or a subclass of it.
        target.imgFont = (RelativeLayout) finder.castView(view, R.id.img_font, "field 'imgFont'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.rl_userandsafe, "field 'rlUserandsafe' and method 'onClick'");
        target.rlUserandsafe = (RelativeLayout) finder.castView(view, R.id.rl_userandsafe, "field 'rlUserandsafe'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.rl_checkversion, "field 'rlCheckversion' and method 'onClick'");
        target.rlCheckversion = (RelativeLayout) finder.castView(view, R.id.rl_checkversion, "field 'rlCheckversion'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.rl_clearCache, "field 'rlClearCache' and method 'onClick'");
        target.rlClearCache = (RelativeLayout) finder.castView(view, R.id.rl_clearCache, "field 'rlClearCache'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.rl_description, "field 'rlDescription' and method 'onClick'");
        target.rlDescription = (RelativeLayout) finder.castView(view, R.id.rl_description, "field 'rlDescription'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.rl_protocol, "field 'rlProtocol' and method 'onClick'");
        target.rlProtocol = (RelativeLayout) finder.castView(view, R.id.rl_protocol, "field 'rlProtocol'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });

        // tv_out gets its listener even when it is hidden; onAfterOnCreate sets it to GONE when no
        // one is logged in, and a gone view receives no clicks.
        view = finder.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onClick'");
        target.tvOut = (TextView) finder.castView(view, R.id.tv_out, "field 'tvOut'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });

        // The field tvVersion is filled from the id set_version, so a rename has to keep the id,
        // the cast and the description in step.
        view = finder.findRequiredView(source, R.id.set_version, "field 'tvVersion'");
        target.tvVersion = (TextView) finder.castView(view, R.id.set_version, "field 'tvVersion'");

        view = finder.findRequiredView(source, R.id.rl_idea, "field 'rl_idea' and method 'onClick'");
        target.rl_idea = (RelativeLayout) finder.castView(view, R.id.rl_idea, "field 'rl_idea'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.rl_pingjia, "field 'rl_pingjia' and method 'onClick'");
        target.rl_pingjia = (RelativeLayout) finder.castView(view, R.id.rl_pingjia, "field 'rl_pingjia'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.rl_custom_menu, "field 'rl_custom_menu' and method 'onClick'");
        target.rl_custom_menu = (RelativeLayout) finder.castView(view, R.id.rl_custom_menu, "field 'rl_custom_menu'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Sets each field bound above back to null so the activity no longer holds the views; the
     * click listeners set in bind stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.imgBack = null;
        target.tvTitle = null;
        target.rlBack = null;
        target.imgFont = null;
        target.rlUserandsafe = null;
        target.rlCheckversion = null;
        target.rlClearCache = null;
        target.rlDescription = null;
        target.rlProtocol = null;
        target.tvOut = null;
        target.tvVersion = null;
        target.rl_idea = null;
        target.rl_pingjia = null;
        target.rl_custom_menu = null;
    }
}
