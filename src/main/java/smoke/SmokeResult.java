package smoke;

import android.content.Context;

import com.raldetra.unitraflow.R;

import java.util.ArrayList;

/** Outcome of the smoke test's self-checks: the problems found (also read as failures). */
public final class SmokeResult {
    public final ArrayList<String> problems;
    public final ArrayList<String> failures;
    public boolean passed;

    public SmokeResult(int capacity) {
        problems = failures = new ArrayList<>(capacity);
    }

    public String summary(Context ctx) {
        return passed ? ctx.getString(R.string.smoke_summary_passed) : ctx.getString(R.string.smoke_summary_failed, problems.size());
    }
}
