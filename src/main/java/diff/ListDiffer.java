package diff;

import androidx.recyclerview.widget.DiffUtil;

import app.history.ui.NoteEntry;

import java.util.List;
import java.util.Objects;

/**
 * Compares two row lists for DiffUtil. In mode 13 the rows are NoteEntry: the same title is the
 * same row, and its contents are the same when body and suffix are equal too.
 */
public final class ListDiffer extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;
    public final int mode;
    public final boolean detectMoves;

    public ListDiffer(List oldList, List newList, int mode, boolean detectMoves) {
        this.oldList = oldList;
        this.newList = newList;
        this.mode = mode;
        this.detectMoves = detectMoves;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return Objects.equals(((NoteEntry) oldList.get(oldPosition)).title, ((NoteEntry) newList.get(newPosition)).title);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        NoteEntry a = (NoteEntry) oldList.get(oldPosition);
        NoteEntry b = (NoteEntry) newList.get(newPosition);
        return Objects.equals(a.title, b.title) && Objects.equals(a.body, b.body) && Objects.equals(a.suffix, b.suffix);
    }
}
