package ir.lanmerel.khrc.database;

/**
 * Names shared by the database controllers.
 */
public class DbConstants {
    /**
     * The nullColumnHack of every insert. The controllers never insert an empty row, so no column
     * is named.
     */
    public static final String COLUMN_NAME_NULLABLE = null;
}
