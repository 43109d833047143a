/*
 * Turns the outcome of a Retrofit call for a list of music tracks into a Resource set on the view
 * model's videoLive: a successful response with a body becomes success, and an error status, a
 * null body or a failed call becomes an error with a message.
 */
package repository;

import android.util.Log;

import com.zalvovel.greetings.helpers.Resource;

import java.util.List;

import music.MusicTrack;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodels.VideoCollectionViewModel;

/**
 * Publishes one page of music tracks (data.php?t=new_keys) to the music sheet's view model.
 */
public final class VideosCallback implements Callback<List<MusicTrack>> {
    public final VideoCollectionViewModel viewModel;

    public VideosCallback(VideoCollectionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<MusicTrack>> call, Response<List<MusicTrack>> response) {
        // A 2xx response whose body is null still goes to the error branch.
        List<MusicTrack> body = response.body();
        if (response.isSuccessful() && body != null) {
            viewModel.videoLive.setValue(Resource.success(body));
        } else {
            Log.e("status", "error :" + response);
            viewModel.videoLive.setValue(Resource.error("Something went worng. Please try again"));
        }
    }

    @Override
    public void onFailure(Call<List<MusicTrack>> call, Throwable t) {
        String errorMessage = t.getLocalizedMessage();
        // A failure without a message falls back to the fixed text, so the error is never set with
        // a null message.
        viewModel.videoLive.setValue(Resource.error(errorMessage != null ? errorMessage : "Something went worng. Please try again"));
    }
}
