package viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.filemodels.SavedFile;
import app.support.functional.Unit;
import app.support.functions.Callback1;
import app.support.internal.LambdaImpl;
import app.support.internal.Preconditions;

import java.util.List;

public final class ExerciseListUpdater extends LambdaImpl implements Callback1 {
    public final ExerciseListViewModel this$0;
    public final LiveData<List<SavedFile>> $exerciseData;

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object value) {
        this.invoke((List) value);
        return Unit.INSTANCE;
    }

    protected void invoke(List exercisList) {
        Preconditions.checkNotNullParameter(exercisList, "exercisList");
        // detach the source before publishing its list
        MediatorLiveData.Source removed = this.this$0.exercises.mSources.remove(this.$exerciseData);
        if (removed != null) {
            removed.mLiveData.removeObserver(removed);
        }
        this.this$0.exercises.setValue(exercisList);
    }

    public ExerciseListUpdater(ExerciseListViewModel viewModel, LiveData<List<SavedFile>> exerciseData) {
        super(1);
        this.this$0 = viewModel;
        this.$exerciseData = exerciseData;
    }
}
