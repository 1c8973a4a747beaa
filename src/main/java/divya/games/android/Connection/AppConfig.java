package divya.games.android.Connection;

import android.app.Application;

import androidx.core.content.ContextCompat;

import divya.games.android.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: it builds the Retrofit client for the server named by the base_url setting,
 * with replies delivered on the main thread.
 */
public class AppConfig extends Application {
    public static AppConfig application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(application.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(application))
                .build();
    }
}
