/*
 * Same table and calls as DataBaseHelper, kept in a separate database file.
 */
package mot.images.kg.a4images1mot;

import android.content.Context;

/**
 * Keeps the slot indices revealed by a hint for the current word, in a database of its own.
 */
public class DataBaseHelper1 extends DataBaseHelper {

    public DataBaseHelper1(Context context) {
        super(context, "opened.db");
    }
}
