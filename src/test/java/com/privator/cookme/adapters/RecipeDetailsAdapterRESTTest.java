package com.privator.cookme.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.privator.cookme.model.RecipeDetailsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecipeDetailsAdapterRESTTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void withoutDetailsShowsTheHeaderAndTheLoadingRow() {
        RecipeDetailsAdapterREST adapter = new RecipeDetailsAdapterREST(context, null, new View(context));
        assertEquals(2, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(6, adapter.getItemViewType(1));
    }

    @Test
    public void listsIngredientsThenNumberedDirections() {
        RecipeDetailsItem details = new Gson().fromJson("{\"ingredients\":[{\"ingredient\":\"1 onion\"},{\"ingredient\":\"salt\"}],"
                + "\"directions\":[{\"direction\":\"Chop.\"},{\"direction\":\"Cook.\"},{\"direction\":\"Serve.\"}]}", RecipeDetailsItem.class);
        RecipeDetailsAdapterREST adapter = new RecipeDetailsAdapterREST(context, details, new View(context));

        assertEquals(9, adapter.getItemCount());
        int[] types = {0, 1, 2, 2, 3, 4, 4, 4, 5};
        for (int i = 0; i < types.length; i++)
            assertEquals(types[i], adapter.getItemViewType(i));
        assertEquals("salt", ((RecipeDetailsAdapterREST.ingredientItemViewHolder) bind(adapter, 3)).textView.getText().toString());
        RecipeDetailsAdapterREST.directionsItemViewHolder first = (RecipeDetailsAdapterREST.directionsItemViewHolder) bind(adapter, 5);
        assertEquals("1", first.tv_count.getText().toString());
        assertEquals("Chop.", first.tv_direction.getText().toString());
        RecipeDetailsAdapterREST.directionsItemViewHolder last = (RecipeDetailsAdapterREST.directionsItemViewHolder) bind(adapter, 7);
        assertEquals("3", last.tv_count.getText().toString());
        assertEquals("Serve.", last.tv_direction.getText().toString());
    }

    private RecyclerView.ViewHolder bind(RecipeDetailsAdapterREST adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }
}
