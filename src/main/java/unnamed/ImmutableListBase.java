package unnamed;

import java.util.AbstractList;
import java.util.List;

/** A list that cannot be changed (AbstractList's add/set/remove throw); sub-lists are views on it. */
public abstract class ImmutableListBase<E> extends AbstractList<E> {
    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, size());
        return subListRange(fromIndex, toIndex);
    }

    /** The elements fromIndex (inclusive) to toIndex (exclusive), as a view on this list. */
    public ImmutableListBase<E> subListRange(int fromIndex, int toIndex) {
        return new ImmutableSubList<>(this, fromIndex, toIndex - fromIndex);
    }

    /** The array holding the elements, or null when the list is not backed by one. */
    public Object[] internalArray() {
        return null;
    }

    /** Index in internalArray() of the first element; only array-backed lists have one. */
    public int getOffsetStart() {
        throw new UnsupportedOperationException();
    }

    /** Index in internalArray() just past the last element; only array-backed lists have one. */
    public int getOffsetEnd() {
        throw new UnsupportedOperationException();
    }

    /** Whether this list is a view on part of a larger one. */
    public abstract boolean isPartialView();
}
