/*
 * Read-only random-access list in one of two modes set by a final id. Id 1 wraps a whole List, and
 * id 0 is a window from offset to end over another AbstractReadOnlyList. get checks the index
 * against the view's size and reads source position offset + index. Windows taken from a window
 * are built directly on the same source.
 */
package garteto;

import java.util.List;
import java.util.RandomAccess;

public final class ReadOnlyListView extends AbstractReadOnlyList implements RandomAccess
{

    public final List source;
    public final int $id;
    public int offset;
    public int size;

    public ReadOnlyListView(final List source) {
        super(0);
        this.$id = 1;
        this.source = source;
        // The size is captured once here, so getSize and the bounds check in get do not track
        // later growth or shrinkage of the source.
        this.size = source.size();
    }

    public ReadOnlyListView(final AbstractReadOnlyList source, final int offset, final int end) {
        super(0);
        this.$id = 0;
        this.source = source;
        this.offset = offset;
        // The range is checked against the source before size is set; offset 2 and end 5 give a
        // 3-item view.
        BoxContainer.checkBounds(offset, end, source.getSize());
        this.size = end - offset;
    }

    @Override
    public final Object get(final int n) {
        switch (this.$id) {
            default: {
                final int size = this.size;
                // In this mode offset stays 0, so an index that passes the check maps straight to
                // the same source index.
                if (n >= 0 && n < size) {
                    return this.source.get(this.offset + n);
                }
                throw new IndexOutOfBoundsException(MessageFormatter.concat("index: ", ", size: ", n, size));
            }
            case 0: {
                final int size2 = this.size;
                if (n >= 0 && n < size2) {
                    return ((AbstractReadOnlyList)this.source).get(this.offset + n);
                }
                throw new IndexOutOfBoundsException(MessageFormatter.concat("index: ", ", size: ", n, size2));
            }
        }
    }

    @Override
    public final int getSize() {
        switch (this.$id) {
            default: {
                return this.size;
            }
            case 0: {
                return this.size;
            }
        }
    }

    @Override
    public List subList(final int n, final int n2) {
        switch (this.$id) {
            default: {
                return super.subList(n, n2);
            }
            case 0: {
                // The new window is placed on the same source by adding this offset. A window at
                // offset 2 asked for 1 to 3 becomes a window over source 3 to 5, so views never
                // nest.
                BoxContainer.checkBounds(n, n2, this.size);
                return new ReadOnlyListView((AbstractReadOnlyList)this.source, n + this.offset, this.offset + n2);
            }
        }
    }
}
