/*
 * Wraps a WorkManager to expose the live status of the unique work named by
 * PackImportManager.UNIQUE_WORK_NAME. Each getInstance call builds a new wrapper around the
 * context's WorkManager.
 */
package work;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.raldetra.unitraflow.db.importer.PackImportManager;

import java.util.List;

/** The pack import's work, as WorkManager reports it. */
public final class WorkAccess {
    public final WorkManager workManager;

    public WorkAccess(WorkManager workManager) {
        this.workManager = workManager;
    }

    public static WorkAccess getInstance(Context context) {
        return new WorkAccess(WorkManager.getInstance(context));
    }

    public LiveData<List<WorkInfo>> getStatus() {
        // The LiveData emits the infos of the work enqueued under that unique name, an empty list
        // when none has been.
        return workManager.getWorkInfosForUniqueWorkLiveData(PackImportManager.UNIQUE_WORK_NAME);
    }
}
