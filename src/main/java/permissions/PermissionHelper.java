/*
 * Finds which permissions in a list are not yet granted and asks the system for only those.
 * requestPermissions returns true only when every permission was already granted. When it launches
 * a request it returns false, and the answer later arrives through the activity's permission
 * result callback with the given request code. requestStoragePermissions chooses the storage
 * permissions by SDK level and uses request code 28.
 */
package permissions;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.imagepicker.ui.ImagePickerBaseActivity;

/**
 * A helper class for handling runtime permissions in an Activity context.
 */
public final class PermissionHelper {

    /**
     * Holds the ImagePickerBaseActivity, but is typed as Context, so requestPermissions checks for
     * an Activity before casting.
     */
    public final Context context;

    public PermissionHelper(ImagePickerBaseActivity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final boolean requestPermissions(final int requestCode, final List permissions) {
        // step 1: check if context is an instance of Activity
        if (!(context instanceof Activity)) { 
            // When context is not an Activity, nothing is requested and the method returns false.
            return false;
        }

        // step 2: pair each permission with its current grant state and keep the denied ones
        ArrayList pairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(permissions, 10));
        // Each permission name is paired with its ContextCompat.checkSelfPermission result.
        for (String permission : (Iterable<String>) permissions) {
            Integer state = ContextCompat.checkSelfPermission(context, permission);
            pairs.add(new Pair(permission, state));
        }
        ArrayList deniedPairs = new ArrayList(); 
        Iterator pairIterator = pairs.iterator();

        while (true) {
            boolean denied = true;
            if (!pairIterator.hasNext()) {
                break;
            } 
            Object next = pairIterator.next();
            // 0 is PackageManager.PERMISSION_GRANTED. Any other result, such as -1 for denied,
            // keeps the pair in the list to request.
            if (((Number) ((Pair) next).getSecond()).intValue() == 0) {
                denied = false;
            } 
            if (denied) {
                deniedPairs.add(next);
            }
        }
 
        ArrayList deniedPermissions = new ArrayList(
            CollectionsKt.collectionSizeOrDefault(deniedPairs, 10)
        );
        Iterator deniedIterator = deniedPairs.iterator(); 

        while (deniedIterator.hasNext()) {
            deniedPermissions.add((String) ((Pair) deniedIterator.next()).getFirst());
        }

        final Activity activity = (Activity) context;
        final String[] toRequest = (String[]) deniedPermissions.toArray(new String[0]);

        // An empty input list leaves no denied entries, so the result is true and no request is
        // made.
        final boolean hasPermissions = toRequest.length == 0;
        if (!hasPermissions) { 
            if (toRequest.length == 0) {
                throw new NoSuchElementException("Array is empty.");
            }
            ActivityCompat.shouldShowRequestPermissionRationale(activity, toRequest[0]);
            ActivityCompat.requestPermissions(activity, toRequest, requestCode); 
        }

        return hasPermissions;
    }

    public final boolean requestStoragePermissions() {
        int sdk = Build.VERSION.SDK_INT;
        // Below API 33 the method asks for read and write external storage. From API 33 on it asks
        // only for READ_MEDIA_IMAGES.
        return sdk < 33 
            ? requestPermissions(28, CollectionsKt.listOf(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}))
            : (sdk >= 33 
                ? requestPermissions(28, CollectionsKt.listOf(new String[]{"android.permission.READ_MEDIA_IMAGES"}))
                : true);
    }
}
