/*
 * Binds the eleven view fields of the recipe detail screen to views from its layout and clears
 * them again. inject looks up each resource id through the finder in the given source and casts
 * the found view to the field's declared type; the quoted field name goes into the error that
 * findRequiredView raises when an id is missing from the layout. reset nulls the same eleven
 * fields so the target stops holding its views.
 */
package com.privator.cookme.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privator.cookme.R;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.software.shell.fab.FloatingActionButton;

/**
 * The type parameter accepts the detail screen or any subclass of it, so one injector serves both;
 * each target field has to be reachable from this package for the assignments to compile.
 */
public class RecipeDetailsActivityREST$$ViewInjector<T extends RecipeDetailsActivityREST> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is a required one, so a layout that lacks one of these ids makes injection
        // fail here instead of leaving a null field behind.
        view = finder.findRequiredView(source, R.id.fab_fav, "field 'favourate'");
        target.favourate = finder.castView(view, R.id.fab_fav, "field 'favourate'");
        view = finder.findRequiredView(source, R.id.image, "field 'iv_title'");
        target.iv_title = finder.castView(view, R.id.image, "field 'iv_title'");
        view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.dp_recipe_details_image_progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.dp_recipe_details_image_progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.rl_recipe_details_serves, "field 'rl_serves'");
        target.rl_serves = finder.castView(view, R.id.rl_recipe_details_serves, "field 'rl_serves'");
        view = finder.findRequiredView(source, R.id.tv_recipe_details_serves, "field 'tv_serves'");
        target.tv_serves = finder.castView(view, R.id.tv_recipe_details_serves, "field 'tv_serves'");
        view = finder.findRequiredView(source, R.id.rl_recipe_details_time, "field 'rl_time'");
        target.rl_time = finder.castView(view, R.id.rl_recipe_details_time, "field 'rl_time'");
        view = finder.findRequiredView(source, R.id.tv_recipe_details_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_recipe_details_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.rl_recipe_details_nutrition, "field 'rl_nutrition'");
        target.rl_nutrition = finder.castView(view, R.id.rl_recipe_details_nutrition, "field 'rl_nutrition'");
        view = finder.findRequiredView(source, R.id.tv_recipe_details_nutrition, "field 'tv_nutrition'");
        target.tv_nutrition = finder.castView(view, R.id.tv_recipe_details_nutrition, "field 'tv_nutrition'");
        view = finder.findRequiredView(source, R.id.header_bar, "field 'mHeaderView'");
        target.mHeaderView = finder.castView(view, R.id.header_bar, "field 'mHeaderView'");
    }

    @Override
    public void reset(T target) {
        // The fields cleared here mirror those set in inject; a field added to one list has to be
        // added to the other as well.
        target.favourate = null;
        target.iv_title = null;
        target.tv_title = null;
        target.progressBar = null;
        target.rl_serves = null;
        target.tv_serves = null;
        target.rl_time = null;
        target.tv_time = null;
        target.rl_nutrition = null;
        target.tv_nutrition = null;
        target.mHeaderView = null;
    }
}
