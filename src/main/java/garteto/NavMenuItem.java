/*
 * Immutable menu entry of id, title and icon resource id, whose equality and hash cover all three
 * fields.
 */
package garteto;

public final class NavMenuItem {
    public final int id;
    public final String title;
    public final int iconResId;

    /**
     * The constructor takes title first and then id, unlike the field order.
     */
    public NavMenuItem(String title, int id, int iconResId ) {
        this.id =id;
        this.title = title;
        this.iconResId = iconResId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NavMenuItem)) {
            return false;
        } else {
            NavMenuItem item = (NavMenuItem)other;
            // title is compared with equals, so two items with equal text held in distinct String
            // objects still match.
            if (this.id == item.id && this.title.equals(item.title) && this.iconResId == item.iconResId) {
                return true;
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // id times 31 is mixed with title through HashHelper.combine, and iconResId is then added.
        int result = this.id * 31;
        return HashHelper.combine(this.title, result, 31) + this.iconResId;
    }

    @Override
    public final String toString() {
        return StringFormatter.appendIntAndBuild((new StringBuilder("NavMenuItem(id=")).append(this.id).append(", title=").append(this.title).append(", iconResId="),
                this.iconResId, ")");
    }
}
