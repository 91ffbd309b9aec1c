/*
 * Hands out one shared Retrofit proxy for the recipe web API. getCookMeApiClient builds a
 * RestAdapter on the first call, with the endpoint taken from the cookme.api system property or a
 * default, and keeps the created interface in a static field for later calls. Each interface
 * method is asynchronous and delivers its parsed model to the given Callback.
 */
package com.privator.cookme.api;

import com.privator.cookme.model.HomeList;
import com.privator.cookme.model.RecipeDetails;
import com.privator.cookme.model.RecipeList;
import com.privator.cookme.model.SearchSuggestion;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Query;

public class ApiClient {
    private static CookMeApiInterface CookMeService;

    public ApiClient() {

    }

    public static CookMeApiInterface getCookMeApiClient() {
        if (CookMeService == null) {
            // The property is read only on this first build, so changing it later has no effect on
            // the cached client.
            RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(System.getProperty("cookme.api", "http://api.recipes.example/v1")).build();

            CookMeService = restAdapter.create(CookMeApiInterface.class);
        }
        return CookMeService;
    }

    public interface CookMeApiInterface {

        /**
         * page_count selects which page of results to fetch, here and in the other paged calls.
         */
        @GET("/search.php")
        void getSearchList(@Query("q") String search_term,@Query("page") int page_count, Callback<RecipeList> response);

        @GET("/autosug.php")
        void getSearchSuggestion(@Query("q") String search_term, Callback<SearchSuggestion> response);

        @GET("/home.php")
        void getHomeList(@Query("app") String app,@Query("page") int page_count, Callback<HomeList> response);

        @GET("/itemlist.php")
        void getRecipeList(@Query("id") String id,@Query("page") int page_count, Callback<RecipeList> response);

        @GET("/itemdetails.php")
        void getRecipeDetails(@Query("id") String id, Callback<RecipeDetails> response);


    }

}
