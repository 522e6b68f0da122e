/*
 * Runnable that reads one concept and its historical variant rows from the database and writes the
 * results into a shared ParametricState. It sets ready to true on both the success and the failure
 * path, so a reader can tell that the load has ended. Only when notify is set and the median is
 * positive does it post a LoadVariantsTask to the UI thread through runOnUiThread.
 */
package app.history.ui;

import com.raldetra.unitraflow.db.UnitraDatabase;
import com.raldetra.unitraflow.db.entities.ConceptEntity;
import com.raldetra.unitraflow.db.entities.HistVariantEntity;

import java.util.List;

import tasks.LoadVariantsTask;

public final class ConceptLoader implements Runnable {
    public final ConvertFragment converter;
    public final String conceptId;
    public final ParametricState state;
    public final boolean notify;

    public ConceptLoader(final ConvertFragment converter, final String conceptId, final ParametricState state,
                         final boolean notify) {

        this.converter = converter;
        this.conceptId = conceptId;
        this.state = state;
        this.notify = notify;
    }

    @Override
    public final void run() {
        final String conceptId = this.conceptId;
        final ParametricState state = this.state;
        final ConvertFragment converter = this.converter;

        try {
            final UnitraDatabase db = UnitraDatabase.getInstance(converter.requireContext());
            final ConceptEntity concept = db.conceptDao().getById(conceptId);
            final List<HistVariantEntity> rows = db.histVariantDao().listByConcept(conceptId);
            // A concept that is not found counts as not parametric and gets an empty note key.
            state.parametric = (concept != null && concept.parametric);
            state.parametricNoteKey = (concept != null ? concept.parametricNoteKey : "");
            state.average = ConvertFragment.medianOf(rows);
            state.ready = true;
            // A median of 0.0 or less skips the UI callback, but the state is still marked ready.
            final boolean gt = this.notify && state.average > 0.0;
            if (gt) {
                converter.requireActivity().runOnUiThread(new LoadVariantsTask(converter, conceptId, state, 4));
                return;
            }
            return;

        } catch (Exception e) {

            // On any exception, fields already written before the failure keep their values and
            // ready is still raised, so the state reads as finished and no UI callback is posted.
            state.ready = true;
            return;
        }
    }
}
