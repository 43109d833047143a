/*
 * One-shot callback that copies the first list emitted by a saved-file LiveData into the view
 * model's exercises mediator. ExerciseListViewModel builds one per loadExercises call, wraps it in
 * an ObserverWrapper and registers it; on delivery it unregisters its own source and then
 * publishes the list.
 */
package viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.entities.SavedFile;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import runtime.Preconditions;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ExerciseListUpdater extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ExerciseListViewModel this$0;
    public final LiveData<List<SavedFile>> $exerciseData;

    @Override
    @SuppressWarnings("unchecked")
    public final Unit invoke(Object value) {
        // Generic entry point: casts the value to List and forwards it, so a non-list value fails
        // with a ClassCastException.
        this.invoke((List) value);
        return Unit.INSTANCE;
    }

    protected void invoke(List exercisList) {
        Preconditions.checkNotNullParameter(exercisList, "exercisList");
        // detach the source before publishing its list
        this.this$0.exercises.removeSource(this.$exerciseData);
        this.this$0.exercises.setValue(exercisList);
    }

    public ExerciseListUpdater(ExerciseListViewModel viewModel, LiveData<List<SavedFile>> exerciseData) {
        super(1);
        this.this$0 = viewModel;
        this.$exerciseData = exerciseData;
    }
}
