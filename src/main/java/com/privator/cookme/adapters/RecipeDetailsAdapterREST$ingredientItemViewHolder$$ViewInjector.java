/*
 * Binds an ingredient row holder's single text view from the row by id and clears it again on
 * reset; inject must run before the adapter sets the text.
 */
package com.privator.cookme.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privator.cookme.R;

public class RecipeDetailsAdapterREST$ingredientItemViewHolder$$ViewInjector<T extends RecipeDetailsAdapterREST.ingredientItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ingredient_list, "field 'textView'");
    target.textView = finder.castView(view, R.id.tv_ingredient_list, "field 'textView'");
  }

  @Override public void reset(T target) {
    target.textView = null;
  }
}
