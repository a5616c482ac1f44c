/*
 * A read-only window over a parent ImmutableListBase. It keeps the parent, a start offset and a
 * length, and maps each index into the parent by adding the offset. Reads, slicing and the
 * backing-array bounds all go through the parent, so the window shares the parent's storage.
 */
package unnamed;

import java.util.List;

public final class ImmutableSubList<E> extends ImmutableListBase<E> {
    public final ImmutableListBase<E> list;
    public final transient int offset;
    public final transient int length;

    ImmutableSubList(ImmutableListBase<E> list, int offset, int length) {
        this.list = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final ImmutableListBase<E> subListRange(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, length);
        // Bounds are checked against this view's length, then shifted by offset into parent
        // indices. For example, with offset 3, subList(1, 4) asks the parent for 4..7, so the
        // result never nests a view inside a view.
        return (ImmutableListBase<E>) list.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public final Object[] internalArray() {
        return list.internalArray();
    }

    @Override
    public final int getOffsetStart() {
        return list.getOffsetStart() + offset;
    }

    @Override
    public final int getOffsetEnd() {
        // The end is the parent's start plus offset plus length. With parent start 2, offset 3 and
        // length 4, the range is 5..9 of the shared array.
        return list.getOffsetStart() + offset + length;
    }

    @Override
    public final E get(int index) {
        // The index must lie in 0..length-1. Index 0 reads parent element offset.
        IndexChecks.checkElementIndex(index, length);
        return list.get(index + offset);
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final List<E> subList(int fromIndex, int toIndex) {
        return subListRange(fromIndex, toIndex);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }
}
