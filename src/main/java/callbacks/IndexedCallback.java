package callbacks;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.raldetra.unitraflow.MainActivity;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.db.importer.ImportUiPrefs;

import java.util.List;

/**
 * Mode 27: watches the pack import for the main screen. While the last triggered import has not
 * finished, "importing 0%" shows once; either way that trigger counts as shown.
 */
public final class IndexedCallback implements Observer<List<WorkInfo>> {
    public final int mode;
    public final MainActivity activity;

    public IndexedCallback(int mode, MainActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onChanged(List<WorkInfo> infos) {
        if (infos == null || infos.isEmpty() || !ImportUiPrefs.shouldShow(activity)) return;
        for (WorkInfo info : infos) {
            if (!info.getState().isFinished()) {
                Toast.makeText(activity, activity.getString(R.string.import_progress_started), Toast.LENGTH_SHORT).show();
                break;
            }
        }
        ImportUiPrefs.markShown(activity);
    }
}
